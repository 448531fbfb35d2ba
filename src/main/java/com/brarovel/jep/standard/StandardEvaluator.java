package com.brarovel.jep.standard;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Stack;

/**
 * The default evaluator. It walks the tree recursively and works with values
 * of any type, leaving the arithmetic to the functions and operators.
 * <p>
 * Functions implementing {@link CallbackEvaluationI} receive their node with the
 * children unevaluated. For every other function or operator the children are
 * evaluated left to right and pushed on a stack, then the function is run.
 * The number of arguments is not checked, NaN results are not trapped and a
 * variable with a null value passes null on.
 */
public class StandardEvaluator implements Evaluator {
	private static final long serialVersionUID = 300L;

	/** The stack used to pass arguments to and results from the functions. */
	private transient Stack<Object> stack = new Stack<Object>();

	/**
	 * Creates an evaluator.
	 */
	public StandardEvaluator() {
	}

	/**
	 * Needs nothing from the Jep instance.
	 * @param jep the Jep instance
	 */
	public void init(Jep jep) {
	}

	/**
	 * Evaluates an expression, after clearing the stack.
	 * @param node the root node of the expression
	 * @return the value of the expression
	 * @throws EvaluationException if the evaluation fails
	 */
	public Object evaluate(Node node) throws EvaluationException {
		stack.clear();
		return visit(node);
	}

	/**
	 * Evaluates a subtree without resetting the stack.
	 * Used by callback functions during an evaluation.
	 * @param node the root node of the subtree
	 * @return the value of the subtree
	 * @throws EvaluationException if the evaluation fails
	 */
	public Object eval(Node node) throws EvaluationException {
		return visit(node);
	}

	/**
	 * Evaluates a node according to its type.
	 * @param node the node
	 * @return its value
	 * @throws EvaluationException if the evaluation fails
	 */
	private Object visit(Node node) throws EvaluationException {
		if (node instanceof ASTConstant)
			return ((ASTConstant) node).getValue();
		if (node instanceof ASTVarNode)
			return ((ASTVarNode) node).getVar().getValue();
		if (node instanceof ASTFunNode)
			return visitFunction((ASTFunNode) node);
		throw new EvaluationException("Bad node type");
	}

	/**
	 * Evaluates a function or operator node.
	 * @param node the node
	 * @return the result of the function
	 * @throws EvaluationException if the function is missing or fails
	 */
	private Object visitFunction(ASTFunNode node) throws EvaluationException {
		PostfixMathCommandI pfmc = node.getPFMC();
		if (pfmc == null)
			throw new EvaluationException("PostfixMathCommand for " + node.getName() + " not found");
		if (pfmc instanceof CallbackEvaluationI)
			return ((CallbackEvaluationI) pfmc).evaluate(node, this);
		int n = node.jjtGetNumChildren();
		for (int i = 0; i < n; ++i)
			stack.push(visit(node.jjtGetChild(i)));
		pfmc.setCurNumberOfParameters(n);
		pfmc.run(stack);
		return stack.pop();
	}

	/**
	 * Returns a new evaluator with its own stack.
	 * @return a new StandardEvaluator
	 */
	public JepComponent getLightWeightInstance() {
		return new StandardEvaluator();
	}

	/**
	 * Creates a new stack when deserialised.
	 * @param in the stream
	 * @throws IOException if reading fails
	 * @throws ClassNotFoundException if a class is missing
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		stack = new Stack<Object>();
	}
}
