package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

import java.util.Vector;

/**
 * Subtracts the second parameter from the first.
 */

public class Subtract extends BinaryFunction implements RealBinaryFunction {
	/**
	 * Generated Serial ID
	 */
	private static final long serialVersionUID = 300L;

	@Override
	public Object eval(Object param1, Object param2) throws EvaluationException
	{
		return sub(param1, param2);
	}

	/** Subtracts param2 from param1. */
	public Object sub(Object param1, Object param2) throws EvaluationException
	{
		if (param1 instanceof Number) {
			if (param2 instanceof Number)
				return sub((Number) param1, (Number) param2);
			else if (param2 instanceof Complex)
				return sub((Number) param1, (Complex) param2);
		} else if (param1 instanceof Complex) {
			if (param2 instanceof Number)
				return sub((Complex) param1, (Number) param2);
			else if (param2 instanceof Complex)
				return sub((Complex) param1, (Complex) param2);
		} else {
			if (param1 instanceof Vector && param2 instanceof Vector)
				return sub((Vector<?>) param1, (Vector<?>) param2);
			throw new IllegalParameterException(this, 0, param1);
		}
		throw new IllegalParameterException(this, 1, param2);
	}

	/** Subtracts param2 from param1. */
	public Vector<Object> sub(Vector<?> param1, Vector<?> param2) throws EvaluationException
	{
		if (param1.size()!=param2.size())
			throw new EvaluationException("Add: dimensions of vectors do not match, "+
				param1.size()+", "+param2.size());

		Vector<Object> v = new Vector<Object>(param1.size());
		for (int i=0; i < param1.size(); ++i)
			v.add(i, sub(param1.get(i), param2.get(i)));
		return v;
	}

	/** Subtracts param2 from param1. */
	public static Double sub(Number Param1, Number Param2) {
		return new Double(Param1.doubleValue() - Param2.doubleValue());
	}

	/** Subtracts param2 from param1. */
	public static Complex sub(Complex Param1, Complex Param2) {
		return new Complex(Param1.re() - Param2.re(), Param1.im() - Param2.im());
	}

	/** Subtracts param2 from param1. */
	public static Complex sub(Complex Param1, Number Param2) {
		return new Complex(Param1.re() - Param2.doubleValue(), Param1.im());
	}

	/** Subtracts param2 from param1. */
	public static Complex sub(Number Param1, Complex Param2) {
		return new Complex(Param1.doubleValue() - Param2.re(), -Param2.im());
	}

	
	   /**
     * evaluate().
     * 
     * @see com.brarovel.jep.reals.RealBinaryFunction#evaluate(double, double)
     */
    public double evaluate(double left, double right) {
        return left - right;
    }
}
