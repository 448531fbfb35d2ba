package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;

/**
 * Returns the sign of a double.
 */
public class Signum extends UnaryFunction implements
		RealUnaryFunction {

	/**
	 * Generated Serial ID
	 */
	private static final long serialVersionUID = 330L;
	
	/**
	 * Evaluates the function. 
	 * Behaves the same as Math.signum.
	 * @param param a number
	 * @return  1.0 when param is positive, -1.0 when negative, and param 
	 * otherwise (including NaN and zero).
	 */
	@Override
	public Object eval(Object param) throws EvaluationException 
	{
		// Only Numbers are accepted; a Complex raises IllegalParameterException for index 0.
		// Math.signum keeps -0.0 and NaN.
		return Math.signum(asDouble(0, param));
	}
	
	/**
	 * Double form of {@link #eval(Object)}
	 * @param param a double
	 * @return  1.0 when param is positive, -1.0 when negative, and param 
	 * otherwise (including NaN and zero).
	 * @see Math#signum(double) 
	 */
	public double evaluate(double param) {
		return Math.signum(param);
	}

}
