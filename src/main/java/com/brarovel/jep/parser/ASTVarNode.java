package com.brarovel.jep.parser;

import com.brarovel.jep.Variable;

/**
 * A parse tree node referring to a variable of the variable table.
 */
public class ASTVarNode extends Node {

	/** The variable, shared with the variable table. */
	private Variable var;

	/**
	 * Creates a variable node.
	 * @param var the variable the node refers to
	 */
	public ASTVarNode(Variable var) {
		this.var = var;
	}

	/**
	 * Returns the variable the node refers to, the one held in the variable table.
	 * @return the variable
	 */
	public Variable getVar() {
		return var;
	}

	/**
	 * Returns the name of the variable.
	 * @return the variable name
	 */
	public String getName() {
		return var.getName();
	}

	/**
	 * Returns a one-line description of the node.
	 * @return "Variable: " followed by the name
	 */
	@Override
	public String toString() {
		return "Variable: " + getName();
	}
}
