package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * General function to see if a value is of a specified type.
 */
public class IsType extends UnaryFunction {
	private static final long serialVersionUID = 320L;
	
	Class<?> classType;
	
	/**
	 * Constructor
	 * @param classType the class to check
	 */
	public IsType(Class<?> classType) {
		super();
		this.classType = classType;
	}

	@Override
	public Object eval(Object object) throws EvaluationException {
		
		// isInstance accepts subclasses and is false for null, so IsType(Number.class) is true for
		// an Integer.
		if(classType.isInstance(object))
			return Boolean.TRUE;
		return Boolean.FALSE;
	}

}
