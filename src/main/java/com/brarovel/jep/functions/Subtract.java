/*
 * Subtracts the second operand from the first for real numbers, complex numbers and vectors of
 * equal size. The two-argument eval hands off to sub(Object, Object), which picks a typed overload
 * from the runtime classes of both operands. Vectors are subtracted element by element by calling
 * back into that same dispatcher, so elements may be mixed reals, complexes or nested vectors. The
 * double-only evaluate covers the purely real path.
 */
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
			// Reached when the first operand is neither numeric nor complex and the pair is not
			// two vectors, so the first parameter is reported.
			throw new IllegalParameterException(this, 0, param1);
		}
		// Reached when the first operand is valid but the second is not, for example a Complex
		// minus a String.
		throw new IllegalParameterException(this, 1, param2);
	}

	/** Subtracts param2 from param1. */
	public Vector<Object> sub(Vector<?> param1, Vector<?> param2) throws EvaluationException
	{
		// Sizes 3 and 2 throw here, before any element is computed.
		if (param1.size()!=param2.size())
			throw new EvaluationException("Add: dimensions of vectors do not match, "+
				param1.size()+", "+param2.size());

		// Index i always equals the current size, so add(i, ...) appends in order.
		Vector<Object> v = new Vector<Object>(param1.size());
		for (int i=0; i < param1.size(); ++i)
			v.add(i, sub(param1.get(i), param2.get(i)));
		return v;
	}

	/** Subtracts param2 from param1. */
	public static Double sub(Number param1, Number param2) {
		// Integer inputs still give a Double, so 7 - 2 yields 5.0.
		return new Double(param1.doubleValue() - param2.doubleValue());
	}

	/** Subtracts param2 from param1. */
	public static Complex sub(Complex param1, Complex param2) {
		return new Complex(param1.re() - param2.re(), param1.im() - param2.im());
	}

	/** Subtracts param2 from param1. */
	public static Complex sub(Complex param1, Number param2) {
		return new Complex(param1.re() - param2.doubleValue(), param1.im());
	}

	/** Subtracts param2 from param1. */
	public static Complex sub(Number param1, Complex param2) {
		// The real part is a difference and the imaginary part is negated, so 5 - (2+3i) gives
		// 3-3i.
		return new Complex(param1.doubleValue() - param2.re(), -param2.im());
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
