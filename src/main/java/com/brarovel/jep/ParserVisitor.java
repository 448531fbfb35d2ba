package com.brarovel.jep;

import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;

/**
 * A visitor of the nodes of a parse tree, with one method per node type.
 * @see com.brarovel.jep.walkers.DoNothingVisitor
 */
public interface ParserVisitor {
	/**
	 * Visits a constant node.
	 * @param node the node
	 * @param data data passed by the caller
	 * @return the result of the visit
	 * @throws JepException if the visit fails
	 */
	public Object visit(ASTConstant node, Object data) throws JepException;

	/**
	 * Visits a variable node.
	 * @param node the node
	 * @param data data passed by the caller
	 * @return the result of the visit
	 * @throws JepException if the visit fails
	 */
	public Object visit(ASTVarNode node, Object data) throws JepException;

	/**
	 * Visits a function node.
	 * @param node the node
	 * @param data data passed by the caller
	 * @return the result of the visit
	 * @throws JepException if the visit fails
	 */
	public Object visit(ASTFunNode node, Object data) throws JepException;

	/**
	 * Visits an operator node.
	 * @param node the node
	 * @param data data passed by the caller
	 * @return the result of the visit
	 * @throws JepException if the visit fails
	 */
	public Object visit(ASTOpNode node, Object data) throws JepException;
}
