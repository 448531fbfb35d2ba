/*
 * Extends the bitwise operator table with Java-style increment and decrement, the ?: conditional
 * and eleven compound assignment operators. Each constructor lets the superclass build the base
 * operators, then addJavaOps registers the new Operator objects under JavaOperators keys, placed
 * relative to existing operators, and setJavaPfmcs attaches the commands that evaluate them. The
 * getters look operators up by key in the table rather than reading the fields, so they return
 * whatever is registered under each key. Each compound operator reuses its base operator's
 * command, wrapped in an OpEquals.
 */
package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EmptyOperatorTable;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.configurableparser.TernaryOperator;
import com.brarovel.jep.misc.bitwise.BitwiseOperatorTable;

/**
 * An operator table supporting a bitwise operators and
 * Java operators
 */
public class JavaOperatorTable extends BitwiseOperatorTable {

    private static final long serialVersionUID = 302L;
    /**
     * Created with a null command; setJavaPfmcs attaches PreInc, PostInc, PreDec or PostDec once
     * the operator is in the table. Prefix and suffix forms share a symbol and differ only in
     * their flags.
     */
    Operator preinc = new Operator("preinc", "++", null, Operator.UNARY | Operator.PREFIX);
    Operator postinc = new Operator("postinc", "++", null, Operator.UNARY | Operator.SUFFIX);
    Operator predec = new Operator("predec", "--", null, Operator.UNARY | Operator.PREFIX);
    Operator postdec = new Operator("postdec", "--", null, Operator.UNARY | Operator.SUFFIX);
    /**
     * Unlike the other new operators, this one gets its command, TernaryConditional, at
     * construction, so setJavaPfmcs does not touch it.
     */
    TernaryOperator ternaryCond = new TernaryOperator("conditional", "?", ":", new TernaryConditional(), Operator.NARY | Operator.LEFT | Operator.TERNARY, 9);

    /**
     * Every compound assignment starts with a null command and later gets an OpEquals wrapping the
     * matching base operator's command.
     */
    Operator pluseq = new Operator("+=", null, Operator.BINARY | Operator.RIGHT);
    Operator minuseq = new Operator("-=", null, Operator.BINARY | Operator.RIGHT);
    Operator muleq = new Operator("*=", null, Operator.BINARY | Operator.RIGHT);
    Operator diveq = new Operator("/=", null, Operator.BINARY | Operator.RIGHT);
    Operator modeq = new Operator("%=", null, Operator.BINARY | Operator.RIGHT);
    Operator andeq = new Operator("&=", null, Operator.BINARY | Operator.RIGHT);
    Operator oreq = new Operator("|=", null, Operator.BINARY | Operator.RIGHT);
    Operator xoreq = new Operator("^=", null, Operator.BINARY | Operator.RIGHT);
    Operator lseq = new Operator("<<=", null, Operator.BINARY | Operator.RIGHT);
    Operator rseq = new Operator(">>=", null, Operator.BINARY | Operator.RIGHT);
    Operator urseq = new Operator(">>>=", null, Operator.BINARY | Operator.RIGHT);
    
    /**
     * Keys under which the Java operators are stored and looked up; each getter below reads one of
     * them.
     */
    public static enum JavaOperators implements EmptyOperatorTable.OperatorKey {
	PREINC, PREDEC, POSTINC, POSTDEC, TERNCOND, 
	PLUSEQUAL, MINUSEQUAL, TIMESEQUAL, DIVIDEEQUAL,
	MODEQUAL, ANDEQUAL, OREQUAL, XOREQUAL, LSHIFTEQUAL, RSHIFTEQUAL, URSHIFTEQUAL
    }

    /**
     * Uses "**" for power, which leaves "^" free for xor.
     */
    public JavaOperatorTable() {
	this("**", "^");
    }
    
    /**
     * Sets the symbol for the power operator, using "^" for xor.
     * @param power power symbol
     */
    public JavaOperatorTable(String power) {
	this(power, "^");
    }
    
    /**
     * Sets the symbols for the power and xor operators.
     * @param power power symbol
     * @param xor xor symbol
     */
    public JavaOperatorTable(String power, String xor) {
	// Order matters: instance fields such as preinc are only set after super returns, so
	// addJavaOps must run here and not earlier. setJavaPfmcs must follow it because its getters
	// find operators by key, and they return nothing useful before registration.
	super(power, xor);
	addJavaOps();
	setJavaPfmcs();
    }

    /**
     * Initializes from an existing OperatorTable.
     * @param ot operator table
     * @param power power symbol
     * @param xor xor symbol
     */
    public JavaOperatorTable(OperatorTable2 ot, String power, String xor) {
	super(ot, power, xor);
	addJavaOps();
	setJavaPfmcs();
    }

