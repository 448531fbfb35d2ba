/*
 * Token for a statement terminator, with no behaviour beyond its source text.
 */
package com.brarovel.jep.configurableparser.tokens;

/**
 * Token for statement terminators (;).
 * 
 */
public class TerminatorToken extends Token {
	private static final long serialVersionUID = 300L;

	public TerminatorToken(String source) {
		super(source);
	}
}
