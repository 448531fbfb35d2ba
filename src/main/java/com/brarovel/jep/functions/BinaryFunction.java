package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * Base class for all functions with two arguments. Sub-classes must implement
 * the {@link #eval(Object, Object)} method.
 * @see UnaryFunction
 */
public abstract class BinaryFunction extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;

	/**
	 * Constructor requests two arguments.
	 */
	public BinaryFunction() {
		super(2);
	}

	/**
	 * Pops the right then the left argument from the stack
	 * and pushes the result of {@link #eval(Object, Object)}.
	 */
	public void run(Stack<Object> stack) throws EvaluationException {
		Object r = stack.pop();
		Object l = stack.pop();
		stack.push(eval(l, r));
	}

	/**
	 * Function called to perform the actual evaluation.
	 * @param l the left argument
	 * @param r the right argument
	 * @return the result
	 * @throws EvaluationException if the arguments are not valid
	 */
	public abstract Object eval(Object l, Object r) throws EvaluationException;
}
