/*
 * Decorates another NodeFactory so that each node it builds carries the source position that is
 * current at build time. A caller sets the position with setCurrentPosition before asking for a
 * node. Each build method delegates to the wrapped factory, then stores currentLine and
 * currentColumn as LINENUMBER and COLUMNNUMBER hooks on the returned node. The static getters and
 * setPosition read and write those same two hooks on any node. The position is shared mutable
 * state on the factory, so the caller must update it before each build, or the node takes whatever
 * position was set last.
 */
package com.brarovel.jep.misc.lineNumbering;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/**
 * A wrapper NodeFactory that keeps track of line and column number.
 *
 */
public class LineNumberingNodeFactory extends NodeFactory {
	private static final long serialVersionUID = 340L;

	/** Hook keys used to store the position on a node. */
	public enum Numbering implements Node.HookKey {
		/** Line number hook */
		LINENUMBER,
		/** Column number hook */
		COLUMNNUMBER
	}

	/**
	 * Position stamped onto the next node built. It is -1 until setCurrentPosition is first
	 * called, so nodes built before that get -1 for both line and column.
	 */
	int currentLine = -1;
	int currentColumn = -1;
	/**
	 * Factory that actually creates the nodes; every build method and init are forwarded to it,
	 * and this class only adds position hooks to its results.
	 */
	NodeFactory root;


	/** Wraps an existing node factory. **/
	public LineNumberingNodeFactory(NodeFactory root) {
		this.root = root;
	}
	
	/** No argument constructor */
	public LineNumberingNodeFactory () {
		// Wraps a plain NodeFactory, so nodes are built the default way with positions added.
		this.root =  new NodeFactory();
	}

	/**
	 * Gets the line number of a node.
	 * 
	 * @param node
	 *            node to querry
	 * @return line number stored on the node
	 */
	public static int getLineNumber(Node node) {
		// Unboxes the Integer stored by a build method or setPosition; a hook holding another type
		// fails the cast.
		return (Integer) node.getHook(Numbering.LINENUMBER);
	}

	/**
	 * Gets the column number of a node.
	 * 
	 * @param node
	 *            node to querry
	 * @return column number stored on the node
	 */
	public static int getColumn(Node node) {
		return (Integer) node.getHook(Numbering.COLUMNNUMBER);
	}

	/** Sets the line and column number on a node. */
	public static void setPosition(Node node, int line, int column) {
		// Uses the same hook keys as the build methods, so positions set here are read back by
		// getLineNumber and getColumn.
		node.setHook(Numbering.LINENUMBER, line);
		node.setHook(Numbering.COLUMNNUMBER, column);
	}

	public void setCurrentPosition(int currentLine, int currentColumn) {
		this.currentLine = currentLine;
		this.currentColumn = currentColumn;
	}

	public int getCurrentLine() {
		return currentLine;
	}

	public int getCurrentColumn() {
		return currentColumn;
	}

	@Override
	public ASTConstant buildConstantNode(ASTConstant node) throws ParseException {
		// The wrapped factory builds the node first, then the hooks go on the node it returns;
		// every build method below follows this same delegate-then-stamp pattern.
		ASTConstant nn = root.buildConstantNode(node);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTConstant buildConstantNode(Object o) throws ParseException {
		ASTConstant nn = root.buildConstantNode(o);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTConstant buildConstantNode(Operator op, Node arg1, Node arg2) throws ParseException {
		ASTConstant nn = root.buildConstantNode(op, arg1, arg2);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTConstant buildConstantNode(Operator op, Node arg) throws ParseException {
		ASTConstant nn = root.buildConstantNode(op, arg);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTConstant buildConstantNode(Operator op, Node[] args) throws ParseException {
		ASTConstant nn = root.buildConstantNode(op, args);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTConstant buildConstantNode(PostfixMathCommandI pfmc, Node[] args) throws ParseException {
		ASTConstant nn = root.buildConstantNode(pfmc, args);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTFunNode buildFunctionNode(ASTFunNode node, Node[] children) throws ParseException {
		ASTFunNode nn = root.buildFunctionNode(node, children);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTFunNode buildFunctionNode(String name, PostfixMathCommandI pfmc, Node[] children) throws ParseException {
		ASTFunNode nn = root.buildFunctionNode(name, pfmc, children);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTOpNode buildOperatorNode(Operator op, Node arg1, Node arg2) throws ParseException {
		ASTOpNode nn = root.buildOperatorNode(op, arg1, arg2);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTOpNode buildOperatorNode(Operator op, Node arg) throws ParseException {
		ASTOpNode nn = root.buildOperatorNode(op, arg);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTOpNode buildOperatorNode(Operator op, Node[] args) throws ParseException {
		ASTOpNode nn = root.buildOperatorNode(op, args);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTOpNode buildUnfinishedOperatorNode(Operator op) {
		// Unfinished operator nodes are stamped as well, so they also carry a position even before
		// their arguments are attached.
		ASTOpNode nn = root.buildUnfinishedOperatorNode(op);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTVarNode buildVariableNode(ASTVarNode node) throws ParseException {
		ASTVarNode nn = root.buildVariableNode(node);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTVarNode buildVariableNode(String varName) throws ParseException {
		ASTVarNode nn = root.buildVariableNode(varName);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTVarNode buildVariableNode(Variable var) throws ParseException {
		ASTVarNode nn = root.buildVariableNode(var);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public ASTVarNode buildVariableNodeCheckUndeclared(String varName) throws ParseException {
		ASTVarNode nn = root.buildVariableNodeCheckUndeclared(varName);
		nn.setHook(Numbering.LINENUMBER, currentLine);
		nn.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return nn;
	}

	@Override
	public JepComponent getLightWeightInstance() {
		// The light-weight copy wraps the root's own light-weight instance and starts again at
		// position -1, because the current position is not carried over.
		return new LineNumberingNodeFactory((NodeFactory) root.getLightWeightInstance());
	}

	@Override
	public void init(Jep j) {
		// Both this wrapper and root are initialised with the same Jep, since all node building is
		// delegated to root.
		super.init(j);
		root.init(j);
	}

	/**
	 * Exposes the wrapped factory that does the real building.
	 */
	public NodeFactory getRoot() {
		return root;
	}
}
