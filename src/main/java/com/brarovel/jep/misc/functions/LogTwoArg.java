package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Logarithms of different bases.
 * 
 */
public class LogTwoArg extends BinaryFunction implements RealBinaryFunction {
	private static final long serialVersionUID = 330L;
	final private boolean strict;
	
	/**
	 * Constructor: creates a general two-argument log function
	 * @param strict if true only work with reals, return NaN for negative values
	 */
	public LogTwoArg(boolean strict) {
		super();
		this.strict = strict;
	}
	
	public LogTwoArg() {strict=false;}
	
	@Override
	public
	Object eval(Object x,Object base) throws EvaluationException {
		return log(x,base);
	}

	public Object log(Object x, Object base) throws EvaluationException {
		// The base is reported as argument 1 if it cannot be read as a double.
		double baseVal = asDouble(1, base), ln_baseVal;
		
		//FIXME: how to handle negative bases?
		
		if(baseVal<0)
			throw new EvaluationException(getName()+": the second argument must be positive");
		// Base 1 makes this 0, so log(8,1) gives Infinity and log(1,1) gives NaN.
		ln_baseVal = Math.log(baseVal);
		
		if(x instanceof Number) {
			double xVal = ((Number)x).doubleValue();

			// x>=0 return log(x)/log(base)
			if(xVal>=0)
				return Math.log(xVal)/ln_baseVal;
			// NaN fails the >= test, so it is caught here before reaching the negative branch.
			if(Double.isNaN(xVal))
				return NaN;

			if(strict)
				return NaN;
			
			// x<0 return complex
			return new Complex(xVal).log().div(new Complex(ln_baseVal));
		} else if(x instanceof Complex) {
			return ((Complex)x).log().div(new Complex(ln_baseVal));
		} else 
			throw new IllegalParameterException(this, 0, x);
	}

	@Override
	public double evaluate(double x, double base) {
		// This primitive path has no checks: a negative x or base gives NaN.
		return Math.log(x)/Math.log(base);
	}
	
}
