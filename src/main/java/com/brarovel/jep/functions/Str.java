package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * Convert a quantity to a String.<p>
 * <code>f(x) Returns a String representing x</code>
 */

public class Str extends com.brarovel.jep.functions.PostfixMathCommand 
{

	
	/** Generated Serial ID */
	private static final long serialVersionUID = 300L;

	/** Constructor. */
	public Str() {
		super();
		numberOfParameters = 1;
	}
	
	
	/**
	 * Pops the parameter and places its String form on the stack.
	 * The format is determined by the object's toString method.
	 * @param s the stack.
	 * @throws EvaluationException if the stack is null
	 *
	 */
	 
	public void run(Stack<Object> s) throws EvaluationException {
	    checkStack(s); 
	    
		// The popped value must be non-null. Formatting follows its toString, so a Double 2.0
		// becomes "2.0".
		Object o = s.pop();

		String text = o.toString();
		s.push(text);
		return;
	}
}
