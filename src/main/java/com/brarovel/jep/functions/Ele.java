package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;
import java.util.Vector;

/**
 * The element operator: <code>a[i]</code>, or <code>a[i][j]</code> for a nested vector.
 * Indices start at 1. It can also be the left hand side of an assignment: <code>a[i]=x</code>.
 */
public class Ele extends PostfixMathCommand implements LValueI {

	private static final long serialVersionUID = 300L;

	/**
	 * Constructor, takes a vector followed by one or more indices.
	 */
	public Ele() {
		numberOfParameters = -1;
	}

	/**
	 * @return true if there is a vector and at least one index, n &gt;= 2
	 */
	@Override
	public boolean checkNumberOfParameters(int n) {
		return n >= 2;
	}

	/**
	 * Pops the vector and its 1-based indices and pushes the element.
	 */
	@Override
	public void run(Stack<Object> s) throws EvaluationException {
		checkStack(s);
		Object[] args = asArray(s);
		Object res = args[0];
		for (int i = 1; i < args.length; ++i) {
			Vector<?> v = asVector(res);
			res = v.get(index(v, asStrictInt(i, args[i])));
		}
		s.push(res);
	}

	/**
	 * Sets an element of the vector held by the variable in the first child of lvalue.
	 * The vector (and the nested vectors on the way down) are copied, the element replaced,
	 * and the copy stored back in the variable.
	 * @throws EvaluationException if an index is out of range, a value is not a vector,
	 * or the variable is a constant
	 */
	public void set(Evaluator ev, Node lvalue, Object value) throws EvaluationException {
		Node child = lvalue.jjtGetChild(0);
		if (!(child instanceof ASTVarNode))
			throw new EvaluationException("Ele: the first argument should be a variable, it is " + child);
		int[] indices = new int[lvalue.jjtGetNumChildren() - 1];
		for (int i = 1; i <= indices.length; ++i)
			indices[i - 1] = asStrictInt(i, ev.eval(lvalue.jjtGetChild(i)));
		Variable var = ((ASTVarNode) child).getVar();
		if (!var.setValue(replace(var.getValue(), indices, 0, value)))
			throw new EvaluationException("Attempt to set the value of a constant variable");
	}

	/** Returns a copy of o with the element at indices[level..] replaced by value */
	private Object replace(Object o, int[] indices, int level, Object value) throws EvaluationException {
		if (level == indices.length)
			return value;
		Vector<?> v = asVector(o);
		int i = index(v, indices[level]);
		Vector<Object> copy = new Vector<Object>(v);
		copy.set(i, replace(v.get(i), indices, level + 1, value));
		return copy;
	}

	private Vector<?> asVector(Object o) throws EvaluationException {
		if (o instanceof Vector)
			return (Vector<?>) o;
		throw new EvaluationException("Ele: can only take elements of a vector, not of " + o);
	}

	/** Converts a 1-based index to a 0-based one, checking the range */
	private int index(Vector<?> v, int i) throws EvaluationException {
		if (i < 1 || i > v.size())
			throw new EvaluationException("Ele: index " + i + " out of range 1.." + v.size());
		return i - 1;
	}
}
