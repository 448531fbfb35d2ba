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
 * Matcher that matches lists [a,b]. A single element in brackets [a]
 * is returned as the element itself, so the brackets also act as parenthesis.
 */
public class ListOrBracketGrammarMatcher implements GrammarMatcher {

	private static final long serialVersionUID = 300L;

	private final Token open;
	private final Token close;
	private final Token comma;
	
	private transient NodeFactory nf;
	private transient Operator list;
	
	/**
	 * Constructor takes the open, close and comma tokens
	 * @param open opening token e.g. "("
	 * @param close closing token e.g. ")"
	 * @param comma comma token e.g. ","
	 */
	public ListOrBracketGrammarMatcher(Token open, Token close, Token comma) {
		this.open = open;
		this.close = close;
		this.comma = comma;
	}
	
	public void init(Jep jep) {
		nf = jep.getNodeFactory();
		list = jep.getOperatorTable().getList();
	}

	/**
	 * Constructs the list node, or returns the single bracketed element
	 * @param inputItr iterator on the input token stream
	 * @param parser the parser can be used to parse the expression
	 * @return the result or null if it doe not match
	 * @throws ParseException if the list is malformed
	 */
	public Node match(Lookahead2Iterator<Token> inputItr, GrammarParser parser) throws ParseException {
		Token curTok = inputItr.peekNext();
		if(!open.equals(curTok))
			return null;
		inputItr.consume();
		// "[]" is still a list node with zero children. Only exactly one element is unwrapped
		// below.
		if(close.equals(inputItr.peekNext())) {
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

			curTok = inputItr.peekNext();
			// Any token other than comma or close throws, including null at end of input.
			if(!comma.equals(curTok))
				throw new GrammarException("List:", close, inputItr.peekNext());
			inputItr.consume();
		}
		// "[a]" returns a itself, so brackets group like parentheses. "[a,b]" gives a two-child
		// list, and a one-element list cannot be written this way.
		if(nodeList.size()==1) {
			return nodeList.get(0);
		}
		return nf.buildOperatorNode(list, nodeList.toArray(new Node[nodeList.size()]));
	}
	
}
