/*
 * Computes the absolute value, keeping the numeric type for Double, Float, Integer and Long, using
 * the complex modulus for Complex and rejecting any other argument; evaluate is the plain double
 * version.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Absolute value of a number.
 */
public class Abs extends UnaryFunction implements RealUnaryFunction
{
   private static final long serialVersionUID = 300L;
   
	public Object eval(Object param) throws EvaluationException {
		return abs(param);
	}
	
   public Object abs(Object param) throws EvaluationException {
      if(param instanceof Double)
         return Math.abs(((Double) param).doubleValue());
      if( param instanceof Float)
         return Math.abs(((Float) param).floatValue());
      if( param instanceof Integer)
         return Math.abs(((Integer) param).intValue());
      if( param instanceof Long)
         return Math.abs(((Long) param).longValue()); 
      // A Short comes back as an int, so -sval cannot overflow: for -32768 the result is 32768.
      if( param instanceof Short) {
      	short sval = (Short) param;
      	if(sval<0) return -sval;
      	else return (int) sval;
      } else if(param instanceof Complex) {
      	return ((Complex) param).abs();
      } else
         throw new IllegalParameterException(this,0,param);
   }

	public double evaluate(double param) {
		return Math.abs(param);
	}
   
}
