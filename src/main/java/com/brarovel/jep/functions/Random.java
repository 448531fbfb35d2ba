package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * Generates pseudorandom values between 0 and 1.  
 * Uses Math.random().
 * 
 * @see Math#random()
 */

public class Random extends com.brarovel.jep.functions.PostfixMathCommand {
	 

	/**
	 * Generated Serial ID
	 */
	private static final long serialVersionUID = 300L;

	/**
	 * Constructor.
	 */
	public Random() {
		super();
		numberOfParameters = 0;
	}

	/**
	 * Applies the function.
	 */
	public void run(Stack<Object> s) throws EvaluationException {
	    checkStack(s); 
	    // Takes no parameters. Each call pushes a new value in the range [0, 1).
	    Double r = new Double(Math.random());
	    s.push(r);
	    return;
	}
}
