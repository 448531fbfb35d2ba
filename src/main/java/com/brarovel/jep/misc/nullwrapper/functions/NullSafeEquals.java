package com.brarovel.jep.misc.nullwrapper.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.Comparative;

/**
 * The null safe equals operator <code>&lt;=&gt;</code>: two <code>null</code> values are equal,
 * <code>null</code> and a non-null value are not, otherwise it behaves like <code>==</code>.
 * It never returns <code>null</code>.
 */
public class NullSafeEquals extends Comparative {

	private static final long serialVersionUID = 340L;

	/**
	 * Constructor.
	 */
	public NullSafeEquals() {
		super(EQ);
	}

	/**
	 * @return Boolean.TRUE if both are null or l == r, Boolean.FALSE otherwise
	 */
	@Override
	public Object eval(Object l, Object r) throws EvaluationException {
		if (l == null || r == null)
			return l == r;
		return super.eval(l, r);
	}
}
