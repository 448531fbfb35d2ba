package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * An abstract class that allows n-ary functions to be created from binary
 * functions by implementing eval(Object p1, Object p2), such as binary Add,
 * BinaryMultiply etc. This is applied using a left-to-right associativity.
 */

public abstract class NaryBinaryFunction extends
		com.brarovel.jep.functions.PostfixMathCommand {

	/**
	 * The generated serial ID.
	 */
	private static final long serialVersionUID = 330L;

	@Override
	public boolean checkNumberOfParameters(int n)
	{
		// Fewer than two operands are rejected, so both loops below always call eval at least
		// once.
		return n > 1;
	}

	/**
	 * Variable arity: the count for each call comes from setCurNumberOfParameters, not from the
	 * constructor.
	 */
	public NaryBinaryFunction() {
		super(-1);
	}

	public final void run(Stack<Object> stack) throws EvaluationException {
		Object r1, r2, r3;

		r3 = stack.pop();
		// Pops curNumberOfParameters values in all and pushes exactly one result, so that count
		// must match what was pushed.
		for (int i = 1; i < curNumberOfParameters; ++i) {
			r2 = stack.pop();
			r1 = eval(r2, r3);
			r3 = r1;
		}
		stack.push(r3);
		return;
	}

	public final Object eval(Object[] params) throws EvaluationException {
		Object r1, r2, r3;

		// Folds left to right: for a,b,c this returns eval(eval(a,b),c). Only the first
		// curNumberOfParameters entries are read, not params.length.
		r3 = params[0];
		for (int i = 1; i < curNumberOfParameters; ++i) {
			r2 = params[i];
			r1 = eval(r3, r2);
			r3 = r1;
		}
		return r3;
	}

	public abstract Object eval(Object param1, Object param2)
			throws EvaluationException;
}
