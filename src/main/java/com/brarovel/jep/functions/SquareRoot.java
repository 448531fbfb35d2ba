package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Evaluates the square root of its argument. Extends
 * UnaryFunction.
 */

public class SquareRoot extends UnaryFunction
	implements RealUnaryFunction {

	/**
	 * Generated Serial ID
	 */
	private static final long serialVersionUID = 300L;

	/**
	 * Fixed at construction and decides how negative reals are handled in sqrt.
	 */
	final boolean strict;
	
	/**
	 * Constructor.
	 */
	public SquareRoot() {
		this.strict = false;
	}
	
	public SquareRoot(boolean strict) {
		this.strict = strict;
	}
	

	/**
	 * Evaluates the square root of the parameter.
	 * @param param - a Number/Complex
	 * @return The square root of param as a Double or Complex
	 */	
	@Override	
	public Object eval(Object param) throws EvaluationException
	{
		return sqrt(param);
	}

	/**
	 * Evaluates the square root of the parameter.
	 * Negative reals give NaN when strict, otherwise a Complex.
	 * @param param1 - a Number/Complex
	 * @return The square root of param1 as a Double or Complex
	 */	
	public Object sqrt(Object param1) throws EvaluationException {
		if (param1 instanceof Number) {
			double d = ((Number) param1).doubleValue();
			// -0.0 < 0 is false, so -0.0 reaches Math.sqrt and returns -0.0. NaN also passes
			// through and returns NaN.
			if (d < 0) {
				if(strict) return NaN;
				else {
					// Without strict, a negative real such as -4 becomes a Complex before its root
					// is taken.
					Complex c = new Complex(d);
					return c.sqrt();
				}
			}
			return Math.sqrt(d);
		} else if (param1 instanceof Complex) {
			return ( (Complex) param1).sqrt();
		}
		throw new IllegalParameterException(this, 0, param1);
	}
	
	/**
	 * evaluate().
	 * 
	 * @see com.brarovel.jep.reals.RealUnaryFunction#evaluate(double)
	 */
	public double evaluate(double x) {
		// Ignores strict: negative arguments always give NaN here.
		return Math.sqrt(x);
	}
}
