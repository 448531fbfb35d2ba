package com.brarovel.jep.functions.strings;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryFunction;

/**
 * Returns a run of characters from a string, given a zero-based start and a length; the
 * constructor fixes the count at three arguments.
 */
public class Mid extends NaryFunction
{
	private static final long serialVersionUID = 330L;
	
	public Mid()
	{
		super(3);
	}

	/*
	* (non-Javadoc)
	*
	* @see com.brarovel.jep.functions.NaryFunction#eval(java.lang.Object[])
	*/
	@Override
	public Object eval(Object[] params) throws EvaluationException
    {
		String s = asString(0,params[0]);
		int len = s.length();
		int i1 = asStrictInt(1, params[1]);
		// A start equal to the length is allowed and yields an empty string.
		if(i1<0 || i1>len)
			throw new EvaluationException(toString(params) + ": first arg out of range");
		int i2 = asStrictInt(2, params[2]);
		if(i2<0)
			throw new EvaluationException(toString(params) + ": second arg out of range");
		// A run past the end is cut short. For example, mid("hello",3,5) gives "lo".
		if(i1+i2>len)
			return s.substring(i1);
		// For example, mid("hello",1,3) gives "ell".
		return s.substring(i1, i1+i2);
    }
}
