/*
 * Returns atan2(y, x) with the first argument as y and the second as x, so (1, 0) gives π/2. It
 * accepts only real numbers, and a rejected argument is reported with its index, 0 or 1, and the
 * expected Number type.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;

/**
 * Returns the two argument arctangent, atan2(y,x), of two numbers.
 */
public class ArcTangent2 extends BinaryFunction implements RealBinaryFunction{
    private static final long serialVersionUID = 300L;

   @Override
	public Object eval(Object param0, Object param1) throws EvaluationException {
   	if (param0 instanceof Number)
      {
        if (param1 instanceof Number)
            return Math.atan2(((Number) param0).doubleValue(),((Number) param1).doubleValue());
        else 
           throw new IllegalParameterException(this,1,Number.class,param1);
      }
      else 
         throw new IllegalParameterException(this,0,Number.class,param0);
    }

	public double evaluate(double param0, double param1) {
		return Math.atan2(param0,param1);
	}

}
