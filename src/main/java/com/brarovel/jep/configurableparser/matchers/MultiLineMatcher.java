package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.MultiLineToken;
import com.brarovel.jep.configurableparser.tokens.Token;

/**
 * TokenMatcher that matches a multi-line block.
 * For example C-like slash-star comments that span multiple lines
 * To use, create an instance and add to the parser using 
 * <code>
 * myParser.add(CommentTokenMatcher.multiLineSlashStarCommentMatcher());
 * </code>
 */
public class MultiLineMatcher implements TokenMatcher {

	private static final long serialVersionUID = 300L;
	private TokenMatcher startMatcher;
	private TokenMatcher endMatcher;
	private TokenBuilder completeMatcher;
	
	public MultiLineMatcher(TokenMatcher startMatcher, 
			TokenMatcher endMatcher,
			TokenBuilder completeMatcher ) 
	{
		this.startMatcher = startMatcher;
		this.endMatcher = endMatcher;
		this.completeMatcher = completeMatcher;
	}
	
	public Token match(String str) throws ParseException {
		// The start matcher only decides whether a block begins. The whole string str goes into
		// the token, and the tokenizer applies the end matcher to later lines.
		if(startMatcher.match(str) != null)
			return new MultiLineToken(str, endMatcher, completeMatcher);
		return null;
	}

	/**
	 * All three parts are initialised, since each may hold transient tables from Jep.
	 */
	public void init(Jep jep) {
		startMatcher.init(jep);
		endMatcher.init(jep);
		completeMatcher.init(jep);
	}

}
