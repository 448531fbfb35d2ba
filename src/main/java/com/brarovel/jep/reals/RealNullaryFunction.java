package com.brarovel.jep.reals;

/**
 * Used when a function node has no children.
 */
public interface RealNullaryFunction {
  /**
   * @return the result as a double
   */
  public double evaluate();
}
