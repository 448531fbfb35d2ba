package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.misc.nullwrapper.functions.NullWrappedIf;

import java.util.Map;

/**
 * A function table wrapper that wraps the <code>if</code> function and
 * most functions to propagate <code>null</code> values.
 *
 */
public class NullWrapperFunctionTable extends FunctionTable {

	private static final long serialVersionUID = 340L;

	FunctionTable root;
	
	/**
	 * Create a new function table wrapper
	 * @param root - root to wrapper
	 */
	public NullWrapperFunctionTable(FunctionTable root) {
		this.root = root;
		for (Map.Entry<String, PostfixMathCommandI> fE : root.entrySet()) {
			String name = fE.getKey();
			PostfixMathCommandI pfmc = fE.getValue();
			// A special replacement takes precedence. Only when none exists does the function get
			// the generic null wrapper.
			PostfixMathCommandI f = getSpecialFunction(name, pfmc);
			if (f == null)
				f = NullWrapperFunctionFactory.getWrappedFunction(pfmc);
			addFunction(name, f);
		}
	}

	protected PostfixMathCommandI getSpecialFunction(String name, PostfixMathCommandI pfi) {
		PostfixMathCommandI lf = null;
		// The "if" entry is replaced by NullWrappedIf, whatever function the root table held under
		// that name.
		if (name.equals("if")) {
			lf = new NullWrappedIf();
		} 
		return lf;
	}
}
