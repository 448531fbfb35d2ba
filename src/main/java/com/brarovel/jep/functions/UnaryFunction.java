package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * Base class for all functions with one argument. Sub-classes must implement
 * the eval method.
 * @see BinaryFunction
 * 
 */
public abstract class UnaryFunction extends PostfixMathCommand {
	private static final long serialVersionUID = 330L;

	/**
	 * Constructor requests just one argument
	 */
	public UnaryFunction() {
		// Declares exactly one argument, so run pops exactly one value.
		super(1);
	}

	/**
	 * Obtains arguments from stack and calls eval
	 */
	public void run(Stack<Object> stack) throws EvaluationException {
		// The single argument is on top of the stack. The result replaces it, so the stack depth
		// is unchanged.
		Object param1 = stack.pop();
		
		Object o = eval(param1);
		stack.push(o);
	}
	
	/**
	 * Function called to perform the actual evaluation.
	 * @param param1 argument
	 * @return the result
	 * @throws EvaluationException
	 */
	public abstract Object eval(Object param1) throws EvaluationException;
	
}
