package com.brarovel.jep.functions;

/**
 * Rounds the first parameter to the nearest integer or to a number of specified
 * decimal places if there are two parameters, using Math.rint.
 */

public class RInt extends com.brarovel.jep.functions.Round 
{


	 /**
	 * Generated Serial ID
	 */
	private static final long serialVersionUID = 300L;

	@Override
	protected double round(double d) {
			// Math.rint rounds halves to even: 2.5 gives 2.0 and 3.5 gives 4.0. Both the one- and
			// two-argument forms of Round go through this method.
			return Math.rint(d);
	}

}
