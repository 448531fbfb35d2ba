package com.brarovel.jep.functions.strings;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryFunction;

/**
 * Returns part of a string given a zero-based start and an optional exclusive end index, so it
 * accepts two or three arguments.
 */
public class Substring extends NaryFunction
{
  private static final long serialVersionUID = 330L;

  @Override
  public boolean checkNumberOfParameters(int n)
  {
	  // Any other count is rejected, so params holds either two or three entries in eval.
	  return n==2||n==3;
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
		// A start equal to the length is allowed and gives an empty result.
		if(i1>len || i1<0)
			throw new EvaluationException(toString(params) + ": first index out of range");
		if(params.length==2)
			return s.substring(i1);
		int i2 = asStrictInt(2, params[2]);
		// The end may equal the start, which gives "". For example, substr("hello",1,3) gives
		// "el".
		if(i2<i1 || i2>len)
			throw new EvaluationException(toString(params) + ": second index out of range");
		return s.substring(i1, i2);
    }
}
