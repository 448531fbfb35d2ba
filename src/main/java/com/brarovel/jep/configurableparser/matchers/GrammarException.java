package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.Token;

/**
 * Indicates an error found while applying a {@link GrammarMatcher}.
 * Includes information about the {@link Token}s expected and found
 */
public class GrammarException extends ParseException {
	
	private static final long serialVersionUID = 330L;
	Token expected;
	Token actual;
	
	/**
	 * Constructor for a message, an expected token, and an actual token
	 * @param message the message describing where the error occured
	 * @param expected the token expected
	 * @param actual the token actually encountered
	 */
	public GrammarException(String message, Token expected, Token actual) {
		// expected must not be null. A null actual token, as at end of input, gives the text
		// "null" and position -1, -1.
		super(message + " found \"" + (actual==null?"null":actual.getSource())+"\""
				+ " expected \"" + expected.getSource()+"\"" 
				, actual==null?-1:actual.getLineNumber(), actual==null?-1:actual.getColumnNumber()
				);
		this.actual=actual;
		this.expected = expected;
	}

	/**
	 * Construtor for a message and an actual token
	 * @param message the message describing where the error occured
	 * @param actual the token actually encountered
	 */
	public GrammarException(String message, Token actual) {
		// Same as above, but with no expected part; expected stays null.
		super(message + " found \"" + (actual==null?"null":actual.getSource())+"\"" 
				, actual==null?-1:actual.getLineNumber(), actual==null?-1:actual.getColumnNumber());
		this.actual=actual;
		this.expected = null;
	}

	/**
	 * Constructor for a message and a position
	 * @param message the string to print
	 * @param line the (1-based) line number of the error, -1 if not known
	 * @param column the (1-based) column number of the error, -1 if not known
	 */
	public GrammarException(String message, int line, int column) {
		// Both expected and actual stay null here.
		super(message,line,column);
	}
	

	
	/**
	 * The token expected. Can be null
	 * @return the expected token
	 */
	public Token getExpected()
	{
		return expected;
	}
	

	/**
	 * The actual token
	 * @return the actual token
	 */
	public Token getActual()
	{
		return actual;
	}

	
}
