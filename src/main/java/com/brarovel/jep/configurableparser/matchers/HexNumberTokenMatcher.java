package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.NumberToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.math.BigInteger;

/**
 * Matches hexadecimal numbers such as 0x1F and converts them to number tokens
 * using the supplied number factory. 
 */
public class HexNumberTokenMatcher extends RegExpTokenMatcher {

	private static final long serialVersionUID = 300L;

	private transient NumberFactory nf;
	
	/**
	 * Constructor
	 */
	public HexNumberTokenMatcher() {
		super("0x[0-9a-fA-F]+");
	}
	
	public Token buildToken(String matched) {
		try {
			// Strips the "0x" prefix and parses base 16, so "0x1F" gives 31. BigInteger keeps
			// values beyond long range.
			BigInteger value = new BigInteger(matched.substring(2),16);
			return new NumberToken(matched, nf.createNumber(value));
		} catch(ParseException e) {
			// If the number factory refuses the value, null is returned instead of a token.
			return null;
		}
	}
	
	public void init(Jep jep) {
		nf = jep.getNumberFactory();
	}

}
