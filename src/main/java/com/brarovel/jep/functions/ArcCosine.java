/*
 * Returns the arc cosine: numbers in [-1,1] use Math.acos, and out-of-range numbers give NaN when
 * strict, the default, or the complex arc cosine otherwise; Complex input always takes the complex
 * path.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Returns arcosine of a number.
 */
public class ArcCosine extends UnaryFunction implements RealUnaryFunction{
    private static final long serialVersionUID = 300L;
    
	private final boolean strict;
    
    public ArcCosine() {
    	strict=true;
    }

    public ArcCosine(boolean strict) {
    	this.strict = strict;
    }

	public Object eval(Object param) throws EvaluationException {
		return acos(param);
	}
	
    public Object acos(Object param) throws EvaluationException {
    	if(param instanceof Number) {
    		double d = ((Number) param).doubleValue();
    		if(Math.abs(d)<=1) return Math.acos(d);
    		// NaN fails the range test above, so it is caught here before it could reach the
    		// complex branch when not strict.
    		if(Double.isNaN(d)) return Double.NaN;
    		if ( strict ) return Double.NaN;
    		else return new Complex(d).acos();
    	} else if(param instanceof Complex) {
    		return ((Complex) param).acos();   
    	} else
    		throw new IllegalParameterException(this,0,param);
    }

	public double evaluate(double param) {
		return Math.acos(param);
	}

}
