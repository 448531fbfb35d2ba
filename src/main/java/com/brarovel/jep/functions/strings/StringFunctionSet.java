package com.brarovel.jep.functions.strings;

import com.brarovel.jep.misc.FunctionSet;

/**
 * Adds a simple set of basic string functions. The following
 * functions are implemented:
 * <dl>
 * <dt>concat(a,b)</dt><dd>Returns the concatenation of a and b, as strings.</dd>
 * <dt>left(s,n)</dt><dd>Returns the first n characters of string s.</dd>
 * <dt>right(s,n)</dt><dd>Returns the last n characters of string s.</dd>
 * <dt>mid(s,start,length)</dt><dd>Returns a sub-string of string s, starting from 
 * index start (counting from zero) for length characters.</dd>
 * <dt>substr(s,start,end)</dt><dd>Returns a sub-string of string s, starting from 
 * index start (counting from zero) up until the index before the end character.</dd>
 * <dt>len(s)</dt><dd>Returns the length of the string s.</dd>
 * <dt>upper(s)</dt><dd>Return the string with the letters converted to upper case.</dd>
 * <dt>lower(s)</dt><dd>Return the string with the letters converted to lower case.</dd>
 * <dt>trim(s)</dt><dd>Return the string with any white space at the beginning and end of the string removed.</dd>
 * </dl>
 */
public class StringFunctionSet extends FunctionSet
{
	private static final long serialVersionUID = 330L;

	/**
	 * Each key is the name used in expressions once init adds this set to a Jep function table.
	 * put replaces any earlier entry under the same key, so each name maps to one function.
	 */
	public StringFunctionSet()
	{
    
	  put("concat", new Concat());
	  put("left",new Left());
	  put("right",new Right());
	  put("lower",new LowerCase());
	  put("upper",new UpperCase());
	  put("substr", new Substring());
	  put("len",new Length());
	  put("mid", new Mid());
	  put("trim", new Trim());
	}
	
}
