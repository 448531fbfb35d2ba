package com.brarovel.jep.reals;

/**
 * Interface for optimising the evaluation of binary functions.
 */
public interface RealBinaryFunction {
  /**
   * Evaluates a binary function.
   * 
   * @param x1
   *          the first parameter
   * @param x2
   *          the second parameter
   * @return the result as a double
   */
  public double evaluate(double x1, double x2);
}
