package com.brarovel.jep.walkers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Walker to consolidate a tree created from binary operators into a
 * tree based on n-ary operations.
 *
 */
public class ExpressionConsolidator extends DeepCopyVisitor {
  /**
   * serialVersion UID
   */
  private static final long serialVersionUID = 340L;
  protected List<Operator> ops = new ArrayList<Operator>();
  
  /**
   * Constructor
   * @param j the Jep instance this is beiing used with
   */
  public ExpressionConsolidator(Jep j) {
    super(j);
    // ot is set by super(j), so it can be read here. By default, + and * are consolidated.
    ops.add(ot.getAdd()); ops.add(ot.getMultiply());
  }
  
  public Node consolidate(Node node) throws JepException {
    return visit(node);
  }
 
  /**
   * Flattens one level: a child using the same operator has its own children spliced in at its
   * position, keeping the order. For example, children [a+b, c] under + become [a, b, c]. Children
   * are visited first, so deeper chains are already flat.
   */
  protected Node[] consolidateChildren(Operator op, Node[] visitedChildren) {
    List<Node> nchildren = new ArrayList<Node>();
    
    for(Node c:visitedChildren) {
      if(op.equals(c.getOperator())) {
        for(Node gc:c.children())
          nchildren.add(gc);
      }else {
        nchildren.add(c);
      }
    }
    
    return nchildren.toArray(new Node[nchildren.size()]);
  }  
  
  @Override
  public Object visit(ASTOpNode node, Object data) throws JepException {
    Operator op = node.getOperator();
    // Children come from DeepCopyVisitor and are always new nodes, so a fresh node is always built
    // here. Other operators are deep-copied unchanged.
    if(ops.contains(op)) {
      Node[] visitedChildren = visitChildren(node, data);
      visitedChildren = consolidateChildren(op, visitedChildren);
      return copyChildrenIfNeeded(node, visitedChildren);      
    } else {
      return super.visit(node, data);
    }
  }  
  
  /**
   * Add an operator that will have its children consolidated.
   * @return the result of adding to the list
   */
  public boolean add(Operator op) {
    return ops.add(op);
  }
  
  public List<Operator> getOps() {
    return ops;
  }
}
