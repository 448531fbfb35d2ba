package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

/**
 * Creates a complex number from a polar co-ordinate or magnitude and phase.
 */

public class Polar extends BinaryFunction 
{

	/** Generated Serial ID. */
	private static final long serialVersionUID = 300L;
	
	/**
	 * Default constructor
	 */
	public Polar() {
		super();
	}

	/**
	 * Creates a complex number from its param1=magnitude (must be real) and param2=phase.
	 * @param param1 magnitude MUST be real (double)
	 * @param param2 phase (double) in radians.
	 * @return The complex number magnitude*e^(i*phase)
	 */
	@Override
	public Object eval(Object param1, Object param2) throws EvaluationException
	{
		// Both values must be Numbers; a Complex magnitude raises IllegalParameterException for
		// index 0 and a Complex phase for index 1.
		double magnitude = asDouble(0, param1);
		double phase = asDouble(1, param2);
		return Complex.polarValueOf(magnitude, phase);
	}

}
