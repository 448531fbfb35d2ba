/*
 * Pops one number, converts it to int and pushes its bitwise complement, which equals -a-1, e.g.
 * ~5 gives -6.
 */
package com.brarovel.jep.misc.bitwise;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

/**
 * Finds the bitwise complement of a single integer.
 */
public class BitComp extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;

	/** Create the BitComp PFMC */
	public BitComp() {
		super(1);
	}
	
	@Override
	public void run(Stack<Object> stack) throws EvaluationException {
		Object obj = stack.pop();		
		
		if(!(obj instanceof Number)) {
			throw new EvaluationException("Arguments must implement " 
				+ Number.class.getSimpleName() +", it is " 
				+ obj+ " (" + obj.getClass().getSimpleName() + ")");
		}
		
		// A Double loses its fraction here, so 5.9 also yields -6.
		int a = ((Number)obj).intValue();
		int result =  ~a;

		stack.push(result);
	}

}
