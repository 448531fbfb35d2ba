package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.configurableparser.tokens.WhiteSpaceToken;

import java.util.regex.Pattern;

/**
 * A {@link RegExpTokenMatcher} for white space characters.
 *
 */
public class WhiteSpaceTokenMatcher extends RegExpTokenMatcher {

	/** Serial version id */
	private static final long serialVersionUID = 300L;

	public WhiteSpaceTokenMatcher(String regex) {
		super(regex);
	}

	public WhiteSpaceTokenMatcher(Pattern pattern) {
		super(pattern);
	}
	
	@Override
	public Token buildToken(String tokenSource) {
		// The matched text is kept as the token source, so it can be reproduced exactly.
		return new WhiteSpaceToken(tokenSource);
	}

	@Override
	public void init(Jep jep) {
	}

	/**
	 * Any standard white space like tab or space. 
	 * @return a WhiteSpaceTokenMatcher
	 */
	static public WhiteSpaceTokenMatcher defaultWhiteSpaceTokenMatcher() {
		// \s also matches line breaks, so a run of spaces and newlines becomes a single white
		// space token.
		return new WhiteSpaceTokenMatcher("\\s+");
	}

}
