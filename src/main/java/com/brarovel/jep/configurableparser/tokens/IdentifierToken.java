package com.brarovel.jep.configurableparser.tokens;

/**
 * Token for all other valid identifiers.
 *
 * An alternative to using an ExpressionIdentifierParseNode
 * is to use a VariableNode if it is known the identifier 
 * will always evaluate to a variable and not to an expression.
 * This decision can be made during the building phase. Note 
 * the reduction phase might still reduce an expression identifier 
 * to a variable later. 
 */
public class IdentifierToken extends Token {
	private static final long serialVersionUID = 300L;
	
	public IdentifierToken(String source) {
		super(source);
	}

	/**
	 * Overrides the default of false in Token.
	 */
	public boolean isIdentifier() {
		return true; 
	}

	/**
	 * Like numbers and functions, an identifier may be the right-hand side of an implicit
	 * multiplication.
	 */
	@Override
	public boolean isImplicitMulRhs() {
		return true;
	}
}
