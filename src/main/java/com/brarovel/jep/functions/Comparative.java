package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

import java.util.Vector;

/**
 * Implements the comparative operations &lt;, &gt;, &lt;=, &gt;=, != and ==.
 * Numbers are compared by their double values, Strings and Booleans by compareTo.
 * Complex numbers (also with Numbers) and Vectors can only be tested with == and !=.
 * Any other pairing throws an IllegalParameterException.
 */
public class Comparative extends BinaryFunction {

	private static final long serialVersionUID = 300L;

	/** The id of the operator, one of LT, GT, LE, GE, NE, EQ */
	protected int id;

	/** id for less than */
	public static final int LT = 0;
	/** id for greater than */
	public static final int GT = 1;
	/** id for less than or equal */
	public static final int LE = 2;
	/** id for greater than or equal */
	public static final int GE = 3;
	/** id for not equal */
	public static final int NE = 4;
	/** id for equal */
	public static final int EQ = 5;

	/**
	 * Constructor.
	 * @param id one of LT (0), GT (1), LE (2), GE (3), NE (4), EQ (5)
	 */
	public Comparative(int id) {
		this.id = id;
	}

	/**
	 * @return Boolean.TRUE or Boolean.FALSE, the value of {@link #compare(Object, Object)}
	 */
	@Override
	public Object eval(Object l, Object r) throws EvaluationException {
		return compare(l, r);
	}

	/**
	 * Compares two objects.
	 * @param l the left argument
	 * @param r the right argument
	 * @return the value of <code>l OP r</code>
	 * @throws EvaluationException if the arguments cannot be compared with this operator
	 */
	public boolean compare(Object l, Object r) throws EvaluationException {
		if (l instanceof Number && r instanceof Number)
			return compareDoubles(((Number) l).doubleValue(), ((Number) r).doubleValue());
		if (l instanceof String && r instanceof String)
			return compareDoubles(((String) l).compareTo((String) r), 0);
		if (l instanceof Boolean && r instanceof Boolean)
			return compareDoubles(((Boolean) l).compareTo((Boolean) r), 0);
		if (id == EQ)
			return equal(l, r);
		if (id == NE)
			return !equal(l, r);
		throw new IllegalParameterException(this, l, r);
	}

	private boolean compareDoubles(double l, double r) {
		switch (id) {
		case LT: return l < r;
		case GT: return l > r;
		case LE: return l <= r;
		case GE: return l >= r;
		case NE: return l != r;
		case EQ: return l == r;
		}
		return false;
	}

	private boolean equal(Object l, Object r) throws EvaluationException {
		if (l instanceof Number && r instanceof Complex)
			l = new Complex(((Number) l).doubleValue());
		if (l instanceof Complex && r instanceof Number)
			r = new Complex(((Number) r).doubleValue());
		if (l instanceof Complex && r instanceof Complex)
			return ((Complex) l).re() == ((Complex) r).re() && ((Complex) l).im() == ((Complex) r).im();
		if (l instanceof Number && r instanceof Number)
			return ((Number) l).doubleValue() == ((Number) r).doubleValue();
		if ((l instanceof String && r instanceof String) || (l instanceof Boolean && r instanceof Boolean))
			return l.equals(r);
		if (l instanceof Vector && r instanceof Vector) {
			Vector<?> lv = (Vector<?>) l;
			Vector<?> rv = (Vector<?>) r;
			if (lv.size() != rv.size())
				return false;
			for (int i = 0; i < lv.size(); ++i)
				if (!equal(lv.get(i), rv.get(i)))
					return false;
			return true;
		}
		throw new IllegalParameterException(this, l, r);
	}
}
