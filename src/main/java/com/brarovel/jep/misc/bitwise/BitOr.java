/*
 * Pops two numbers, converts each to int and pushes their bitwise OR as an Integer, e.g. 12 | 10
 * gives 14.
 */
package com.brarovel.jep.misc.bitwise;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

/**
 * Performs an bitwise OR.
 */
public class BitOr extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;

	/** Create the BitOr PFMC */
	public BitOr() {
		super(2);
	}
	
	@Override
	public void run(Stack<Object> stack) throws EvaluationException {
		// The right operand is on top of the stack, so it is popped first.
		Object obj2 = stack.pop();		
		Object obj1 = stack.pop();
		if(!(obj2 instanceof Number && obj1 instanceof Number)) {
			throw new EvaluationException("Both arguments must implement " 
				+ Number.class.getSimpleName() +", they are " 
				+ obj1+ " (" + obj1.getClass().getSimpleName() + "), "
				+ obj2+ " (" + obj2.getClass().getSimpleName() + ")");
		}
		// For a Double, intValue drops the fraction, so 4.9 | 1 becomes 4 | 1 = 5.
		int a2 = ((Number)obj2).intValue();
		int a1 = ((Number)obj1).intValue();
		Integer result =  a1 | a2;
		stack.push(result);
	}

}
