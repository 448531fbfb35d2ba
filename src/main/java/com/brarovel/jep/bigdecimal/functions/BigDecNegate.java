/*
 * Evaluates unary minus on a single BigDecimal, rounding the result with the stored MathContext
 * when it is non-null.
 */
package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.functions.UnaryFunction;

import java.math.BigDecimal;
import java.math.MathContext;

/** Negation Function. */
public class BigDecNegate extends UnaryFunction  {

	private static final long serialVersionUID = 300L;

	MathContext mc;

	public BigDecNegate(MathContext mc) {
		this.mc = mc;
		// Fixes the arity at one operand.
		numberOfParameters = 1;
	}

	@Override
	public Object eval(Object value) throws EvaluationException {
		if(value instanceof BigDecimal) {
			BigDecimal number = (BigDecimal)value;
			BigDecimal result;
			// negate(mc) also rounds: with MathContext(2) and HALF_UP, 1.25 becomes -1.3, while
			// negate() returns exactly -1.25.
			if(mc!=null)
				result = number.negate(mc);
			else
				result = number.negate();
			return result;
		} else {
			// Strings and Booleans are rejected here.
			throw new IllegalParameterException(this, 0, BigDecimal.class, value);
		}
	}
	/** Get the math context used by the components */
	public MathContext getMathContext() {
		return mc;
	}

	/** Set the math context. 
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}
}
