package com.brarovel.jep.bigdecimal;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.standard.Complex;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

/**
 * Implementation of NumberFactory interface for creating BigDecimal objects.
 */
public class BigDecNumberFactory implements NumberFactory {

	private static final long serialVersionUID = 300L;

	/**
	 * The constant TWO.
	 * @see BigDecimal
	 */
	public final static BigDecimal TWO = new BigDecimal("2");
	/**
	 * BigDecimal is immutable, so one shared instance can be returned to every caller.
	 */
	public final static BigDecimal MINUSONE = new BigDecimal("-1");

	/**
	 * A null context means no rounding. Every createNumber falls back to the exact form.
	 */
	protected MathContext mc = null;
	
	/**
	 * Creates a BigDecNumberFactory with the specified MathContext.
	 * 
	 * @param mc MathContext for rounding and precision
	 */
	public BigDecNumberFactory(MathContext mc) {
		this.mc = mc;
	}
	/** Creates a new BigDecimal from a String.*/
	@Override
	public Object createNumber(String s) throws ParseException {
		// With a context the text is rounded while parsing. For example, "1.2345" at precision 3
		// (HALF_UP) gives 1.23.
		if(mc!=null)
			return new BigDecimal(s, mc);
		return new BigDecimal(s);
	}

	/** Creates a new BigDecimal from a double. */
	@Override
	public Object createNumber(double d) throws ParseException {
		// The constructor keeps the exact binary value, but valueOf goes through Double.toString.
		// With UNLIMITED, 0.1 becomes 0.1000000000000000055511151231257827021181583404541015625,
		// while valueOf gives 0.1.
		if(mc!=null)
			return new BigDecimal(d, mc);
		return BigDecimal.valueOf(d);
	}

	/** Not implemented. */
	@Override
	public Object createNumber(Complex val) throws ParseException {
		// Complex values cannot be turned into a BigDecimal here; callers get null.
		return null;
	}

	/** Creates a new BigDecimal from an int. */
	@Override
	public Object createNumber(int i) throws ParseException {
		if(mc!=null)
			return new BigDecimal(i, mc);
		return BigDecimal.valueOf(i);
	}

	/** Creates a new BigDecimal from a short. */
	@Override
	public Object createNumber(short s) throws ParseException {
		if(mc!=null)
			return new BigDecimal(s, mc);
		return BigDecimal.valueOf(s);
	}

	/** Creates a new BigDecimal from a long. */
	@Override
	public Object createNumber(long l) throws ParseException {
		if(mc!=null)
			return new BigDecimal(l, mc);
		return BigDecimal.valueOf(l);
	}

	/** Creates a new BigDecimal from a float. */
	@Override
	public Object createNumber(float f) throws ParseException {
		// The float is widened to double first, so 0.1f gives 0.10000000149011612 on the valueOf
		// path.
		if(mc!=null)
			return new BigDecimal(f, mc);
		return BigDecimal.valueOf(f);
	}

	/** Creates a new BigDecimal from a boolean. */
	@Override
	public Object createNumber(boolean b) throws ParseException {
		// Booleans map to ONE or ZERO and ignore the context.
		return b?BigDecimal.ONE:BigDecimal.ZERO;
	}

	/** Creates a new BigDecimal from a Number. */
	@Override
	public Object createNumber(Number n) throws ParseException {
		// An existing BigDecimal is returned as is, not re-rounded to the context.
		if(n instanceof BigDecimal)
			return n;
		else if(n instanceof Double || n instanceof Float) {
			if(mc!=null)
				return new BigDecimal(n.doubleValue(), mc);
			return BigDecimal.valueOf(n.doubleValue());
		}
		else if(n instanceof Integer ||
				n instanceof Short ||
				n instanceof Long){
			// longValue holds every Integer, Short and Long exactly.
			if(mc!=null)
				return new BigDecimal(n.longValue(), mc);
			return BigDecimal.valueOf(n.longValue());
		}
		else if(n instanceof BigInteger){
			if(mc!=null)
				return new BigDecimal(((BigInteger)n), mc);
			return new BigDecimal((BigInteger)n);
		}
		// Any other Number type, such as Byte, gives null.
		return null;
	}

	/**
	 * Returns MINUSONE.
	 * @see Object
	 * @see BigDecimal
	 */
	@Override	
	public Object getMinusOne() {
		return MINUSONE;
	}

	/**
	 * Returns ZERO.
	 * @see Object
	 * @see BigDecimal
	 */
	@Override
	public Object getZero() {
		return BigDecimal.ZERO;
	}

	/**
	 * Returns ONE.
	 * @see Object
	 * @see BigDecimal
	 */
	@Override
	public Object getOne() {
		return BigDecimal.ONE;
	}

	/**
	 * Returns TWO.
	 * @see Object
	 * @see BigDecimal
	 */
	@Override
	public Object getTwo() {
		return TWO;
	}
	
	@Override
	public void init(Jep jep) {
	}
	
	/** Get the math context used by the components */
	public MathContext getMathContext() {
		return mc;
	}
	
	/** Set the math context.
	 * The MathContext will <b>NOT</b> be changed in any currently existing components,
	 * only in those created after this call.
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}

	@Override
	public JepComponent getLightWeightInstance() {
		// One instance is shared. Its only state is the context, so setMathContext also reaches
		// every lightweight instance.
		return this;
	}


}
