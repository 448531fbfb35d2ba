/*
 * Wraps a binary function so that a null on either side gives null without calling it; otherwise
 * both arguments go to the wrapped function unchanged.
 */
package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;

public class NullWrapperBinary extends BinaryFunction {
	private static final long serialVersionUID = 331L;

	BinaryFunction fun;

	public NullWrapperBinary(BinaryFunction fun){
		this.fun=fun;
	}

	@Override
	public Object eval(Object obj1, Object obj2) throws EvaluationException {
		if(obj1==null || obj2==null)
			return null;
		return fun.eval(obj1,obj2);
	}
}
