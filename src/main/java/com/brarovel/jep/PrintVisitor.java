package com.brarovel.jep;

import com.brarovel.jep.configurableparser.TernaryOperator;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.PrintStream;

/**
 * Prints a parse tree as expression text that parses back to an equal tree.
 * <ul>
 * <li>binary and n-ary operators with one space each side: <code>a + b</code></li>
 * <li>prefix operators with no space: <code>-x</code>, <code>!a</code>; suffix operators: <code>5!</code></li>
 * <li>ternary operators: <code>a ? b : c</code></li>
 * <li>functions: <code>f(a,b)</code>; lists: <code>[a,b]</code>; element access: <code>a[i][j]</code></li>
 * <li>strings quoted and escaped: <code>"say \"hi\""</code></li>
 * </ul>
 * Brackets are added only where the precedence (a smaller number binds tighter)
 * or the binding of the operators needs them.
 * The visit methods append to the {@link StringBuilder} passed as data and return it.
 */
public class PrintVisitor implements ParserVisitor, JepComponent {
	private static final long serialVersionUID = 300L;

	/** Position of a child relative to its operator. */
	private static final int LEFT_SIDE = 0, RIGHT_SIDE = 1, BOTH_SIDES = 2;

	/** The Jep instance whose operator table is used; set by {@link #init(Jep)}. */
	private transient Jep jep;

	/**
	 * Creates a print visitor.
	 */
	public PrintVisitor() {
	}

	/**
	 * Keeps the Jep instance whose operator table identifies the list and element operators.
	 * @param j the Jep instance
	 */
	public void init(Jep j) {
		jep = j;
	}

	/**
	 * Returns a new print visitor, to be initialised with another Jep instance.
	 * @return a new PrintVisitor
	 */
	public JepComponent getLightWeightInstance() {
		return new PrintVisitor();
	}

	/**
	 * Prints a tree to System.out.
	 * @param node the root node, may be null
	 */
	public void print(Node node) {
		print(node, System.out);
	}

	/**
	 * Prints a tree to a stream.
	 * @param node the root node, may be null
	 * @param out the stream
	 */
	public void print(Node node, PrintStream out) {
		out.print(toString(node));
	}

	/**
	 * Prints a tree to System.out, followed by a line separator.
	 * @param node the root node, may be null
	 */
	public void println(Node node) {
		println(node, System.out);
	}

	/**
	 * Prints a tree to a stream, followed by a line separator.
	 * @param node the root node, may be null
	 * @param out the stream
	 */
	public void println(Node node, PrintStream out) {
		out.println(toString(node));
	}

	/**
	 * Prints a tree to a String.
	 * @param node the root node, may be null
	 * @return the expression text, "null" for a null node
	 */
	public String toString(Node node) {
		StringBuilder sb = new StringBuilder();
		printNode(node, sb);
		return sb.toString();
	}

	/**
	 * Appends a constant: a String quoted and escaped, anything else as <code>String.valueOf</code>.
	 * @param node the node
	 * @param data the StringBuilder to append to
	 * @return the StringBuilder
	 */
	public Object visit(ASTConstant node, Object data) {
		StringBuilder sb = (StringBuilder) data;
		Object value = node.getValue();
		if (value instanceof String)
			appendString((String) value, sb);
		else
			sb.append(String.valueOf(value));
		return sb;
	}

	/**
	 * Appends the name of a variable.
	 * @param node the node
	 * @param data the StringBuilder to append to
	 * @return the StringBuilder
	 */
	public Object visit(ASTVarNode node, Object data) {
		StringBuilder sb = (StringBuilder) data;
		sb.append(node.getName());
		return sb;
	}

