/*
 * Wraps a general stack-based command. It pops its arguments and answers null if any of them is
 * null; otherwise it restores the arguments and lets the wrapped command run.
 */
package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

public class NullWrapperPfmc extends PostfixMathCommand {
	private static final long serialVersionUID = 331L;

	PostfixMathCommand fun;

	public NullWrapperPfmc(PostfixMathCommand fun){
		this.fun=fun;
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return fun.checkNumberOfParameters(n);
	}

	@Override
	public void run(Stack<Object> inStack) throws EvaluationException {
		Object[] objs = new Object[curNumberOfParameters];
		boolean anyNull = false;
		// Pops from the top into objs starting at the end, so objs[0] is the first argument; for
		// f(2, null), objs is [2, null] and a single null replaces both values.
		for(int i=curNumberOfParameters-1;i>=0;i--) {
			objs[i]=inStack.pop();
			if(objs[i]==null)
				anyNull=true;
		}
		if(anyNull) {
			inStack.push(null);
		} else {
			// push objs back on then call function fun
			for(int i=0;i<curNumberOfParameters;i++)
				inStack.push(objs[i]);
			// Copies the count so the wrapped command pops exactly the values pushed back.
			fun.setCurNumberOfParameters(curNumberOfParameters);
			fun.run(inStack);
		}
	}

}
