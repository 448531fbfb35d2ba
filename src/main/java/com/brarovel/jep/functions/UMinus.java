package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Unary minus
 * 
 */
public class UMinus extends UnaryFunction implements RealUnaryFunction {
	private static final long serialVersionUID = 300L;

	/**
	 * Return the value with the sign reversed.
	 */
	@Override
	public Object eval(Object param1) throws EvaluationException {
		return umin(param1);
	}

	/**
	 * Return the value with the sign reversed.
	 */
	public Object umin(Object param1) throws EvaluationException {
		// Number
		if(param1 instanceof Number) {
			// Integer inputs also come back as a Double, e.g. 3 gives -3.0.
			return new Double(-((Number) param1).doubleValue());
		}
		// Complex
		if(param1 instanceof Complex) {
			return ((Complex) param1).neg();
		}
		// Else not apply
		throw new IllegalParameterException(this, 0, param1);
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.reals.RealUnaryFunction#evaluate(double)
	 */
	public double evaluate(double arg) {
		// Real-only path; it matches the Number branch of umin without boxing.
		return -arg;
	}

}
