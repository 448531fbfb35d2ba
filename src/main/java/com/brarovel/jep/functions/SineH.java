package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Evaluates the sinh of its argument.
 * Extends UnaryFunction
 */

public class SineH extends com.brarovel.jep.functions.UnaryFunction
	implements RealUnaryFunction {

	/**
	 * Generated Serial ID
	 */
	private static final long serialVersionUID = 300L;

	/**
	 * Constructor.
	 */
	public SineH() {
		super();
	}

	/**
	 * Evaluates sinh param
	 * @param param (Complex or Number) 
	 *        to find the sinh of.
	 * @return sinh(param) as a Double or Complex
	 */	
	@Override
	public Object eval(Object param) throws EvaluationException {
		return sinh(param);
	}

	/**
	 * Evaluates sinh param1
	 * @param param1 (Complex or Number) 
	 *        to find the sinh of.
	 * @return sinh(param1) as a Double or Complex
	 */	
	public Object sinh(Object param1) throws EvaluationException {
		if (param1 instanceof Number) {
			// Real input returns a boxed Double. Large arguments overflow to infinity rather than
			// throwing.
			return Math.sinh(((Number) param1).doubleValue());
		} else if (param1 instanceof Complex) {
			// Complex input keeps the Complex type.
			return ( (Complex) param1).sinh();
		}
		throw new IllegalParameterException(this, 0, param1);
	}

	/**
	 * evaluate().
	 * @see com.brarovel.jep.reals.RealUnaryFunction#evaluate(double)
	 */
	public double evaluate(double x) {
		return Math.sinh(x);
	}

}
