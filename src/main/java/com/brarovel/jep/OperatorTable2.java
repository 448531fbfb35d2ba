package com.brarovel.jep;

import java.util.Map;

/**
 * An operator table keyed by enums: it holds the basic, special and
 * pseudo operators, with their symbols, flags, precedence and relations,
 * but no functions. Subclasses such as
 * {@link com.brarovel.jep.standard.StandardOperatorTable2} set the functions.
 * <p>
 * Precedence, tightest first: postfix placeholder, list and element;
 * <code>^</code>; unary <code>- + !</code> and reciprocal;
 * <code>* / % . ^^</code>; <code>+ -</code>; <code>&lt; &lt;= &gt; &gt;=</code>;
 * <code>== !=</code>; <code>&amp;&amp;</code>; <code>||</code>; <code>=</code>.
 */
public class OperatorTable2 extends EmptyOperatorTable {
	private static final long serialVersionUID = 340L;

	/** Keys of the basic arithmetic, relational and logical operators. */
	public enum BasicOperators implements EmptyOperatorTable.OperatorKey {
		/** addition + */ ADD,
		/** subtraction - */ SUB,
		/** unary minus - */ NEG,
		/** multiplication * */ MUL,
		/** division / */ DIV,
		/** modulus % */ MOD,
		/** power ^ */ POW,
		/** greater than &gt; */ GT,
		/** less than &lt; */ LT,
		/** equals == */ EQ,
		/** less than or equal &lt;= */ LE,
		/** greater than or equal &gt;= */ GE,
		/** not equals != */ NE,
		/** logical and &amp;&amp; */ AND,
		/** logical or || */ OR,
		/** logical not ! */ NOT
	}

	/** Keys of the assignment, vector and list operators. */
	public enum SpecialOperators implements EmptyOperatorTable.OperatorKey {
		/** assignment = */ ASSIGN,
		/** dot product . */ DOT,
		/** cross product ^^ */ CROSS,
		/** list [a,b], built by the parser's grammar matchers */ LIST,
		/** array element a[i], built by the parser's grammar matchers */ ELEMENT
	}

	/** Keys of operators the parser does not read as such. */
	public enum PsudoOperators implements EmptyOperatorTable.OperatorKey {
		/** unary plus + */ UPLUS,
		/** reciprocal, unary division */ RECIP,
		/** precedence placeholder for postfix operators */ POSTFIX
	}

	/**
	 * Creates the table with all its operators, their precedence
	 * and the standard relations between them.
	 */
	public OperatorTable2() {
		final int bl = Operator.BINARY | Operator.LEFT;
		final int br = Operator.BINARY | Operator.RIGHT;
		final int unary = Operator.UNARY | Operator.RIGHT | Operator.PREFIX;
		final int group = bl | Operator.ASSOCIATIVE | Operator.COMMUTATIVE;

		addOperator(BasicOperators.ADD, new Operator("+", null, group));
		addOperator(BasicOperators.SUB, new Operator("-", null,
				bl | Operator.COMPOSITE | Operator.USE_BINDING_FOR_PRINT));
		addOperator(BasicOperators.NEG, new Operator("UMinus", "-", null, unary | Operator.SELF_INVERSE));
		addOperator(BasicOperators.MUL, new Operator("*", null, group));
		addOperator(BasicOperators.DIV, new Operator("/", null, bl | Operator.COMPOSITE));
		addOperator(BasicOperators.MOD, new Operator("%", null, bl));
		addOperator(BasicOperators.POW, new Operator("^", null, br));
		addOperator(BasicOperators.GT, new Operator(">", null, bl | Operator.TRANSITIVE));
		addOperator(BasicOperators.LT, new Operator("<", null, bl | Operator.TRANSITIVE));
		addOperator(BasicOperators.EQ, new Operator("==", null, bl | Operator.EQUIVALENCE));
		addOperator(BasicOperators.LE, new Operator("<=", null, bl | Operator.REFLEXIVE | Operator.TRANSITIVE));
		addOperator(BasicOperators.GE, new Operator(">=", null, bl | Operator.REFLEXIVE | Operator.TRANSITIVE));
		addOperator(BasicOperators.NE, new Operator("!=", null, bl | Operator.SYMMETRIC));
		addOperator(BasicOperators.AND, new Operator("&&", null, group | Operator.USE_BINDING_FOR_PRINT));
		addOperator(BasicOperators.OR, new Operator("||", null, group));
		addOperator(BasicOperators.NOT, new Operator("!", null, unary | Operator.SELF_INVERSE));

		addOperator(SpecialOperators.ASSIGN, new Operator("=", null, br));
		addOperator(SpecialOperators.DOT, new Operator(".", null, bl));
		addOperator(SpecialOperators.CROSS, new Operator("^^", null, bl));
		addOperator(SpecialOperators.LIST, new Operator("LIST", null,
				Operator.NARY | Operator.RIGHT | Operator.NOT_IN_PARSER));
		addOperator(SpecialOperators.ELEMENT, new Operator("[]", null,
				Operator.NARY | Operator.RIGHT | Operator.NOT_IN_PARSER));

		addOperator(PsudoOperators.UPLUS, new Operator("UPlus", "+", null, unary));
		addOperator(PsudoOperators.RECIP, new Operator("UDivide", "^-1", null,
				unary | Operator.SELF_INVERSE | Operator.NOT_IN_PARSER));
		addOperator(PsudoOperators.POSTFIX, new Operator("POSTFIX", null,
				Operator.UNARY | Operator.LEFT | Operator.SUFFIX | Operator.NOT_IN_PARSER));

		setPrecedenceTable(new OperatorKey[][] {
				{ PsudoOperators.POSTFIX, SpecialOperators.LIST, SpecialOperators.ELEMENT },
				{ BasicOperators.POW },
				{ BasicOperators.NEG, PsudoOperators.UPLUS, BasicOperators.NOT, PsudoOperators.RECIP },
				{ BasicOperators.MUL, BasicOperators.DIV, BasicOperators.MOD, SpecialOperators.DOT, SpecialOperators.CROSS },
				{ BasicOperators.ADD, BasicOperators.SUB },
				{ BasicOperators.LT, BasicOperators.LE, BasicOperators.GT, BasicOperators.GE },
				{ BasicOperators.EQ, BasicOperators.NE },
				{ BasicOperators.AND },
				{ BasicOperators.OR },
				{ SpecialOperators.ASSIGN } });

		setStandardOperatorRelations();
	}

