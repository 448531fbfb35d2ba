package com.brarovel.jep.bigdecimal;

import com.brarovel.jep.ComponentSet;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.PrintVisitor;
import com.brarovel.jep.VariableFactory;
import com.brarovel.jep.VariableTable;
import com.brarovel.jep.parser.StandardParser;
import com.brarovel.jep.standard.StandardEvaluator;

import java.math.MathContext;

/**
 * {@link ComponentSet} for BigDecimal.
 */
public class BigDecComponents extends ComponentSet {

	MathContext mc;
	boolean allowStrings = false;

	/**
	 * Default construct MathContext.UNLIMITED
	 */
	public BigDecComponents() {
		// UNLIMITED has precision 0, so results are exact. A quotient with a non-terminating
		// expansion, such as 1/3, throws ArithmeticException instead of being rounded.
		this(MathContext.UNLIMITED);
	}

	/**
	 * creates a BigDecComponents with the given MathContext
	 * @param mc defines precision and rounding for BigDecimal operations
	 */
	public BigDecComponents(MathContext mc) {
		this.mc = mc;
		// The number factory, function table and operator table all get the same context.
		// setMathContext keeps them in step.
		numFac = new BigDecNumberFactory(mc);
		varFac = new VariableFactory();
		nodeFac = new NodeFactory();
		funTab = new BigDecFunctionTable(mc);
		varTab = new VariableTable();
		opTab = new BigDecOperatorTable(mc);
		parser = new StandardParser();
		evaluator = new StandardEvaluator();
		pv = new PrintVisitor();
	}

	/**
	 * @param mc MathContext
	 * @param allowStrings if true allows string concatenation with add operation and string comparisons
	 */
	public BigDecComponents(MathContext mc, boolean allowStrings) {
		this.mc = mc;
		this.allowStrings = allowStrings;
		numFac = new BigDecNumberFactory(mc);
		varFac = new VariableFactory();
		nodeFac = new NodeFactory();
		funTab = new BigDecFunctionTable(mc);
		varTab = new VariableTable();
		// This is the only difference from the two-argument constructor. The operator table pushes
		// the flag into the add and relational functions.
		opTab = new BigDecOperatorTable(mc, allowStrings);
		parser = new StandardParser();
		evaluator = new StandardEvaluator();
		pv = new PrintVisitor();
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
		// The casts need numFac, funTab and opTab to still be the BigDec types. Replacing any of
		// them makes this throw ClassCastException.
		this.mc = mc;
		((BigDecNumberFactory)this.numFac).setMathContext(mc);
		((BigDecFunctionTable)this.funTab).setMathContext(mc);
		((BigDecOperatorTable)this.opTab).setMathContext(mc);
	}
	
	/** Sets whether strings can be concatenated using the add (+) operator and compared */ 
	public void setAllowStrings(boolean allowStrings) {
		// Evaluation reads only the operator table's copy of the flag. This field just reports it
		// back.
		this.allowStrings = allowStrings;
		((BigDecOperatorTable)opTab).setAllowStrings(allowStrings);
	}
	
	/** Returns true if strings can be concatenated using the add (+) operator */
	public boolean getAllowStrings() {
		return allowStrings;
	}
}
