/*
 * Evaluates a compound assignment such as a -= 2 by running a wrapped binary command on the left
 * operand's current value and the right value, then storing the result back. The target can be a
 * variable node, or a function node whose command implements LValueI; any other left side raises
 * an EvaluationException.
 */
package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.LValueI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

public class OpEquals extends PostfixMathCommand implements
	CallbackEvaluationI {

    private static final long serialVersionUID = 300L;
    /**
     * The base operator's command, for example subtraction for -=.
     */
    PostfixMathCommandI fun;
    
    /**
     * Reused on each call. Both children are evaluated before it is cleared, so a nested use of
     * the same instance finishes first and does not disturb it.
     */
    Stack<Object> stack = new Stack<Object>();
    
    public OpEquals(PostfixMathCommandI pfmc) {
	super(2);
	this.fun = pfmc;
    }

    @Override
    public Object evaluate(Node node, Evaluator evaluator)
	    throws EvaluationException {
	if(node.jjtGetNumChildren() != 2) {
	    throw new EvaluationException("Assignment operator must have 2 operators.");
	}
	
	// The right side is evaluated before the left side is read.
	Object rval = evaluator.eval(node.jjtGetChild(1));
	
	Node lhs = node.jjtGetChild(0);	
	// recurse on first operand to find current value
	Object leftval = evaluator.eval(node.jjtGetChild(0));
	
	// Left value goes in first so non-commutative commands compute left op right. With a = 5 and a
	// -= 2, the stack holds 5 then 2, subtraction leaves 3, a becomes 3 and 3 is returned.
	stack.clear();
	stack.push(leftval);
	stack.push(rval);
	fun.setCurNumberOfParameters(2);
	fun.run(stack);
	
	// The wrapped command must leave exactly one result.
	if(stack.size()!=1) {
	    throw new EvaluationException("Stack error");
	}
	
	Object result = stack.pop();

	if(lhs instanceof ASTVarNode) {
	    ASTVarNode lhsvar = (ASTVarNode)lhs;
	    lhsvar.getVar().setValue(result);
	    return result;
	}
	
	if(lhs instanceof ASTFunNode && ((ASTFunNode)lhs).getPFMC() instanceof LValueI) {
	    ((LValueI) ((ASTFunNode)lhs).getPFMC()).set(evaluator, lhs, result);
	    return result;
	}

	throw new EvaluationException("Assignment should have a variable or LValue for the lhs.");
    }
    
    /**
     * Implementation of run should never be called
     * evaluate is always defined.
     * @param stack a parameter
     * @throws com.brarovel.jep.EvaluationException if an error occurs
     */
    @Override
    public void run(Stack<Object> stack) throws EvaluationException {
	throw new EvaluationException("Assign: run methods should not have been called");
    }


}
