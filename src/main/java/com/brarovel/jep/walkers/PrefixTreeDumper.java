package com.brarovel.jep.walkers;

import com.brarovel.jep.JepException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.PrintStream;

/**
 * A walker that prints out a human readable expression tree.
 *
 */
public class PrefixTreeDumper extends PrefixTreeWalker {
  /**
   * Package-private and not final, so code in this package can redirect output after construction.
   */
  PrintStream out = null;
  
  /**
   * Constructor that will print to <code>System.out</code>
   */
  public PrefixTreeDumper() {
    out = System.out;
  }
  
  /**Constructor that will print to the supplied PrintStream
   * @param out the PrintStream to print too
   */
  public PrefixTreeDumper(PrintStream out) {
    this.out = out; 
  }
  
  /**
   * Dump the specified tree.  Prefix tree walker visit methods will call the appropriate output methods.
   * @param n the top os the tree to walk
   * @throws JepException 
   */
  public void dump(Node n) throws JepException {
    // The walk is prefix, so every node is printed before its children.
    walk(n);
  }
  
  ////////////////////////////////////////////////////
  // implement methods declared in PrefixTreeWalker
  ////////////////////////////////////////////////////   

  @Override
  protected void visit(ASTConstant node, int nc, int depth) {
    output(node, depth);
  }

  @Override
  protected void visit(ASTFunNode node, int nc, int depth) {
    output(node,depth);
  }

  @Override
  protected void visit(ASTOpNode node, int nc, int depth) {
    output(node,depth);
  }

  @Override
  protected void visit(ASTVarNode node, int nc, int depth) {
    output(node,depth);
  }
  
  ////////////////////////////////////////////////////
  // output methods
  ////////////////////////////////////////////////////   

  protected void output(Node node, int depth) {
    // Indents one space per level. The root is at depth 0 and is not indented, and its children
    // get one space.
    for(int i=0; i<depth; ++i)
      out.print(' ');
    out.println(node);
  }

}
