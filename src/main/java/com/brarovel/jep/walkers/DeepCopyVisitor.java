package com.brarovel.jep.walkers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/**
 * Creates a deep copy of the expression.
 */
public class DeepCopyVisitor extends DoNothingVisitor {

  /**
   * serialVersion UID
   */
  private static final long serialVersionUID = 340L;

  /**
   * Constructor
   * @param j the Jep instance this is beiing used with
   */
  public DeepCopyVisitor(Jep j) {
    super(j);
  }

  /**
   * Leaves nf unset. init(Jep) must be called before deepCopy, or the visit methods have no node
   * factory.
   */
  public DeepCopyVisitor() {}
  
  /**
   * Passes null as data because no visit method here reads it.
   */
  public Node deepCopy(Node node) throws JepException {
    return visitNode(node, null);
  }
 
  // each visit method builds a new node rather than returning the original
  @Override
  public Object visit(ASTConstant node, Object data) throws ParseException {
    return nf.buildConstantNode(node);
  }

  @Override
  public Object visit(ASTFunNode node, Object data) throws JepException {
    Node[] visitedChildren = visitChildren(node, data);
    // Unlike DoNothingVisitor, this always builds a new node, even when the children are
    // unchanged. Children are copied first so the new node holds only copies.
    return nf.buildFunctionNode(node, visitedChildren);
  }

  @Override
  public Object visit(ASTOpNode node, Object data) throws JepException {
    Node[] visitedChildren = visitChildren(node, data);
    return nf.buildOperatorNode(node.getOperator(), visitedChildren);
  }
 
  @Override
  public Object visit(ASTVarNode node, Object data) throws ParseException {
    return nf.buildVariableNode(node);
  }
}
