package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * The assignment operator. The right hand side is evaluated and assigned
 * to the variable, or the LValueI function, on the left hand side.
 * Constant variables cannot be assigned.
 */
public class Assign extends PostfixMathCommand implements CallbackEvaluationI {

	private static final long serialVersionUID = 300L;

	/**
	 * Constructor, two parameters.
	 */
	public Assign() {
		super(2);
	}

	/**
	 * Evaluates the right hand side and assigns it to the left hand side.
	 * @return the value assigned
	 * @throws EvaluationException if the left hand side cannot be assigned, or is a constant
	 */
	public Object evaluate(Node node, Evaluator ev) throws EvaluationException {
		if (node.jjtGetNumChildren() != 2)
			throw new EvaluationException("Assignment operator must have 2 operators.");

		Object rhs = ev.eval(node.jjtGetChild(1));

		Node lhs = node.jjtGetChild(0);
		if (lhs instanceof ASTVarNode) {
			if (!((ASTVarNode) lhs).getVar().setValue(rhs))
				throw new EvaluationException("Attempt to set the value of a constant variable");
			return rhs;
		}

		if (lhs instanceof ASTFunNode && ((ASTFunNode) lhs).getPFMC() instanceof LValueI) {
			((LValueI) ((ASTFunNode) lhs).getPFMC()).set(ev, lhs, rhs);
			return rhs;
		}

		throw new EvaluationException("Assignment should have a variable or LValue for the lhs.");
	}

	/**
	 * Implementation of run should never be called
	 * as evaluate is always defined.
	 * @throws EvaluationException always
	 */
	@Override
	public void run(Stack<Object> s) throws EvaluationException {
		throw new EvaluationException("Assign: run methods should not have been called");
	}
}
