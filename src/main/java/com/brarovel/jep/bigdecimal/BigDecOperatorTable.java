/*
 * Builds an operator table whose arithmetic and comparison operators evaluate on BigDecimal
 * values. Each constructor stores the MathContext, runs setBDPfmcs to create the seven arithmetic
 * functions and install them alongside relational and logical functions, then runs setMathContext
 * to push the context into those seven. The arithmetic functions are kept in fields and the
 * relational ones are reached through getOperator, so setMathContext and setAllowStrings change
 * the installed objects in place. BigDecComponents calls both setters through its own setters.
 */
package com.brarovel.jep.bigdecimal;

import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.bigdecimal.functions.BigDecAdd;
import com.brarovel.jep.bigdecimal.functions.BigDecDiv;
import com.brarovel.jep.bigdecimal.functions.BigDecMod;
import com.brarovel.jep.bigdecimal.functions.BigDecMul;
import com.brarovel.jep.bigdecimal.functions.BigDecNegate;
import com.brarovel.jep.bigdecimal.functions.BigDecPow;
import com.brarovel.jep.bigdecimal.functions.BigDecRelational;
import com.brarovel.jep.bigdecimal.functions.BigDecSub;
import com.brarovel.jep.functions.LazyLogical;
import com.brarovel.jep.functions.Not;
import com.brarovel.jep.standard.StandardOperatorTable2;

import java.math.MathContext;

/** Operator function table for bigdecimal. */
public class BigDecOperatorTable extends StandardOperatorTable2  {

	private static final long serialVersionUID = 300L;

	/**
	 * The context handed to the arithmetic functions when setBDPfmcs creates them; setMathContext
	 * replaces it and forwards the new value.
	 */
	MathContext mc;
	
	/** Direct references to the BigDecimal operator functions, used to update their settings. */
	BigDecAdd BD_ADD;
	BigDecSub BD_SUB;
	BigDecNegate BD_NEG;
	BigDecMul BD_MUL;
	BigDecDiv BD_DIV;
	BigDecMod BD_MOD;
	BigDecPow BD_POW;
	
	/**
	 * setBDPfmcs must run before setMathContext, because setMathContext calls methods on the BD_
	 * fields, which stay null until setBDPfmcs assigns them.
	 */
	public BigDecOperatorTable(MathContext mc) {
		this.mc = mc;
		setBDPfmcs();
		setMathContext(mc);
	}
	
	/**
	 * super(other) copies the other table, then setBDPfmcs replaces the functions of the
	 * arithmetic, relational and logical operators with freshly created ones, so the copy
	 * evaluates with this table's MathContext.
	 */
	public BigDecOperatorTable(OperatorTable2 other, MathContext mc) {
		super(other);
		this.mc = mc;
		setBDPfmcs();
		setMathContext(mc);
	}

	/**
	 * setAllowStrings has to come after this(mc), since it casts the relational functions that
	 * setBDPfmcs installs and would otherwise find other function types.
	 */
	public BigDecOperatorTable(MathContext mc, boolean allowStrings) {
		this(mc);
		setAllowStrings(allowStrings);
	}

	/**
	 * Left empty; the operator functions are installed by setBDPfmcs from this class's
	 * constructors instead.
	 */
	@Override
	protected void setBasicPfmcs() {
	}

	/**
	 * Uses the current mc field, so the constructors assign mc before calling this.
	 */
	protected void setBDPfmcs() {
		BD_ADD = new BigDecAdd(mc);
		BD_SUB = new BigDecSub(mc);
		BD_NEG = new BigDecNegate(mc);
		BD_MUL = new BigDecMul(mc);
		BD_DIV = new BigDecDiv(mc);
		BD_MOD = new BigDecMod(mc);
		BD_POW = new BigDecPow(mc);

		// The relational functions are not kept in fields; setAllowStrings fetches them back
		// through getOperator(...).getPFMC() and casts, which relies on these six installations
		// not being replaced.
		getOperator(BasicOperators.GT).setPFMC(new BigDecRelational(BigDecRelational.GT));
		getOperator(BasicOperators.LT).setPFMC(new BigDecRelational(BigDecRelational.LT));
		getOperator(BasicOperators.EQ).setPFMC(new BigDecRelational(BigDecRelational.EQ));
		getOperator(BasicOperators.LE).setPFMC(new BigDecRelational(BigDecRelational.LE));
		getOperator(BasicOperators.GE).setPFMC(new BigDecRelational(BigDecRelational.GE));
		getOperator(BasicOperators.NE).setPFMC(new BigDecRelational(BigDecRelational.NE));

		// These logical functions take no MathContext and are not touched by setMathContext or
		// setAllowStrings.
		getOperator(BasicOperators.AND).setPFMC(new LazyLogical(LazyLogical.AND));
		getOperator(BasicOperators.OR).setPFMC(new LazyLogical(LazyLogical.OR));
		getOperator(BasicOperators.NOT).setPFMC(new Not());
		
		getOperator(BasicOperators.ADD).setPFMC(BD_ADD);
		getOperator(BasicOperators.SUB).setPFMC(BD_SUB);
		getOperator(BasicOperators.NEG).setPFMC(BD_NEG);
		getOperator(BasicOperators.MUL).setPFMC(BD_MUL);
		getOperator(BasicOperators.DIV).setPFMC(BD_DIV);
		getOperator(BasicOperators.MOD).setPFMC(BD_MOD);
		getOperator(BasicOperators.POW).setPFMC(BD_POW);
	}

	/** Get the math context used by the components */
	public MathContext getMathContext() {
		return mc;
	}

	/** Set the math context.
	 * This operation also sets the math context to any components that have already
	 * been created.
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		// Updates the existing function objects rather than creating new ones, so operators
		// already installed pick up the new precision on their next evaluation.
		this.mc = mc;
		BD_ADD.setMathContext(mc);
		BD_SUB.setMathContext(mc);
		BD_MUL.setMathContext(mc);
		BD_DIV.setMathContext(mc);
		BD_MOD.setMathContext(mc);
		BD_POW.setMathContext(mc);
		BD_NEG.setMathContext(mc);
	}
	
	/** Sets whether strings can be concatenated using the add (+) operator and compared */ 
	public void setAllowStrings(boolean allowStrings) {
		((BigDecRelational)getOperator(BasicOperators.EQ).getPFMC()).setAllowStrings(allowStrings);
		((BigDecRelational)getOperator(BasicOperators.NE).getPFMC()).setAllowStrings(allowStrings);
		((BigDecRelational)getOperator(BasicOperators.LE).getPFMC()).setAllowStrings(allowStrings);
		((BigDecRelational)getOperator(BasicOperators.LT).getPFMC()).setAllowStrings(allowStrings);
		((BigDecRelational)getOperator(BasicOperators.GE).getPFMC()).setAllowStrings(allowStrings);
		((BigDecRelational)getOperator(BasicOperators.GT).getPFMC()).setAllowStrings(allowStrings);
		// Among the arithmetic operators only add is told about strings; subtract, multiply,
		// divide, modulus, power and negate reject non-BigDecimal operands whatever this flag
		// says.
		BD_ADD.setAllowStrings(allowStrings);
	}
}
