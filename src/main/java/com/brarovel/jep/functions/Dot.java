package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Vector;

/**
 * The dot product of two vectors of the same length:
 * the sum of the products of their elements.
 */
public class Dot extends BinaryFunction {

	private static final long serialVersionUID = 300L;

	private final Add add = new Add();
	private final Multiply mul = new Multiply();

	/**
	 * @return the dot product of the vectors l and r
	 * @throws EvaluationException if the arguments are not vectors of the same length
	 */
	@Override
	public Object eval(Object l, Object r) throws EvaluationException {
		if (!(l instanceof Vector && r instanceof Vector))
			throw new IllegalParameterException(this, l, r);
		Vector<?> lv = (Vector<?>) l;
		Vector<?> rv = (Vector<?>) r;
		if (lv.size() != rv.size())
			throw new EvaluationException("Dot: dimensions of vectors do not match, " + lv.size() + ", " + rv.size());
		Object sum = null;
		for (int i = 0; i < lv.size(); ++i) {
			Object prod = mul.mul(lv.get(i), rv.get(i));
			sum = (i == 0) ? prod : add.add(sum, prod);
		}
		if (sum == null)
			sum = 0.0d;
		return sum;
	}
}
