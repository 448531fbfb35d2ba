package com.brarovel.jep.standard;

import java.io.Serializable;

/**
 * An immutable complex number re + i&middot;im.
 * <p>
 * Every operation returns a new instance. Complex is deliberately not a
 * {@link Number}: functions test for <code>Number</code> before
 * <code>Complex</code>, so the imaginary part would otherwise be lost.
 * The multi-valued functions return their principal values.
 * </p>
 */
public class Complex implements Serializable {
	private static final long serialVersionUID = 300L;

	/** The real part. */
	private final double re;
	/** The imaginary part. */
	private final double im;

	/**
	 * Creates the complex number re + i&middot;im.
	 * @param re the real part
	 * @param im the imaginary part
	 */
	public Complex(double re, double im) {
		this.re = re;
		this.im = im;
	}

	/**
	 * Creates a complex number with a real value and a (positive) zero imaginary part.
	 * @param re the real part
	 */
	public Complex(double re) {
		this(re, 0.0);
	}

	/**
	 * Creates a complex number from polar coordinates.
	 * @param magnitude the modulus r
	 * @param phase the argument &theta; in radians
	 * @return r&middot;e<sup>i&theta;</sup> = (r cos &theta;, r sin &theta;)
	 */
	public static Complex polarValueOf(double magnitude, double phase) {
		return new Complex(magnitude * Math.cos(phase), magnitude * Math.sin(phase));
	}

	/**
	 * Returns the real part.
	 * @return the real part
	 */
	public double re() {
		return re;
	}

	/**
	 * Returns the imaginary part.
	 * @return the imaginary part
	 */
	public double im() {
		return im;
	}

	/**
	 * Returns the modulus.
	 * @return |z| = &radic;(re&sup2; + im&sup2;)
	 */
	public double abs() {
		return Math.hypot(re, im);
	}

	/**
	 * Returns the argument (phase).
	 * @return the principal argument, in (&minus;&pi;, &pi;]
	 */
	public double arg() {
		return Math.atan2(im, re);
	}

	/**
	 * Multiplies by another complex number.
	 * @param z the multiplier
	 * @return this&middot;z
	 */
	public Complex mul(Complex z) {
		return new Complex(re * z.re - im * z.im, re * z.im + im * z.re);
	}

	/**
	 * Multiplies by a real number.
	 * @param x the multiplier
	 * @return this&middot;x
	 */
	public Complex mul(double x) {
		return new Complex(re * x, im * x);
	}

	/**
	 * Divides by another complex number, using Smith's algorithm.
	 * Never throws: division by zero gives NaN or infinite parts.
	 * @param z the divisor
	 * @return this/z
	 */
	public Complex div(Complex z) {
		double c = z.re, d = z.im;
		if (Math.abs(c) >= Math.abs(d)) {
			double r = d / c, den = c + d * r;
			return new Complex((re + im * r) / den, (im - re * r) / den);
		}
		double r = c / d, den = c * r + d;
		return new Complex((re * r + im) / den, (im * r - re) / den);
	}

	/**
	 * Returns the negation.
	 * @return &minus;this
	 */
	public Complex neg() {
		return new Complex(-re, -im);
	}

	/**
	 * Returns the reciprocal. Zero gives NaN parts rather than an exception.
	 * @return 1/this = (re, &minus;im)/|z|&sup2;
	 */
	public Complex reciprocal() {
		double m = re * re + im * im;
		return new Complex(re / m, -im / m);
	}

	/**
	 * Raises this number to a complex power, using the principal value exp(w&middot;log z).
	 * A real exponent (im == 0) is handled by {@link #power(double)};
	 * 0<sup>w</sup> is 1 for w = 0 and 0 otherwise.
	 * @param w the exponent
	 * @return this<sup>w</sup>
	 */
	public Complex power(Complex w) {
		if (w.im == 0) return power(w.re);
		if (re == 0 && im == 0) return new Complex(0.0, 0.0);
		Complex l = log().mul(w);
		return polarValueOf(Math.exp(l.re), l.im);
	}

