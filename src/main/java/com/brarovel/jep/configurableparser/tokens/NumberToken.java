/*
 * Token pairing the number text with its already parsed value object, reported as a number and as
 * a valid right-hand side for implicit multiplication.
 */
package com.brarovel.jep.configurableparser.tokens;

import com.brarovel.jep.ParseException;

/**
 * Token for any valid number including hex numbers.
 *
 */
public class NumberToken extends Token {
	private static final long serialVersionUID = 300L;
	Object value;
	
	public NumberToken(String source, Object value) throws ParseException {
		super(source);
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}

	@Override
	public boolean isNumber() {
		return true;
	}

	@Override
	public boolean isImplicitMulRhs() {
		return true;
	}
}
