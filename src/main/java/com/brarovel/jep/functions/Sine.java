package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Evaluates the sine of its argument in radians.
 * Extends UnaryFunction
 */

public class Sine extends com.brarovel.jep.functions.UnaryFunction
	implements RealUnaryFunction {

	/**
	 * Generated Serial ID
	 */
	private static final long serialVersionUID = 300L;


	/**
	 * Constructor
	 */
	public Sine() {
		super();
	}
	
	/**
	 * Evaluates sin param
	 * @param param (Complex or Number) in radians
	 *        to find the sin of.
	 * @return sin(param) as a Double or Complex
	 */	
	@Override
	public Object eval(Object param) throws EvaluationException {
		return sin(param);
	}

	/**
	 * Evaluates sin param1
	 * @param param1 (Complex or Number) in radians
	 *        to find the sin of.
	 * @return sin(param1) as a Double or Complex
	 */	
	public Object sin(Object param1) throws EvaluationException {
		if (param1 instanceof Number) {
			// Real input always returns a Double, never a Complex.
			return new Double(Math.sin(((Number) param1).doubleValue()));
		} else if (param1 instanceof Complex) {
			// Complex input keeps the Complex type; the argument is in radians.
			return ( (Complex) param1).sin();
		}
		throw new IllegalParameterException(this, 0, param1);
	}
	
	/** 
	 * evaluate().
	 * @see com.brarovel.jep.reals.RealUnaryFunction#evaluate(double)
	 */
	public double evaluate(double x) {
		return Math.sin(x);
	}
}
