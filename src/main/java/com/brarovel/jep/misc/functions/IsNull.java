/*
 * Returns Boolean.TRUE when the argument is null and FALSE for any other value, including zero or
 * a NaN double.
 */
package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * Returns true if the argument is null.
 */
public class IsNull extends UnaryFunction {
	private static final long serialVersionUID = 320L;

	@Override
	public Object eval(Object object) throws EvaluationException {
		if (object == null)
			return Boolean.TRUE;
		return Boolean.FALSE;
	}
}
