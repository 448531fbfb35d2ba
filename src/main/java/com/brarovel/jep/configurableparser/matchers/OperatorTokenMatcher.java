/*
 * Matches operator symbols at the start of the input against the operators of an operator table.
 * init collects each operator's main symbol, its alternative symbols and, for ternary operators,
 * the right-hand symbol into a map from symbol to operators, then prebuilds one OperatorToken per
 * symbol. Both maps sort with OTMComp, so match tries longer symbols first and returns a clone of
 * the first token that fits. match needs init to run first: the maps stay null until then, and
 * because they are transient they are not serialized with the matcher.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTableI;
import com.brarovel.jep.configurableparser.TernaryOperator;
import com.brarovel.jep.configurableparser.tokens.OperatorToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A {@link TokenMatcher} for {@link Operator}s.
 * Longer symbols are tried first, and symbols made of word characters
 * must match a complete word of the input.
 * @see UpperCaseOperatorTokenMatcher
 */
public class OperatorTokenMatcher implements TokenMatcher {

	/** Serial version id */
	private static final long serialVersionUID = 300L;
	
	/**
	 * Symbol to every operator using it, in the order added; several operators may share one
	 * symbol.
	 */
	private transient SortedMap<String,List<Operator>> map;
	/**
	 * Built from the keys of map; match hands out clones of these tokens.
	 */
	private transient SortedMap<String,OperatorToken> tokens;
	
	@Override
	public void init(Jep jep) {
		init(jep.getOperatorTable());
	}
	
	public void init(OperatorTableI ot) {
		OTMComp comp = new OTMComp();
		map = new TreeMap<String,List<Operator>>(comp);
		
		for(Operator op: ot.getOperators()) {
			String symb;

			symb = op.getSymbol();
 			// Operators flagged notInParser get no symbols at all, so they can never be matched.
 			if(op.notInParser()) continue;
 			
			addSymbol(op, symb);
			
			List<String> listString = op.getAltSymbols();
			if(listString!=null) {
				for(String s:listString) {
					addSymbol(op,s);
				}
			}
			
			// The right-hand symbol is registered for the ternary's right-hand operator, not for
			// op itself.
			if(op.isTernary()) {
				symb = ((TernaryOperator) op).getRhsSymbol();
				addSymbol(((TernaryOperator)op).getRhsOperator(), symb);
 			}
		}
		
		tokens = new TreeMap<String,OperatorToken>(comp);
		for(String str: map.keySet()) {
			OperatorToken ot2 = new OperatorToken(map.get(str));
			tokens.put(str,ot2);
		}
		
	}
	
	private List<Operator> addSymbol(Operator op, String symb) {
		List<Operator> v = map.get(symb);
		if(v==null) v = new ArrayList<Operator>();
		v.add(op);
		map.put(symb,v);
		return v;
	}

	/** Check that the symbol is a complete "word". */
	private boolean checkCompleteWord(String exp, String symb){
		// Takes the leading run of word characters; if one exists, it must equal the symbol
		// exactly. For the symbol "and", input "andy" gives "andy" and fails, while "and x"
		// passes.
		Pattern p = Pattern.compile("\\w+");
		Matcher m = p.matcher(exp);
		if(m.lookingAt()) {
			String token = m.group();
			if(token.equals(symb)) return true;
			return false;
		}
		// Input starting with a non-word character, such as "+1", always passes.
		return true;
	}
	
	@Override
	public Token match(String exp) {
		// Sorted order means the longest prefix wins: with "<" and "<=", the input "<=3" yields
		// "<=".
		for(String symbol:tokens.keySet()) {
			if(exp.startsWith(symbol) && checkCompleteWord(exp,symbol)) {
				return tokens.get(symbol).cloneToken();
			}
		}
		return null;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for(String s:map.keySet()) {
			sb.append(s+",");
		}
		return sb.toString();
	}
	
	/** Orders longer strings first, then alphabetically. */
	static class OTMComp implements Comparator<String>,Serializable {
		private static final long serialVersionUID = 300L;

		@Override
		public int compare(String o1, String o2) {
			// For "<=" against "<", the result is 1-2 = -1, so the longer string sorts first;
			// equal lengths fall back to String.compareTo.
			int r = o2.length() - o1.length();
			if(r==0) {
				return o1.compareTo(o2);
			}

			return r;
		}
		
	}
		
}
