package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 *  PostfixMathCommand's for lazy Logical and and Logical or.
 */
public class LazyLogical extends PostfixMathCommand implements CallbackEvaluationI {

	private static final long serialVersionUID = 300L;
	protected int id;
    public final static int AND = 0;
    public final static int OR = 1;
	
	protected boolean allowNumbers = true;

    /**
     * Initializes the ID.
     *
     * @param id the ID
     */
    public LazyLogical(int id) {
        this.id = id;
        numberOfParameters = 2;
    }
    
    /**
     * Initializes the ID.
     *
     * @param id the ID
     * @param disallowNumbers if true then numbers can not be cast to booleans
     */
    public LazyLogical(int id, boolean disallowNumbers) {
		this.id = id;
		numberOfParameters = 2;
		// The flag is stored inverted. Passing true means numbers are refused.
		this.allowNumbers=!disallowNumbers;
	}
    

    /**
     * Stack evaluation is refused. Evaluation goes through evaluate, which receives unevaluated
     * child nodes so the right side can be skipped.
     */
    public void run(Stack<Object> s)
    throws EvaluationException {
        throw new EvaluationException("Logical: run methods should not have been called");
    }


    public Object evaluate(Node node, Evaluator e)
    throws EvaluationException {
        boolean result;
        Object obj1, obj2;
        obj1 = e.eval(node.jjtGetChild(0));
        // Booleans are used as they are. With allowNumbers, any nonzero Number is true: 0.5 and
        // NaN are true, 0.0 is false.
        if ((obj1 instanceof Boolean)) result = (Boolean) obj1;
        else if(allowNumbers && (obj1 instanceof Number)) result = ((Number)obj1).doubleValue()!=0.0;
        else throw new EvaluationException("LazyLogical: left hand argument does not evaluate to Boolean");
        // AND stops on false and OR stops on true, so the right child is then never evaluated or
        // type-checked. Any other id evaluates both sides and returns the right side's value.
        switch (id) {
        case AND: if (!result) return  Boolean.FALSE;
            break;
        case OR: if (result) return Boolean.TRUE;
        break;
        }
        obj2 = e.eval(node.jjtGetChild(1));
        if ((obj2 instanceof Boolean)) result = (Boolean) obj2;
        else if(allowNumbers && (obj2 instanceof Number)) result = ((Number)obj2).doubleValue()!=0.0;
        else throw new EvaluationException("LazyLogical: right hand argument does not evaluate to Boolean");
        // The left side did not decide the result here, so the right side's truth value is the
        // result.
        return result;
    }
    
    /**
     * the id passed into the constructor.
     * @return id
     */
    public int getId() {
		return id;
	}
    
	/** 
	 * Returns the value of allowNumbers.
	 * If allow numbers is true then
	 * the parameters are allowed to be 
	 * Numbers, which are evaluated to booleans according to non zero = true.
	 * @return boolean
	 */
	public boolean isAllowNumbers() {
		return allowNumbers;
	}
}
