package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.OperatorTableI;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.Lookahead2Iterator;
import com.brarovel.jep.configurableparser.tokens.SymbolToken;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Grammar matcher for variables followed by an indexing operation.
 * These matchers convert to operator nodes using the ELEMENT operator.
 * For example, for braces an input "a{1}{2}" would convert to a single
 * ELEMENT node with children a, 1 and 2.
 */
public class ArrayAccessGrammarMatcher implements GrammarMatcher {

	private static final long serialVersionUID = 300L;

	private final Token open;
	private final Token close;
	
	private transient NodeFactory nf;
	private transient OperatorTableI ot;
	
	/**
	 * Constructor specifies the open and close tokens
	 * @param open opening token e.g. "("
	 * @param close closing token e.g. ")"
	 */
	public ArrayAccessGrammarMatcher(SymbolToken open, SymbolToken close) {
		this.open = open;
		this.close = close;
	}
	
	public void init(Jep jep) {
		nf = jep.getNodeFactory();
		ot = jep.getOperatorTable();
	}

	/**
	 * Constructs the appropriate arrayaccess node from the input tokens 
	 * Converted to operator nodes using the ELEMENT operator
	 * Variables are also checked to see if they exist (if that option is set)
	 * @param inputItr iterator on the input token stream
	 * @param parser the parser can be used to parse the expression
	 * @return the result or null if it doe not match
	 * @throws ParseException if the variable does not exist and variables are checked
	 */
	public Node match(Lookahead2Iterator<Token> inputItr, GrammarParser parser) throws ParseException {
		Token curTok = inputItr.peekNext();
		if(curTok==null)
			return null;
		if(!curTok.isIdentifier())
			return null;
		// Both the identifier and the open token are checked before anything is consumed. A plain
		// identifier is left for other matchers.
		if(!open.equals(inputItr.nextnext()))
			return null;
		// Consumes only the identifier; the loop below consumes each open token.
		inputItr.consume();
		List<Node> nodeList = new ArrayList<Node>(4);
		// add variable
		nodeList.add(nf.buildVariableNodeCheckUndeclared(curTok.getSource()));
		// for each element
		while(open.equals(inputItr.peekNext())) {
			inputItr.consume();
			// parse sub expression
			Node node = parser.parseSubExpression();
			nodeList.add(node);
			// check for close
			Token token = inputItr.peekNext();
			// Any token other than close after an index throws, including null at end of input.
			// The position comes from the token found.
			if(!close.equals(token))
				throw new GrammarException("ArrayAccess", close, inputItr.peekNext());
			// consume close
			inputItr.consume();
		}
		// The ELEMENT node always has at least two children: the variable and one index.
		return nf.buildOperatorNode(ot.getEle(), nodeList.toArray(new Node[nodeList.size()]));
	}
}
