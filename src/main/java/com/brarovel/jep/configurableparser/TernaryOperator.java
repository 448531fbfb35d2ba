package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Operator;
import com.brarovel.jep.PostfixMathCommandI;

/**
 * An operator with three arguments written with two symbols,
 * for example <code>a ? b : c</code>.
 * This operator holds the left hand symbol (<code>?</code>);
 * the right hand symbol (<code>:</code>) is held by a separate
 * {@link RhsTernaryOperator}, which is never added to the operator table.
 * The node built has the children <code>[a, b, c]</code>.
 */
public class TernaryOperator extends Operator {

	private static final long serialVersionUID = 300L;

	private final RhsTernaryOperator rhsOp;

	/**
	 * Constructor.
	 * @param name name of the operator
	 * @param lhsSymbol the left hand symbol, e.g. "?"
	 * @param rhsSymbol the right hand symbol, e.g. ":"
	 * @param pfmc function used to evaluate the operator
	 * @param flags operator flags
	 */
	public TernaryOperator(String name, String lhsSymbol, String rhsSymbol, PostfixMathCommandI pfmc, int flags) {
		super(name, lhsSymbol, pfmc, flags);
		rhsOp = new RhsTernaryOperator(name, rhsSymbol, pfmc, flags);
	}

	/**
	 * Constructor with precedence.
	 * @param name name of the operator
	 * @param lhsSymbol the left hand symbol, e.g. "?"
	 * @param rhsSymbol the right hand symbol, e.g. ":"
	 * @param pfmc function used to evaluate the operator
	 * @param flags operator flags
	 * @param precedence precedence of the operator
	 */
	public TernaryOperator(String name, String lhsSymbol, String rhsSymbol, PostfixMathCommandI pfmc, int flags, int precedence) {
		super(name, lhsSymbol, pfmc, flags, precedence);
		rhsOp = new RhsTernaryOperator(name, rhsSymbol, pfmc, flags);
	}

	/**
	 * Gets the right hand symbol.
	 * @return the right hand symbol, e.g. ":"
	 */
	public String getRhsSymbol() {
		return rhsOp.getSymbol();
	}

	/**
	 * Gets the operator which represents the right hand symbol in the tokens.
	 * @return the right hand operator
	 */
	public Operator getRhsOperator() {
		return rhsOp;
	}

	/**
	 * The operator for the right hand symbol of a {@link TernaryOperator}.
	 * It only marks the symbol in the token stream and never builds a node.
	 */
	public static class RhsTernaryOperator extends Operator {

		private static final long serialVersionUID = 300L;

		RhsTernaryOperator(String name, String rhsSymbol, PostfixMathCommandI pfmc, int flags) {
			super(name, rhsSymbol, pfmc, flags);
		}
	}
}
