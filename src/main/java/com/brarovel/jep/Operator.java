package com.brarovel.jep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An operator with a name, a symbol, a function that calculates it,
 * a set of flags describing its properties and a precedence.
 * <p>
 * The arity is the field <code>flags &amp; 3</code>: {@link #UNARY},
 * {@link #BINARY} or {@link #NARY} ({@link #NARY} is also
 * the mask of the field). All other flags are single bits.
 * <p>
 * The precedence is set by the operator table: lower numbers bind tighter.
 * An operator never placed in a precedence table keeps a default precedence
 * of -1, tighter than every level of a table.
 * <p>
 * Operators are compared by identity.
 */
public class Operator implements Serializable {
	private static final long serialVersionUID = 300L;

	/** One argument (arity field 1). */
	public static final int UNARY = 1;
	/** Two arguments (arity field 2). */
	public static final int BINARY = 2;
	/** A variable number of arguments (arity field 3). */
	public static final int NARY = 3;
	/** Binds to the left: a op b op c is (a op b) op c. */
	public static final int LEFT = 4;
	/** Binds to the right: a op b op c is a op (b op c). */
	public static final int RIGHT = 8;
	/** The operator is associative. */
	public static final int ASSOCIATIVE = 16;
	/** The operator is commutative. */
	public static final int COMMUTATIVE = 32;
	/** The relation is reflexive: a op a is true. */
	public static final int REFLEXIVE = 64;
	/** The relation is symmetric: a op b implies b op a. */
	public static final int SYMMETRIC = 128;
	/** The relation is transitive: a op b and b op c imply a op c. */
	public static final int TRANSITIVE = 256;
	/** The relation is an equivalence: reflexive, symmetric and transitive. */
	public static final int EQUIVALENCE = REFLEXIVE | SYMMETRIC | TRANSITIVE;
	/** A unary operator written before its argument. */
	public static final int PREFIX = 512;
	/** A unary operator written after its argument. */
	public static final int SUFFIX = 1024;
	/** Applying the operator twice gives the argument back. */
	public static final int SELF_INVERSE = 2048;
	/** The operator is built on a root operator, as - on + and / on *. */
	public static final int COMPOSITE = 4096;
	/** Use the binding, rather than the precedence alone, when printing. */
	public static final int USE_BINDING_FOR_PRINT = 8192;
	/** The operator is not recognised by the parser. */
	public static final int NOT_IN_PARSER = 16384;
	/** A ternary operator, such as a ? b : c. */
	public static final int TERNARY = 32768;

	private final String name;
	private String symbol;
	private PostfixMathCommandI pfmc;
	private int flags;
	private int precedence = -1;
	private Operator inverseOp;
	private Operator binaryInverseOp;
	private Operator rootOp;
	private final java.util.List<Operator> distribOver = new ArrayList<>();

	/**
	 * Creates an operator whose name is its symbol.
	 * @param symbol the symbol, also used as the name
	 * @param pfmc the function calculating the operator, may be null
	 * @param flags the flags of the operator
	 */
	public Operator(String symbol, PostfixMathCommandI pfmc, int flags) {
		this(symbol, symbol, pfmc, flags);
	}

	/**
	 * Creates an operator with a name distinct from its symbol.
	 * @param name the unique name of the operator
	 * @param symbol the symbol the parser matches
	 * @param pfmc the function calculating the operator, may be null
	 * @param flags the flags of the operator
	 */
	public Operator(String name, String symbol, PostfixMathCommandI pfmc, int flags) {
		this.name = name;
		this.symbol = symbol;
		this.pfmc = pfmc;
		this.flags = flags;
	}

	/**
	 * Creates an operator with a name and a precedence.
	 * @param name the unique name of the operator
	 * @param symbol the symbol the parser matches
	 * @param pfmc the function calculating the operator, may be null
	 * @param flags the flags of the operator
	 * @param precedence the precedence, lower binds tighter
	 */
	public Operator(String name, String symbol, PostfixMathCommandI pfmc, int flags, int precedence) {
		this(name, symbol, pfmc, flags);
		this.precedence = precedence;
	}

	/**
	 * @return the name of the operator, fixed at construction
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the symbol the parser matches
	 */
	public String getSymbol() {
		return symbol;
	}

	/**
	 * Changes the symbol; the name stays as it is.
	 * @param symbol the new symbol
	 */
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	/**
	 * @return the function calculating the operator, may be null
	 */
	public PostfixMathCommandI getPFMC() {
		return pfmc;
	}

	/**
	 * Sets the function calculating the operator.
	 * @param pfmc the function, may be null
	 */
	public void setPFMC(PostfixMathCommandI pfmc) {
		this.pfmc = pfmc;
	}

	/**
	 * @return the precedence, lower binds tighter
	 */
	public int getPrecedence() {
		return precedence;
	}

	/**
	 * Sets the precedence.
	 * @param precedence the precedence, lower binds tighter
	 */
	public void setPrecedence(int precedence) {
		this.precedence = precedence;
	}

	/**
	 * Sets or clears one or more flags.
	 * @param flag the flag bits
	 * @param on true to set them, false to clear them
	 */
	public void setFlag(int flag, boolean on) {
		if (on)
			flags |= flag;
		else
			flags &= ~flag;
	}

	/**
	 * @return true if the operator takes two arguments
	 */
	public boolean isBinary() {
		return (flags & NARY) == BINARY;
	}

	/**
	 * @return true if the operator is ternary
	 */
	public boolean isTernary() {
		return (flags & TERNARY) != 0;
	}

	/**
	 * @return true if the operator is written before its argument
	 */
	public boolean isPrefix() {
		return (flags & PREFIX) != 0;
	}

	/**
	 * @return true if the operator is written after its argument
	 */
	public boolean isSuffix() {
		return (flags & SUFFIX) != 0;
	}

	/**
	 * @return true if the operator binds to the left
	 */
	public boolean isLeftBinding() {
		return (flags & LEFT) != 0;
	}

	/**
	 * @return true if the operator binds to the right
	 */
	public boolean isRightBinding() {
		return (flags & RIGHT) != 0;
	}

	/**
	 * @return true if the parser does not recognise the operator
	 */
	public boolean notInParser() {
		return (flags & NOT_IN_PARSER) != 0;
	}

	/**
	 * Extra symbols the parser matches for this operator.
	 * @return the extra symbols, null when there are none
	 */
	public java.util.List<String> getAltSymbols() {
		return null;
	}

	/**
	 * Sets the unary inverse of this operator, as - for + and 1/x for *.
	 * @param inverseOp the inverse operator
	 */
	public void setInverseOp(Operator inverseOp) {
		this.inverseOp = inverseOp;
	}

	/**
	 * Sets the inverse over the right hand side, as binary - for + and / for *.
	 * @param binaryInverseOp the binary inverse operator
	 */
	public void setBinaryInverseOp(Operator binaryInverseOp) {
		this.binaryInverseOp = binaryInverseOp;
	}

	/**
	 * Sets the root operator this one is built on, as + for - and * for /.
	 * @param rootOp the root operator
	 */
	public void setRootOp(Operator rootOp) {
		this.rootOp = rootOp;
	}

	/**
	 * Adds an operator this one is distributive over.
	 * @param op the operator distributed over
	 */
	public void setDistributiveOver(Operator op) {
		distribOver.add(op);
	}

	/**
	 * @return a one-line description with the name, symbol, precedence,
	 *         flags and relations of the operator
	 */
	public String toFullString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Operator: \"").append(symbol).append("\" ").append(name);
		sb.append(" precedence ").append(precedence);
		sb.append(" flags ").append(flags);
		if (inverseOp != null)
			sb.append(" inverse ").append(inverseOp.getName());
		if (binaryInverseOp != null)
			sb.append(" binary inverse ").append(binaryInverseOp.getName());
		if (rootOp != null)
			sb.append(" root ").append(rootOp.getName());
		for (Operator op : distribOver)
			sb.append(" distributive over ").append(op.getName());
		return sb.toString();
	}

	/**
	 * @return the symbol and, when it differs, the name of the operator
	 */
	@Override
	public String toString() {
		if (name != null && name.equals(symbol))
			return "Operator: \"" + symbol + "\"";
		return "Operator: \"" + symbol + "\" " + name;
	}
}
