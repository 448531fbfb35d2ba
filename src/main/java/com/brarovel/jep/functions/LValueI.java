package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

/**
 * Implemented by commands that can be assignment targets. set receives the unevaluated left-hand
 * node, so it evaluates that node's children itself.
 */
public interface LValueI {

	/**
	 * Assigns a value to an lvalue node.
	 * This method should evaluate the child nodes of lvalue (which may be null
	 * if there are no child nodes) and assign value to the referenced variable.
	 * @param ev the evaluator to use to evaluate all expressions
	 * @param lvalue the node containing the lvalue on the left hand side.
	 * @param value the value to assign 
	 * @throws EvaluationException
	 */
	void set(Evaluator ev, Node lvalue, Object value) throws EvaluationException;

}
