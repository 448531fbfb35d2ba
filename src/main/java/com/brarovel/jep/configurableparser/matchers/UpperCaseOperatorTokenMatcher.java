package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.configurableparser.tokens.Token;

/**
 * An {@link OperatorTokenMatcher} where the matched tokens are 
 * converted to upper case before attempting to match.
 */
public class UpperCaseOperatorTokenMatcher extends OperatorTokenMatcher {

	/** Serial version id */
	private static final long serialVersionUID = 320L;

	@Override
	public Token match(String exp) {
		// Only the input is upper-cased, using the default locale. Symbols containing lower-case
		// letters therefore never match.
		return super.match(exp.toUpperCase());
	}
}
