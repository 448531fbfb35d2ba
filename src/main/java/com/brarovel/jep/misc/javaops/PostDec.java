/*
 * Implements the postfix -- operator: decrements the variable and yields its old value. With x =
 * 3, x-- stores 2.0 and returns 3.0, always as a Double.
 */
package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.Node;

public class PostDec extends AbstractInc {

    private static final long serialVersionUID = 300L;

    public PostDec() {
	super();
    }

    @Override
    public Object evaluate(Node node, Evaluator evaluator)
    throws EvaluationException {
	Variable var = getVar(node);
	double value = getVal(var);
	var.setValue(value - 1.0);
	return value;
    }
}
