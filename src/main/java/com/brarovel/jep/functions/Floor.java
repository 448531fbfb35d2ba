package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;

/**
 * Class to calc Math.floor
 */

public class Floor extends UnaryFunction implements RealUnaryFunction  {


	private static final long serialVersionUID = 300L;

	public Floor() {
    	super();
    	// Fixes the arity at one argument.
    	numberOfParameters = 1;
    }

    /**
     * Return Math.floor of any Number passed as parameter.
     *
     * @return Math.floor of the parameter
     */
    @Override
	public Object eval(Object obj)
    throws EvaluationException {
    	return floor(obj);
    }

    /**
     * @param obj the parameter
     * @return Math.floor of obj
     */
    public Object floor(Object obj) throws EvaluationException {

        if (obj instanceof Number) {
            // Always returns a boxed Double, even for integer Numbers; for example, floor(-2.5) is
            // -3.0.
            return Math.floor(((Number) obj).doubleValue());
        } else {
            // Complex and non-numeric values are rejected as argument 0.
            throw new IllegalParameterException(this, 0, obj);
        }
    }

	public double evaluate(double x) {
		return Math.floor(x);
	}
}
