package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Calculates the tangent of an angle given in radians. The return value is a
 * floating-point number in the range -inf to +inf.
 */
public class Tangent extends UnaryFunction implements RealUnaryFunction
{
  private static final long serialVersionUID = 300L;

  @Override
public Object eval(Object param1) throws EvaluationException {
    return tan(param1);
  }

  /**
   * Calculates the tangent of an angle given in radians. The return value is a
   * floating-point number in the range -inf to +inf.
   */
  public Object tan(Object param1) throws EvaluationException {
    // Any Number, integer or not, is widened to double, so the result is always a Double. tan of a
    // double near pi/2 gives a very large finite value, not infinity.
    if(param1 instanceof Number) {
        return Math.tan(((Number) param1).doubleValue());
      }

    if(param1 instanceof Complex) {
      return ((Complex) param1).tan();
    }

    // Index 0 names the only parameter in the error.
    throw new IllegalParameterException(this, 0, param1);
  }

  /* (non-Javadoc)
   * @see com.brarovel.jep.reals.RealUnaryFunction#evaluate(double)
   */
  public double evaluate(double arg) {
    return Math.tan(arg);
  }

}
