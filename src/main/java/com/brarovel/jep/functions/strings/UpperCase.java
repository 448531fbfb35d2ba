package com.brarovel.jep.functions.strings;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * Converts its single argument with asString and returns it in upper case, using the default
 * locale.
 */
public class UpperCase extends UnaryFunction
{
    private static final long serialVersionUID = 330L;

    @Override
	public Object eval(Object param1) throws EvaluationException
      {
    	String s = asString(0,param1);
        return s.toUpperCase();
      }
}
