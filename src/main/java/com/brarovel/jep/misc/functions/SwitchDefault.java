package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.NaryFunction;
import com.brarovel.jep.parser.Node;

/**
 * Implements a switch function with a default for when it is to be used in a polish expression.
 * For use in when conditional functions needed.
 * The first argument is an integer index selecting which argument is returned;
 * an index beyond the range returns the final argument.
 * The function is n-ary.
 */
public class SwitchDefault extends NaryFunction implements 
CallbackEvaluationI,CallbackEvaluationI.Runnable {
	private static final long serialVersionUID = 330L;

	@Override
	public Object eval(Object[] o) throws EvaluationException {
		int i = asStrictInt(0,o[0]);
		// Choices run from 1 to n-2, and the last slot is the default: switchd(5,a,b,c) has n = 4,
		// so c is returned.
		if(i<1 || i>=curNumberOfParameters-1)
			return o[curNumberOfParameters-1];
		return o[i];
	}

	/**
	 * Only the selected child or the default is evaluated, never the others.
	 */
	public Object evaluate(Node node, Evaluator ev) throws EvaluationException {
		Object o = ev.eval(node.jjtGetChild(0));
		int i, numChildren = node.jjtGetNumChildren();
		i = asStrictInt(0,o);
		// Zero, negative and too-large indices all fall through to the last child rather than
		// raising an error.
		if(i<1 || i>=numChildren-1)
			o = ev.eval(node.jjtGetChild(numChildren-1));
		else
			o = ev.eval(node.jjtGetChild(i));
		return o;
	}
}
