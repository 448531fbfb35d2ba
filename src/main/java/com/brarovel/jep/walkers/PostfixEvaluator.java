/*
 * Evaluates an expression tree by walking it in postfix order and keeping intermediate values on a
 * value stack. Constants and variables push their values, and each function or operator node runs
 * its command over the values its children left there. Commands implementing the callback
 * interface instead receive the node and this evaluator. Their children are not walked beforehand,
 * and they may call eval to evaluate sub-trees on the same stack. evaluate starts from an empty
 * stack and returns the value popped from the top once the walk ends.
 */
package com.brarovel.jep.walkers;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.JepException;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Stack;

/**
 * Walker to evaluate expressions.
 * 
 * @see com.brarovel.jep.Evaluator
 */
public class PostfixEvaluator extends PostfixTreeWalker implements Evaluator {

  public void init(Jep j) {
    // no need to process anything
  }

  /**
   * The stack used in the evaluation.
   */
  protected transient Stack<Object> stack
    = new Stack<Object>();
  
  /**
   * serialVersion UID.
   */
  private static final long serialVersionUID = 300L;

  /**
   * Clearing drops values left over from an earlier, possibly failed, evaluation. Evaluation
   * exceptions pass through unchanged; other Jep exceptions are wrapped.
   */
  public Object evaluate(Node node) throws EvaluationException {
    stack.clear();
    try {
      walk(node);
    } catch (EvaluationException e) {
      throw e;
    } catch (JepException e) {
      throw new EvaluationException(e);
    }
    return stack.pop();
  }

  @Override
  protected void visit(ASTFunNode node, int nc, int depth) throws EvaluationException
  {
    PostfixMathCommandI pfmc = node.getPFMC();
    // Tells the command how many child values sit on top of the stack before it runs, e.g. 3 for a
    // call with three arguments; callback nodes are visited with 0.
    pfmc.setCurNumberOfParameters(nc);
    if(pfmc instanceof CallbackEvaluationI) {
      Object result = ((CallbackEvaluationI)pfmc).evaluate(node, this);
      stack.push(result);
    } else {
      pfmc.run(stack);
    }
  }

  @Override
  protected void visit(ASTOpNode node, int nc, int depth) throws EvaluationException {
    // Operator nodes are evaluated exactly like function nodes, through the command held by the
    // node.
    visit((ASTFunNode)node,nc, depth);
  }  
  
  @Override
  protected void visit(ASTVarNode node, int nc, int depth) {
    Object val = node.getVar().getValue();
    stack.push(val);
  }

  @Override
  protected void visit(ASTConstant node, int nc, int depth) throws EvaluationException {
    stack.push(node.getValue());
  }
  
  @Override
  protected boolean supressExaminingChildren(Node node) {
    // Returning true makes the walker visit a callback node directly with zero children, leaving
    // its whole sub-tree to the command.
    if(node instanceof ASTFunNode) {
      PostfixMathCommandI pfmc = node.getPFMC();
      if(pfmc instanceof CallbackEvaluationI) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Called by callback commands for a sub-tree. The stack is not cleared, so values already pushed
   * by the outer walk stay below, and the walker's sentinel stops the nested walk at this
   * sub-tree. Only the message of a failure is kept.
   */
  public Object eval(Node node) throws EvaluationException {
    try {
      walkSubEquations(node);
    } catch (JepException e) {
      throw new EvaluationException(e.getMessage());
    }
    return stack.pop();    
  }

  public JepComponent getLightWeightInstance() {
    // A new instance gets its own value stack, so separate instances never share intermediate
    // values.
    return new PostfixEvaluator();
  }

  /**
   * Create a new stack when de-serialized.
   */
  private void readObject(ObjectInputStream ois) 
    throws IOException, ClassNotFoundException {
    ois.defaultReadObject();
    // The stack is transient, so without this it would be null after deserialization.
    stack = new Stack<Object>();
  }
 
}
