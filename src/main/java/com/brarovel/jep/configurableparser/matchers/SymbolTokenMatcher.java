/*
 * Matches fixed symbol strings by scanning the registered tokens in the order they were added and
 * cloning the first whose source is a prefix of the input. The order is not by length, so a
 * shorter symbol added before a longer one with the same prefix wins.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.SymbolToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.ArrayList;

/**
 * A {@link TokenMatcher} for symbols. For example, <code>[]{}(),</code> etc.
 */
public class SymbolTokenMatcher implements TokenMatcher {

	/** Serial version id */
	private static final long serialVersionUID = 300L;
	
	private final ArrayList<SymbolToken> tokens = new ArrayList<SymbolToken>();
	
	@Override
	public Token match(String exp) {
		
		for(SymbolToken st: tokens) {
			if(exp.startsWith(st.getSource())) {
					return st.cloneToken();
			}
		}
		
		return null;
	}

	public boolean add(SymbolToken token) {
		return tokens.add(token);
	}

	@Override
	public void init(Jep jep) {	}
	
	/**
	 * Returns the registered instance itself, not a clone, or null if no source equals symbol
	 * exactly.
	 */
	public SymbolToken getSymbolToken(String symbol) {
		for(SymbolToken st:tokens) {
			if(symbol.equals(st.getSource())) return st;
		}
		return null;
	}

}
