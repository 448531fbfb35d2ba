package com.brarovel.jep.standard;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.ParseException;

/**
 * Implementation of the NumberFactory interface that creates Double objects.
 * It is the default number factory.
 */
public class DoubleNumberFactory implements NumberFactory {

	private static final long serialVersionUID = 300L;

	/** The constant zero. */
	private static final Double ZERO = Double.valueOf(0.0);
	/** The constant one. */
	private static final Double ONE = Double.valueOf(1.0);
	/** The constant minus one. */
	private static final Double MINUSONE = Double.valueOf(-1.0);
	/** The constant two. */
	private static final Double TWO = Double.valueOf(2.0);

	/**
	 * Creates a Double number factory.
	 */
	public DoubleNumberFactory() {
	}

	/** Creates a Double from a String.
	 * @throws ParseException if the String is not a number */
	@Override
	public Object createNumber(String s) throws ParseException {
		try {
			return Double.valueOf(s);
		} catch (NumberFormatException e) {
			throw new ParseException(e);
		}
	}

	/** Creates a Double from a double. */
	@Override
	public Object createNumber(double d) throws ParseException {
		return Double.valueOf(d);
	}

	/** Creates a Double from an int. */
	@Override
	public Object createNumber(int i) throws ParseException {
		return Double.valueOf(i);
	}

	/** Creates a Double from a short. */
	@Override
	public Object createNumber(short s) throws ParseException {
		return Double.valueOf(s);
	}

	/** Creates a Double from a long. */
	@Override
	public Object createNumber(long l) throws ParseException {
		return Double.valueOf(l);
	}

	/** Creates a Double from a float. */
	@Override
	public Object createNumber(float f) throws ParseException {
		return Double.valueOf(f);
	}

	/** Creates a Double from a boolean: 1.0 for true, 0.0 for false. */
	@Override
	public Object createNumber(boolean b) throws ParseException {
		return b ? ONE : ZERO;
	}

	/** Creates a Double from a Number. */
	@Override
	public Object createNumber(Number n) throws ParseException {
		return Double.valueOf(n.doubleValue());
	}

	/** Returns the Complex number itself. */
	@Override
	public Object createNumber(Complex c) throws ParseException {
		return c;
	}

	/** Returns the Double 0.0. */
	@Override
	public Object getZero() {
		return ZERO;
	}

	/** Returns the Double 1.0. */
	@Override
	public Object getOne() {
		return ONE;
	}

	/** Returns the Double -1.0. */
	@Override
	public Object getMinusOne() {
		return MINUSONE;
	}

	/** Returns the Double 2.0. */
	@Override
	public Object getTwo() {
		return TWO;
	}

	/** Needs nothing from the Jep instance. */
	@Override
	public void init(Jep jep) {
	}

	/** Returns this factory, as it holds no state. */
	@Override
	public JepComponent getLightWeightInstance() {
		return this;
	}
}
