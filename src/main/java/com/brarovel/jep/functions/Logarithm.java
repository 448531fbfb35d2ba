package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Base 10 log. Returns NaN for negative arguments in strict mode,
 * otherwise a complex result.
 */
public class Logarithm extends UnaryFunction implements RealUnaryFunction {
	private static final long serialVersionUID = 300L;

	protected final boolean strict;
    
    public Logarithm(boolean strict) {
    	super();
    	this.strict = strict;
    }

    public Logarithm() {
        super();
        this.strict = false;
    }

    /**
     * Returns base 10 log. Returns NaN for negative arguments in strict mode.
     *
     * @return log of the parameter
     */
    @Override
    public Object eval (Object obj)
    throws EvaluationException {
    	return log(obj);
    }

   public Object log(Object obj)
   throws EvaluationException {

        if (obj instanceof Number) {
            double x = ((Number) obj).doubleValue();
            // Zero gives negative infinity, and NaN falls through to the next check.
            if (x >= 0)
                return Math.log10(x);
            if (Double.isNaN(x)) return NaN;
            if (strict) {
                return NaN;
            }
            // For x < 0, log10(x) = log10(-x) + iπ/ln10, so -100 gives 2 + about 1.364i.
            return new Complex(Math.log10(-x), Math.PI / Math.log(10));
        }
        if (obj instanceof Complex) {
            Complex z = (Complex) obj;
            // The real part is log10|z|. The argument is divided by ln10 to change from natural
            // log to base 10.
            return new Complex(
                    Math.log10(z.abs()),
                    z.arg() / Math.log(10)
                    );
        } else {
        	throw new IllegalParameterException(this, 0, obj);
        }

    }

    /**
     * The primitive path ignores strict, so negatives give NaN.
     */
    public double evaluate(double x) {
        return Math.log10(x);
    }
}
