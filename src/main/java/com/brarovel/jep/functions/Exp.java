package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Class to calc exp
 */

public class Exp extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;

	public Exp() {
		super();
    }

    /**
     * Return exp of any Number passed as parameter.
     * If parameter passed is a Complex number
     * return the complex exp.
     *
     * @return exp of the parameter
     */
    @Override
	public Object eval(Object obj)
    throws EvaluationException {
    	return exp(obj);
    }

    /**
     * @param obj the parameter
     * @return exp of obj
     */
    public Object exp(Object obj)
    throws EvaluationException {
        // Any Number, including integer types, gives a real Double. A Complex a+ib uses e^a(cos b
        // + i sin b).
        if (obj instanceof Number)
            return new Double(Math.exp(((Number) obj).doubleValue()));
        else if (obj instanceof Complex) {
            Complex z = (Complex) obj;
            double a = z.re(), b = z.im();
            double c = Math.exp(a);
            // Sine and cosine are not exact, so exp(πi) gives about -1 with an imaginary part near
            // 1e-16, not exactly zero.
            return new Complex(c * Math.cos(b), c * Math.sin(b));
        } else {
            throw new IllegalParameterException(this, 0, obj);
        }
    }

	/**
	 * This is the primitive double path. It does no type dispatch.
	 */
	public double evaluate(double x) {
		return Math.exp(x);
	}
}
