package com.brarovel.jep;

import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/**
 * Factory that builds the nodes of the parse tree.
 * The parser and the tree walkers create every node through this class.
 */
public class NodeFactory implements JepComponent {
	private static final long serialVersionUID = 300L;

	/** The Jep instance this factory builds nodes for; set by {@link #init(Jep)}. */
	protected transient Jep jep;

	/**
	 * Creates a node factory. It must be initialised with {@link #init(Jep)} before use.
	 */
	public NodeFactory() {
	}

	/**
	 * Keeps the Jep instance whose variable table and evaluator are used.
	 * @param j the Jep instance
	 */
	public void init(Jep j) {
		jep = j;
	}

	/**
	 * Returns a new node factory, to be initialised with another Jep instance.
	 * @return a new NodeFactory
	 */
	public JepComponent getLightWeightInstance() {
		return new NodeFactory();
	}

	/**
	 * Builds a constant node.
	 * @param value the value, may be null
	 * @return the new node
	 * @throws ParseException never by this implementation
	 */
	public ASTConstant buildConstantNode(Object value) throws ParseException {
		return new ASTConstant(value);
	}

	/**
	 * Builds a copy of a constant node.
	 * @param node the node to copy
	 * @return a new node with the same value
	 * @throws ParseException never by this implementation
	 */
	public ASTConstant buildConstantNode(ASTConstant node) throws ParseException {
		return buildConstantNode(node.getValue());
	}

	/**
	 * Builds a constant node holding the value of a function applied to the given arguments.
	 * @param pfmc the function
	 * @param children the arguments
	 * @return a constant node holding the result
	 * @throws ParseException if the evaluation fails
	 */
	public ASTConstant buildConstantNode(PostfixMathCommandI pfmc, Node[] children) throws ParseException {
		Node node = buildFunctionNode(pfmc.getName(), pfmc, children);
		return buildConstantNode(evaluate(node));
	}

	/**
	 * Builds a constant node holding the value of an operator applied to the given operands.
	 * @param op the operator
	 * @param children the operands
	 * @return a constant node holding the result
	 * @throws ParseException if the evaluation fails
	 */
	public ASTConstant buildConstantNode(Operator op, Node[] children) throws ParseException {
		Node node = buildOperatorNode(op, children);
		return buildConstantNode(evaluate(node));
	}

	/**
	 * Builds a constant node holding the value of a binary operator applied to two operands.
	 * @param op the operator
	 * @param child1 the left operand
	 * @param child2 the right operand
	 * @return a constant node holding the result
	 * @throws ParseException if the evaluation fails
	 */
	public ASTConstant buildConstantNode(Operator op, Node child1, Node child2) throws ParseException {
		return buildConstantNode(op, new Node[] { child1, child2 });
	}

	/**
	 * Builds a constant node holding the value of a unary operator applied to an operand.
	 * @param op the operator
	 * @param child1 the operand
	 * @return a constant node holding the result
	 * @throws ParseException if the evaluation fails
	 */
	public ASTConstant buildConstantNode(Operator op, Node child1) throws ParseException {
		return buildConstantNode(op, new Node[] { child1 });
	}

	/**
	 * Evaluates a node with the evaluator of the Jep instance.
	 * @param node the node to evaluate
	 * @return the value
	 * @throws ParseException wrapping the evaluation failure
	 */
	private Object evaluate(Node node) throws ParseException {
		try {
			return jep.getEvaluator().evaluate(node);
		} catch (EvaluationException e) {
			throw new ParseException(e);
		}
	}

	/**
	 * Builds a variable node referring to the given variable.
	 * @param var the variable
	 * @return the new node
	 * @throws ParseException never by this implementation
	 */
	public ASTVarNode buildVariableNode(Variable var) throws ParseException {
		return new ASTVarNode(var);
	}

