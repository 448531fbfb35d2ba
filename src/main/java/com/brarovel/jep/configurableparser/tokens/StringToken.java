package com.brarovel.jep.configurableparser.tokens;

/** 
 * Token for all quoted strings.
 * @see QuotePatternMatcher
 */
public class StringToken extends Token {
	private static final long serialVersionUID = 300L;
	char delim;
	String str;
	boolean includeQuotes;
	/**
	 * source is the raw matched text; str is the content without quotes.
	 */
	public StringToken(String source,String str,char delim, boolean includeQuotes) {
		super(source);
		this.str = str;
		this.delim = delim;
		this.includeQuotes = includeQuotes;
	}

	@Override
	public boolean isString() {
		return true;
	}	

	/**
	 * Get the string with the quotes removed 
	 * and escaped characters replaced
	 * @return String without quotes
	 */
	public String getUnquotedString() {
		return str;
	}
	
	/**
	 * Get the string, surrounded by the quote character
	 * if quotes are to be included.
	 * @return String with quote characters if includeQuotes is set
	 */
	public String getCompleteString() {
		// With includeQuotes, str abc and delim '"' give "abc" inside double quotes. Escapes
		// already replaced in str are not restored.
		if(includeQuotes) return delim+str+delim;
		return str;
	}
	
	/**
	 * Get the delimiter used.
	 * @return delimiting character
	 */
	public char getQuoteChar() {
		return delim;
	}
}
