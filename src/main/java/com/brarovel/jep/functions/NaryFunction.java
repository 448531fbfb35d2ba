package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * An abstract class that provides functionality for functions with
 * n parameters.
 */

public abstract class NaryFunction extends
		com.brarovel.jep.functions.PostfixMathCommand {
	
	/** Generated Serial ID */
	private static final long serialVersionUID = 330L;

	/** Constructor */
	public NaryFunction() {
		// -1 marks a variable parameter count, which is set per call through
		// setCurNumberOfParameters.
		super(-1);
	}
	
	public NaryFunction(int nParam) {
		super(nParam);
	}

	public void run(Stack<Object> stack) throws EvaluationException {
		Object objarray[] = new Object[curNumberOfParameters];

		// Fills from the end because the top of the stack is the last argument: for f(a,b,c) c
		// lands in [2] and a in [0].
		for(int i=curNumberOfParameters-1; i>=0; --i)
			objarray[i]=stack.pop();

		stack.push(eval(objarray));
		return;
	}

	/**
	 * Evaluates the function given the values in params.
	 * 
	 * @param params
	 *            The given parameters to the function.
	 * @return the result of applying the function
	 * @throws EvaluationException
	 *             a evaluation failed, for example illegal parameter type.
	 * @see IllegalParameterException
	 */
	public abstract Object eval(Object[] params)
			throws EvaluationException;

}
