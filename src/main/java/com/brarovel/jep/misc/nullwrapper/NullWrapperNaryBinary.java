/*
 * Adapts a NaryBinaryFunction as a NaryFunction that returns null when any argument is null.
 */
package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryBinaryFunction;
import com.brarovel.jep.functions.NaryFunction;

public class NullWrapperNaryBinary extends NaryFunction  {
	private static final long serialVersionUID = 331L;

	NaryBinaryFunction fun;

	public NullWrapperNaryBinary(NaryBinaryFunction fun){
		this.fun=fun;
	}

	@Override
	public Object eval(Object[] args) throws EvaluationException {
		for(Object o : args) if(o==null) return null;
		// The wrapped function is told the actual argument count before eval, for example 3 for
		// a+b+c.
		fun.setCurNumberOfParameters(args.length);
		return fun.eval(args);
	}
}
