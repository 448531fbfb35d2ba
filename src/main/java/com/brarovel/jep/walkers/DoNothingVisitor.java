package com.brarovel.jep.walkers;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.JepException;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTableI;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.VariableTable;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/**
 * Walker that does nothing.
 * Useful as a base for other vistors
 */
public class DoNothingVisitor implements ParserVisitor, JepComponent {

  private static final long serialVersionUID = 340L;
  protected Jep jep;
  protected NodeFactory nf;
  protected VariableTable vt;
  protected FunctionTable ft;
  protected OperatorTableI ot;

  /**
   * All fields stay null until init(Jep) is called.
   */
  public DoNothingVisitor() {      
  }

  public DoNothingVisitor(Jep j) {
    myInit(j);
  }

  /**
   * Returns this same object, so the "light-weight" instance shares all fields with this one.
   */
  public JepComponent getLightWeightInstance() {
    return this;
  }

  public void init(Jep jep) {
    myInit(jep);
  }

  /**
   * j must be non-null. All four components are read from it at this point, so later changes to
   * the Jep's tables are not picked up.
   */
  private void myInit(Jep j) {
    jep = j;
    ft = jep.getFunctionTable();
    nf = jep.getNodeFactory();
    ot = jep.getOperatorTable();
    vt = jep.getVariableTable();
  }

  /**
   * Visit the specified node, perform the operation and return the result
   */
  public Node visit(Node n)  throws JepException {
    return visitNode(n, null);
  }

  /**
   * Helper for visiting nodes
   * @param n the node to visit
   * @param data passed to specific visitor method
   * @return the result of the vistor method
   * @throws JepException
   */
  public Node visitNode(Node n, Object data) throws JepException {
    // ASTOpNode must be tested before ASTFunNode, since operator nodes are also treated as
    // function nodes (PostfixEvaluator casts one to the other). Any other node type throws.
    if(n instanceof ASTConstant) {
      return (Node)visit((ASTConstant)n, data);
    } else if(n instanceof ASTVarNode) {
      return (Node)visit((ASTVarNode)n, data);
    } else if(n instanceof ASTOpNode) {
      return (Node)visit((ASTOpNode)n, data);
    } else if(n instanceof ASTFunNode) {
      return (Node)visit((ASTFunNode)n, data);
    } else
      throw new JepException("Illegal node type encountered "+n.getClass().getName());
  }
  
  /**
   * Helper for visiting the children of a node
   * @param node for whom the children will be visited
   * @param data passed to the visitor methods
   * @return an array of results
   * @throws JepException
   */
  protected Node[] visitChildren(Node node, Object data) throws JepException {
    // Results are kept in child order. A node with no children gives an empty array.
    int noc = node.jjtGetNumChildren();
    Node[] visitedChildren = new Node[noc];
    for(int i=0; i<noc; ++i) {
      visitedChildren[i] = visitNode(node.jjtGetChild(i), data);
    }
    return visitedChildren;
  }
 
  /**
   * Leaves are returned as the same object, not copied.
   */
  public Object visit(ASTConstant node, Object data) throws JepException {
    return node;
  }
  public Object visit(ASTVarNode node, Object data) throws JepException {
    return node;
  }

  public Object visit(ASTFunNode node, Object data) throws JepException {
    Node[] visitedChildren = visitChildren(node, data);
    return copyChildrenIfNeeded(node, visitedChildren);
  }

  public Object visit(ASTOpNode node, Object data) throws JepException {
    Node[] visitedChildren = visitChildren(node, data);
    return copyChildrenIfNeeded(node, visitedChildren);
  }
  
  /**
   * Returns the original node when the child count is unchanged and every child is the identical
   * object (== rather than equals). Otherwise it builds a new node. For example, consolidating
   * a+(b+c) turns 2 children into 3, which forces a copy.
   */
  protected Node copyChildrenIfNeeded(Node node, Node[] visitedChildren) throws JepException {
    boolean copyNeeded = false;
    int noc = node.jjtGetNumChildren();
    if(noc ==  visitedChildren.length) {
      for(int i=0; i<noc; ++i) {
        Node child  = node.jjtGetChild(i);
        if(child != visitedChildren[i]) {
          copyNeeded = true;
        }
      }
    } else {
      copyNeeded = true;
    }

    if(!copyNeeded)
      return node;

    if(node instanceof ASTOpNode) {
      ASTOpNode node1 = (ASTOpNode) node;
      Operator op = node1.getOperator();
      return nf.buildOperatorNode(op, visitedChildren);
    } else {
      ASTFunNode node1 = (ASTFunNode) node;
      return nf.buildFunctionNode(node1, visitedChildren);
    }     
  }
  
  public NodeFactory getNodeFactory() {
    return nf;
  }
  public OperatorTableI getOperatorTable() {
    return ot;
  }
  public VariableTable getVariableTable() {
    return vt;
  }
  public FunctionTable getFunctionTable() {
    return ft;
  }

}