	/**
	 * Creates a table based on an existing one: it holds all the entries of
	 * <code>other</code> and shares their {@link Operator} objects, so
	 * changes to an operator show in both tables.
	 * @param other the table to copy
	 */
	public OperatorTable2(OperatorTable2 other) {
		for (Map.Entry<OperatorKey, Operator> e : other.entrySet())
			addOperator(e.getKey(), e.getValue());
	}

	@Override
	public Operator getAdd() {
		return getOperator(BasicOperators.ADD);
	}

	@Override
	public Operator getSubtract() {
		return getOperator(BasicOperators.SUB);
	}

	@Override
	public Operator getUMinus() {
		return getOperator(BasicOperators.NEG);
	}

	@Override
	public Operator getMultiply() {
		return getOperator(BasicOperators.MUL);
	}

	@Override
	public Operator getDivide() {
		return getOperator(BasicOperators.DIV);
	}

	@Override
	public Operator getMod() {
		return getOperator(BasicOperators.MOD);
	}

	@Override
	public Operator getPower() {
		return getOperator(BasicOperators.POW);
	}

	@Override
	public Operator getGT() {
		return getOperator(BasicOperators.GT);
	}

	@Override
	public Operator getLT() {
		return getOperator(BasicOperators.LT);
	}

	@Override
	public Operator getEQ() {
		return getOperator(BasicOperators.EQ);
	}

	@Override
	public Operator getLE() {
		return getOperator(BasicOperators.LE);
	}

	@Override
	public Operator getGE() {
		return getOperator(BasicOperators.GE);
	}

	@Override
	public Operator getNE() {
		return getOperator(BasicOperators.NE);
	}

	@Override
	public Operator getAnd() {
		return getOperator(BasicOperators.AND);
	}

	@Override
	public Operator getOr() {
		return getOperator(BasicOperators.OR);
	}

	@Override
	public Operator getNot() {
		return getOperator(BasicOperators.NOT);
	}

	@Override
	public Operator getAssign() {
		return getOperator(SpecialOperators.ASSIGN);
	}

	@Override
	public Operator getDot() {
		return getOperator(SpecialOperators.DOT);
	}

	@Override
	public Operator getCross() {
		return getOperator(SpecialOperators.CROSS);
	}

	@Override
	public Operator getList() {
		return getOperator(SpecialOperators.LIST);
	}

	@Override
	public Operator getEle() {
		return getOperator(SpecialOperators.ELEMENT);
	}

	@Override
	public Operator getUPlus() {
		return getOperator(PsudoOperators.UPLUS);
	}

	@Override
	public Operator getUDivide() {
		return getOperator(PsudoOperators.RECIP);
	}
}
