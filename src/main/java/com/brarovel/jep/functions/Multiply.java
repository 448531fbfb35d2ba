/*
 * Multiplies two operands by dispatching on their runtime types: Number and Complex pairs go to
 * the static overloads, and a Vector on either side is multiplied element by element. Any other
 * combination throws IllegalParameterException carrying both operands.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

import java.util.Vector;

/**
 * Binary multiply function that works with real numbers, complex numbers
 * and vectors.
 */
public class Multiply extends NaryBinaryFunction implements RealBinaryFunction {

	private static final long serialVersionUID = 300L;

    @Override
	public Object eval(Object lhs, Object rhs) throws EvaluationException {
    	return mul(lhs,rhs);
    }

    /**
     * @throws EvaluationException Incompatible types.
     */
    public Object mul(Object lhs, Object rhs)
    throws EvaluationException {
        if (lhs instanceof Number) {
            if (rhs instanceof Number)
            {    
                return mul((Number)lhs, (Number)rhs);
            }
            if (rhs instanceof Complex)
            {    
                // The operands are swapped to reuse the Complex-times-Number overload, which is
                // valid because multiplication commutes.
                return mul((Complex)rhs, (Number)lhs);
            }
            if (rhs instanceof Vector)
            {    
                return mul(lhs, (Vector)rhs);
            }
        } else if (lhs instanceof Complex) {
            if (rhs instanceof Number) {
                return mul((Complex)lhs, (Number)rhs);
            } else if (rhs instanceof Complex) {
                return mul((Complex)lhs, (Complex)rhs);
            } else if (rhs instanceof Vector) {
                return mul(lhs, (Vector)rhs);
            }
        } else if (lhs instanceof Vector) {
            // A Vector on the left is checked before the right side, so its elements are each
            // multiplied by rhs whatever rhs is, including another Vector.
            return mul ((Vector)lhs, rhs);
        } 
        
        throw new IllegalParameterException(this, lhs, rhs);
    }
    
    public static Double mul(Number x, Number y) {
		// Both values are widened to double, so Integer 2 times Integer 3 returns Double 6.0.
		return new Double(x.doubleValue()*y.doubleValue());
	}

	
	public static Complex mul(Complex x, Complex y) {
		return x.mul(y);
	}

	
	public static Complex mul(Complex z, Number x) {
		return z.mul(x.doubleValue());
	}


	public Vector<Object> mul(Vector<?> v, Object o)
	throws EvaluationException {
	    // scalar mult
	    Vector<Object> res = new Vector<Object>(v.size());
	    for (int i=0;i<v.size();++i) {
	        // Each element goes back through the type dispatch, so nested Vectors and mixed
	        // Complex elements are handled recursively.
	        res.addElement(mul(v.elementAt(i),o));
	    }
	    return res;
	}

	
	public Vector<Object> mul(Object o, Vector<?>v)
	throws EvaluationException {
	    // scalar mult
	    Vector<Object> res = new Vector<Object>(v.size());
	    for (int i=0;i<v.size();++i) {
	        res.addElement(mul(o,v.elementAt(i)));
	    }
	    return res;
	}

	public double evaluate(double x, double y) {
		return x*y;
	}


}
