package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryFunction;

/**
 * Constant function with zero arguments.
 * 
 * This class, or more likely a derived class, can for example be installed for a symbol
 * in the symbol table to create a variable or constant.
 */
public class ConstantFunction extends NaryFunction {
	private static final long serialVersionUID = 330L;

	/**
	 * Constructor.
	 * @param o the value to be returned when the function is evaluated
	 */
	public ConstantFunction(Object o) { 
		// With zero parameters, eval ignores args and always returns the stored value.
		value = o; numberOfParameters = 0;
	}
	private final Object value;
	/**
	 * An instance made through this constructor returns null from eval and getValue.
	 */
	private ConstantFunction() { value = null;}
	
	@Override
	public
	Object eval(Object[] args) throws EvaluationException {
		return value;
	}

	/**
	 * @return the stored value
	 */	
	public Object getValue() {return value;}

}
