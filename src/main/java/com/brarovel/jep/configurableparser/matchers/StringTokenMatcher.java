package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.StringToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A {@link RegExpTokenMatcher} for Java style strings.
 * <p>
 * Replaces escaped double quotes with quotes.
 * <p>
 * For more comprehensive string handling see {@link StringTokenMatcher2}.
 */
public class StringTokenMatcher extends RegExpTokenMatcher {

	/** Serial version id */
	private static final long serialVersionUID = 300L;
	
	/**
	 * The delimiter that defines the string, e.g. ' or "
	 */
	private final char delim;
	
	/**
	 * Constructor.
	 * 
	 * @param p the regular expression
	 * @param delim the delimeter of the string
	 */
	public StringTokenMatcher(Pattern p, char delim) {
		super(p);
		this.delim = delim;
	}

	@Override
	public Token match(String exp) {

		Matcher m = pattern.matcher(exp);
		if (m.lookingAt()) {
			String source = m.group();
			// Group 1 is the text between the delimiters. Only \" is unescaped, so "Say \"hi\""
			// gives Say "hi"; any other backslash pair is kept as written.
			String value = m.group(1).replace("\\\"", "\"");
			return buildToken(source, value);
		}

		return null;
	}
	
	/** Build the StringToken */
	private Token buildToken(String source, String value) {
		// The false flag means the value excludes the quotes.
		return new StringToken(source, value, delim, false);
	}

	@Override
	public void init(Jep jep) {	}

	/**
	 * Checks for double quoted strings, e.g. "string".
	 * Allows escaped quotes, e.g. "Say \"hello\"".
	 * 
	 * @return the matcher object
	 */
	public static StringTokenMatcher doubleQuoteStringMatcher() {
		// The content is runs of characters other than quote and backslash, where each backslash
		// swallows the next character. This stops an escaped quote from ending the string.
		return new StringTokenMatcher(Pattern.compile("\"([^\"\\\\]*(\\\\.[^\"\\\\]*)*)\""), '"');
	}

	/**
	 * Checks for single quoted strings, e.g. 'string'
	 * 
	 * @return the matcher object
	 */
	public static StringTokenMatcher singleQuoteStringMatcher() {
		// No escapes are recognised here: the string ends at the first single quote.
		return new StringTokenMatcher(Pattern.compile("'([^']*)'"), '\'');
	}

	@Override
	public Token buildToken(String tokenSource) {
		// match builds its tokens with the two-argument form, so this method is not used.
		throw new UnsupportedOperationException("Attempt to call buildToken.");
	}


}
