package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.PostfixMathCommandI;

/**
 * Exception used to indicate a parameter passed to a function
 * was illegal in some way.
 */
public class IllegalParameterException extends EvaluationException {

	private static final long serialVersionUID = 330L;
	
	
	PostfixMathCommandI pfmc;
	String functionName;
	/**
	 * -1 means no argument number is known, and getMessage then leaves out the parameter-number
	 * suffix.
	 */
	int argumentNumber=-1;
	Class<?> expectedClass=null;
	Object actualObject;
	Object actualObject2 = null;
	
	/**
	 * Class to throw containing information on the cause of a parameter error.
	 * @param pfmc the function being called
	 * @param argno the argument number
	 * @param expectedClass the expected class
	 * @param actualObject the actual object
	 */
	public IllegalParameterException(PostfixMathCommandI pfmc, int argno, Class<?> expectedClass, Object actualObject) {
		super();
		this.pfmc = pfmc;
		// pfmc must be non-null, because its name is read once, here.
		this.functionName = pfmc.getName();
		this.argumentNumber = argno;
		this.expectedClass = expectedClass;
		this.actualObject = actualObject;
	}

	/**
	 * Missing expected class constructor, used when it is not known or
	 * not easy to express for rare cases
	 * @param pfmc the function being called
	 * @param argno the argument number
	 * @param actualObject the actual object
	 */
	public IllegalParameterException(PostfixMathCommand pfmc, int argno, Object actualObject) {
		super();
		this.pfmc = pfmc;
		this.functionName = pfmc.getName();
		this.argumentNumber = argno;
		this.expectedClass = null;
		this.actualObject = actualObject;
	}
	
	/**
	 * Generic object1, object2 constructor for when 
	 * there is no suitable generic constructor 
	 * @param pfmc the function being called
	 * @param actualObject1 the first actual object
	 * @param actualObject2 the second actual object
	 */
	public IllegalParameterException(PostfixMathCommand pfmc, Object actualObject1, Object actualObject2) {
		// This form leaves argumentNumber at -1 and expectedClass null, so the message lists only
		// the two objects.
		super();
		this.pfmc = pfmc;
		this.functionName = pfmc.getName();
		this.actualObject = actualObject1;
		this.actualObject2 = actualObject2;
	}
	
	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		// Prefers the name captured at construction, then the command's simple class name, then a
		// fixed text.
		if (functionName!=null) sb.append(functionName);
		else if (pfmc!=null) sb.append(pfmc.getClass().getSimpleName());
		else sb.append("Unknown function");
		// A non-null second object switches the wording to the plural form.
		if (actualObject2!=null)
			sb.append(": lllegal parameters ");
		else
			sb.append(": lllegal parameter ");
			
		if (actualObject==null) sb.append("null");
		else
		{
			// Each object is shown as its toString followed by its simple class name, for example
			// abc(String).
			sb.append(actualObject.toString());
			sb.append("(");
			sb.append(actualObject.getClass().getSimpleName());
			sb.append(")");
		}
		
		if (actualObject2!=null)
		{
			sb.append(", ");
			sb.append(actualObject2.toString());
			sb.append("(");
			sb.append(actualObject2.getClass().getSimpleName());
			sb.append(")");
		}
			
		if (expectedClass!=null) {
			sb.append(" expected ");
			sb.append(expectedClass.getSimpleName());
		}
		// Argument numbers are zero-based as passed by the functions here, which use 0 for the
		// first argument.
		if (argumentNumber>=0) {
			sb.append(" parameter no ");
			sb.append(argumentNumber);
		}
		return sb.toString();
	}

	/**
	 * @return the functionName
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * @return the argumentNumber
	 */
	public int getArgumentNumber() {
		return argumentNumber;
	}

	/**
	 * @return the expectedClass
	 */
	public Class<?> getExpectedClass() {
		return expectedClass;
	}

	/**
	 * @return the actualObject
	 */
	public Object getActualObject() {
		return actualObject;
	}
	
	/**
	 * @return the class of the actualObject
	 */
	public Class<?> getActualClass() {
		return actualObject.getClass();
	}
	

	/**
	 * @return the pfmc
	 */
	public PostfixMathCommandI getPfmc() {
		return pfmc;
	}

}
