package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Evaluates sec of its argument. Extends
 * UnaryFunction
 */

public class Secant extends UnaryFunction implements RealUnaryFunction 
{

	/**
	 * Generated Serial ID. 
	 */
	private static final long serialVersionUID = 330L;

	/** Constructor */
	public Secant() {
		super();
	}

	/**
	 * Evaluates sec param1
	 * @param param1 (Complex or Number) in radians
	 *        to find the sec of.
	 * @return sec(param1) as a Double or Complex. 1/cos(x)
	 */	
	@Override
	public Object eval(Object param1)throws EvaluationException
	{
		return sec(param1);
	}
	
	/**
	 * Evaluates sec param1
	 * @param param1 the (Complex or Number) in radians
	 *        to find the sec of.
	 * @return sec(param1) as a Double or Complex. 1/cos(x)
	 */	
	public Object sec(Object param1) throws EvaluationException {
		if (param1 instanceof Number) {
			// Division by zero does not throw: a cosine of 0.0 would give Infinity. Near odd
			// multiples of pi/2 the result is large but finite.
			return 1.0/Math.cos(((Number) param1).doubleValue());
		} else if (param1 instanceof Complex) {
			// Complex input stays Complex: cos is taken first, then its reciprocal.
			return ( (Complex) param1).cos().reciprocal();
		}
		throw new IllegalParameterException(this, 0, param1);
	}
	
	/**
	 * evaluate().
	 * @see com.brarovel.jep.reals.RealUnaryFunction#evaluate(double)
	 */
	public double evaluate(double param) {
		// Same formula as the Number branch of sec, without boxing.
		return 1.0/Math.cos(param);
	}
}
