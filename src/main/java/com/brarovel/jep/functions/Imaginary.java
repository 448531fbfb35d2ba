package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

/**
	* Class to calc the imaginary part of a number.
	* For real numbers it returns 0, for complex numbers it returns the
	* im() term.
	*/
	public class Imaginary extends UnaryFunction {

	private static final long serialVersionUID = 300L;

	public Imaginary() {
        super();
    }

    /**
     * If a real number is passed as parameter return 0
     * otherwise call the im() method of the complex number
     *
     * @param obj a number
     * @return the imaginary part of the number
     * @exception EvaluationException Number is neither real nor complex
     */
    @Override
	public Object eval(Object obj)
    throws EvaluationException {
    	return im(obj);
    }

    /**
     * @param obj the parameter
     * @return the imaginary part of obj
     * @throws EvaluationException Number is neither real nor complex
     */
    public Number im(Object obj)
    throws EvaluationException {
        // Complex is tested before Number, so a Complex always yields its im() part.
        if (obj instanceof Complex) {
            return new Double(((Complex) obj).im());
        } else if (obj instanceof Number) {
            // Any real Number has zero imaginary part, so im(5) is 0.0.
            return new Double(0.0);
        } else {
            // Non-numeric input is reported as argument 0.
            throw new IllegalParameterException(this, 0, obj);
        }

    }
}
