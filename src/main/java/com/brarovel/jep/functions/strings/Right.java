package com.brarovel.jep.functions.strings;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;

/**
 * Returns the last n characters of a string. A negative count is an error, and a count past the
 * end returns the whole string.
 */
public class Right extends BinaryFunction
{
	private static final long serialVersionUID = 330L;

	/*
	* (non-Javadoc)
	*
	* @see com.brarovel.jep.functions.BinaryFunction#eval(java.lang.Object, java.lang.Object)
	*/
	@Override
	public Object eval(Object param1, Object param2) throws EvaluationException
	{
		String s = asString(0, param1);
		int i2 = asStrictInt(1,param2);
		if(i2<0)
			throw new EvaluationException(toString(param1, param2) + ": index out of range");
		if(i2>s.length())
			return s;
		// The start index is length minus n. For example, right("hello",2) starts at 5-2=3 and
		// gives "lo".
		return s.substring(s.length()-i2);
	}

}