	/**
	 * Builds a variable node for a name, adding the variable to the
	 * variable table if it is not there yet.
	 * @param name the name of the variable
	 * @return the new node
	 * @throws ParseException never by this implementation
	 */
	public ASTVarNode buildVariableNode(String name) throws ParseException {
		Variable var = jep.getVariableTable().addVariable(name);
		return buildVariableNode(var);
	}

	/**
	 * Builds a copy of a variable node, referring to the same variable.
	 * @param node the node to copy
	 * @return the new node
	 * @throws ParseException never by this implementation
	 */
	public ASTVarNode buildVariableNode(ASTVarNode node) throws ParseException {
		return buildVariableNode(node.getVar());
	}

	/**
	 * Builds a variable node for a name. An unknown variable is added to the
	 * variable table if the Jep instance allows undeclared variables.
	 * @param name the name of the variable
	 * @return the new node
	 * @throws ParseException if the variable is unknown and undeclared variables are not allowed
	 */
	public ASTVarNode buildVariableNodeCheckUndeclared(String name) throws ParseException {
		VariableTable vt = jep.getVariableTable();
		Variable var = vt.getVariable(name);
		if (var == null) {
			if (!jep.getAllowUndeclared())
				throw new ParseException("Unrecognized symbol \"" + name + "\"");
			var = vt.addVariable(name);
		}
		return buildVariableNode(var);
	}

	/**
	 * Builds a function node.
	 * @param name the name of the function, as written in the expression
	 * @param pfmc the function object, may be null
	 * @param children the arguments
	 * @return the new node
	 * @throws ParseException never by this implementation
	 */
	public ASTFunNode buildFunctionNode(String name, PostfixMathCommandI pfmc, Node[] children) throws ParseException {
		ASTFunNode node = new ASTFunNode(name, pfmc);
		addChildren(node, children);
		return node;
	}

	/**
	 * Builds a copy of a function or operator node with new children.
	 * @param node the node to copy
	 * @param children the new children
	 * @return the new node
	 * @throws ParseException never by this implementation
	 */
	public ASTFunNode buildFunctionNode(ASTFunNode node, Node[] children) throws ParseException {
		if (node instanceof ASTOpNode)
			return buildOperatorNode(((ASTOpNode) node).getOperator(), children);
		return buildFunctionNode(node.getName(), node.getPFMC(), children);
	}

	/**
	 * Builds an operator node. The number of operands is not checked.
	 * @param op the operator
	 * @param children the operands
	 * @return the new node
	 * @throws ParseException never by this implementation
	 */
	public ASTOpNode buildOperatorNode(Operator op, Node[] children) throws ParseException {
		ASTOpNode node = buildUnfinishedOperatorNode(op);
		addChildren(node, children);
		return node;
	}

	/**
	 * Builds a binary operator node.
	 * @param op the operator
	 * @param child1 the left operand
	 * @param child2 the right operand
	 * @return the new node
	 * @throws ParseException never by this implementation
	 */
	public ASTOpNode buildOperatorNode(Operator op, Node child1, Node child2) throws ParseException {
		return buildOperatorNode(op, new Node[] { child1, child2 });
	}

	/**
	 * Builds a unary operator node.
	 * @param op the operator
	 * @param child1 the operand
	 * @return the new node
	 * @throws ParseException never by this implementation
	 */
	public ASTOpNode buildOperatorNode(Operator op, Node child1) throws ParseException {
		return buildOperatorNode(op, new Node[] { child1 });
	}

	/**
	 * Builds an operator node with no children yet; they are added later.
	 * @param op the operator
	 * @return the new node
	 */
	public ASTOpNode buildUnfinishedOperatorNode(Operator op) {
		return new ASTOpNode(op);
	}

	/**
	 * Attaches the children to a node in order.
	 * @param node the parent
	 * @param children the children
	 */
	private void addChildren(Node node, Node[] children) {
		for (int i = 0; i < children.length; ++i)
			node.jjtAddChild(children[i], i);
	}
}
