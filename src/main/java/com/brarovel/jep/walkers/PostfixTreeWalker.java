package com.brarovel.jep.walkers;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.JepException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * A class that walks a node tree and carries out the appropriate actions at each
 * node in a a postfix order.
 *
 */
public abstract class PostfixTreeWalker {
  
  /**
   * One stack serves both walk and walkSubEquations. A nested walk pushes its entries above those
   * of the outer walk.
   */
  private final Stack<NodeIndex> stack = new Stack<NodeIndex>();
  private int depth;
  
  /**
   * Walks the tree in a postfix order calling the visit methods and
   * counting the depth.
   * @see PrefixTreeWalker
   * The method to override are {@link #visit(ASTConstant, int, int)}
   * etc. etc.
   * @throws JepException 
   **/
  protected final void walk(Node top) throws JepException {
    // Clearing discards any outer walk, so a walk already in progress must use walkSubEquations
    // instead.
    stack.clear();
    walk2(top);
  }
  
  /**
   * Iterative postfix walk. For a+b*c the visits are a, b, c, *, +. Each node is visited only
   * after all its children, with nc equal to its child count.
   */
  private void walk2(Node top) throws JepException {
    stack.push(new NodeIndex(top));
    depth=1;
    while(!stack.isEmpty()) {    
      // When a nested walk finishes, the sentinel is on top. The loop stops there and leaves the
      // outer entries below it intact.
      NodeIndex n = stack.peek();
      
      // stop once we reached the sentinal
      if(n==NodeIndex.sentinel) break;        
          
      // some nodes should never have their sub-tree examined     
      // just evaluate them immeadatly without walking
      // their children
      if(supressExaminingChildren(n.node)) {
        // A suppressed node is visited with nc 0 and is popped without its children ever being
        // walked.
        visit(n.node,0,depth+1);      
        stack.pop();
        continue;
      }
      
      // we retrieve the chil nodes in order
      Node cn = n.getNext(); 
      
      // if we fail we have retrieved them all
      if(cn==null) {
        // all children have been retrieved
        // now process me
        visit(n.node,n.max,depth);
        // pop ourself from the stack
        // so we no longer process our chid nodes
        depth--;
        // depth is decremented before the pop so the parent's remaining children are visited at
        // the parent's depth+1.
        stack.pop();              
      } else {
        // go and examine the child 
        if(cn.jjtGetNumChildren()==0 || supressExaminingChildren(cn)) {
          // this node has no children
          // just process now
          visit(cn, 0, depth+1);
        } else {
          // this node might have some children
          // start processing them in order by
          // pushing it onto the stack
          depth++;
          // Only children that have children of their own get a NodeIndex. Leaves and suppressed
          // nodes are visited immediately at depth+1.
          stack.push(new NodeIndex(cn));              
        }
      }        
    }
  }
  
  /**
   * Override to avoid examining the children otherwise just visited normally
   * @param node the current node being processed
   * @return true if examining children is not allowed
   */
  protected boolean supressExaminingChildren(Node node) {
    // By default, every node's children are walked.
    return false;
  }
  
  /**
   * Walk the list of subequations
   * @throws JepException 
   */
  protected final void walkSubEquations(Node top) throws JepException {
    // walk the tree with a sentinel on the stack so that when we reach the 
    // end we just stop rather than carrying on to the sub tree
    stack.push(NodeIndex.sentinel);
    // The sentinel lies beneath the sub-tree so walk2 stops at it instead of continuing into the
    // outer walk's entries.
    walk2(top);
    // check the sentinel is back on the top
    NodeIndex n = stack.pop();
    // Any other top entry means the stack was left unbalanced by the sub-walk.
    if(n!=NodeIndex.sentinel)
      throw new EvaluationException("Expected sentinel on stack");
  }

  /**
   * ASTOpNode is tested before ASTFunNode for the same reason as in DoNothingVisitor. Any other
   * node type throws.
   */
  private final void visit(Node node, int nc, int depth) throws JepException {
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
   * Visit this function node after visiting its children.
   * Each child will cause its result to be pushed on the stack
   * @param node
   * @param nc <code>node.jjtGetNumChildren()</code>
   * @param depth depth of the node in the tree
   * 
   * @see ASTFunNode#getPFMC()
   * @see PostfixMathCommandI
   * @throws JepException 
   */
  protected abstract void visit(ASTFunNode node, int nc, int depth) throws JepException;

  /**
   * Visit this operator node after visiting its children.
   * Each child will cause its result to be pushed on the stack
   * @param node
   * @param nc <code>node.jjtGetNumChildren()</code>
   * @param depth depth of the node in the tree
   *          
   * @see ASTOpNode#getPFMC()
   * @see PostfixMathCommandI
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
   * pos starts at -1 so the first getNext returns child 0. max is fixed when the entry is created.
   * The sentinel has no node, so getNext and toString must never be called on it.
   */
  static class NodeIndex {
    static NodeIndex sentinel = new NodeIndex();
    Node node;
    int pos,max; // the current child processed and the number of children
    private NodeIndex() {}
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
