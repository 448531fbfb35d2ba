/*
 * Turns a regular-expression match at the start of the input into a token through the subclass's
 * buildToken, and returns null when nothing matches.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Superclass of TokenMatchers that return an unchanged string. */
abstract public class RegExpTokenMatcher implements TokenBuilder {

	/** Serial version id */
	private static final long serialVersionUID = 330L;
	
	Pattern pattern;

	public RegExpTokenMatcher(Pattern pattern) {
		this.pattern = pattern;
	}

	public RegExpTokenMatcher(String regex) {
		this.pattern = Pattern.compile(regex);
	}

	@Override
	public Token match(String exp) {

		Matcher m = pattern.matcher(exp);
		// lookingAt anchors the pattern at index 0 but does not require it to cover the whole
		// input.
		if (m.lookingAt()) {
			String token = m.group();
			return buildToken(token);
		}

		return null;
	}

	
	abstract public Token buildToken(String tokenSource);

	
}
