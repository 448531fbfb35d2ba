package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * The lazy conditional <code>if(cond, a, b)</code>: returns a if cond is true, or b otherwise.
 * Only the chosen branch is evaluated. The condition is a Boolean or a Number,
 * non-zero being true.
 */
public class If extends PostfixMathCommand implements CallbackEvaluationI {

	private static final long serialVersionUID = 300L;

	/**
	 * Constructor, three parameters.
	 */
	public If() {
		super(3);
	}

	/**
	 * Evaluates the condition, then only the chosen branch.
	 * @throws EvaluationException if the condition is not a Boolean or Number
	 */
	public Object evaluate(Node node, Evaluator ev) throws EvaluationException {
		Object cond = ev.eval(node.jjtGetChild(0));
		return ev.eval(node.jjtGetChild(asBool(0, cond, true) ? 1 : 2));
	}

	/**
	 * Implementation of run should never be called
	 * as evaluate is always defined.
	 * @throws EvaluationException always
	 */
	@Override
	public void run(Stack<Object> s) throws EvaluationException {
		throw new EvaluationException("If: run methods should not have been called");
	}
}
