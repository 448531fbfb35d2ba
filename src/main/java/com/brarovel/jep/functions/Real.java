package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

import java.util.Stack;

/**
 * Evaluates the real part of a complex number.
 * Returns its argument if it is a real.
 */

public class Real extends com.brarovel.jep.functions.PostfixMathCommand 
{


	/**
	 * Generated Serial ID
	 */
	private static final long serialVersionUID = 300L;

	/**
	 * Constructor
	 */
	public Real() {
		super();
		numberOfParameters = 1;
	}
		
	/**
	 * Applies the function and puts the result on the stack.
	 * @param s the stack
	 * @throws EvaluationException if the run fails, for example illegal parameter type.
	 */		
	public void run(Stack<Object> s) throws EvaluationException {
	    checkStack(s);
		Object param1 = s.pop();
		Object result = re(param1);
		s.push(result);
		return;
	}

	public Number re(Object param) throws EvaluationException {
		if (param instanceof Complex) {
			// A Complex becomes a Double of its real part. Other Numbers are returned unchanged,
			// so an Integer stays an Integer.
			return new Double(((Complex) param).re());
		} else if (param instanceof Number) {
			return (Number) param;
		} else {
			// Throws a plain EvaluationException, not IllegalParameterException.
			throw new EvaluationException("Invalid parameter type");
		}
	}
}
