package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.NumberToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

/**
 * Token matcher for numbers using a regular expression pattern.
 */
public class NumberTokenMatcher extends RegExpTokenMatcher {

	private static final long serialVersionUID = 300L;

	private transient NumberFactory nf;
	
	/**
	 * Constructor from pattern.
	 * The pattern should match valid numbers according to the number factory.
	 * @param pattern the pattern to match
	 */
	public NumberTokenMatcher(Pattern pattern) {
		super(pattern);
	}
	
	/**
	 * Constructor from regular expression string.
	 * The pattern should match valid numbers according to the number factory.
	 * @param pattern the pattern to match
	 */
	public NumberTokenMatcher(String pattern) {
		super(pattern);
	}
	
	public Token buildToken(String matched) {
		try {
			return new NumberToken(matched, nf.createNumber(matched));
		} catch(ParseException e) {
			// If the number factory refuses the text, null is returned instead of a token.
			return null;
		}
	}
	
	/**
	 * Factory for a TokenMatcher using a default regular expression pattern for numbers.
	 * @return the matcher
	 */
	public static NumberTokenMatcher defaultNumberTokenMatcher() {
			// Accepts "12", "12." , "12.5" and ".5". Signs are never part of the match.
			return new NumberTokenMatcher("(\\d+\\.?\\d*)|(\\.\\d+)");
	}
	
	/**
	 * Factory for a TokenMatcher using a default regular 
	 * expression pattern for numbers allowing scientific exponents.
	 * @return the matcher
	 */
	public static NumberTokenMatcher exponentNumberTokenMatcher() {
		// Adds an optional exponent with an optional sign, for example "1e5" or "2.5E-3".
		return new NumberTokenMatcher("((\\d+\\.?\\d*)|(\\.\\d+))(?:[eE][+-]?\\d+)?");
	}
	
	public void init(Jep jep) {
		nf = jep.getNumberFactory();
	}
	
}
