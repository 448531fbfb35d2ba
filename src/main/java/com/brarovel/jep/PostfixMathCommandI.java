package com.brarovel.jep;

import java.util.Stack;

/**
 * The interface of all functions and operator functions.
 * A function takes its arguments from a stack and pushes its result
 * onto it.
 * @see com.brarovel.jep.functions.PostfixMathCommand
 */
public interface PostfixMathCommandI {
	/**
	 * Runs the function: pops the current number of arguments (the last
	 * argument is on top of the stack) and pushes one result.
	 * @param stack the stack holding the arguments
	 * @throws EvaluationException if the function cannot be calculated
	 */
	public void run(Stack<Object> stack) throws EvaluationException;

	/**
	 * @return the number of parameters the function takes,
	 *         -1 for a variable number
	 */
	public int getNumberOfParameters();

	/**
	 * Sets the number of arguments on the stack for the next call of
	 * {@link #run(Stack)}.
	 * @param n the number of arguments
	 */
	public void setCurNumberOfParameters(int n);

	/**
	 * Checks whether the function accepts a number of arguments.
	 * @param n the number of arguments
	 * @return true if the function accepts n arguments
	 */
	public boolean checkNumberOfParameters(int n);

	/**
	 * @return the name of the function
	 */
	public String getName();

	/**
	 * Sets the name of the function.
	 * @param name the name
	 */
	public void setName(String name);
}
