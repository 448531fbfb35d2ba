package com.brarovel.jep.configurableparser.tokens;

/**
 * Token for single line comments of the form //
 */
public class CommentToken extends Token {
	private static final long serialVersionUID = 300L;

	/**
	 * Reports itself as a comment through isComment; every other kind check stays at the Token
	 * default of false.
	 */
	public CommentToken(String source) {
		super(source);
	}

	/**
	 * Overrides the default of false in Token.
	 */
	@Override
	public boolean isComment()
	{
		return true;
	}
}
