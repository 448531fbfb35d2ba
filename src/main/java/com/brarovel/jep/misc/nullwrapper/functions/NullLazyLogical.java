package com.brarovel.jep.misc.nullwrapper.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.LazyLogical;
import com.brarovel.jep.parser.Node;

/**
 * Lazy logical and/or with three-valued logic for <code>null</code> values:
 * <code>false &amp;&amp; null</code> is false, <code>true || null</code> is true,
 * otherwise a <code>null</code> argument gives <code>null</code>.
 */
public class NullLazyLogical extends LazyLogical {

	private static final long serialVersionUID = 340L;

	/**
	 * Constructor.
	 * @param id {@link LazyLogical#AND} (0) or {@link LazyLogical#OR} (1)
	 */
	public NullLazyLogical(int id) {
		super(id);
	}

	/**
	 * Evaluates the left argument and, unless it decides the result, the right one.
	 * @return Boolean.TRUE, Boolean.FALSE or null
	 * @throws EvaluationException if an argument is neither null, a Boolean nor (if allowed) a Number
	 */
	@Override
	public Object evaluate(Node node, Evaluator e) throws EvaluationException {
		// the value which decides the result on its own: false for and, true for or
		boolean decisive = (id == OR);
		Boolean l = toBoolean(0, e.eval(node.jjtGetChild(0)));
		if (l != null && l == decisive)
			return l;
		Boolean r = toBoolean(1, e.eval(node.jjtGetChild(1)));
		if (r != null && r == decisive)
			return r;
		if (l == null || r == null)
			return null;
		return !decisive;
	}

	private Boolean toBoolean(int i, Object o) throws EvaluationException {
		if (o == null)
			return null;
		return asBool(i, o, allowNumbers);
	}
}
