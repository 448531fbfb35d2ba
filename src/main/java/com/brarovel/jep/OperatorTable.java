package com.brarovel.jep;

import com.brarovel.jep.OperatorTable2.BasicOperators;
import com.brarovel.jep.OperatorTable2.PsudoOperators;
import com.brarovel.jep.OperatorTable2.SpecialOperators;

/**
 * A legacy operator table keyed by ints. The keys 1 to 23 stand for the
 * keys of {@link OperatorTable2}, so the inherited standard relations apply:
 * <pre>
 *  1 ADD      2 SUB      3 NEG      4 UPLUS    5 MUL     6 DIV
 *  7 MOD      8 RECIP    9 POW     10 GT      11 LT      12 EQ
 * 13 LE      14 GE      15 NE      16 AND     17 OR      18 NOT
 * 19 ASSIGN  20 DOT     21 CROSS   22 LIST    23 ELEMENT
 * </pre>
 * @see com.brarovel.jep.standard.StandardOperatorTable
 */
public class OperatorTable extends EmptyOperatorTable {
	private static final long serialVersionUID = 300L;

	/** The OperatorTable2 key of each int key, by index. */
	private static final OperatorKey[] KEYS = { null,
			BasicOperators.ADD, BasicOperators.SUB, BasicOperators.NEG, PsudoOperators.UPLUS,
			BasicOperators.MUL, BasicOperators.DIV, BasicOperators.MOD, PsudoOperators.RECIP,
			BasicOperators.POW, BasicOperators.GT, BasicOperators.LT, BasicOperators.EQ,
			BasicOperators.LE, BasicOperators.GE, BasicOperators.NE, BasicOperators.AND,
			BasicOperators.OR, BasicOperators.NOT, SpecialOperators.ASSIGN, SpecialOperators.DOT,
			SpecialOperators.CROSS, SpecialOperators.LIST, SpecialOperators.ELEMENT };

	/**
	 * Gives the number of operators to come; only a capacity hint, which
	 * this table does not need.
	 * @param numOps the number of operators
	 */
	protected void setNumOps(int numOps) {
	}

	/* The OperatorKey standing for an int key. */
	private static OperatorKey key(int key) {
		return KEYS[key];
	}

	/**
	 * Adds an operator under an int key, replacing any operator with the same key.
	 * @param key the int key of the operator
	 * @param op the operator
	 * @return the operator added
	 */
	public Operator addOperator(int key, Operator op) {
		return addOperator(key(key), op);
	}

	/**
	 * Sets the precedence of the operators: one array of int keys per level,
	 * tightest (precedence 0) first.
	 * @param ops the int keys of each level
	 * @return false if a key has no operator, true otherwise
	 */
	public final boolean setPrecedenceTable(int[][] ops) {
		OperatorKey[][] keys = new OperatorKey[ops.length][];
		for (int level = 0; level < ops.length; ++level) {
			keys[level] = new OperatorKey[ops[level].length];
			for (int i = 0; i < ops[level].length; ++i)
				keys[level][i] = key(ops[level][i]);
		}
		return setPrecedenceTable(keys);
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
