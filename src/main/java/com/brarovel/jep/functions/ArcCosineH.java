/*
 * Returns the inverse hyperbolic cosine as log(d + sqrt(d*d - 1)) for real d of at least 1, so d =
 * 1 gives log(1) = 0. Below 1 the result is NaN when strict or a complex value otherwise; the
 * default is not strict.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/** Inverse hyperbolic cosine of a number. */
public class ArcCosineH extends UnaryFunction implements RealUnaryFunction
{
    private static final long serialVersionUID = 300L;   

	final boolean strict;
    
    public ArcCosineH() {
    	strict=false;
    }

    public ArcCosineH(boolean strict) {
    	this.strict = strict;
    }

   public Object eval(Object param) throws EvaluationException {
   	return acosh(param);
   }
   
   public Object acosh(Object param) throws EvaluationException {
		if(param instanceof Number) {
			double d = ((Number) param).doubleValue();
			if(d>=1) {
				return Math.log(d+Math.sqrt((d*d) - 1.0));
			}
			else if(strict) return Double.NaN;
			else return new Complex(((Number) param).doubleValue(),0).acosh();
		}
		else if(param instanceof Complex) {
			return ((Complex) param).acosh();   
		} else
			throw new IllegalParameterException(this,0,param);
   }

	/**
	 * The real-only form has no complex fallback and returns NaN below 1 whatever strict is.
	 */
	public double evaluate(double param) {
		if(param>=1) {
			return Math.log(param+Math.sqrt((param*param) - 1.0));
		}
		else return Double.NaN;
	}
}
