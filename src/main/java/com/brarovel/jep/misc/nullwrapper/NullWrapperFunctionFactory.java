package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.NaryBinaryFunction;
import com.brarovel.jep.functions.NaryFunction;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * Factory to create wrappers which propagate <code>null</code> values through functions.
 *
 */
public class NullWrapperFunctionFactory {
	
	/**
	 * Returns a null-propagating wrapper for pfi. When no wrapper applies, pfi is returned
	 * unchanged, and null input gives null.
	 */
	public static PostfixMathCommandI getWrappedFunction(PostfixMathCommandI pfi) {
		if(pfi==null)
			return null;
		// we can't wrap functions that use callbacks
		if(pfi instanceof CallbackEvaluationI)
			return pfi;
		// We can and must try and wrap certain types of functions
		if(pfi instanceof UnaryFunction) {
			return new NullWrapperUnary((UnaryFunction)pfi);
		} else if(pfi instanceof BinaryFunction) {
			return new NullWrapperBinary((BinaryFunction)pfi);
		} else if (pfi instanceof NaryFunction) {
			return new NullWrapperNary((NaryFunction)pfi);
		} else if (pfi instanceof NaryBinaryFunction) {
			return new NullWrapperNaryBinary((NaryBinaryFunction)pfi);
		} 
		// Functions taking no parameters have no argument that could be null, so they are left
		// unwrapped.
		if(pfi.getNumberOfParameters()==0)
			return pfi;
		if(pfi instanceof PostfixMathCommand)
			return new NullWrapperPfmc((PostfixMathCommand)pfi);
		return pfi;
	}

}
