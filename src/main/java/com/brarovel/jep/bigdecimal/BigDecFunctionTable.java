package com.brarovel.jep.bigdecimal;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.functions.If;

import java.math.MathContext;

/**
 * Functions for BigDecimal.
 */
public class BigDecFunctionTable extends FunctionTable {

	private static final long serialVersionUID = 300L;
	MathContext mc;

	public BigDecFunctionTable(MathContext mc) {
		this.mc = mc;
		// Only "if" is registered, and it takes no math context.
		addFunction("if", new If());
	}

	/** Get the math context used by the components */
	public MathContext getMathContext() {
		return mc;
	}
	
	/** Set the math context.
	 * The MathContext will <b>NOT</b> be changed in any currently existing components,
	 * only in those created after this call.
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		// The context is only stored here. No function in this table reads it.
		this.mc = mc;
	}
}
