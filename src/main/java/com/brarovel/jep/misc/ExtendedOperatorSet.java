package com.brarovel.jep.misc;

import com.brarovel.jep.EmptyOperatorTable;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.configurableparser.TernaryOperator;
import com.brarovel.jep.functions.If;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.standard.StandardOperatorTable2;

import java.util.Stack;

/**
 * This class adds three operators to the standard operator set, see
 * {@link StandardOperatorTable2}
 * <dl>
 * <dt>IF</dt>
 * <dd>returns one of two values depending on the output of a boolean expression. &quot;a?b:c&quot; returns b if a is true, or c otherwise</dd>
 * <dt>! (factorial)</dt>
 * <dd>Returns the factorial of a number: the integer product of all the
 * integers from 1 through the value</dd>
 * <dt>% (percent)</dt>
 * <dd>Returns the value divided by 100</dd>
 * </dl>
 *
 */
public class ExtendedOperatorSet extends StandardOperatorTable2 
	 {
     private static final long serialVersionUID = 330L;

     public ExtendedOperatorSet() 
     {
         super();
         // Runs after the standard operators exist, because POSTFIX and ASSIGN are looked up as
         // reference operators.
         setExtendedPfmcs();
     }
     
     public ExtendedOperatorSet(OperatorTable2 ot)
     {
    	 super(ot);
    	 setExtendedPfmcs();
     }

     
    /**
     * FACT and PERCENT are added against the POSTFIX pseudo-operator, and IF is inserted against
     * ASSIGN. Both reference operators must already be in the table.
     */
    protected void setExtendedPfmcs()
    {
		// POSTFIX OPERATORS ====================================
		// !
		addOperator(ExtendedOperators.FACT,
					new Operator("FACT", "!", new Factorial(), Operator.UNARY | Operator.LEFT | Operator.SUFFIX), getOperator(PsudoOperators.POSTFIX));

		// %
		addOperator(ExtendedOperators.PERCENT,
					new Operator("PERCENT", "%", new Percent(), Operator.UNARY | Operator.LEFT | Operator.SUFFIX), getOperator(PsudoOperators.POSTFIX));

		// TERNARY OPERATOR =====================================
		// a?b:c
		insertOperator(ExtendedOperators.IF,
							new TernaryOperator("IF", "?", ":", new If(), Operator.RIGHT | Operator.TERNARY), getOperator(SpecialOperators.ASSIGN));
    }
     
     /**
      * A fixed list of the extended operators
      */
     public static enum ExtendedOperators implements EmptyOperatorTable.OperatorKey { FACT, PERCENT, IF };
     
     
	/**
	 * PostfixMathCommand for calculating Factorials
	 */
	public static class Factorial extends PostfixMathCommand
	{
		private static final long serialVersionUID = 300L;
		
		/**
		 * Set number of parameters.
		 */
		public Factorial() {
			numberOfParameters = 1;
		}
	
		/**
		 * Calculates the result of applying the operator.
		 */
		public void run(Stack<Object> stack) throws EvaluationException
	    {
	        // longValue truncates, so 3.7! is 6. Zero and negative values give 1 because the loop
	        // never runs. Values above 20 wrap, since 21! exceeds the long range. A non-Number
	        // argument throws ClassCastException.
	        long x = ((Number) stack.pop()).longValue();
	        long t = 1;
	        for(long i=2; i<=x; ++i)
	          t *= i;
	        // The result is pushed as a Long.
	        stack.push(t);
	    }
	}
	
	static class Percent extends PostfixMathCommand
	{
		private static final long serialVersionUID = 300L;

		/**
		 * Set number of parameters.
		 */
		public Percent() {
			numberOfParameters = 1;
		}
	
		/**
		 * Calculates the result of applying the operator.
		 */
		public void run(Stack<Object> stack) throws EvaluationException
	    {
	        double x = ((Number) stack.pop()).doubleValue();
	        // For example, 50% gives 0.5.
	        stack.push(x/100.0);
	    }
	}
	}
