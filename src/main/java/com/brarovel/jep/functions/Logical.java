package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

/**
 *  PostfixMathCommand's for full Logical and and Logical or.
 */
public class Logical extends BinaryFunction {

	private static final long serialVersionUID = 300L;
	int id;
    public final static int AND = 0;
    public final static int OR = 1;
	
	protected boolean allowNumbers = true;

    /**
     * Sets the ID.
     * @param id ID
     */
    public Logical(int id) {
        this.id = id;
        // Any id other than AND is named "or", but eval still rejects ids other than AND and OR.
        if (this.id == AND) setName("and");
        else setName("or");
    }
    
    /**
     * Sets the id as well as the flag allow numbers
     * @param id ID
     * @param disallowNumbers if false and/or will take numbers and convert to boolean (0=false, non-zero=true)
     */
    public Logical(int id, boolean disallowNumbers) {
		this(id);
		this.allowNumbers=!disallowNumbers;
	}
    
    @Override
	public Object eval(Object left, Object right)
    throws EvaluationException {
        // Both operands are already evaluated and both are converted. A bad right operand
        // therefore fails even when the left one decides the result, unlike LazyLogical.
        boolean b1,b2;
        // Positions 0 and 1 identify which operand failed conversion.
        b1 = asBool(0, left, allowNumbers);
        b2 = asBool(1, right, allowNumbers);
        boolean res;
        switch (id) {
            case AND:
                res = b1&&b2;
                break;
            case OR:
                res = b1||b2;
                break;
            default:
                throw new EvaluationException("Illeagal logical type "+id);
        }
        return res;
    }
	
}
