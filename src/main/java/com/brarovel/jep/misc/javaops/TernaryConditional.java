/*
 * Implements ?: by choosing between two values that already sit on the stack.
 */
package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

public class TernaryConditional extends PostfixMathCommand {

    private static final long serialVersionUID = 300L;

    public TernaryConditional() {
	super(3);
    }

    @Override
    public void run(Stack<Object> stack) throws EvaluationException {
	// Arguments are popped in reverse order, so the condition is the deepest of the three.
	Object third = stack.pop(); 
	Object second = stack.pop();
	Object first = stack.pop();
	
	if(first instanceof Number) {
	    // Any nonzero Number, including NaN, counts as true, so 0.5 ? a : b yields a and 0 ? a : b
	    // yields b.
	    boolean truth = ((Number)first).doubleValue()!=0;
	    if(truth) {
		stack.push(second);
	    }else {
		stack.push(third);
	    }
	}else if(first instanceof Boolean){
	    boolean truth = (Boolean)first;
	    if(truth) {
		stack.push(second);
	    }else {
		stack.push(third);
	    }
	} else {
	    throw new EvaluationException("?:, first argument must be Number or Boolean");
	}
    }
}