	/**
	 * Raises this number to a real power, using the principal value.
	 * Integral exponents are computed exactly where possible (a real base
	 * with {@link Math#pow}, otherwise by repeated multiplication, so that
	 * i<sup>2</sup> is exactly &minus;1); other exponents give
	 * polarValueOf(|z|<sup>y</sup>, y&middot;arg z), e.g. (&minus;8)<sup>1/3</sup> = 1 + 1.732i.
	 * @param y the exponent
	 * @return this<sup>y</sup>
	 */
	public Complex power(double y) {
		if (y == Math.rint(y)) {
			if (im == 0) return new Complex(Math.pow(re, y), 0.0);
			if (Math.abs(y) <= Integer.MAX_VALUE) {
				Complex res = new Complex(1.0, 0.0), b = this;
				for (int n = (int) Math.abs(y); n != 0; n >>>= 1) {
					if ((n & 1) != 0) res = res.mul(b);
					if (n > 1) b = b.mul(b);
				}
				return y < 0 ? res.reciprocal() : res;
			}
		}
		return polarValueOf(Math.pow(abs(), y), arg() * y);
	}

	/**
	 * Returns the principal square root, the one with a non-negative real part.
	 * For instance the root of &minus;4 is exactly 2i.
	 * @return &radic;this
	 */
	public Complex sqrt() {
		if (re == 0 && im == 0) return new Complex(0.0, im);
		double t = Math.sqrt((Math.abs(re) + abs()) / 2);
		if (re >= 0) return new Complex(t, im / (2 * t));
		return new Complex(Math.abs(im) / (2 * t), Math.copySign(t, im));
	}

	/**
	 * Returns the principal natural logarithm (ln|z|, arg z); log(&minus;1) = &pi;i.
	 * @return log(this)
	 */
	public Complex log() {
		return new Complex(Math.log(abs()), arg());
	}

	/**
	 * Returns the sine.
	 * @return sin(this)
	 */
	public Complex sin() {
		return new Complex(Math.sin(re) * Math.cosh(im), Math.cos(re) * Math.sinh(im));
	}

	/**
	 * Returns the cosine.
	 * @return cos(this)
	 */
	public Complex cos() {
		return new Complex(Math.cos(re) * Math.cosh(im), -Math.sin(re) * Math.sinh(im));
	}

	/**
	 * Returns the tangent, (sin 2a, sinh 2b)/(cos 2a + cosh 2b) for this = a + bi.
	 * @return tan(this)
	 */
	public Complex tan() {
		double d = Math.cos(2 * re) + Math.cosh(2 * im);
		return new Complex(Math.sin(2 * re) / d, Math.sinh(2 * im) / d);
	}

	/**
	 * Returns the hyperbolic sine.
	 * @return sinh(this)
	 */
	public Complex sinh() {
		return new Complex(Math.sinh(re) * Math.cos(im), Math.cosh(re) * Math.sin(im));
	}

	/**
	 * Returns the hyperbolic tangent, (sinh 2a, sin 2b)/(cosh 2a + cos 2b) for this = a + bi.
	 * @return tanh(this)
	 */
	public Complex tanh() {
		double d = Math.cosh(2 * re) + Math.cos(2 * im);
		return new Complex(Math.sinh(2 * re) / d, Math.sin(2 * im) / d);
	}

	/**
	 * Returns the principal inverse sine, &minus;i&middot;log(iz + &radic;(1 &minus; z&sup2;)).
	 * For real z &gt; 1 this gives &pi;/2 &minus; i&middot;acosh(z), e.g. asin(2) = &pi;/2 &minus; 1.317i.
	 * @return asin(this)
	 */
	public Complex asin() {
		Complex z2 = mul(this);
		// (1 + 0i) - z^2 as a complex difference: a real z gives a +0 imaginary part
		Complex s = new Complex(1.0 - z2.re, 0.0 - z2.im).sqrt();
		Complex l = new Complex(s.re - im, s.im + re).log();
		return new Complex(l.im, -l.re);
	}

