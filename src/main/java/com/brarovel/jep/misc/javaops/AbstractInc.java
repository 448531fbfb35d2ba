package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Variable;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * Abstract class for ++ and -- operators.
 */
public abstract class AbstractInc extends PostfixMathCommand implements CallbackEvaluationI {

    static final long serialVersionUID = 320;
    
    /**
     * Takes one operand. Subclasses do the work in evaluate, so run below only reports misuse.
     */
    public AbstractInc() {
	super(1);
    }

    /**
     * Implementation of run should never be called 
     * as evaluate is always defined.
     * @param stack a parameter
     * @throws com.brarovel.jep.EvaluationException if an error occurs
     */
    @Override
    public void run(Stack<Object> stack) throws EvaluationException {
	throw new EvaluationException("increment/decrement: run method should not have been called.");
    }

    /**
     * Gets the variable used by the argument node.
     * @param node Node
     * @return variable
     * @throws com.brarovel.jep.EvaluationException if an error occurs
     */
    protected Variable getVar(Node node) throws EvaluationException {
	Node child = node.jjtGetChild(0);
	// Only a plain variable can be stepped. A constant or function call has nowhere to store the
	// new value, so it is rejected.
	if(!(child instanceof ASTVarNode)) {
	    throw new EvaluationException("increment/decrement: argument should be a variable it is "+child);
	}
	ASTVarNode varNode = (ASTVarNode)child;
	return varNode.getVar();
    }

    protected double getVal(Variable var) throws EvaluationException {
	Object value = var.getValue();
	
	// A null or non-numeric value fails here. Any Number is widened to double, so an integer
	// variable holds a Double after ++ or --.
	if(!(value instanceof Number)) {
	    throw new EvaluationException("increment/decrement: variable value should be a Number, it is "+value);
	}

	Number n = (Number)value;
	return n.doubleValue();
    }
}
