package com.brarovel.jep.configurableparser.tokens;

/**
 * Token for a white space.
 * @see WhiteSpacePatternMatcher
 */
public class WhiteSpaceToken extends Token {
	private static final long serialVersionUID = 300L;

	public WhiteSpaceToken(String source) {
		super(source);
	}

	/**
	 * Overrides the default of false in Token.
	 */
	@Override
	public boolean isWhiteSpace() {
		return true;
	}
}
