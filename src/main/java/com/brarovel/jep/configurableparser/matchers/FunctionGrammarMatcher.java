package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.Lookahead2Iterator;
import com.brarovel.jep.configurableparser.tokens.FunctionToken;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches function calls.
 * The contents of the brackets are passed to the parser.<p>
 * An example implementation:
 * <code>
 *   parser.add(new FunctionGrammarMatcher(symset.getOpen(), symset.getClose(), symset.getComma()));
 * </code>
 */
public class FunctionGrammarMatcher implements GrammarMatcher {

	private static final long serialVersionUID = 300L;

	private final Token open;
	private final Token close;
	private final Token comma;
	
	private transient NodeFactory nf;
	
	/**
	 * Constructor from tokens.
	 * @param open opening token e.g. "("
	 * @param close closing token e.g. ")"
	 * @param comma comma token e.g. ","
	 */
	public FunctionGrammarMatcher(Token open, Token close, Token comma) {
		this.open = open;
		this.close = close;
		this.comma = comma;
	}
	
	public void init(Jep jep) {
		nf = jep.getNodeFactory();
	}

	/**
	 * Constructs the appropriate function node from the input tokens
	 * @param inputItr iterator on the input token stream
	 * @param parser the parser can be used to parse the expression
	 * @return the result or null if it doe not match
	 * @throws ParseException if the arguments are malformed or their number is invalid for the function
	 */
	public Node match(Lookahead2Iterator<Token> inputItr, GrammarParser parser) throws ParseException {
		Token curTok = inputItr.peekNext();
		if(curTok==null)
			return null;
		// if we are not looking at a function token return null
		if(!curTok.isFunction())
			return null;
		
		String functionName = curTok.getSource();
		
		// The cast holds because isFunction was checked above.
		PostfixMathCommandI pfmc = ((FunctionToken) curTok).getPfmc();
			
		// The name must be followed by open. A function name without brackets is left for other
		// matchers.
		Token openToken = inputItr.nextnext(); 
		if(!open.equals(openToken))
			return null;
				
		// Consumes the name, then the open token.
		inputItr.consume();
		inputItr.consume();
		
		// "f()" is checked against zero parameters and built with an empty child array, not with
		// one null argument.
		if(close.equals(inputItr.peekNext())) {
			// Empty list
			if(!pfmc.checkNumberOfParameters(0))
				throw new GrammarException("Function "+pfmc+": invalid number of arguments 0"
						, curTok.getLineNumber(),curTok.getColumnNumber());
			inputItr.consume();
			return nf.buildFunctionNode(functionName, pfmc, new Node[0]);
		}
		
		List<Node> nodeList = new ArrayList<Node>();
		while( true ) {
			Node node = parser.parseSubExpression();
			nodeList.add(node);
			// Each argument must end with close or comma. Anything else throws, including null at
			// end of input, and the message names close as the expected token.
			if(close.equals(inputItr.peekNext())) {
				inputItr.consume();
				break;
			}
			Token delimToken = inputItr.peekNext();
			if(!comma.equals(delimToken))
				throw new GrammarException("Function "+pfmc+":", close, inputItr.peekNext());
			inputItr.consume();
		}
		
		// The count is checked once, after all arguments are parsed, and the error points at the
		// function name. For example, a two-argument function written with one argument fails here
		// and reports 1.
		if(!pfmc.checkNumberOfParameters(nodeList.size()))
			throw new GrammarException("Function "+pfmc+": invalid number of arguments "+nodeList.size()
					, curTok.getLineNumber(),curTok.getColumnNumber());
		return nf.buildFunctionNode(functionName, pfmc, nodeList.toArray(new Node[nodeList.size()]));
	}


}