	/**
	 * Appends a function call <code>f(a,b)</code>.
	 * @param node the node
	 * @param data the StringBuilder to append to
	 * @return the StringBuilder
	 */
	public Object visit(ASTFunNode node, Object data) {
		StringBuilder sb = (StringBuilder) data;
		sb.append(node.getName());
		sb.append('(');
		for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
			if (i > 0)
				sb.append(',');
			printNode(node.jjtGetChild(i), sb);
		}
		sb.append(')');
		return sb;
	}

	/**
	 * Appends an operator with its operands, bracketing operands where needed.
	 * @param node the node
	 * @param data the StringBuilder to append to
	 * @return the StringBuilder
	 */
	public Object visit(ASTOpNode node, Object data) {
		StringBuilder sb = (StringBuilder) data;
		Operator op = node.getOperator();
		int n = node.jjtGetNumChildren();
		if (isList(op)) {
			sb.append('[');
			for (int i = 0; i < n; ++i) {
				if (i > 0)
					sb.append(',');
				printNode(node.jjtGetChild(i), sb);
			}
			sb.append(']');
		} else if (isEle(op) && n > 0) {
			Node first = node.jjtGetChild(0);
			String text = toString(first);
			if (first instanceof ASTOpNode && !isList(first.getOperator()) && !isEle(first.getOperator())
					|| isNegativeConstant(first))
				text = "(" + text + ")";
			sb.append(text);
			for (int i = 1; i < n; ++i) {
				sb.append('[');
				printNode(node.jjtGetChild(i), sb);
				sb.append(']');
			}
		} else if (op instanceof TernaryOperator && n == 3) {
			sb.append(childText(op, node.jjtGetChild(0), LEFT_SIDE));
			sb.append(' ').append(op.getSymbol()).append(' ');
			printNode(node.jjtGetChild(1), sb);
			sb.append(' ').append(((TernaryOperator) op).getRhsSymbol()).append(' ');
			sb.append(childText(op, node.jjtGetChild(2), RIGHT_SIDE));
		} else if (n == 1 && op.isSuffix()) {
			sb.append(unaryChildText(op, node.jjtGetChild(0), false));
			sb.append(op.getSymbol());
		} else if (n == 1) {
			String text = unaryChildText(op, node.jjtGetChild(0), true);
			if (!text.startsWith("(") && mergesWith(op.getSymbol(), text))
				text = "(" + text + ")";
			sb.append(op.getSymbol());
			sb.append(text);
		} else if (n == 0) {
			sb.append(op.getSymbol());
		} else {
			for (int i = 0; i < n; ++i) {
				if (i > 0)
					sb.append(' ').append(op.getSymbol()).append(' ');
				int side = i == 0 ? LEFT_SIDE : i == n - 1 ? RIGHT_SIDE : BOTH_SIDES;
				String text = childText(op, node.jjtGetChild(i), side);
				if (i > 0 && readAsSuffix(op.getSymbol(), text))
					text = "(" + text + ")";
				sb.append(text);
			}
		}
		return sb;
	}

	/**
	 * Appends a node of any type; a null node prints as "null".
	 * @param node the node
	 * @param sb the StringBuilder to append to
	 */
	private void printNode(Node node, StringBuilder sb) {
		if (node instanceof ASTConstant)
			visit((ASTConstant) node, sb);
		else if (node instanceof ASTVarNode)
			visit((ASTVarNode) node, sb);
		else if (node instanceof ASTOpNode)
			visit((ASTOpNode) node, sb);
		else if (node instanceof ASTFunNode)
			visit((ASTFunNode) node, sb);
		else
			sb.append(String.valueOf(node));
	}

	/**
	 * Prints an operand of a binary, n-ary or ternary operator, in brackets if needed.
	 * @param parent the operator
	 * @param child the operand
	 * @param side where the operand stands relative to the operator
	 * @return the text of the operand
	 */
	private String childText(Operator parent, Node child, int side) {
		String text = toString(child);
		int cprec = childPrecedence(child);
		if (cprec == Integer.MIN_VALUE)
			return text;
		int pprec = parent.getPrecedence();
		boolean brackets;
		if (cprec != pprec)
			brackets = cprec > pprec;
		else if (side == LEFT_SIDE)
			brackets = !parent.isLeftBinding();
		else if (side == RIGHT_SIDE)
			brackets = !parent.isRightBinding();
		else
			brackets = true;
		return brackets ? "(" + text + ")" : text;
	}

	/**
	 * Prints the operand of a prefix or suffix operator, in brackets if needed.
	 * At equal precedence only a prefix operand of a prefix operator, or a suffix
	 * operand of a suffix operator, goes without brackets.
	 * @param parent the operator
	 * @param child the operand
	 * @param prefix true for a prefix operator, false for a suffix one
	 * @return the text of the operand
	 */
	private String unaryChildText(Operator parent, Node child, boolean prefix) {
		String text = toString(child);
		int cprec = childPrecedence(child);
		if (cprec == Integer.MIN_VALUE)
			return text;
		int pprec = parent.getPrecedence();
		boolean brackets;
		if (cprec != pprec)
			brackets = cprec > pprec;
		else if (isNegativeConstant(child))
			brackets = !prefix;
		else {
			Operator cop = child.getOperator();
			boolean childSuffix = child.jjtGetNumChildren() == 1 && cop.isSuffix();
			boolean childPrefix = child.jjtGetNumChildren() == 1 && !cop.isSuffix();
			brackets = prefix ? !childPrefix : !childSuffix;
		}
		return brackets ? "(" + text + ")" : text;
	}

	/**
	 * Returns the precedence of an operand that may need brackets: the precedence of
	 * its operator, or of unary minus for a negative number constant.
	 * @param child the operand
	 * @return the precedence, or Integer.MIN_VALUE if the operand never needs brackets
	 */
	private int childPrecedence(Node child) {
		if (child instanceof ASTOpNode) {
			Operator cop = child.getOperator();
			if (isList(cop) || isEle(cop))
				return Integer.MIN_VALUE;
			return cop.getPrecedence();
		}
		if (isNegativeConstant(child)) {
			OperatorTableI ot = getOperatorTable();
			Operator uminus = ot == null ? null : ot.getUMinus();
			return uminus == null ? Integer.MAX_VALUE : uminus.getPrecedence();
		}
		return Integer.MIN_VALUE;
	}

	/**
	 * Tells whether a prefix symbol written before a text would be read differently:
	 * as a longer operator symbol of the table, or as part of a word.
	 * @param symbol the prefix symbol
	 * @param text the text following it
	 * @return true if the text must be bracketed
	 */
	private boolean mergesWith(String symbol, String text) {
		if (symbol.isEmpty() || text.isEmpty())
			return false;
		char last = symbol.charAt(symbol.length() - 1);
		char first = text.charAt(0);
		if (Character.isLetterOrDigit(last) && (Character.isLetterOrDigit(first) || first == '_'))
			return true;
		OperatorTableI ot = getOperatorTable();
		if (ot == null)
			return false;
		String joined = symbol + text;
		for (Operator o : ot.getOperators()) {
			String s = o.getSymbol();
			if (s != null && !o.notInParser() && s.length() > symbol.length() && joined.startsWith(s))
				return true;
		}
		return false;
	}

	/**
	 * Tells whether a binary symbol written before an operand would be read as a suffix
	 * operator: the symbol is also a suffix operator of the table and the operand,
	 * not bracketed, starts with a prefix operator (<code>a % (-b)</code>).
	 * @param symbol the binary symbol
	 * @param text the text of the operand following it
	 * @return true if the operand must be bracketed
	 */
	private boolean readAsSuffix(String symbol, String text) {
		OperatorTableI ot = getOperatorTable();
		if (ot == null || text.startsWith("("))
			return false;
		boolean suffix = false, prefix = false;
		for (Operator o : ot.getOperators()) {
			String s = o.getSymbol();
			if (s == null || s.isEmpty() || o.notInParser())
				continue;
			suffix |= o.isSuffix() && s.equals(symbol);
			prefix |= o.isPrefix() && text.startsWith(s);
		}
		return suffix && prefix;
	}

	/**
	 * Tells whether a node is a constant whose text starts with a minus sign.
	 * @param node the node
	 * @return true for a negative number constant
	 */
	private boolean isNegativeConstant(Node node) {
		if (!(node instanceof ASTConstant))
			return false;
		Object value = ((ASTConstant) node).getValue();
		return value != null && !(value instanceof String) && String.valueOf(value).startsWith("-");
	}

	/**
	 * Tells whether an operator is the list operator <code>[a,b]</code>.
	 * @param op the operator
	 * @return true for the list operator
	 */
	private boolean isList(Operator op) {
		OperatorTableI ot = getOperatorTable();
		if (ot != null && op == ot.getList())
			return true;
		return op.notInParser() && "LIST".equals(op.getSymbol());
	}

	/**
	 * Tells whether an operator is the element operator <code>a[i]</code>.
	 * @param op the operator
	 * @return true for the element operator
	 */
	private boolean isEle(Operator op) {
		OperatorTableI ot = getOperatorTable();
		if (ot != null && op == ot.getEle())
			return true;
		return op.notInParser() && "[]".equals(op.getSymbol());
	}

	/**
	 * Returns the operator table of the Jep instance.
	 * @return the operator table, or null before {@link #init(Jep)}
	 */
	private OperatorTableI getOperatorTable() {
		return jep == null ? null : jep.getOperatorTable();
	}

	/**
	 * Appends a String in double quotes, escaping backslash, quote and control characters.
	 * @param s the String
	 * @param sb the StringBuilder to append to
	 */
	private void appendString(String s, StringBuilder sb) {
		sb.append('"');
		for (int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case '\f': sb.append("\\f"); break;
			case '\b': sb.append("\\b"); break;
			default: sb.append(c);
			}
		}
		sb.append('"');
	}
}
