/*
 * Token that carries the function command found for its source text, and reports itself as a
 * function and as a valid right-hand side for implicit multiplication.
 */
package com.brarovel.jep.configurableparser.tokens;

import com.brarovel.jep.PostfixMathCommandI;

/**
 * Token for all functions. 
 */
public class FunctionToken extends Token {
	private static final long serialVersionUID = 300L;
	PostfixMathCommandI pfmc;
	public FunctionToken(String source,PostfixMathCommandI pfmc) {
		super(source);
		this.pfmc = pfmc;
	}
	
	public PostfixMathCommandI getPfmc()
	{
		return pfmc;
	}
	
	public boolean isFunction()
	{
		return true;
	}

	@Override
	public boolean isImplicitMulRhs() {
		return true;
	}
}
