package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.IllegalParameterException;

import java.math.BigDecimal;
import java.math.MathContext;

/** The power function */
public class BigDecPow extends BinaryFunction {

	private static final long serialVersionUID = 300L;

	MathContext mc;
	
	public BigDecPow(MathContext mc) {
		this.mc = mc;
		// This function always takes exactly two arguments.
		numberOfParameters = 2;
	}

	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		if(left instanceof BigDecimal) {
			if(right instanceof BigDecimal) {
				BigDecimal leftNum = (BigDecimal)left;
				BigDecimal rightNum = (BigDecimal)right;
				// intValueExact throws ArithmeticException for a fractional exponent like 2.5 or
				// one outside the int range. Without a context a negative exponent also throws.
				// With a positive precision, 2^-2 gives 0.25.
				BigDecimal result;
				// the exponent must be an exact int value
				if(mc!=null)
					result = leftNum.pow(rightNum.intValueExact(), mc);
				else
					result = leftNum.pow(rightNum.intValueExact());
				return result;
			} else {
				throw new IllegalParameterException(this, 1, BigDecimal.class, right);
			}
		} else {
			throw new IllegalParameterException(this, 0, BigDecimal.class, left);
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
