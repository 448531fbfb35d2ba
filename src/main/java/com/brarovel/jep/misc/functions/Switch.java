package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.NaryFunction;
import com.brarovel.jep.parser.Node;

/**
 * Implements a switch function for when it is to be used in a polish expression.
 * For use in when conditional functions needed.
 * The first argument is an integer index selecting which argument is returned.
 * The function is n-ary.
 */
public class Switch extends NaryFunction implements 
	CallbackEvaluationI,CallbackEvaluationI.Runnable {
	private static final long serialVersionUID = 330L;

	@Override
	public Object eval(Object[] o) throws EvaluationException {
		// Index 0 holds the selector, so choices are 1-based: switch(2,a,b,c) returns b.
		int i = asStrictInt(0,o[0]);		
		if(i<1 || i>o.length-1)
			throw new EvaluationException("Switch: condition out of range "+i+" max "+(o.length-1));
		return o[i];
	}

	/**
	 * Only the selected child is evaluated; the other branches are never evaluated.
	 */
	public Object evaluate(Node node, Evaluator ev) throws EvaluationException {
		Object o = ev.eval(node.jjtGetChild(0));
		int i = asStrictInt(0,o);
		// The valid range is 1 to numChildren-1, matching eval's 1 to o.length-1.
		if(i<1 || i>=node.jjtGetNumChildren())
			throw new EvaluationException("Switch: condition out of range "+i+" max "+(node.jjtGetNumChildren()-1));
		return ev.eval(node.jjtGetChild(i));
	}
}
