/*
 * Joins two arguments into one string by converting each with asString and appending the second to
 * the first. For the strings "ab" and "cd" the result is "abcd".
 */
package com.brarovel.jep.functions.strings;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryBinaryFunction;

public class Concat extends NaryBinaryFunction
{
	private static final long serialVersionUID = 330L;

	/*
	* (non-Javadoc)
	*
	* @see com.brarovel.jep.functions.NaryBinaryFunction#eval(java.lang.Object, java.lang.Object)
	*/
	@Override
	public Object eval(Object param1, Object param2) throws EvaluationException
    {
      return concat(param1, param2);
    }

    /**
     * concats two objects as Strings.
     * */
    public String concat(Object param1, Object param2) throws EvaluationException
      {
	    // Both conversions pass -1 as the index rather than a parameter position.
	    String s1 = asString(-1, param1);
	    String s2 = asString(-1, param2);
	    return s1 + s2;
      }
    
}
