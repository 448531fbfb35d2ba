/*
 * Parses a bracketed sub-expression. If the next token is not the open token, it returns null so
 * other matchers can try. Otherwise it consumes the open token, lets the parser read the inner
 * expression, and then requires and consumes the close token. The brackets add no node of their
 * own.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.Lookahead2Iterator;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

/**
 * A {@link GrammarMatcher} for round brackets.
 */
public class RoundBracketGrammarMatcher implements GrammarMatcher {

	private static final long serialVersionUID = 300L;
	private final Token open, close;

	public RoundBracketGrammarMatcher(Token open, Token close) {
		this.open = open;
		this.close = close;
	}

	@Override
	public void init(Jep jep) {	}

	@Override
	public Node match(Lookahead2Iterator<Token> tokens, GrammarParser parser) throws ParseException {
		{
			if (!open.equals(tokens.peekNext())) return null;
			tokens.consume();
	
			Node subExpression = parser.parseSubExpression();
	
			// A missing close bracket throws, reporting the expected token and the one actually
			// found.
			if(!close.equals(tokens.peekNext()))
				throw new GrammarException("Brackets:",close,tokens.peekNext());
			tokens.consume();
	
			return subExpression;
		}
	}
	
}
