package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.PostfixMathCommandI;

import java.io.Serializable;
import java.util.Stack;

/**
 * This class is the base class that can be used to construct new functions for
 * JEP. Many of the built-in functions extend this class.
 * <p>
 * It allows the number of parameters to be specified in the constructor with
 * the number of parameters accessible via the method
 * {@link #getNumberOfParameters()}.
 * <p>
 * To create a new function one needs only to create a subclass which can have as many parameters as
 * required. After the constructor set {@link #numberOfParameters} Implement the
 * {@link PostfixMathCommandI#run run} method to take care of the actual
 * function execution.
 */

public abstract class PostfixMathCommand implements PostfixMathCommandI,
		Serializable {

	private static final long serialVersionUID = 330L;
	
	/**
	 * Predefined value representing a NaN result
	 * @see Double#NaN
	 */
	public static final Double NaN = Double.NaN;
		
	/** The number of parameters of the function. */
	protected int numberOfParameters;

	/**
	 * The number of parameters on the stack for this call.
	 * This is set through {@link #setCurNumberOfParameters(int)}
	 * and can be used within the function.
	 * For fixed length functions curNumberOfParameters
	 * should be the same as numberOfParameters.
	 * For functions with numberOfParameters = -1 this
	 * will be set.
	 */
	protected transient int curNumberOfParameters;

	/** The name to use in displaying the function */
	public String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Constructs a function with no parameters.
	 * Subclasses may set {@link #numberOfParameters} afterwards.
	 */
	public PostfixMathCommand() {
		numberOfParameters = 0;
		curNumberOfParameters=0;
	}

	/**
	 * curNumberOfParameters starts equal to the fixed count, so fixed-arity functions work without
	 * calling setCurNumberOfParameters; for -1 it stays -1 until set.
	 */
	public PostfixMathCommand(int numberOfParameters) {
		this.numberOfParameters = numberOfParameters;
		curNumberOfParameters = numberOfParameters;
	}

	/**
	 * Checks that the stack is not null.
	 * @param inStack the Stack to check
	 * @throws EvaluationException if stack is null
	 */
	protected void checkStack(Stack<Object> inStack) throws EvaluationException {
		if (null == inStack) {
			throw new EvaluationException("Stack argument null");
		}
	}

	/**
	 * Returns the number of parameters the function takes. If -1 then a
	 * variable no. can be used and this should be checked separately
	 */
	public int getNumberOfParameters() {
		return numberOfParameters;
	}
	
	/**
	 * Sets the number of parameters currently needed 
	 * by this call.
	 * For fixed length functions this
	 * should be the same as numberOfParameters.
	 * For functions with numberOfParameters = -1 this
	 * will be set.
	 */
	public void setCurNumberOfParameters(int n)
	{
		// Variable-arity functions need this before run. The field is transient, so a deserialized
		// instance holds 0 until it is set.
		this.curNumberOfParameters = n;
	}

	/**
	 * Checks whether the number of parameters is correct
	 * @param n number of parameters on stack
	 * @return true if n==numberOfParameters or
	 * 		   numberOfParameters==-1
	 */
	public boolean checkNumberOfParameters(int n)
	{
		// -1 accepts any count, including zero; subclasses override this to narrow the range.
		if(numberOfParameters == -1)
			return true;
		else
			return numberOfParameters == n;
	}

	/** @return the param as a String if possible 
	 * @throws IllegalParameterException if parameter is not a String; */
	protected String asString(int i, Object o) throws IllegalParameterException {
		if(o instanceof String)
			return (String)o;
		throw new IllegalParameterException(this, i, String.class, o);		
	}

	/** 
	 * @return The parameter as an integer. 
	 * @throws IllegalParameterException if parameter is not a Number. 
	 * @see Number#intValue()
	 * */
	protected int asInt(int i, Object o) throws IllegalParameterException {
		// intValue truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
		if(o instanceof Number)
			return ((Number)o).intValue();
		throw new IllegalParameterException(this, i, Number.class, o);
	}

	/**
	 * @return The parameter as a strict integer 
	 * @throws IllegalParameterException if parameter is not a Number 
	 * or is not equal to a integer value.  
	 * */
	protected int asStrictInt(int i, Object o) throws IllegalParameterException {
		if(o instanceof Number) {
			int v = ((Number)o).intValue();
			// Accepts only exact integers: 3.0 passes, 3.5 fails since 3.5 != 3. A Double outside
			// int range fails because intValue saturates, and NaN fails because NaN never equals
			// 0.
			if(((Number)o).doubleValue()==v)
				return v;
		}
		throw new IllegalParameterException(this, i, Number.class, o);
		
	}

	/**
	 * @return The parameter as a long integer if possible
	 * @throws IllegalParameterException if the parameter is not a Number
	 * @see Number#longValue()
	 */
	protected long asLong(int i, Object o) throws EvaluationException {
		if(o instanceof Number)
			return ((Number)o).longValue();
		throw new IllegalParameterException(this, i, Number.class, o);
	}

	/**
	 * @return Returns the param as a double if possible
	 * @throws IllegalParameterException if parameter is not a Number
	 * @see Number#doubleValue()
	 */
	protected double asDouble(int i, Object o) throws EvaluationException {
		if(o instanceof Number)
			return ((Number)o).doubleValue();
		throw new IllegalParameterException(this, i, Number.class, o);
	}

	/**
	 * Returns the boolean value of the parameter
	 * @param i the index
	 * @param o the parameter as an object
	 * @param allowNumbers if true numbers are accepted, non-zero being true and zero false.
	 * @return the boolean value
	 * @throws EvaluationException if parameter o cannot be interpretted as a boolean
	 */
	protected boolean asBool(int i, Object o, boolean allowNumbers) throws EvaluationException {
		if(o instanceof Boolean)
			return (Boolean)o;
		// An exact Integer is tested without converting to double; the result matches the general
		// Number test below.
		if(allowNumbers && o instanceof Integer)
			return (Integer)o != 0;
		// NaN != 0.0 is true, so a NaN argument counts as true.
		if(allowNumbers && (o instanceof Number))
			return ((Number)o).doubleValue() != 0.0;

		// When numbers are disallowed, the exception names Boolean as the expected type.
		if(!allowNumbers)
			throw new IllegalParameterException(this, i, Boolean.class, o);

		throw new IllegalParameterException(this, i, o);
	}

	/**
	 * Pops curNumberOfParameters values in reverse so that index 0 holds the first argument.
	 */
	protected Object[] asArray(Stack<Object> stack) {
		Object[] objarray = new Object[curNumberOfParameters];

		for(int i=curNumberOfParameters-1; i>=0; --i)
			objarray[i]=stack.pop();
	
		return objarray;
	}

	/**
	 * Returns the function name followed by a comma separated list of argument values.
	 * String arguments are enclosed in double quotes.
	 * @param t array of Objects representing the arguments
	 * @return a string of the format f(t[0],t[1],...t[n])
	 */
	protected String toString(Object... t) {
		// Requires a non-null name. For name "f" and arguments 1 and "a" this yields f(1,"a").
		StringBuilder sb = new StringBuilder(getName());
		sb.append('(');
		for(int i=0; i<t.length; ++i) {
			if(i>0)
				sb.append(',');
			if(t[i] instanceof String) {
				sb.append('"');
				sb.append(t[i]);
				sb.append('"');
			}
			else sb.append(t[i]);
		}
		sb.append(')');
		return sb.toString();
	}

}
