package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

/**
 * Return the parameter passed in.
 * Useful to prevent optimization
 */
public class Identity extends UnaryFunction {
	private static final long serialVersionUID = 330L;
	
	@Override
	public Object eval(Object obj) throws EvaluationException {
        // Returns the argument object itself, and null passes through unchanged.
        return obj;
    }

}
