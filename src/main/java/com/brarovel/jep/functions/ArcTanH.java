/*
 * Returns the inverse hyperbolic tangent as log((1+d)/(1-d))/2 for real d strictly between -1 and
 * 1; at or beyond the bounds it gives NaN when strict or a complex value otherwise, with
 * non-strict as the default.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/** Inverse hyperbolic tangent of a number. */
public class ArcTanH extends UnaryFunction implements RealUnaryFunction
{    
    private static final long serialVersionUID = 330L;
	private final boolean strict;
    
    public ArcTanH() {
    	strict = false;
    }

    public ArcTanH(boolean strict) {
    	this.strict = strict;
    } 
    
    public Object eval(Object param) throws EvaluationException {
		return atanh(param);
	}
    
    public Object atanh(Object param) throws EvaluationException {
    	if(param instanceof Number) {
       	double d = ((Number) param).doubleValue();
       	if (d<=-1 || d>=1) {
       		if(Double.isNaN(d)) return Double.NaN;
       		if ( strict ) return Double.NaN;
       		else return new Complex(d,0).atanh();
       	}
       	else return Math.log((1+d)/(1-d))/2.0;
       } else if(param instanceof Complex) {
       	return ((Complex) param).atanh();
       } else
          throw new IllegalParameterException(this,0,param);
   }

	/**
	 * The real-only form returns NaN at and beyond ±1, with no complex fallback.
	 */
	public double evaluate(double param) {
		if (param<=-1 || param>=1) {
   		return Double.NaN;
   	}
   	else return Math.log((1+param)/(1-param))/2;
	}

}
