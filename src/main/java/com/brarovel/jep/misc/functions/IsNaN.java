/*
 * Returns Boolean.TRUE only for a Double or Float holding NaN; every other argument, including
 * null, a BigDecimal or an Integer, gives FALSE.
 */
package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * Returns true if a double or float is NaN.
 */
public class IsNaN extends UnaryFunction {
	private static final long serialVersionUID = 320L;

	@Override
	public Object eval(Object object) throws EvaluationException {
		if(object instanceof Double) {
			double d = (Double)object;
			return Double.isNaN(d) ? Boolean.TRUE : Boolean.FALSE;
		}
		if(object instanceof Float) {
			Float f = (Float)object;
			return f.isNaN() ? Boolean.TRUE : Boolean.FALSE;
		}
		return Boolean.FALSE;
	}

}
