/*
 * Token for a symbol whose only state is whether it may stand right of an implicit multiplication,
 * false unless set in the constructor or by setRhsImpMul.
 */
package com.brarovel.jep.configurableparser.tokens;

/** 
 * Token for all symbols.
 * @see SymbolPatternMatcher
 */
public class SymbolToken extends Token {
	private static final long serialVersionUID = 300L;

	boolean rhsImpMul = false;
	
	public SymbolToken(String source) {
		super(source);
	}
	
	public SymbolToken(String source,boolean rhsImpMul) {
		super(source);
		this.rhsImpMul = rhsImpMul;
	}

	@Override
	public boolean isSymbol()
	{
		return true;
	}

	@Override
	public boolean isImplicitMulRhs() {
		return rhsImpMul;
	}

	public boolean isRhsImpMul() {
		return rhsImpMul;
	}

	public void setRhsImpMul(boolean rhsImpMul) {
		this.rhsImpMul = rhsImpMul;
	}
	
	/**
	 * The copy keeps the flag, so setting it on the clone leaves the original untouched.
	 */
	public Token cloneToken() {
		return new SymbolToken(source, rhsImpMul);
	}

	@Override
	public String toString() {
		return "\""+source+"\"";
	}
}