    /**
     * Adds the Java operators to the table.
     */
    protected
    void addJavaOps() {
	// Each increment and decrement operator is added with the unary minus operator as its
	// reference point in the table.
	addOperator(JavaOperators.PREINC, preinc, getUMinus());
	addOperator(JavaOperators.PREDEC, predec, getUMinus());

	addOperator(JavaOperators.POSTINC, postinc, getUMinus());
	addOperator(JavaOperators.POSTDEC, postdec, getUMinus());

	// The conditional is inserted relative to the assignment operator rather than appended with
	// addOperator like the rest.
	insertOperator(JavaOperators.TERNCOND, ternaryCond, getAssign());

	// All eleven compound assignments use the plain assignment operator as their reference point.
	addOperator(JavaOperators.PLUSEQUAL, pluseq, getAssign());
	addOperator(JavaOperators.MINUSEQUAL, minuseq, getAssign());
	addOperator(JavaOperators.TIMESEQUAL, muleq, getAssign());
	addOperator(JavaOperators.DIVIDEEQUAL, diveq, getAssign());
	addOperator(JavaOperators.MODEQUAL, modeq, getAssign());
	addOperator(JavaOperators.ANDEQUAL, andeq, getAssign());
	addOperator(JavaOperators.OREQUAL, oreq, getAssign());
	addOperator(JavaOperators.XOREQUAL, xoreq, getAssign());
	addOperator(JavaOperators.LSHIFTEQUAL, lseq, getAssign());
	addOperator(JavaOperators.RSHIFTEQUAL, rseq, getAssign());
	addOperator(JavaOperators.URSHIFTEQUAL, urseq, getAssign());
    }
    
    protected
    void setJavaPfmcs() {
	// Commands are set on whatever operator each key maps to, so an override of addJavaOps that
	// registers other Operator objects still gets these commands.
	getPreInc().setPFMC(new PreInc());
	getPreDec().setPFMC(new PreDec());
	getPostInc().setPFMC(new PostInc());
	getPostDec().setPFMC(new PostDec());
	
	// getAdd() and the other base getters must already carry a command from the superclass;
	// OpEquals keeps that command and runs it on the current left value and the right value.
	getPlusEquals().setPFMC(new OpEquals(getAdd().getPFMC()));
	getMinusEquals().setPFMC(new OpEquals(getSubtract().getPFMC()));
	getTimesEquals().setPFMC(new OpEquals(getMultiply().getPFMC()));
	getDivideEquals().setPFMC(new OpEquals(getDivide().getPFMC()));
	getModEquals().setPFMC(new OpEquals(getMod().getPFMC()));

	getAndEquals().setPFMC(new OpEquals(getBitAnd().getPFMC()));
	getOrEquals().setPFMC(new OpEquals(getBitOr().getPFMC()));
	getXOrEquals().setPFMC(new OpEquals(getBitXor().getPFMC()));

	getLShiftEquals().setPFMC(new OpEquals(getLShift().getPFMC()));
	getRShiftEquals().setPFMC(new OpEquals(getRShift().getPFMC()));
	getURShiftEquals().setPFMC(new OpEquals(getURShift().getPFMC()));
    }

    

    public Operator getPreInc() {
	return getOperator(JavaOperators.PREINC);
    }
    
    public Operator getPreDec() {
	return getOperator(JavaOperators.PREDEC);
    }
    
    public Operator getPostInc() {
	return getOperator(JavaOperators.POSTINC);
    }
    
    public Operator getPostDec() {
	return getOperator(JavaOperators.POSTDEC);
    }
    
    /**
     * The cast fails with ClassCastException if something other than a TernaryOperator is stored
     * under TERNCOND.
     */
    public TernaryOperator getTernCond() {
	return (TernaryOperator) getOperator(JavaOperators.TERNCOND);
    }
    
    public Operator getPlusEquals() {
	return getOperator(JavaOperators.PLUSEQUAL);
    }
    
    public Operator getMinusEquals() {
	return getOperator(JavaOperators.MINUSEQUAL);
    }
    
    public Operator getTimesEquals() {
	return getOperator(JavaOperators.TIMESEQUAL);
    }
    
    public Operator getDivideEquals() {
	return getOperator(JavaOperators.DIVIDEEQUAL);
    }
    
    public Operator getModEquals() {
	return getOperator(JavaOperators.MODEQUAL);
    }
    
  public Operator getAndEquals() {
	return getOperator(JavaOperators.ANDEQUAL);
    }
  
  public Operator getOrEquals() {
	return getOperator(JavaOperators.OREQUAL); 
    }
  
  public Operator getXOrEquals() {
	return getOperator(JavaOperators.XOREQUAL);
    }
  
  public Operator getLShiftEquals() {
	return getOperator(JavaOperators.LSHIFTEQUAL);
    }
  
  public Operator getRShiftEquals() {
	return getOperator(JavaOperators.RSHIFTEQUAL);
    }
 
  public Operator getURShiftEquals() {
	return getOperator(JavaOperators.URSHIFTEQUAL);
    }
  
}