	/**
	 * Returns the principal inverse cosine, &minus;i&middot;log(z + i&radic;(1 &minus; z&sup2;)),
	 * which equals &pi;/2 &minus; asin(z); acos(2) = 1.317i, acos(&minus;2) = &pi; &minus; 1.317i.
	 * @return acos(this)
	 */
	public Complex acos() {
		Complex z2 = mul(this);
		// (1 + 0i) - z^2 as a complex difference: a real z gives a +0 imaginary part
		Complex s = new Complex(1.0 - z2.re, 0.0 - z2.im).sqrt();
		Complex l = new Complex(re - s.im, im + s.re).log();
		return new Complex(l.im, -l.re);
	}

	/**
	 * Returns the principal inverse tangent, (i/2)&middot;[log(1 &minus; iz) &minus; log(1 + iz)].
	 * It is singular at &plusmn;i, where it gives NaN or infinite parts.
	 * @return atan(this)
	 */
	public Complex atan() {
		Complex l1 = new Complex(1.0 + im, 0.0 - re).log();
		Complex l2 = new Complex(1.0 - im, 0.0 + re).log();
		return new Complex((l2.im - l1.im) / 2, (l1.re - l2.re) / 2);
	}

	/**
	 * Returns the principal inverse hyperbolic sine, log(z + &radic;(z&sup2; + 1)).
	 * @return asinh(this)
	 */
	public Complex asinh() {
		Complex z2 = mul(this);
		Complex s = new Complex(z2.re + 1.0, z2.im + 0.0).sqrt();
		return new Complex(re + s.re, im + s.im).log();
	}

	/**
	 * Returns the principal inverse hyperbolic cosine, log(z + &radic;(z + 1)&middot;&radic;(z &minus; 1)),
	 * whose real part is non-negative: acosh(&minus;2) = 1.317 + &pi;i, acosh(0) = i&pi;/2.
	 * @return acosh(this)
	 */
	public Complex acosh() {
		Complex p = new Complex(re + 1.0, im).sqrt().mul(new Complex(re - 1.0, im).sqrt());
		return new Complex(re + p.re, im + p.im).log();
	}

	/**
	 * Returns the principal inverse hyperbolic tangent, &frac12;[log(1 + z) &minus; log(1 &minus; z)],
	 * so that atanh(&plusmn;1) = &plusmn;&infin;; atanh(2) = 0.549 &minus; 1.571i.
	 * @return atanh(this)
	 */
	public Complex atanh() {
		Complex l1 = new Complex(1.0 + re, 0.0 + im).log();
		Complex l2 = new Complex(1.0 - re, 0.0 - im).log();
		return new Complex((l1.re - l2.re) / 2, (l1.im - l2.im) / 2);
	}

	/**
	 * Two complex numbers are equal when both parts are equal, compared as by
	 * {@link Double#equals(Object)} (so NaN equals NaN and 0.0 differs from &minus;0.0).
	 * @param obj the object to compare with
	 * @return true if obj is a Complex with the same real and imaginary parts
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Complex)) return false;
		Complex z = (Complex) obj;
		return Double.compare(re, z.re) == 0 && Double.compare(im, z.im) == 0;
	}

	/**
	 * Returns a hash code consistent with {@link #equals(Object)}.
	 * @return the hash code
	 */
	@Override
	public int hashCode() {
		return 31 * Double.hashCode(re) + Double.hashCode(im);
	}

	/**
	 * Returns the number as "(re, im)", for example "(0.0, 1.0)" for i.
	 * @return the string form
	 */
	@Override
	public String toString() {
		return "(" + re + ", " + im + ")";
	}
}
