package com.brarovel.jep.misc.bitwise;

import com.brarovel.jep.EmptyOperatorTable;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.standard.StandardOperatorTable2;

/**
 * A table containing bitwise operations extending
 * the {@link StandardOperatorTable2} table.
 * <p>
 * Adds the operators:
 * <table>
 * <tr><td><b>name</b></td><td><b>operator</b></td><td><b>function</b></td></tr>
 * <tr><td>bitor</td><td>|</td><td>{@link BitOr}</td></tr>
 * <tr><td>bitand</td><td>&amp;</td><td>{@link BitAnd}</td></tr>
 * <tr><td>bitxor</td><td>set by the constructor</td><td>{@link BitXor}</td></tr>
 * <tr><td>bitcomp</td><td>~</td><td>{@link BitComp}</td></tr>
 * <tr><td>lshift</td><td>&lt;&lt;</td><td>{@link LShift}</td></tr>
 * <tr><td>rshift</td><td>&gt;&gt;</td><td>{@link RShift}</td></tr>
 * <tr><td>urshift</td><td>&gt;&gt;&gt;</td><td>{@link URShift}</td></tr>
 * </table>
 * 
 */
public class BitwiseOperatorTable extends StandardOperatorTable2 {
	private static final long serialVersionUID = 300L;

	/** These bitwise operators are in addition to the standard operators. */
	public enum BitwiseOperators implements EmptyOperatorTable.OperatorKey {
		BITAND, BITOR, BITXOR, BITCOMP, LSHIFT, RSHIFT, URSHIFT
	}
	
	/**
	 * Create an operator table with these bitwise operators in addition to
	 * the standard operators for the parser.
	 * @param power the symbol to use for power, usually "^" or "**"
	 * @param bitxor the symbol to use for bitxor, usually "xor"
	 */
	public BitwiseOperatorTable(String power,String bitxor) {
		// The operators must be registered before setBitPfmcs, because that method finds them by
		// key.
		super();
		addBitOperators(power,bitxor); 
		setBitPfmcs();
	}

	/**  
	 * Create an operator table with these bitwise operators in addition to
	 * an existing operator table for the parser.
	 *
	 * @param table the existing operator table on which this table should be based
	 * @param power the symbol to use for power, usually "^" or "**"
	 * @param bitxor the symbol to use for bitxor, usually "xor"
	 */
	public BitwiseOperatorTable(OperatorTable2 table,String power,String bitxor) {
		// Same order as the other constructor: register the operators first, then attach their
		// PFMCs.
		super(table);
		addBitOperators(power,bitxor);
		setBitPfmcs();
	}
	
	/** Adds the bitwise operators and sets the symbols for power and bitxor. */
	protected void addBitOperators(String power,String bitxor) {
		Operator b_not = new Operator("~", null, Operator.UNARY | Operator.PREFIX);
		Operator b_lshift = new Operator("<<",null, Operator.BINARY | Operator.LEFT);
		Operator b_rshift = new Operator(">>",null, Operator.BINARY | Operator.LEFT);
		Operator b_urshift = new Operator(">>>",null, Operator.BINARY | Operator.LEFT);
		Operator b_and = new Operator("&",null, Operator.BINARY | Operator.LEFT);
		Operator b_or = new Operator("|",null, Operator.BINARY | Operator.LEFT);
		// Whatever symbol is given here is replaced by the bitxor argument at the end of this
		// method.
		Operator b_xor = new Operator("XOR",null,null, Operator.BINARY | Operator.LEFT);
		
		addOperator(BitwiseOperators.BITCOMP, b_not, getNot());
		// RSHIFT and URSHIFT are placed relative to b_lshift, so b_lshift has to be inserted
		// before them.
		insertOperator(BitwiseOperators.LSHIFT, b_lshift, getLT());
		addOperator(BitwiseOperators.RSHIFT, b_rshift, b_lshift);
		addOperator(BitwiseOperators.URSHIFT, b_urshift, b_lshift);
		// OR, XOR and AND form a chain in which each is placed relative to the one inserted just
		// before it, so these three lines cannot be reordered.
		insertOperator(BitwiseOperators.BITOR, b_or, getOperator(OperatorTable2.BasicOperators.AND));
		insertOperator(BitwiseOperators.BITXOR, b_xor, b_or);
		insertOperator(BitwiseOperators.BITAND, b_and, b_xor);
		// The power symbol from the standard table is overwritten with the caller's choice, for
		// example "**", which frees "^" for other use.
		getPower().setSymbol(power);
		// This works only after BITXOR is inserted, because getBitXor looks it up by key.
		getBitXor().setSymbol(bitxor);
	}
	
	/** Sets the PFMCs for the bitwise operators */
	protected void setBitPfmcs() {
		// Each getter looks up its key, so all seven operators must already have been added by
		// addBitOperators.
		getBitComp().setPFMC(new BitComp());
		getBitOr().setPFMC(new BitOr());
		getBitXor().setPFMC(new BitXor());
		getBitAnd().setPFMC(new BitAnd());
		getLShift().setPFMC(new LShift());
		getRShift().setPFMC(new RShift());
		getURShift().setPFMC(new URShift());
	}
	
	/**
	 * @return The {@link BitAnd} operator
	 */
	public Operator getBitAnd() {
		return getOperator(BitwiseOperators.BITAND);
	}
	
	/**
	 * @return The {@link BitOr} operator
	 */
	public Operator getBitOr() {
		return getOperator(BitwiseOperators.BITOR);
	}
	
	/**
	 * @return The {@link BitXor} operator
	 */
	public Operator getBitXor() {
		return getOperator(BitwiseOperators.BITXOR);
	}
	
	/**
	 * @return The {@link BitComp} operator
	 */
	public Operator getBitComp() {
		return getOperator(BitwiseOperators.BITCOMP);
	}
	
	/**
	 * @return The {@link LShift} operator
	 */
	public Operator getLShift() {
		return getOperator(BitwiseOperators.LSHIFT);
	}

	/**
	 * @return The {@link RShift} operator
	 */
	public Operator getRShift() {
		return getOperator(BitwiseOperators.RSHIFT);
	}
	
	/**
	 * @return The {@link URShift} operator
	 */
	public Operator getURShift() {
		return getOperator(BitwiseOperators.URSHIFT);
	}
}
