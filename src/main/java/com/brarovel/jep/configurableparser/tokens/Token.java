package com.brarovel.jep.configurableparser.tokens;

import java.io.Serializable;

/**
 * Intermediate entity which represents the tokenization of the source string
 * during parsing.
 * 
 * Tokens are flyweight objects and may be shared by different parts of the
 * program. DO NOT modify tokens.
 * 
 */
public abstract class Token implements Serializable {
	private static final long serialVersionUID = 330L;
	String source;
	/**
	 * -1 for line and column means no position has been set.
	 */
	int lineNumber = -1;
	int columnNumber = -1;
	
	/**
	 * source must not be null: getLength, equals and hashCode call methods on it.
	 */
	protected Token(String source) {
		this.source = source;
	}
	
	public String getSource() {
		return source;
	}
	
	public int getLength() {
		return source.length();
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName()+":"+source;
	}
	
	/** 
	 * Is this token whitespace.
	 * @return true if whitespace
	 */
	public boolean isWhiteSpace() {
		return false;
	}
	
	/** 
	 * Can an identifier be applied to this token.
	 * @return true if this token can have an identifier applied
	 */
	public boolean isIdentifier() {
		return false;
	}

	/** 
	 * Can a function be applied to this token.
	 * @return true if this token can have a function applied
	 */
	public boolean isFunction() {
		return false;
	}
	
	/**
	 * Can an operator be applied to this Token.
	 * @return true if an isOperator can be applied
	 */
	public boolean isOperator() {
		return false;
	}
	
	/** 
	 * Can a binary operator be applied to this token.
	 * @return true if this operator can have a binary operator applied
	 */
	public boolean isBinary() {
		return false;
	}

	/** 
	 * Can a prefix operator be applied to this token.
	 * @return true if this operator can have a prefix operator applied
	 */
	public boolean isPrefix() { 
		return false;
	}
	
	/** 
	 * Can a suffix operator be applied to this token.
	 * @return true if this operator can have a suffix operator applied
	 */
	public boolean isSuffix() {
		return false;
	}

	/** 
	 * Can an ternary operator be applied to this token.
	 * @return true if this operator can have a ternary operator applied
	 */
	public boolean isTernary() {
		return false;
	}

	public boolean isNumber() {
		return false;
	}

	public boolean isComment() {
		return false;
	}

	public boolean isString() {
		return false;
	}

	public boolean isSymbol() {
		return false;
	}

	/**
	 * Default false. Subclasses return true when the token may be the right operand of an implicit
	 * multiplication.
	 */
	public boolean isImplicitMulRhs() {
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj==null || !(obj instanceof Token)) return false;
		if(obj==this) return true;
		// Equality uses the source text alone. Tokens of different classes or positions with the
		// same text compare equal, e.g. an IdentifierToken and a SymbolToken both "x".
		return getSource().equals(((Token)obj).getSource());
	}

	@Override
	public int hashCode() {
		// Hashes the same string equals compares, so the two stay consistent.
		return getSource().hashCode();
	}

	public boolean isTerminal() {
		return false;
	}

	/**
	 * Changes this instance. As tokens may be shared, every holder of it sees the new position.
	 */
	public void setPosition(int lineNumber, int columnNumber) {
		this.lineNumber = lineNumber;
		this.columnNumber = columnNumber;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public int getColumnNumber() {
		return columnNumber;
	}
}
