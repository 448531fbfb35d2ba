package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Calculates the power of its parameters.
 * <p>Can be set up to return NaN if it evaluates x^y 
 * for x&lt;0 and non-integral y, or to return a complex answer.</p>

 */

public class Power extends com.brarovel.jep.functions.BinaryFunction
implements RealBinaryFunction
{

	/**
	 * Generated Serial ID
	 */
	private static final long serialVersionUID = 300L;
	
	/**
	 * When true, a negative base with a non-integral exponent yields NaN instead of a Complex.
	 */
	protected boolean strict = false;
	
	/**
	 * Default constructor.
	 * Complex results are allowed.
	 */
	public Power() {
		this(false);
	}
	
	/**
	 * @param strict - if true, then x&lt;0 with a non-integral power
	 * returns NaN rather than a complex number.
	 */
	public Power(boolean strict) {
		this.strict = strict;
	}

	/**
	 * Evaluates param1^param2.
	 * 
	 * @param param1 left hand side
	 * @param param2 right hand side
	 * @return power of param1 to param2
	 * @throws EvaluationException if the eval fails, for example illegal parameter type.
	 * @see IllegalParameterException
	 */
	@Override
	public Object eval(Object param1, Object param2) throws EvaluationException
	{
		return power(param1, param2);
	}

	/**
	 * Evaluates left to the power right.
	 *
	 * @param left the first parameter
	 * @param right the second parameter
	 * @return left to the power of right.
	 * @throws EvaluationException if left or right not compatible with the the method or is not
	 * of supported type.
	 * @see Complex
	 */	
	public Object power(Object left, Object right) throws EvaluationException {
		if (left instanceof Number) {
			if (right instanceof Number)
				return power((Number) left, (Number) right);
			else if (right instanceof Complex)
				return power((Number) left, (Complex) right);
		} else if (left instanceof Complex) {
			if (right instanceof Complex)
				return power((Complex) left, (Complex) right);
			else if (right instanceof Number)
				return power((Complex) left, (Number) right);
		}
		throw new EvaluationException("Invalid parameter type");
	}

	/**
	 * Evaluates left to the power right.
	 *
	 * @param left the first parameter
	 * @param right the second parameter
	 * @return left to the power of right.
	 * @see Complex
	 */
	public Object power(Number left, Number right) {

		// An exponent is integral when its double value equals its truncated int value: 3.0 is,
		// 2.5 is not.
		int i = right.intValue();
		double d = right.doubleValue();

		// if the base is negative, the result is complex
		// unless the power is integral.
		if ((left.doubleValue() < 0) && (d != i)) {
			// For example, (-8)^0.5 returns NaN in strict mode and a Complex otherwise.
			if(strict) return NaN;
			else {
				Complex c = new Complex(left.doubleValue(), 0.0);
				return c.power(right.doubleValue());
			}
		}

		// Integral exponents use repeated multiplication. Negative ones use the reciprocal: 2^-3 =
		// 1/(2^3) = 0.125.
		if (d == i) {
			if (d >= 0)
				return new Double(power(left.doubleValue(), i));
			else {
				return new Double(1.0/power(left.doubleValue(), -i));
			}
		} else {
			// Reached only with a non-negative base, so Math.pow gives a real result.
			return new Double(Math.pow(left.doubleValue(), right.doubleValue()));
		}
	}

	/**
	 * Evaluates left to the power right.
	 *
	 * @param left The complex number left to the power of right.
	 * @param right The power the left is to be raised to.
	 * @return left^right
	 */
	static public Object power(Complex left, Complex right) {
			Complex c = left.power(right);
			// An imaginary part of exactly zero collapses to a Double, so callers may receive
			// either type.
			if(c.im()==0) return new Double(c.re());
			else return c;
	}

	/**
	 * Evaluates left to the power right.
	 *
	 * @param left The complex number left to the power of right.
	 * @param right The power the left is to be raised to.
	 * @return left^right
	 */
	static public Object power(Complex left, Number right) {
			Complex c = left.power(right.doubleValue());
			if(c.im()==0) return new Double(c.re());
			else return c;
	}

	/**
	 * Evaluates left to the power right.
	 *
	 * @param left The number left to the power of right.
	 * @param right The power the left is to be raised to.
	 * @return left^right
	 */
	static public Object power(Number left, Complex right) {
			Complex c = new Complex(left.doubleValue(), 0.0);
			c = c.power(right);
			if(c.im()==0) return new Double(c.re());
			else return c;
	}

	/**
	 * Callers in this class pass i >= 0. Case 0 returns 1 even when x is 0 or NaN.
	 */
	public static double power(double x, int i) {
		double y = x;
		
		switch(i) {
		case 0: y=1; break;
		case 1: break;
		case 2: y*=y; break;
		// y*=y*y leaves x*x*x; each case below adds one more factor in the same way.
		case 3: y*=y*y; break;
		case 4: y*=y*y*y; break;
		case 5: y*=y*y*y*y; break;
		case 6: y*=y*y*y*y*y; break;
		case 7: y*=y*y*y*y*y*y; break;
		case 8: y*=y*y*y*y*y*y*y; break;			
		default: {
			// exponentiation by squaring
			double z = x;
			y = 1;
			if ((i&1)!=0) y=z;
			// The unsigned shift consumes the exponent one bit at a time, starting from the lowest
			// bit.
			i = i >>> 1;

			while(i!=0) {
				z*=z;
				if ((i&1)!=0) y*=z;
				i = i >>> 1;
			}
		}}
		return y;
	}

	/**
	 * evaluate().
	 * @see com.brarovel.jep.reals.RealBinaryFunction#evaluate(double, double)
	 */
	public double evaluate(double left, double d) {
		// There is no strict or complex handling here. A negative base with a non-integral d gives
		// NaN from Math.pow.
		int i = (int)d;
		if(d == i)  {
			if (i>=0) {
				return power(left, i);
			} else {
				return 1.0/power(left, -i);
			}
		} else {
			return Math.pow(left, d);
		}
	}

	/** 
	 * Whether complex results are allowed when the first parameter is negative and 
	 * the second parameter is not integral.
	 * @return the allowComplexResults
	 */
	public boolean isAllowComplexResults() {
		// Always the inverse of strict; both accessors read and write that one field.
		return !strict;
	}

	/** 
	 * Sets whether to allow complex results if the first parameter is negative and 
	 * the second parameter is not integral.
	 * @param allowComplexResults the allowComplexResults to set
	 */
	public void setAllowComplexResults(boolean allowComplexResults) {
		this.strict = !allowComplexResults;
	}
}
