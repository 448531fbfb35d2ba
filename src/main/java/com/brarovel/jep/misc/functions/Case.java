package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.NaryFunction;
import com.brarovel.jep.parser.Node;

/**
 * Implements a case function for when it is to be used in a polish expression.
 * For use in when conditional functions needed.
 * The function is n-ary: the first argument is the value to match, followed by
 * pairs test+value, with an optional default value in the final parameter.
 */
public class Case extends NaryFunction implements CallbackEvaluationI, CallbackEvaluationI.Runnable {
	private static final long serialVersionUID = 330L;


	
	@Override
	public boolean checkNumberOfParameters(int n) {
		// At least the value to match and one test/value pair are needed.
		return n >= 3;
	}
	
	@Override
	public Object eval(Object[] args) throws EvaluationException {
		int i, l = args.length;
		Object arg = args[0];
		// The loop stops before l-1 so that args[i+1] always exists.
		for(i=1; i<l-1; i+=2) {
			// equals compares types as well, so a Double 2.0 does not match an Integer 2.
			if(arg.equals(args[i]))
				return args[i+1];
		}
		// An even count leaves a final unpaired argument, which is the default:
		// case(x,1,"a",2,"b","c") has 6 arguments, so "c" is returned when nothing matches.
		if(l%2 == 0)
			return args[l-1];
		throw new EvaluationException("Case: no arguments match " + arg);
	}

	/**
	 * Tests are evaluated in order only until one matches, and only the chosen value or the
	 * default is evaluated.
	 */
	public Object evaluate(Node node, Evaluator ev) throws EvaluationException {
		int i, numChildren = node.jjtGetNumChildren();
		Object arg = ev.eval(node.jjtGetChild(0));
		for(i=1; i<numChildren-1; i+=2) {
			if(arg.equals(ev.eval(node.jjtGetChild(i))))
				return ev.eval(node.jjtGetChild(i+1));
		}
		if(numChildren%2 == 0)
			return ev.eval(node.jjtGetChild(numChildren-1));
		throw new EvaluationException("Case: no arguments match " + arg);
	}
	
}
