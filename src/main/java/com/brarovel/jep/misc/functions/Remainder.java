package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.reals.RealBinaryFunction;

/**
 * The "common" remainder function "%".
 * In fact a variety of different versions 
 *   Truncated Remainder
 *   Floored Remainder
 *   Euclidean Remainder
 *   Truncated Quotient
 *   Floored Quotient
 *   Euclidean Quotient
 * 
 * There are many programming languages which have variations of % and div.
 * 
 */
public class Remainder extends BinaryFunction implements RealBinaryFunction {

	/**
	 * The type of remainder operation
	 */
	public enum Type {
		/** a%b where sign(a%b) = sign(a) */
		TRUNCATED,
		/** a%b where sign(a%b) = sign(b) */
		FLOOR,
		/** a%b where 0 <= a%b < |b| */
		EUCLIDEAN,
		/** a div b such that a = b*(a div b) + truncated (a%b) */
		TRUNCATED_QUOTIENT,
		/**  a div b such that a = b*(a div b) + floor (a%b) */
		FLOOR_QUOTIENT,
		/**  a div b such that a = b*(a div b) + euclidean (a%b) */
		EUCLIDEAN_QUOTIENT
	}
	
	private static final long serialVersionUID = 300L;

	Type type;
	
	/**
	 * Constructor
	 * @param type the type of remainder operation
	 */
	public Remainder(Type type) {
		super();
		this.type=type;
	}
	
	@Override
	public Object eval(Object lhs,Object rhs) throws EvaluationException {
		return evaluate(asDouble(0,lhs),asDouble(1,rhs));
	}

	@Override
	public double evaluate(double v1, double v2) {
		// Java % truncates, so the sign follows v1: -7 % 3 = -1. A zero divisor gives NaN for
		// every type.
		double r = v1 % v2;
		switch(type) {
		case TRUNCATED:
			return r;
		case FLOOR:
			// When the signs differ, adding v2 moves r to the sign of v2: -7 floor 3 gives -1+3 =
			// 2, and 7 floor -3 gives 1-3 = -2.
			if((r>0 && v2<0) || (r<0 && v2>0))
				r+=v2;
			return r;
		case EUCLIDEAN:
			// A negative r is raised by |v2|: -7 euclidean -3 gives -1+3 = 2.
			if(r<0) {
				if(v2>0)
					r+=v2;
				else
					r-=v2;
			}
			return r;
		case TRUNCATED_QUOTIENT:
			// The quotient follows from the remainder: (-7-(-1))/3 = -2, while the floor version
			// gives (-7-2)/3 = -3.
			r = (v1-r)/v2;
			return r;
		case FLOOR_QUOTIENT:
			if((r>0 && v2<0) || (r<0 && v2>0))
				r+=v2;
			r = (v1-r)/v2;
			return r;
		case EUCLIDEAN_QUOTIENT:
			if(r<0) {
				if(v2>0)
					r+=v2;
				else
					r-=v2;
			}
			r = (v1-r)/v2;
			return r;
		default:
			return r;
		}		
	}
}
