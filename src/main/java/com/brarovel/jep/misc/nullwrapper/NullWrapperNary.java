/*
 * Wraps an n-ary function so that any null argument gives null and the wrapped function is never
 * called; otherwise all arguments pass through.
 */
package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryFunction;

public class NullWrapperNary extends NaryFunction {
	private static final long serialVersionUID = 331L;

	NaryFunction fun;

	public NullWrapperNary(NaryFunction fun){
		this.fun=fun;
	}

	@Override
	public Object eval(Object[] args) throws EvaluationException {
		for(Object o : args) if(o==null) return null;
		return fun.eval(args);
	}
}
