/*
 * Returns the inverse hyperbolic sine as log(d + sqrt(d*d + 1)), which is defined for every real
 * d, so there is no strict flag and no complex fallback for numbers.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/** Inverse hyperbolic sine of a number. */
public class ArcSineH extends UnaryFunction implements RealUnaryFunction
{
    private static final long serialVersionUID = 300L;
    
   @Override
	public Object eval(Object param) throws EvaluationException {
   	return asinh(param);
   }
   
   public Object asinh(Object param) throws EvaluationException {
  	double d;
		if(param instanceof Number) {
			d = ((Number) param).doubleValue();
			// For d = 0 this is log(0 + 1) = 0.
			return Math.log(d+Math.sqrt((d*d) + 1.0));
		}
		else if(param instanceof Complex) {
			return ((Complex) param).asinh();   
		} else
			throw new IllegalParameterException(this,0,param);
   }
   
	public double evaluate(double param) {
		return  Math.log(param+Math.sqrt((param*param) + 1.0));
	}
}
