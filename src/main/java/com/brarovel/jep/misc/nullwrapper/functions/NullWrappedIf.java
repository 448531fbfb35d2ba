package com.brarovel.jep.misc.nullwrapper.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.If;
import com.brarovel.jep.parser.Node;

/**
 * The lazy <code>if</code> function which returns <code>null</code>
 * when the condition is <code>null</code>.
 */
public class NullWrappedIf extends If {

	private static final long serialVersionUID = 340L;

	/**
	 * Constructor.
	 */
	public NullWrappedIf() {
		super();
	}

	/**
	 * Evaluates the condition; returns null if it is null, otherwise evaluates only the chosen branch.
	 * @throws EvaluationException if the condition is not null, a Boolean or a Number
	 */
	@Override
	public Object evaluate(Node node, Evaluator ev) throws EvaluationException {
		Object cond = ev.eval(node.jjtGetChild(0));
		if (cond == null)
			return null;
		return ev.eval(node.jjtGetChild(asBool(0, cond, true) ? 1 : 2));
	}
}
