package com.brarovel.jep.parser;

import com.brarovel.jep.PostfixMathCommandI;

/**
 * A parse tree node for a function call; its children are the arguments in order.
 * Operator nodes are the subclass {@link ASTOpNode}.
 */
public class ASTFunNode extends Node {

	/** The name of the function. */
	private String name;

	/** The function, may be null. */
	private PostfixMathCommandI pfmc;

	/**
	 * Creates a function node with no children.
	 * @param name the name of the function as written in the expression
	 * @param pfmc the function object, may be null
	 */
	public ASTFunNode(String name, PostfixMathCommandI pfmc) {
		this.name = name;
		this.pfmc = pfmc;
	}

	/**
	 * Returns the name of the function.
	 * @return the function name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the function object.
	 * @return the function, or null if none was found
	 */
	@Override
	public PostfixMathCommandI getPFMC() {
		return pfmc;
	}

	/**
	 * Returns a one-line description of the node.
	 * @return "Function: " followed by the name
	 */
	@Override
	public String toString() {
		return "Function: " + getName();
	}
}
