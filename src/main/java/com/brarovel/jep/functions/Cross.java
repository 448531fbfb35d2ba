package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Vector;

/**
 * The cross product of two 3-vectors.
 */
public class Cross extends BinaryFunction {

	private static final long serialVersionUID = 300L;

	private final Subtract sub = new Subtract();
	private final Multiply mul = new Multiply();

	/**
	 * @return the cross product of the 3-vectors l and r
	 * @throws EvaluationException if the arguments are not two 3-vectors
	 */
	@Override
	public Object eval(Object l, Object r) throws EvaluationException {
		if (!(l instanceof Vector && r instanceof Vector))
			throw new IllegalParameterException(this, l, r);
		Vector<?> a = (Vector<?>) l;
		Vector<?> b = (Vector<?>) r;
		if (a.size() != 3 || b.size() != 3)
			throw new EvaluationException("Cross: both vectors must have 3 elements, they have " + a.size() + ", " + b.size());
		Vector<Object> res = new Vector<Object>(3);
		res.addElement(sub.sub(mul.mul(a.get(1), b.get(2)), mul.mul(a.get(2), b.get(1))));
		res.addElement(sub.sub(mul.mul(a.get(2), b.get(0)), mul.mul(a.get(0), b.get(2))));
		res.addElement(sub.sub(mul.mul(a.get(0), b.get(1)), mul.mul(a.get(1), b.get(0))));
		return res;
	}
}
