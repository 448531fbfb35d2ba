package com.brarovel.jep.parser;

/**
 * A parse tree node holding a constant value: a number, a String,
 * a Complex, a Boolean or any other object.
 */
public class ASTConstant extends Node {

	/** The value of the constant. */
	private Object value;

	/**
	 * Creates a constant node.
	 * @param value the value of the constant, may be null
	 */
	public ASTConstant(Object value) {
		this.value = value;
	}

	/**
	 * Returns the value of the constant.
	 * @return the value as created
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Returns a one-line description of the node.
	 * @return "Constant: " followed by the value
	 */
	@Override
	public String toString() {
		return "Constant: " + value;
	}
}
