package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.StringToken;
import com.brarovel.jep.configurableparser.tokens.Token;

/**
 * A {@link TokenMatcher} for Java style strings.
 * <p>
 * Correctly handles escapes such as \n, \r, \t \u0064
 * and escaped quotes such as \" or \'.
 * <p>
 * Uses the {@link StringToken} class and stores the string
 * in unescaped form.
 * See {@link StringTokenMatcher} if you need a simpler matcher.
 *
 */
public class StringTokenMatcher2 implements TokenMatcher {

	/** Serial version id */
	private static final long serialVersionUID = 300L;
	
	/**
	 * The delimiter that defines the string, e.g. ' or "
	 */
	private final char delim;
	
	boolean includeQuotes;
	
	/**
	 * Constructor.
	 * 
	 * @param delim the delimiter, i.e. " or '
	 * @param includeQuotes set to true if you want the quotes to be part of the return value
	 */
	public StringTokenMatcher2(char delim, boolean includeQuotes) {
		this.delim = delim;
		this.includeQuotes=includeQuotes;
	}

	@Override
	public Token match(String exp) throws ParseException {

		// exp must be non-empty, because charAt(0) throws on an empty string.
		if(exp.charAt(0) != delim) 
			return null;
		
		StringBuilder value = new StringBuilder();
		
		// The first unescaped delimiter closes the string. The source keeps both delimiters and
		// the raw escapes, while the value holds the unescaped text; for example, 'a\'b' gives the
		// value a'b.
		for(int i=1; i<exp.length(); i++) {
			char ca =exp.charAt(i);
			
			if(ca==delim) {
				return buildToken(exp.substring(0,i+1), value.toString());
			}
			
			// deal with escapes
			if(ca=='\\') {
				// A backslash as the last character gives no match rather than an error.
				if(i+1>=exp.length())
					return null;
				ca=exp.charAt(++i);
				switch(ca) {
				case '\\':	// escaped \
					ca='\\'; 
					value.append(ca);
					break;
				case '\'':	// escaped '
					ca='\'';
					value.append(ca);
					break;
				case  '\"':	// escaped "
					ca='\"';
					value.append(ca);
					break;
				case 'n':	// escaped newline
					ca='\n';
					value.append(ca);
					break;
				case 'r':	// carriage return
					ca='\r';
					value.append(ca);
					break;
				case 't':	// horizontal tab
					ca=9;
					value.append(ca);
					break;
				case 'f':	// form feed
					ca='\f';
					value.append(ca);
					break;
				case 'b':	// backspace
					ca='\b';
					value.append(ca);
					break;
				case 'u':	// unicode char
					try {
						String unichar = exp.substring(i+1,i+5);
						char[] uca = Character.toChars(Integer.parseInt(unichar,16));
						value.append(uca);
						// This skips the four digits; the loop increment then moves past the last
						// one.
						i+=4;
						break;	// from switch
					} catch(NumberFormatException | StringIndexOutOfBoundsException nfe) {
						throw new ParseException("Malformed unicode escape ("+exp+")");
					}
				// Octal escapes take one to three digits, and three only when the first is 0 to 3.
				// So \101 gives 65 (A), \477 gives \47 followed by a literal 7, and \8 is illegal.
				// 'Z' marks "no further character".
				default :
					// consume up to three octal digits
					char ca2 = 'Z';
					if(exp.length()>i+1) ca2 = exp.charAt(i+1);
					char ca3 = 'Z';
					if(exp.length()>i+2) ca3 = exp.charAt(i+2);
					if(ca<'0'||ca>'7') 
						throw new ParseException("Illegal escape sequence \\"+ca);
					
					int val;
					if(ca2<'0'||ca2>'7') {
						val = Integer.parseInt(exp.substring(i,i+1),8);
					} else if(ca3<'0'||ca3>'7'||ca>'3') { 
						val = Integer.parseInt(exp.substring(i,i+2),8);
						i++;
					} else {
						val = Integer.parseInt(exp.substring(i,i+3),8);
						i+=2;
					}
					if(val>255) return null;
					value.append(Character.toChars(val));
					break;	// from switch
				}	// end switch
			} // end if(ca=='\\')
			else {
				// default : normal char 
				value.append(ca);
			}
		}
		
		// Reaching the end of input without a closing delimiter gives no match.
		return null;
	}
	
	/** Build the StringToken */
	private Token buildToken(String token, String value) {
		return new StringToken(token, value, delim, includeQuotes);
	}

	public void init(Jep jep) {	}

	/**
	 * Checks for double quoted strings, e.g. "string"
	 * @return the matcher object
	 */
	public static StringTokenMatcher2 doubleQuoteStringMatcher() {
		return new StringTokenMatcher2( '\"', false);
	}

	/**
	 * Checks for single quoted strings, e.g. 'string'
	 * @return the matcher object
	 */
	public static StringTokenMatcher2 singleQuoteStringMatcher() {
		return new StringTokenMatcher2( '\'', false);
	}

	/**
	 * Checks for single quoted strings, e.g. 'string'
	 * the {@link StringToken} matched will include the quotes in the "value" as well
	 * as the "tokenSource"
	 * @param includeQuotes set to true if you want the quotes to be part of the return value
	 * @return the matcher object
	 */
	public static StringTokenMatcher2 singleQuoteStringMatcher(boolean includeQuotes) {
		return new StringTokenMatcher2( '\'', includeQuotes);
	}
}
