package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.configurableparser.tokens.Token;

/**
 * An sub-interface of TokenMatcher which can directly create a token from the
 * input without parse exceptions.
 */
public interface TokenBuilder extends TokenMatcher {

	/**
	 * Build a new token from the matched source.
	 */
	Token buildToken(String exp);

}
