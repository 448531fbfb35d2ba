/*
 * Returns the arc sine: numbers in [-1,1] use Math.asin, and out-of-range numbers give NaN when
 * strict, the default, or the complex arc sine otherwise; Complex input always takes the complex
 * path.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Returns arsine of a number.
 */
public class ArcSine extends UnaryFunction implements RealUnaryFunction
{
    private static final long serialVersionUID = 300L;
	private final boolean strict;
    	
    public ArcSine() {
    	strict = true;
    }

    public ArcSine(boolean strict) {
    	this.strict = strict;    	
    } 
    
    public Object eval(Object param) throws EvaluationException {
		return asin(param);
	}
    
    public Object asin(Object param) throws EvaluationException {
        if(param instanceof Number) {
    		double d = ((Number) param).doubleValue();
    		if(Math.abs(d)<=1) return Math.asin(d);
    		// NaN fails the range test, so it is caught here before it could reach the complex
    		// branch.
    		if(Double.isNaN(d)) return Double.NaN;
    		if ( strict ) return Double.NaN;
    		else return new Complex(d).asin();
    	} else if(param instanceof Complex) {
    		return ((Complex) param).asin();   
    	} else
    		throw new IllegalParameterException(this,0,param);
    }

	public double evaluate(double param) {
		return Math.asin(param);
	}
}
