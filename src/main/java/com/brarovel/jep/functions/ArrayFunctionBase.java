package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

/**
 * Base class for functions taking a variable number of arguments
 * as one list, like <code>max(1,2,3)</code> or <code>vsum([1,2,3])</code>.
 * Vector arguments, nested ones too, are flattened into the list
 * passed to {@link #calc(java.util.List)}.
 */
public abstract class ArrayFunctionBase extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	/** What to do when a function needing arguments is given none. */
	public enum ZeroLengthErrorBehaviour {
		/** Throw an exception */
		EXCEPTION,
		/** Return NaN */
		NAN,
		/** Do nothing special */
		IGNORE
	}

	/** The behaviour with no arguments, by default EXCEPTION */
	protected ZeroLengthErrorBehaviour zeroLengthErrorBehaviour = ZeroLengthErrorBehaviour.EXCEPTION;

	/**
	 * Constructor, any number of parameters.
	 */
	public ArrayFunctionBase() {
		numberOfParameters = -1;
	}

	/**
	 * Pops the arguments, flattens vectors and pushes the result of {@link #calc(java.util.List)}.
	 */
	@Override
	public void run(Stack<Object> stack) throws EvaluationException {
		checkStack(stack);
		java.util.List<Object> list = new ArrayList<Object>();
		for (Object o : asArray(stack))
			flatten(o, list);
		stack.push(calc(list));
	}

	private void flatten(Object o, java.util.List<Object> list) {
		if (o instanceof Vector) {
			for (Object e : (Vector<?>) o)
				flatten(e, list);
		} else
			list.add(o);
	}

	/**
	 * Calculates the result from the flattened arguments.
	 * @param l the arguments
	 * @return the result
	 * @throws EvaluationException if the arguments are not valid
	 */
	protected abstract Object calc(java.util.List<Object> l) throws EvaluationException;

	/**
	 * Throws an exception telling that at least one argument is required.
	 * @throws EvaluationException always
	 */
	protected void throwAtLeastOneExcep() throws EvaluationException {
		throw new EvaluationException(getName() + ": at least one argument is required");
	}
}
