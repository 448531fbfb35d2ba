/*
 * Evaluates the + operator: two BigDecimals are added, rounded by the stored MathContext when it
 * is non-null, and two Strings are concatenated only when allowStrings has been set.
 */
package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.functions.NaryBinaryFunction;

import java.math.BigDecimal;
import java.math.MathContext;

/** Add function */
public class BigDecAdd extends NaryBinaryFunction {

	private static final long serialVersionUID = 340L;
	/**
	 * If allowStrings==true string concatenation is permitted
	 */
	private boolean allowStrings = false;

	/**
	 * May be null, in which case addition is exact; BigDecOperatorTable replaces it through
	 * setMathContext.
	 */
	MathContext mc;
	
	public BigDecAdd(MathContext mc) {
		this.mc = mc;
	}

	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}
	
	public MathContext getMathContext() {
		return mc;
	}
	
	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		if(left instanceof BigDecimal) {
			if(right instanceof BigDecimal) {
				BigDecimal leftNum = (BigDecimal)left;
				BigDecimal rightNum = (BigDecimal)right;
				BigDecimal result;
				// With MathContext(2) and HALF_UP rounding, 1.5 + 2.25 = 3.75 rounds to 3.8; with
				// null the exact 3.75 is returned.
				if(mc!=null)
					result = leftNum.add(rightNum, mc);
				else
					result = leftNum.add(rightNum);
				return result;
			} else {
				// A BigDecimal on the left with a String on the right fails here even when strings
				// are allowed; both operands must share a type.
				throw new IllegalParameterException(this, 1, BigDecimal.class, right);
			}
		} else if(allowStrings && (left instanceof String) && (right instanceof String)) {
			// For example "ab" + "cd" gives "abcd".
			return ((String)left).concat((String)right);
		} else {
			throw new IllegalParameterException(this, 0, BigDecimal.class, left);
		}
	}
	/**
	 * @return true if string concatenation is allowed
	 */
	public boolean getAllowStrings() {
		return allowStrings;
	}

	/**
	 * If allowStrings is true string concatenation is permitted. 
	 * @param allowStrings the allowStrings to set
	 */
	public void setAllowStrings(boolean allowStrings) {
		this.allowStrings = allowStrings;
	}

}
