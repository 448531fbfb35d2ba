package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.Jep;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.configurableparser.tokens.FunctionToken;
import com.brarovel.jep.configurableparser.tokens.IdentifierToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

/**
 * TokenMatcher that matches identifiers using a regular expression pattern
 * and converts them to function or identifier tokens.
 */
public class IdentifierTokenMatcher extends RegExpTokenMatcher {

	private static final long serialVersionUID = 300L;
	
	// Used to convert identifiers to function tokens
	private transient FunctionTable ft;
	
	/**
	 * Constructor from pattern. 
	 * The pattern specify what letters can begin and continue an identifier
	 * @param pattern the pattern to match
	 */
	public IdentifierTokenMatcher(Pattern pattern) {
		super(pattern);
	}
	
	/**
	 * Constructor from a regular expression string.
	 * The pattern specify what letters can begin and continue an identifier
	 * @param regexp the patterns as a regular expression string
	 */
	public IdentifierTokenMatcher(String regexp) {
		super(regexp);
	}
	
	public Token buildToken(String match) {
		// Any name in the function table always becomes a function token, so a variable with a
		// function's name is tokenized as a function. init must have set ft first.
		PostfixMathCommandI pfmc = ft.getFunction(match);
		if(pfmc==null)
			return new IdentifierToken(match);
		else
			return new FunctionToken(match,pfmc);	
	}
	
	/**
	 * Factory for IdentifierTokenMatcher with a basic set of identifier characters
	 * letters or underscore followed by "word" characters
	 * @return the matcher
	 */
	public static IdentifierTokenMatcher basicIndetifierMatcher() {
		// For example, "x_1" matches, while "1x" cannot start an identifier.
		return new IdentifierTokenMatcher("[a-zA-Z_]\\w*");
	}

	/**
	 * Factory for IdentifierTokenMatcher with a basic set of identifier characters
	 * letters or underscore followed by "word" characters of dot.
	 * This allows identifiers with dots in them such as abc.def.hig
	 * @return the matcher
	 */
	public static IdentifierTokenMatcher dottedIndetifierMatcher() {
		// Dots are allowed only after the first character. "abc.def" is one identifier; a leading
		// dot never starts one.
		return new IdentifierTokenMatcher("[a-zA-Z_][\\w\\.]*");
	}

	public void init(Jep jep) {
		ft = jep.getFunctionTable();
	}
		
}
