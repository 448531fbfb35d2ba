/*
 * Computes the floating-point remainder of two arguments, both converted to double before Java's %
 * operator is applied.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;

/**
 * Binary Modulus
 */
public class Modulus extends BinaryFunction implements RealBinaryFunction {

	private static final long serialVersionUID = 300L;

	/**
     * @return the modulus
     */
    @Override
	public Object eval(Object obj1, Object obj2)
    throws EvaluationException {
    	return mod(obj1,obj2);
    }
    
    /**
     * @return the modulus
     */
    public Object mod(Object obj1, Object obj2)
    throws EvaluationException {
        // Java % keeps the dividend's sign, so -7 mod 3 gives -1.0, and a zero divisor gives NaN.
        return asDouble(0, obj1)%asDouble(1, obj2);
    }

    public double evaluate(double x, double y) {
    	return x%y;
    }
}
