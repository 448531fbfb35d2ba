package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.functions.NaryFunction;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Rounds a number to a give number of significant figures.
 * Uses BigDecimal with HALF_EVEN rounding; the default is 16 significant figures.
 */
public class RoundSF extends NaryFunction {
	private static final long serialVersionUID = 330L;

	ArrayList<MathContext> mcs;
	
	/** Constructor. */
	public RoundSF() {
		// Index i holds precision i, so mcs.get(sf) rounds to sf digits; precision 0 means
		// unlimited.
		mcs = new ArrayList<MathContext>(20);
		for(int i=0; i<20; i++)
			mcs.add(i, new MathContext(i, RoundingMode.HALF_EVEN));
	}
	
	@Override
	public boolean checkNumberOfParameters(int n) {
		return n==1 || n==2;
	}
	
	@Override
	public Object eval(Object[] args) throws EvaluationException {
		if(!(args[0] instanceof Number))
			throw new IllegalParameterException(this, 0, Number.class, args[0]);
		double d = ((Number)args[0]).doubleValue();
		// NaN and infinities have no BigDecimal form, so they are returned unchanged.
		if(Double.isNaN(d) || Double.isInfinite(d))
			return d;
		// Rounding starts from the toString text, not from the binary double, so 0.1 stays exactly
		// 0.1.
		String arg = args[0].toString();
		int sf = 16; // default number of significant figures
		if(args.length==2) {
			sf = asStrictInt(1,args[1]);
		}
		// For example, 123456 with sf 2 rounds to 1.2E5, returned as 120000.0.
		BigDecimal bd = bigDecValue(arg, sf);
		return bd.doubleValue();
	}
	
	/** 
	 * Returns a BigDecimal value with the specified number of significant digits of precision.
	 * The argument *must* be a string!
	 */
	public BigDecimal bigDecValue(String s,int sf) {
		// The cache grows on demand, so any sf not yet stored gets its own context.
		if(sf>=mcs.size()) {
			for(int i=mcs.size(); i<=sf; i++)
				mcs.add(i, new MathContext(i, RoundingMode.HALF_EVEN));
		}
		MathContext mc = mcs.get(sf);
		return new BigDecimal(s,mc);
	}
	
}
