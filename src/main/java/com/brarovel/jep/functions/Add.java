/*
 * Adds two values by type: two real numbers give a Double sum, a real and a Complex shift only the
 * real part, two Complex values add part by part, two Strings are concatenated, and two Vectors
 * are added element by element. Any other pair raises IllegalParameterException.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

import java.util.Vector;

/**
 * Adds two numbers together.
 */
public class Add extends NaryBinaryFunction implements RealBinaryFunction
{
   private static final long serialVersionUID = 300L;
   
   @Override
	public Object eval(Object l,Object r) throws EvaluationException {
		return add(l,r);
	}
   
   public Object add(Object l,Object r) throws EvaluationException {
		if(l instanceof Number) {
			if(r instanceof Number)
				return Add.add((Number)l, (Number)r);
			else if(r instanceof Complex) {
				return Add.add((Complex) r, (Number) l);
			}
		} else if(l instanceof Complex) {
			if(r instanceof Number) {
				return Add.add((Complex) l, (Number) r); 
			} else if(r instanceof Complex) {
				return Add.add((Complex) l, (Complex) r);
			}
		} else if(l instanceof String && r instanceof String) {
         return (String) l + (String) r;
      } else if(l instanceof Vector<?> && r instanceof Vector<?>) {
         return add((Vector<?>) l,(Vector<?>) r);
      } else
         throw new IllegalParameterException(this,-1,l);
      
		// Reached when the left value is a Number or Complex but the right one is neither, so the
		// right value is the one reported.
		throw new IllegalParameterException(this,-1,r);
   }

   public static Double add(Number l,Number r)
   {
      return new Double(l.doubleValue()+r.doubleValue());
   }

   public static Complex add(Complex l,Complex r)
   {
   	return new Complex(l.re()+r.re(),l.im()+r.im());
   }
   
   /**
    * Each element pair goes back through add, so nested vectors and mixed Number and Complex
    * elements work; sizes must match, so sizes 2 and 3 throw.
    */
   public Vector<Object> add(Vector<?> l, Vector<?> r) throws EvaluationException {
      if (l.size() != r.size()) {
         throw new EvaluationException("Add: dimensions of vectors do not match, "+l.size()+", "+r.size());
      }
      Vector<Object> v = new Vector<Object>(l.size());
      for(int i=0;i<l.size();++i) {
         v.add(i,add(l.get(i),r.get(i)));
      }
      return v;
   }

	public static Complex add(Complex complex, Number number) {
		return new Complex(complex.re()+number.doubleValue(),complex.im());
	}

	public double evaluate(double left, double right) {
		return left+right;
	}
}
