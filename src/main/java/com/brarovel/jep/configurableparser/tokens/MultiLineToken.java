/*
 * Builds a token that spans several lines: it starts with the opening text, then each later line
 * is passed to match until the end matcher recognises one, and getCompleteToken hands the
 * newline-joined buffer to the builder to make the final token.
 */
package com.brarovel.jep.configurableparser.tokens;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.matchers.TokenBuilder;
import com.brarovel.jep.configurableparser.matchers.TokenMatcher;

/**
 * Token for all multiline comments
 * 
 * @see MultiLinePatternMatcher
 */

public class MultiLineToken extends Token implements TokenMatcher {
	private static final long serialVersionUID = 300L;
	TokenMatcher endMatcher;
	TokenBuilder completeMatcher;
	String buffer;
	
	public MultiLineToken(String startString,TokenMatcher endMatcher, TokenBuilder completeMatcher) {
		super(startString);
		buffer = startString;
		this.endMatcher = endMatcher;
		this.completeMatcher = completeMatcher;
	}

	/**
	 * Returns null while the token is still open; on the closing line only the end token's source
	 * is appended, not the whole line.
	 */
	public Token match(String nextLine) throws ParseException {
		// check if this is the end of the comment token
		Token endToken = endMatcher.match(nextLine);
		if(endToken==null) {
			append(nextLine);
		} else {
			append(endToken.getSource());
		}
		return endToken;
	}
	
	public void append(String nextLine) {
		buffer = buffer + '\n' + nextLine;
	}
	
	public Token getCompleteToken() {
		return completeMatcher.buildToken(buffer);
	}

	public void init(Jep jep) { }

}
