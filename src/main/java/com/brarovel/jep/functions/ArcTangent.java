/*
 * Returns the arc tangent: every real number goes to Math.atan, which is defined everywhere, so no
 * range check or strict mode is needed; Complex input uses the complex arc tangent and other types
 * are rejected.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Returns arctangent of a number.
 */
public class ArcTangent extends UnaryFunction implements RealUnaryFunction{
    private static final long serialVersionUID = 300L;

    public Object eval(Object param) throws EvaluationException {
   	 return atan(param);
    }
    
    public Object atan(Object param) throws EvaluationException {
    	if (param instanceof Number)
       {
       	return Math.atan(((Number) param).doubleValue());
       }
       else if(param instanceof Complex) 
       {
       		return ((Complex) param).atan();   
       } else throw new IllegalParameterException(this,0,param);
    }

	public double evaluate(double param) {
		return Math.atan(param);
	}
}
