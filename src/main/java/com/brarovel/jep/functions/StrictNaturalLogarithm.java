package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Calculates the ln or log of its parameter in the real domain.
 * ln will be Double.NaN if the parameter is a real and does not have a real ln.
 */

public class StrictNaturalLogarithm extends UnaryFunction 
	implements RealUnaryFunction {

	/** generated Serial ID */
	private static final long serialVersionUID = 300L;
	
	/**
	 * Holds ln(base); every result is divided by it, so base 10 turns ln(100) into 2.
	 */
	private final double logBase;
	
	/** Constructs a base log function with the
	 * given base.  Uses Math.log(baseLog).
	 * @param baseLog base of the logarithm
	 */
	public StrictNaturalLogarithm(double baseLog) {
		// A base of 1 makes logBase 0, so results become infinite or NaN.
		logBase = Math.log(baseLog);
	}
	
	/** Constructs a default natural logarithm. 
	 */
	public StrictNaturalLogarithm() {
		// 1.0 leaves the natural logarithm unchanged by the division.
		logBase = 1.0;
	}

	/**
	 * Evaluates the function Double.NaN if the parameter is a real and not &gt;=0.
	 * @param param the parameter to calculate the logarithm of.
	 * @return the log or ln of the argument or Double.NaN
	 * @throws EvaluationException if the eval fails, for example illegal parameter type.
	 * @see IllegalParameterException
	 */
	@Override
	public Object eval(Object param) throws EvaluationException
	{
		return ln(param);
	}
	
	/**
	 * Returns the natural logarithm of param1, Double.NaN if the parameter is
	 * a real not &gt;=0, and a complex otherwise.
	 * 
	 * @param param1 the value to calculate the ln() of.
	 * @return the ln(param1) as a Double or Complex depending on the result 
	 * @throws EvaluationException if eval fails, for example illegal parameter type.
	 * @see IllegalParameterException
	 * @see Double#NaN
	 */
	public Object ln(Object param1) throws EvaluationException {
		double d;
		if (param1 instanceof Number) {
			d = ((Number) param1).doubleValue();
			// Zero gives negative infinity. A NaN input fails this test and returns NaN anyway.
			if (d >= 0)
				return Math.log(d)/logBase;
			else
				return NaN;
		} else if (param1 instanceof Complex) {
			// Complex input still gives a Complex: ln|c| + i*arg(c), with both parts divided by
			// logBase.
			Complex c = (Complex) param1;
			double mod = c.abs();
			d =Math.log(mod);
			return new Complex(d/logBase, c.arg()/logBase);
		}
		throw new IllegalParameterException(this, 0, param1);
	}
	
	/**
	 * Double form of {@link #eval(Object)}
	 * @see com.brarovel.jep.reals.RealUnaryFunction#evaluate(double)
	 */
	public double evaluate(double d) {
			return Math.log(d)/logBase;
	}
}
