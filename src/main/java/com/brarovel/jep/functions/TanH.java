package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Evaluates the tanh of its argument.
 * Extends UnaryFunction
 */

public class TanH extends UnaryFunction	implements RealUnaryFunction {

	/** Generated Serial Id */
	private static final long serialVersionUID = 300L;

	/**
	 * Constructor
	 */
	public TanH() {
		super();
	}

	/**
	 * Evaluates tanh param
	 * @param param (Complex or Number) 
	 *        to find the tanh of.
	 * @return tanh(param) as a Double or Complex
	 */	
	@Override
	public Object eval(Object param) throws EvaluationException {
		return tanh(param);
	}

	/**
	 * Evaluates tanh param1
	 * @param param1 (Complex or Number) 
	 *        to find the tanh of.
	 * @return tanh(param1) as a Double or Complex
	 */	
	public Object tanh(Object param1) throws EvaluationException {
		if (param1 instanceof Number) {
			// Real input returns a boxed Double in the range [-1, 1].
			return Math.tanh(((Number) param1).doubleValue());
		} else if (param1 instanceof Complex) {
			// Complex input keeps the Complex type.
			return ( (Complex) param1).tanh();
		}
		throw new IllegalParameterException(this, 0, param1);
	}

	/**
	 * evaluate().
	 * 
	 * @see com.brarovel.jep.reals.RealUnaryFunction#evaluate(double)
	 */
	public double evaluate(double x) {
		// Same as the Number branch of tanh, without boxing.
		return Math.tanh(x);
	}

}
