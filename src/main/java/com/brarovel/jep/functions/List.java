package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;
import java.util.Vector;

/**
 * PostfixMathCommand class for the list operator.  The
 * number of parameters is determined from curNumberOfParameters.
 * Places a Vector of parameters on the stack.
 */
public class List extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;

	public List() {
        // -1 marks variable arity, and the actual count comes from curNumberOfParameters on each
        // call.
        numberOfParameters = -1;
    }

    /**
     * Get the top numberOfParameters objects and
     * replace with a Vector containing these objects.
     */
    @Override
    public void run(Stack<Object> stack)
    throws EvaluationException {

        checkStack(stack);// check the stack

        Vector<Object> v;

        if (curNumberOfParameters > 0) {
            v = new Vector<Object>(curNumberOfParameters);
            v.setSize(curNumberOfParameters);
            // Pops in reverse so elements keep source order: for [1,2,3], 3 is popped first into
            // index 2.
            for (int i = curNumberOfParameters - 1; i >= 0; --i) {
                v.setElementAt(stack.pop(), i);
            }
        } else {
            // With zero arguments nothing is popped and an empty Vector is pushed.
            v = new Vector<Object>(0);
        }

        stack.push(v);
    }
}
