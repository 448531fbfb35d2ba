/*
 * Wraps a unary function so that a null argument yields null without calling it; any other
 * argument is passed to the wrapped function.
 */
package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.UnaryFunction;

public class NullWrapperUnary extends UnaryFunction {
	private static final long serialVersionUID = 331L;

	UnaryFunction fun;

	public NullWrapperUnary(UnaryFunction fun){
		this.fun=fun;
	}

	@Override
	public Object eval(Object obj1) throws EvaluationException {
		if(obj1==null)
			return null;
		return fun.eval(obj1);
	}
}
