package com.brarovel.jep;

import com.brarovel.jep.parser.Node;

/**
 * Evaluator component that evaluates nodes.
 * 
 */
public interface Evaluator extends JepComponent{
	/**
	 * Evaluate the given node in the context given by the functions and
	 * variables.
	 * 
	 * @param n
	 *            node to be evaluated
	 * @return value of node
	 * @exception EvaluationException
	 *                if evaluation is impossible.
	 */
	Object evaluate(Node n) throws EvaluationException;

	/**
	 * Evaluate the given node.
	 * 
	 * @param n
	 *            node to evaluate
	 * @return the result
	 * @throws EvaluationException
	 *             if evaluation fails
	 */
	Object eval(Node n) throws EvaluationException;
}
