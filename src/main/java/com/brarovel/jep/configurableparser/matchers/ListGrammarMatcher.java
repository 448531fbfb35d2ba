package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.Lookahead2Iterator;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches lists [1,2,3]
 */
public class ListGrammarMatcher implements GrammarMatcher {

	private static final long serialVersionUID = 300L;

	private final Token open;
	private final Token close;
	private final Token comma;
	
	private transient NodeFactory nf;
	private transient Operator list;
	
	/**
	 * Constructor from tokens
	 * @param open opening token e.g. "("
	 * @param close closing token e.g. ")"
	 * @param comma comma token e.g. ","
	 */
	public ListGrammarMatcher(Token open, Token close, Token comma) {
		this.open = open;
		this.close = close;
		this.comma = comma;
	}
	
	public void init(Jep jep) {
		nf = jep.getNodeFactory();
		list = jep.getOperatorTable().getList();
	}

	/**
	 * Constructs the appropriate list nodes
	 * @param inputItr iterator on the input token stream
	 * @param parser the parser can be used to parse the expression
	 * @return the result or null if it doe not match
	 * @throws ParseException if the list is malformed
	 */
	public Node match(Lookahead2Iterator<Token> inputItr, GrammarParser parser) throws ParseException {
		Token openToken = inputItr.peekNext();
		if(!open.equals(openToken))
			return null;
		inputItr.consume();
		// "[]" builds a list node with no children.
		if(close.equals(inputItr.peekNext())) {
			//empty list, do not insert empty string as variable
			inputItr.consume();
			return nf.buildOperatorNode(list, new Node[0]);
		}

		List<Node> nodeList = new ArrayList<Node>();
		while( true ) {
			Node argNode = parser.parseSubExpression();
			nodeList.add(argNode);

			if(close.equals(inputItr.peekNext())) {
				inputItr.consume();
				break;
			}

			Token delimToken = inputItr.peekNext();
			// Elements are separated by comma and ended by close. Any other token, or null at end
			// of input, throws with close as the expected token.
			if(!comma.equals(delimToken))
				throw new GrammarException("List", close, inputItr.peekNext());
			inputItr.consume();
		}
		// A single element still becomes a one-child list node, unlike
		// ListOrBracketGrammarMatcher.
		return nf.buildOperatorNode(list, nodeList.toArray(new Node[nodeList.size()]));
	}

}
