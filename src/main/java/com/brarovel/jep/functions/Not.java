package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

/**
 * Negates the top of the stack.  The parameter must be a boolean or,
 * if allowNumbers is true, a numeric type with 0 mapping to false and
 * !=0 mapping to true.
 */

public class Not extends com.brarovel.jep.functions.UnaryFunction
 {

	/**
	 * Generated Serial ID.
	 */
	private static final long serialVersionUID = 300L;

	/**
	 * Package-private and mutable, so it can be changed after construction.
	 */
	boolean allowNumbers = true; 

	/**
	 * Default constructor.  
	 * If allowNumbers is not set explicitly it defaults to true.
	 */
	public Not() {
		super();
		// Only the no-argument constructor sets the parameter count explicitly.
		numberOfParameters = 1;
	}

	/**
	 * @param disallowNumbers if true only Boolean parameters are accepted;
	 * the field allowNumbers is set to the negation of this value.
	 */
	public Not(boolean disallowNumbers) {
		this.allowNumbers = !disallowNumbers;
	}

	/**
	 * Evaluates to true if param1 is false, false if param1 is true.
	 * If allowNumbers=false then param1 must be a Boolean.
	 * @param param1 must be a Boolean or Number with 0 = false.
	 * @return Negation of param1
	 */
	@Override
	public Object eval(Object param1) throws EvaluationException
	{
		// With numbers allowed any non-zero value counts as true, so !5 gives false and !0.0 gives
		// true; the result is a Boolean.
		return !asBool(0, param1, allowNumbers);
	}

	
}
