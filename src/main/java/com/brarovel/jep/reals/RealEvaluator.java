package com.brarovel.jep.reals;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Stack;

/**
 * Provides a fast method of evaluating an expression which is purely of double
 * type. The expression can be parsed by a 'normal' parser providing the
 * functions used define the evaluate method of RealNullaryFunction,
 * RealUnaryFunction or RealBinaryFunction Alternatively functions can define a
 * vectorized evaluate method of the RealNaryFunction interface.
 * 
 */
public class RealEvaluator implements Evaluator {

  private static final long serialVersionUID = 300L;

  /**
   * Marked transient so it is not serialized; readObject rebuilds it, because a deserialized
   * instance would otherwise hold null here.
   */
  private transient Stack<Object> stack = new Stack<Object>();

  /*
   * (non-Javadoc)
   * 
   * @see com.brarovel.jep.Evaluator#init(com.brarovel.jep.Jep)
   */
  public void init(Jep jep) {
  }

  /**
   * Evaluates the expression.
   * 
   * @param node
   *          the root node of an AST for the expression
   * @return the result
   * @throws EvaluationException
   */
  public Object evaluate(Node node) throws EvaluationException {
    // Clear the stack first so that items left by an earlier evaluation that threw partway through
    // are never popped as results.
    stack.clear();
    return visit(node);
  }

  /**
   * Evaluates a subtree without clearing the stack.
   * 
   * @param node
   */
  public Object eval(Node node) throws EvaluationException {
    // Callback functions receive this evaluator during an evaluation, so this must not clear the
    // shared stack.
    return visit(node);
  }

  /**
   * The expression is evaluated by recursively calling visit on the children.
   * 
   * @param node
   *          node at the root of the subtree to evaluate
   * @return the result of evaluating the subtree
   * @throws EvaluationException
   */
  protected double visit(Node node) throws EvaluationException {
    if (node instanceof ASTConstant)
      return visitConstant((ASTConstant) node);
    if (node instanceof ASTVarNode)
      return visitVariable((ASTVarNode) node);
    if (node instanceof ASTFunNode)
      return visitFunction((ASTFunNode) node);
    // Only constants, variables and function nodes are supported; any other node type aborts the
    // evaluation.
    throw new EvaluationException("Bad node type");
  }

  protected double[] visitChildren(ASTFunNode node) throws EvaluationException {
    double[] res = new double[node.jjtGetNumChildren()];
    for (int i = 0; i < res.length; ++i) {
      res[i] = visit(node.jjtGetChild(i));
    }
    return res;
  }

  protected double visitFunction(ASTFunNode node) throws EvaluationException {

    PostfixMathCommandI pfmc = node.getPFMC();
    if (pfmc == null)
      throw new EvaluationException("PostfixMathCommand for " + node.getName()
          + " not found");

    // only the CallbackEvaluation functions need a straight visit to children
    if (pfmc instanceof CallbackEvaluationI) {
      // The callback gets the node and this evaluator and decides which children to visit, so the
      // children are not evaluated here first.
      return fromObject(((CallbackEvaluationI) pfmc).evaluate(node, this));
    }

    // The child count selects the specialised interface; a function with none of them falls back
    // to the stack protocol.
    switch (node.jjtGetNumChildren()) {
    case 0: {
      if (pfmc instanceof RealNullaryFunction)
        return ((RealNullaryFunction) pfmc).evaluate();
      else if (pfmc instanceof RealNaryFunction)
        return ((RealNaryFunction) pfmc).evaluate(new double[0]);
      else {
        // The parameter count must be set before run, because run reads that many items from the
        // stack.
        pfmc.setCurNumberOfParameters(0);
        pfmc.run(stack);
        // run replaces its arguments with a single result, which is popped here.
        return fromObject(stack.pop());
      }
    }
    case 1: {
      double x = visit(node.jjtGetChild(0));
      if (pfmc instanceof RealUnaryFunction)
        return ((RealUnaryFunction) pfmc).evaluate(x);
      else if (pfmc instanceof RealNaryFunction)
        return ((RealNaryFunction) pfmc).evaluate(new double[] { x });
      else {
        stack.push(new Double(x));
        pfmc.setCurNumberOfParameters(1);
        pfmc.run(stack);
        return fromObject(stack.pop());
      }
    }
    case 2: {
      // Children are always evaluated left to right, before the function is dispatched.
      double x1 = visit(node.jjtGetChild(0));
      double x2 = visit(node.jjtGetChild(1));
      if (pfmc instanceof RealBinaryFunction)
        return ((RealBinaryFunction) pfmc).evaluate(x1, x2);
      else if (pfmc instanceof RealNaryFunction)
        return ((RealNaryFunction) pfmc).evaluate(new double[] { x1, x2 });
      else {
        /*
         * The parameters need to be pushed in order, then the number of
         * parameters and the top most item on the stack is _not_ the number of
         * parameters but the last parameter.
         */
        stack.push(x1);
        stack.push(x2);
        pfmc.setCurNumberOfParameters(2);
        pfmc.run(stack);
        return fromObject(stack.pop());
      }
    }
    default: {
      // No three-argument interface exists, so three or more arguments use either RealNaryFunction
      // or the stack.
      double[] x = visitChildren(node);
      if (pfmc instanceof RealNaryFunction) {
        return ((RealNaryFunction) pfmc).evaluate(x);
      } else {
        /*
         * The parameters need to be pushed in order, then the number of
         * parameters and the top most item on the stack is _not_ the number of
         * parameters but the last parameter.
         */
        for (int i = 0; i < x.length; ++i) {
          stack.push(x[i]);
        }
        pfmc.setCurNumberOfParameters(x.length);
        pfmc.run(stack);
        return fromObject(stack.pop());
      }
    }
    }

  }

  protected double visitVariable(ASTVarNode node) throws EvaluationException {
    Object o = node.getVar().getValue();
    // A null value is checked here so the message can name the variable.
    if (o == null)
      throw new EvaluationException("Variable " + node.getName()
          + " has a null value");
    return fromObject(o);
  }

  protected double visitConstant(ASTConstant node) throws EvaluationException {
    return fromObject(node.getValue());
  }

  /**
   * Converts from an Object to a double
   * 
   * @param o
   *          the Object to convert
   * @return the value of o as a double
   * @throws EvaluationException
   */
  static double fromObject(Object o) throws EvaluationException {
    if (o == null)
      throw new EvaluationException("Null value encountered");
    // Any Number widens, so Integer 3 gives 3.0.
    if (o instanceof Number)
      return ((Number) o).doubleValue();
    // Booleans map to 1.0 for true and 0.0 for false.
    if (o instanceof Boolean)
      return ((Boolean) o).booleanValue() ? 1 : 0;

    throw new EvaluationException("Cannot convert " + o.getClass().getName()
        + " " + o + " to a double");
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.brarovel.jep.JepComponent#getLightWeightInstance()
   */
  public JepComponent getLightWeightInstance() {
    // A fresh instance gets its own stack, and init keeps no state, so nothing is shared.
    return new RealEvaluator();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.io.Serializable#readObject()
   */
  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException {
    in.defaultReadObject();
    stack = new Stack<Object>();
  }

}
