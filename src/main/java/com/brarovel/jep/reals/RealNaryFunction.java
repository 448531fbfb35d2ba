package com.brarovel.jep.reals;

/**
 * Interface for optimising the evaluation of functions
 * with an arbitrary number of arguments.
 * */
public interface RealNaryFunction {
  /**
   * @param args an array of the function arguments
   * @return the result as a double
   */
  public double evaluate(double[] args);                 
}
