package com.brarovel.jep.walkers;

import com.brarovel.jep.JepException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * A class that walks a node tree and carries out the appropriate actions at each
 * node in a a prefix order.
 *
 */
public abstract class PrefixTreeWalker {
  /**
   * The stack and depth belong to the instance and are cleared on each walk, so walk must not be
   * re-entered on the same instance.
   */
  Stack<NodeIndex> stack = new Stack<NodeIndex>();
  int depth;
  
  /**
   * Walks the tree in a prefix order calling the visit methods.
   * @see PostfixTreeWalker
   * The method to override are {@link #visit(ASTConstant, int, int)}
   * etc. etc.
   * @throws JepException 
   **/
  public void walk(Node top) throws JepException {
    stack.clear();
    // The root is visited before the loop at depth 0, and its children are visited at depth 1. For
    // a+b*c the visits are + (0), a (1), * (1), b (2), c (2).
    visit(top,top.jjtGetNumChildren(),0);
    depth=1;
    // The root is pushed even when it has no children. getNext then returns null and it is popped
    // straight away.
    stack.push(new NodeIndex(top));
    while(!stack.isEmpty()) {    
      NodeIndex n = stack.peek();
      // we retrieve the chil nodes in order
      Node cn = n.getNext(); 
      
      // if we fail we have retrieved them all
      if(cn==null) {
        // all children have been retrieved
        // pop ourself from the stack
        depth--;
        stack.pop();              
      } else {
        // go and examine the child 
        int nc = cn.jjtGetNumChildren();
        // visit now
        visit(cn, nc, depth);
        // Only nodes with children are pushed. A leaf is visited once and never pushed.
        if(nc>0){
          depth++;
          stack.push(new NodeIndex(cn));              
        }
      }        
    }

  }
  
  private void visit(Node node, int nc, int depth) throws JepException {
    if(node instanceof ASTConstant) {
      visit((ASTConstant)node,nc, depth);
    } else if(node instanceof ASTVarNode) {
      visit((ASTVarNode)node,nc, depth);
    } else if(node instanceof ASTOpNode) {
      visit((ASTOpNode)node,nc, depth);
    } else if(node instanceof ASTFunNode) {
      visit((ASTFunNode)node,nc, depth);
    } else
      throw new JepException("Illegal type of node "+node.getClass().getName());
  }
  
  /**
   * Visit this function node before visiting its children.
   * @param node
   * @param nc <code>node.jjtGetNumChildren()</code>
   * @param depth depth of the node in the tree
   * 
   * @see ASTFunNode#getPFMC()
   * @throws JepException 
   */
  protected abstract void visit(ASTFunNode node, int nc, int depth) throws JepException;

  /**
   * Visit this operator node before visiting its children.
   * @param node
   * @param nc <code>node.jjtGetNumChildren()</code>
   * @param depth depth of the node in the tree
   *          
   * @see ASTOpNode#getPFMC()
   * @throws JepException 
   */
  protected abstract void visit(ASTOpNode node, int nc, int depth) throws JepException;
  
  /**
   * Visit this variable node.
   * @param node
   * @param nc number of children (should be zero) 
   * @param depth depth of the node in the tree
   * @throws JepException 
   */
  protected abstract void visit(ASTVarNode node, int nc, int depth) throws JepException;
  
  /**
   * Visit this constant node.
   * @param node
   * @param nc number of children (should be zero)
   * @param depth depth of the node in the tree
   * @throws JepException 
   */
  protected abstract void visit(ASTConstant node, int nc, int depth) throws JepException;
  
  /**
   * Separate from PostfixTreeWalker.NodeIndex and has no sentinel.
   */
  static class NodeIndex {
    Node node;
    int pos,max; // the current child processed and the number of children
    public NodeIndex(Node node) {
      this.node=node;
      pos=-1;
      max=node.jjtGetNumChildren();
    }
    
    /**
     * Retrieve the next child.
     * @return the next child or null if no more
     */
    public Node getNext() {
      // pos starts at -1, so the first call returns child 0, and any call from max onward returns
      // null.
      pos++;
      if(pos >= max ) return null;
      return node.jjtGetChild(pos);
    }
    
    @Override
    public String toString() {
      return node.toString()+"\t"+max+"\t"+pos;
    }
  }
}
