package com.brarovel.jep.reals;

/**
 * Interface for optimising the evaluation of unary functions.
 */
public interface RealUnaryFunction {
  /**
   * @param x the argument
   * @return the result as a double
   */
  public double evaluate(double x);
}
