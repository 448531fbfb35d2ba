/*
 * Evaluates the six comparison operators, chosen by the id given to the constructor, and returns a
 * boolean. Two BigDecimals compare numerically, two Booleans compare with false below true, and
 * two Strings compare lexicographically only when allowStrings is set. Any other pairing throws
 * IllegalParameterException.
 */
package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.IllegalParameterException;

import java.math.BigDecimal;

/** Relational operators */
public class BigDecRelational extends BinaryFunction {

	private static final long serialVersionUID = 340L;
	
	/**
	 * Selects the comparison; it must be one of the constants below, since any other value matches
	 * no case and eval returns false.
	 */
	protected int id;
	
	public static final int LT = 0;
	public static final int GT = 1;
	public static final int LE = 2;
	public static final int GE = 3;
	public static final int NE = 4;
	public static final int EQ = 5;

	/**
	 * If allowStrings==true string comparisons are permitted
	 */
	private boolean allowStrings = false;
	
	public BigDecRelational(int id) {
		this.id = id;
		numberOfParameters = 2;
	}

	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		// Stays false when id matches no case in the switch taken.
		boolean result=false;
		if(left instanceof BigDecimal) {
			if(right instanceof BigDecimal) {
				BigDecimal leftNum = (BigDecimal)left;
				BigDecimal rightNum = (BigDecimal)right;
				// compareTo ignores scale, so 2.0 EQ 2.00 is true even though the two BigDecimals
				// are not equal under equals.
				switch(id) {
				case LT: result = leftNum.compareTo(rightNum)<0; break;
				case GT: result = leftNum.compareTo(rightNum)>0; break;
				case LE: result = leftNum.compareTo(rightNum)<=0; break;
				case GE: result = leftNum.compareTo(rightNum)>=0; break;
				case NE: result = leftNum.compareTo(rightNum)!=0; break;
				case EQ: result = leftNum.compareTo(rightNum)==0; break;
				}
			} else {
				throw new IllegalParameterException(this, 1, BigDecimal.class, right);
			}
		}
		else if (allowStrings && left instanceof  String ) {
			// Reached only when strings are allowed and the left operand is a String; the
			// comparison uses String.compareTo on UTF-16 code units, so "Z" LT "a" is true and
			// "apple" LT "banana" is true.
			if(right instanceof String){
				String leftStr = (String)left;
				String rightStr = (String)right;
				switch(id) {
				case LT: result = leftStr.compareTo(rightStr)<0; break;
				case GT: result = leftStr.compareTo(rightStr)>0; break;
				case LE: result = leftStr.compareTo(rightStr)<=0; break;
				case GE: result = leftStr.compareTo(rightStr)>=0; break;
				case NE: result = leftStr.compareTo(rightStr)!=0; break;
				case EQ: result = leftStr.compareTo(rightStr)==0; break;
				}
			} else {
				// When strings are not allowed, a String on the left never gets here; it falls
				// through to the final branch and is reported as operand 0.
				throw new IllegalParameterException(this, 1, String.class, right);
			}
		}
		else if( left instanceof  Boolean) {
			// Boolean comparison does not depend on allowStrings; Boolean.compareTo orders false
			// before true, so false LT true is true and true GE false is true.
			if(right instanceof Boolean){
				Boolean leftBool = (Boolean)left;
				Boolean rightBool = (Boolean)right;
				switch(id) {
				case LT: result = leftBool.compareTo(rightBool)<0; break;
				case GT: result = leftBool.compareTo(rightBool)>0; break;
				case LE: result = leftBool.compareTo(rightBool)<=0; break;
				case GE: result = leftBool.compareTo(rightBool)>=0; break;
				case NE: result = leftBool.compareTo(rightBool)!=0; break;
				case EQ: result = leftBool.compareTo(rightBool)==0; break;
				}
			} else {
				throw new IllegalParameterException(this, 1, Boolean.class, right);
			}
		}
		else {
			// The message names BigDecimal as the expected type even when the left operand was a
			// String while strings were not allowed.
			throw new IllegalParameterException(this, 0, BigDecimal.class, left);
		}
		return result;
	}
	/**
	 * @return true if string comparison is allowed
	 */
	public boolean getAllowStrings() {
		return allowStrings;
	}

	/**
	 * If allowStrings is true string comparisons are permitted. 
	 * @param allowStrings the allowStrings to set
	 */
	public void setAllowStrings(boolean allowStrings) {
		this.allowStrings = allowStrings;
	}
}
