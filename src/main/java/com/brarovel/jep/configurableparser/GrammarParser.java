package com.brarovel.jep.configurableparser;

import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.matchers.GrammarMatcher;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.util.Iterator;

/**
 * Builds a node tree from a stream of {@link Token}s.
 * {@link GrammarMatcher}s call back into the parser
 * to parse the sub-expressions they contain.
 */
public interface GrammarParser {

	/**
	 * Parses one complete expression starting at the current position of the input.
	 * Stops, without consuming it, at the first token which cannot continue the expression,
	 * for example a closing bracket or a comma.
	 * @return the root node of the sub-expression
	 * @throws ParseException if the sub-expression is malformed
	 */
	public Node parseSubExpression() throws ParseException;

	/**
	 * Parses a complete expression. All the tokens of the input must be used.
	 * @param input iterator over the (filtered) tokens of one statement
	 * @return the root node of the expression, or null if the input is empty
	 * @throws ParseException if the expression is malformed or tokens are left over
	 */
	public Node parse(Iterator<Token> input) throws ParseException;
}
