package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

import java.util.Vector;

/**
 * Divides the first parameter by the second. Works with real numbers,
 * complex numbers and a vector divided by a scalar.
 */
public class Divide extends BinaryFunction implements RealBinaryFunction {

	private static final long serialVersionUID = 300L;

	/**
	 * Divides l by r.
	 * @throws IllegalParameterException if the types cannot be divided
	 */
	@Override
	public Object eval(Object l, Object r) throws EvaluationException {
		if (l instanceof Number) {
			if (r instanceof Number)
				return ((Number) l).doubleValue() / ((Number) r).doubleValue();
			if (r instanceof Complex)
				return new Complex(((Number) l).doubleValue()).div((Complex) r);
		} else if (l instanceof Complex) {
			if (r instanceof Number)
				return ((Complex) l).div(new Complex(((Number) r).doubleValue()));
			if (r instanceof Complex)
				return ((Complex) l).div((Complex) r);
		} else if (l instanceof Vector && (r instanceof Number || r instanceof Complex)) {
			Vector<?> v = (Vector<?>) l;
			Vector<Object> res = new Vector<Object>(v.size());
			for (int i = 0; i < v.size(); ++i)
				res.addElement(eval(v.elementAt(i), r));
			return res;
		}
		throw new IllegalParameterException(this, l, r);
	}

	/**
	 * Divides two doubles.
	 * @see com.brarovel.jep.reals.RealBinaryFunction#evaluate(double, double)
	 */
	public double evaluate(double l, double r) {
		return l / r;
	}
}
