package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.io.Serializable;

/**
 * An interface for classes that match tokens.
 */
public interface TokenMatcher extends Serializable {

	/**
	 * Check if the input stream matches this token
	 * and if so build a new token.
	 * Returns null if this tokenizer does not match.
	 */
	Token match(String exp) throws ParseException;

	/** Allow the matcher to get parameters from the {@link Jep}. */
	void init(Jep jep);

}
