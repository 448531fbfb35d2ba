/*
 * Evaluates division of two BigDecimals, rounding the quotient with the stored MathContext when it
 * is non-null and dividing exactly otherwise.
 */
package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.IllegalParameterException;

import java.math.BigDecimal;
import java.math.MathContext;

/** Division function */
public class BigDecDiv extends BinaryFunction {

	private static final long serialVersionUID = 300L;

	MathContext mc;
	
	public BigDecDiv(MathContext mc) {
		this.mc = mc;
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
	
	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		if(left instanceof BigDecimal) {
			if(right instanceof BigDecimal) {
				BigDecimal leftNum = (BigDecimal)left;
				BigDecimal rightNum = (BigDecimal)right;
				BigDecimal result;
				// Without a context, or with a precision of 0 such as MathContext.UNLIMITED, a
				// non-terminating quotient like 1 / 3 throws ArithmeticException; with
				// MathContext(5) it gives 0.33333. A zero divisor throws ArithmeticException in
				// both branches.
				if(mc!=null)
					result = leftNum.divide(rightNum, mc);
				else
					result = leftNum.divide(rightNum);
				return result;
			} else {
				// Anything but a BigDecimal on the right, including a String, is rejected as
				// operand 1.
				throw new IllegalParameterException(this, 1, BigDecimal.class, right);
			}
		} else {
			throw new IllegalParameterException(this, 0, BigDecimal.class, left);
		}
	}

}
