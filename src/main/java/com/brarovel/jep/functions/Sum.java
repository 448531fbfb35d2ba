package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * Calculates the sum of its parameters.  
 * Uses a {@link Add} internally.
 * @see Add
 */

public class Sum extends com.brarovel.jep.functions.PostfixMathCommand 
{
	/** 
	 * Generated Serial Id
	 */
	private static final long serialVersionUID = 300L;
	

	/**
	 * The add function used to accumulate the sum.
	 */
	protected static Add addFun = new Add();
	
	public Sum()
	{
		super();
		numberOfParameters = -1;
	}
	
	@Override
	public boolean checkNumberOfParameters(int n)
	{
		// Any positive count is accepted, but zero is not.
		return n>0;
	}	
	
	public void run(Stack<Object> inStack) throws EvaluationException {
		checkStack(inStack); // check the stack
		
		// This guard also covers callers that skip checkNumberOfParameters.
		if(curNumberOfParameters<1)
			throw new EvaluationException("No arguments for Sum");

		// Pops from the top, so with a,b,c the result is add(a, add(b,c)); the operand order is
		// kept for each add call.
		Object sum = inStack.pop();
		for(int i=1; i<curNumberOfParameters; ++i)
		{
			Object val = inStack.pop();
			sum = addFun.add(val, sum);
		}
		inStack.push(sum);
		return;
	}
}
