package com.brarovel.jep.parser;

import com.brarovel.jep.Operator;
import com.brarovel.jep.PostfixMathCommandI;

/**
 * A parse tree node for an operator; its children are the operands in order.
 * The name and function of the node are those of its operator.
 */
public class ASTOpNode extends ASTFunNode {

	/** The operator, the instance held in the operator table. */
	private Operator op;

	/**
	 * Creates an operator node with no children.
	 * @param op the operator from the operator table
	 */
	public ASTOpNode(Operator op) {
		super(op.getName(), op.getPFMC());
		this.op = op;
	}

	/**
	 * Returns the operator of this node.
	 * @return the operator instance from the operator table
	 */
	@Override
	public Operator getOperator() {
		return op;
	}

	/**
	 * Returns the name of the operator, e.g. "UMinus" for unary minus.
	 * @return the operator name
	 */
	@Override
	public String getName() {
		return op.getName();
	}

	/**
	 * Returns the function of the operator.
	 * @return the operator's function, may be null
	 */
	@Override
	public PostfixMathCommandI getPFMC() {
		return op.getPFMC();
	}

	/**
	 * Returns a one-line description of the node.
	 * @return "Operator: " followed by the name
	 */
	@Override
	public String toString() {
		return "Operator: " + getName();
	}
}
