package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * Rounds the first parameter to the nearest integer or to a number of specified
 * decimal places if there are two parameters.
 */

public class Round extends com.brarovel.jep.functions.PostfixMathCommand 
{


	/**
	 * Generated Serial ID
	 */
	private static final long serialVersionUID = 300L;

	public Round()
	{
		super();
		// -1 lets the count vary per call; checkNumberOfParameters limits it to 1 or 2.
		numberOfParameters = -1;
	}

	@Override
	public boolean checkNumberOfParameters(int n)
	{
		return n==1 || n==2;
	}		
	
	/**
	 * Applies the function
	 */
	 
	public void run(Stack<Object> stack) throws EvaluationException {
		checkStack(stack);
		
		// Any count other than 1 takes the two-argument branch.
		if(curNumberOfParameters==1)
		{
			Object param1 = stack.pop();
			Object result = round(param1);
			stack.push(result);
		} else {
			// The places argument is on top of the stack, so it is popped first.
			Object param2 = stack.pop();
			Object param1 = stack.pop();
			Object result = round(param1, param2);
	    	stack.push(result);
		}
		return;
	}


	private Object round(Object param1, Object param2) throws EvaluationException {
		// round off to required precision
		if ((param1 instanceof Number) && (param2 instanceof Number)) {
			// Places are truncated to int. Negative places round to tens, hundreds and so on: 1234
			// with -1 gives 1230.
			int places = ((Number) param2).intValue();
			double d = ((Number) param1).doubleValue();
			// Scales, rounds and scales back: 1.2345 with 2 places gives 123.45, then 123, then
			// 1.23.
			double n = Math.pow(10.0, places);
			d = n * d;
			d = round(d)/n;
			return new Double(d);
		} else {
			throw new EvaluationException("Invalid parameter type");
		}
	}

	public Object round(Object param1) throws EvaluationException {
		if (param1 instanceof Number) {
			double d = ((Number) param1).doubleValue();
			d = round(d);
			return new Double(d);
		} else {
			throw new EvaluationException("Invalid parameter type");
		}
	}

	/**
	 * Can be overridden in subclasses to change the method of rounding.
	 * The default is to use Math.round which rounds halves up.
	 * @param d the double to round
	 * @return the rounded value
	 * @see Math#round(double)
	 * @see Math#rint(double)
	 */
	protected double round(double d) {
		// Math.round takes halves toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
		return Math.round(d);
	}

}
