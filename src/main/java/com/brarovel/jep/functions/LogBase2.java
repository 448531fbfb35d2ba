/*
 * Computes a logarithm in a fixed base, 2 unless a base is given, by dividing the natural log by
 * the stored natural log of that base. Negative real inputs either yield NaN in strict mode or are
 * promoted to Complex and divided by the Complex copy of that constant, as Complex inputs are.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Class for log base 2 (binary log).  Can be parameterised to treat other bases.
 * 
 */

public class LogBase2 extends UnaryFunction implements RealUnaryFunction {
	private static final long serialVersionUID = 330L;
	boolean strict = false;
	private final double LOGN ;
    private final Complex CLOGN;
    
    public LogBase2(){
    	// ln 2 ≈ 0.6931, so an input of 8 gives 2.0794 / 0.6931 = 3.
    	LOGN = Math.log(2.0);
        CLOGN = new Complex(LOGN,0.0);
    }
    
    public LogBase2(boolean strict)
    {
    	this();
    	this.strict = strict;
    }
    
    public LogBase2(double base, boolean strict)
    {
    	// Any base works the same way: base 10 stores ln 10 ≈ 2.3026, so 1000 gives 6.9078 /
    	// 2.3026 = 3.
    	LOGN = Math.log(base);
        CLOGN = new Complex(LOGN,0.0);
        this.strict=strict;
    }

    /**
     * Returns the log in the configured base (2 by default) for non-negatives.
     *
     * @return log of the parameter
     */
    @Override
	public Object eval(Object obj )
    throws EvaluationException {
    	return logbase2(obj);
    }


   public Object logbase2(Object obj)
    throws EvaluationException {

        if (obj instanceof Number) {
            double x = ((Number) obj).doubleValue();
            if (x >= 0)
                return Math.log(x)/LOGN;

            // NaN fails the x >= 0 test, so without this check it would fall through to the
            // complex branch.
            if (Double.isNaN(x)) return NaN;

            if (strict) {
            	return NaN; // fail silently
            }
            // A negative real is turned into a Complex so its log can be taken in the complex
            // plane rather than returning NaN.
            Complex z = new Complex(x);
            return z.log().div(CLOGN);
        }
        if (obj instanceof Complex) {
            Complex z = (Complex) obj;
            return z.log().div(CLOGN);
        } else {
            throw new IllegalParameterException(this, 0, obj);
        }

    }

    /**
     * Real-only fast path with no strict or complex handling; Math.log of a negative gives NaN
     * here.
     */
    public double evaluate(double x) {
        return Math.log(x)/LOGN;
    }
}
