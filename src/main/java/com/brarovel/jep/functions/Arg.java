/*
 * Returns the angle of a value: a Complex uses its own arg, and a real number gives 0 when it is
 * at least zero and π otherwise, so -2 gives π.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

public class Arg extends UnaryFunction {
	private static final long serialVersionUID = 330L;
	
	private static final Double ZERO = Double.valueOf(0.0);
	private static final Double PI = Double.valueOf(Math.PI);
		
	public Object eval(Object param0) throws EvaluationException {
		if( param0 instanceof Complex ) {
			return ((Complex)param0).arg();
		} else if( param0 instanceof Number ) { // just real
			return ((Number)param0).doubleValue()>=0.0?ZERO:PI;
		} else {
			throw new IllegalParameterException(this,0,param0);
		}
	}

}
