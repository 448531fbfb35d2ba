package com.brarovel.jep.parser;

import com.brarovel.jep.Operator;
import com.brarovel.jep.PostfixMathCommandI;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class of all nodes of the parse tree.
 * A node holds its children, in source order, and a map of hooks
 * where other components can store per-node values.
 * Nodes are built by the {@link com.brarovel.jep.NodeFactory}.
 * Visitors dispatch on the node type with <code>instanceof</code>.
 */
public abstract class Node {

	/**
	 * Marker interface for the keys used to store values on a node.
	 * @see #getHook(HookKey)
	 * @see #setHook(HookKey, Object)
	 */
	public interface HookKey {
	}

	/** Shared empty array of children. */
	private static final Node[] NO_CHILDREN = new Node[0];

	/** The children of this node. */
	private Node[] children = NO_CHILDREN;

	/** The hooks of this node, created when the first hook is set. */
	private Map<HookKey, Object> hooks = null;

	/**
	 * Constructor for subclasses; the node starts with no children and no hooks.
	 */
	protected Node() {
	}

	/**
	 * Sets child <code>i</code> of this node, making room for it if needed.
	 * @param n the child node
	 * @param i the 0-based position of the child
	 */
	public void jjtAddChild(Node n, int i) {
		if (i >= children.length) {
			Node[] c = new Node[i + 1];
			System.arraycopy(children, 0, c, 0, children.length);
			children = c;
		}
		children[i] = n;
	}

	/**
	 * Returns a child of this node.
	 * @param i the 0-based position of the child
	 * @return child <code>i</code>
	 */
	public Node jjtGetChild(int i) {
		return children[i];
	}

	/**
	 * Returns the number of children of this node.
	 * @return the number of children, 0 for constants and variables
	 */
	public int jjtGetNumChildren() {
		return children.length;
	}

	/**
	 * Returns the children of this node in order.
	 * @return a new array holding the children
	 */
	public Node[] children() {
		return children.clone();
	}

	/**
	 * Returns the function or operator command of this node.
	 * @return null, as this node has no function
	 */
	public PostfixMathCommandI getPFMC() {
		return null;
	}

	/**
	 * Returns the operator of this node.
	 * @return null, as this node is not an operator node
	 */
	public Operator getOperator() {
		return null;
	}

	/**
	 * Returns the value stored on this node under a key.
	 * @param key the key
	 * @return the stored value, or null if none
	 */
	public Object getHook(HookKey key) {
		if (hooks == null)
			return null;
		return hooks.get(key);
	}

	/**
	 * Stores a value on this node under a key.
	 * @param key the key
	 * @param value the value to store
	 * @return the value previously stored under the key, or null if none
	 */
	public Object setHook(HookKey key, Object value) {
		if (hooks == null)
			hooks = new HashMap<HookKey, Object>();
		return hooks.put(key, value);
	}
}
