package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Calculates the natural logarithm of its parameter, giving a complex
 * result for negative reals.
 */

public class NaturalLogarithm extends com.brarovel.jep.functions.UnaryFunction
implements RealUnaryFunction {

	/** Generated Serial ID */
	private static final long serialVersionUID = 300L;
		
	public NaturalLogarithm() {
		super();
	}

	/**
	 * Evaluates the function.
	 *
	 * @param param the parameter to the function.
	 * @return the result of applying the function
	 * @throws EvaluationException if the eval fails, for example illegal parameter type.
	 * @see IllegalParameterException
	 */
	@Override
	public Object eval(Object param) throws EvaluationException {
		return ln(param);
	}

	/**
	 * Calculates the real value or complex value of the natural logarithm depending on the
	 * result being complex or not.  Evaluates to Double.NaN if the parameter is NaN.
	 *
	 * @param param1 the parameter to calculate the ln of.
	 * @return the ln(param1) as a Double or Complex depending on the result
	 * @throws EvaluationException if the parameter is not a Number or Complex)
	 * @see IllegalParameterException
	 */
	public Object ln(Object param1) throws EvaluationException {
		if(param1 instanceof Number) {
			double d = ((Number) param1).doubleValue();
			// Zero is taken here and gives negative infinity. NaN fails this test and every other
			// comparison, so it needs the explicit check below to avoid the complex branch.
			if (d >= 0)
				return Math.log(d);
			else if (Double.isNaN(d))
				return NaN;
			else {
				// Negative reals have no real logarithm, so the result is a Complex instead of
				// NaN.
				return new Complex(d).log();
			}
		} else if (param1 instanceof Complex) {
			return ((Complex) param1).log();
		}

		throw new IllegalParameterException(this, 0, param1);
	}
	
	/**
	 * evaluate().
	 * @see com.brarovel.jep.reals.RealUnaryFunction#evaluate(double)
	 */
	public double evaluate(double param) {
		// No complex path here: negative arguments give NaN and zero gives negative infinity.
		return Math.log(param);
	}
}
