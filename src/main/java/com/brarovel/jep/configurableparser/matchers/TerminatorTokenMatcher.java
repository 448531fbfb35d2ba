package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.TerminatorToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

/**
 * A {@link TokenMatcher} for line terminator or statement separator characters.
 * 
 */
public class TerminatorTokenMatcher extends RegExpTokenMatcher {

	/** Serial version id */
	private static final long serialVersionUID = 300L;

	/**
	 * Creates a terminator pattern using a {@link Pattern} 
	 * E.g. <code>Pattern.compile("(;|\\n)")</code>
	 * @param pattern the pattern to match
	 */
	public TerminatorTokenMatcher(Pattern pattern) {
		// The pattern is applied with lookingAt, so it only has to match at the start of the
		// remaining input.
		super(pattern);
	}

	/**
	 * @param regex the regular expression to match
	 */
	public TerminatorTokenMatcher(String regex) {
		super(regex);
	}

	@Override
	public Token buildToken(String tokenSource) {
		// The whole matched text becomes the terminator's source.
		return new TerminatorToken(tokenSource);
	}

	@Override
	public void init(Jep jep) {
	}

	/**
	 * Create a matcher that matches semi-colon characters
	 */
	public static TerminatorTokenMatcher semiColonTerminatorMatcher() {
		// ";" matches a single character, so ";;" yields two separate terminator tokens.
		return new TerminatorTokenMatcher(";");
	}
}
