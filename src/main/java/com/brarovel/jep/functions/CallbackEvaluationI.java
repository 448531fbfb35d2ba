package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

/**
 * Functions which require greater control over their evaluation should implement this interface.
 * The evaluator calls {@link #evaluate(Node, Evaluator)} with the node whose children
 * have not been evaluated; the function evaluates them as needed with
 * <code>pv.eval(node.jjtGetChild(i))</code>.
 */
public interface CallbackEvaluationI {

	/**
	 * Performs the specified action on an expression tree.
	 * @param node top node of the tree, its children are not yet evaluated
	 * @param pv the evaluator to use to evaluate the children
	 * @return the value after evaluation
	 * @throws EvaluationException if the evaluation fails
	 */
	Object evaluate(Node node, Evaluator pv) throws EvaluationException;

	/**
	 * Marker interface for callback functions whose <code>run</code> method
	 * also works, for use in a polish expression.
	 */
	public interface Runnable {
	}
}
