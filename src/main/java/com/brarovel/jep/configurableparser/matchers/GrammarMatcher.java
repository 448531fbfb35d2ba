package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.Lookahead2Iterator;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.io.Serializable;

/**
 * Interface that finds matches in the input token stream and constructs nodes.
 * Takes the place of the traditional modular parser functionality
 */
public interface GrammarMatcher  extends Serializable{

	/**
	 * Interface that finds matches in the input token stream 
	 * 
	 * @param inputItr iterator on the input token stream,
	 * 	with a lookahead of two elements.
	 * @param parser the parser, used to parse sub-expressions.
	 * @return null if the pattern is not matched. 
	 * @throws ParseException if there is a problem
	 */
	public Node match(Lookahead2Iterator<Token> inputItr, GrammarParser parser) throws ParseException;
	
	/**
	 * Must be called before match. Matchers hold Jep's tables in transient fields, so it must be
	 * called again after deserialization.
	 */
	public void init(Jep jep);

}
