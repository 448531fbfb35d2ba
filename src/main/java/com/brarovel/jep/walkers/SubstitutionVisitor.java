package com.brarovel.jep.walkers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/** 
 * Makes one or more substitutions of variables with expressions in an expression tree.
 * The expressions must be supplied as parse tree {@link Node}s.
 */
public class SubstitutionVisitor extends DoNothingVisitor {

	private static final long serialVersionUID = 340L;

	/**
	 * These parallel arrays hold the current call's substitutions. names[i] is replaced by
	 * replacements[i], and the next substitute call overwrites them.
	 */
	private String[] names;	
	private Node[] replacements;

	protected Operator assign;
	protected DeepCopyVisitor dcv;

	public SubstitutionVisitor(Jep j) {
		super(j);
		// Equations are recognised by comparing their operator with this assign operator by
		// identity.
		assign = ot.getAssign();
		dcv = new DeepCopyVisitor(j);
	}

	/**
	 * This leaves assign null and dcv without a Jep until init is called.
	 */
	public SubstitutionVisitor() {
		super();
		dcv = new DeepCopyVisitor();
	}

	@Override
	public void init(Jep j) {
		super.init(j);
		assign = ot.getAssign();
		dcv.init(j);
	}

	/**
	 * Substitute the node <tt>newN</tt> for all occurrences of the variable named <tt>var</tt>
	 * in the node <tt>p</tt>.
	 * 
	 * @param p the expression tree to subsitute into
	 * @param var name of the varialble to be replaced
	 * @param newN expression tree to be put in to place of the variable
	 * @return  the resulting new tree
	 * @throws ParseException
	 */
	public Node substitute(Node p,  String var, Node newN) throws ParseException {
		this.names = new String[]{var};
		this.replacements = new Node[]{newN};
		try {
			// A ParseException passes through unchanged. Any other JepException is wrapped, so
			// callers only see ParseException.
			return visitNode(p, null);
		}
		catch(ParseException e) {
			throw e;
		} catch (JepException e) {
			throw new ParseException(e);
		}
	}

	/**
	 * Substitute all occurrences of x in <tt>p</tt> with in an new equation <tt>rep</tt>.
	 * The equation should be of the form 'x=...' where the variable does not appear 
	 * in the equation (i.e. x must not appear in the right hand side of the equation).
	 * 
	 * @param p the expression tree to subsitute into
	 * @param equation an equation of the form x=..
	 * @return the resulting new tree
	 * @throws ParseException
	 */
	public Node substitute(Node p, Node equation) throws ParseException {
		// The operator is compared with ==, so the equation must use the same assign operator
		// instance as this Jep's operator table.
		if(equation.jjtGetNumChildren()!=2 || !(equation instanceof ASTOpNode) || ((ASTOpNode) equation).getOperator() != assign) {
			throw new ParseException("substitute: substitution equation should be of the form x=....");			
		}
		Node c0 = equation.jjtGetChild(0);
		if(!(c0 instanceof ASTVarNode)) {
			throw new ParseException("substitute: substitution equation should be of the form x=....");						
		}
		String var = ((ASTVarNode) c0).getName();
		Node newN = equation.jjtGetChild(1);			
		return substitute(p, var, newN);
	}

	/**
	 * Takes a Node array of equations of the form of the form 'x=....'. Each equation 
	 * should also be an {@link ASTOpNode ASTOpNode} with the child equal to x on 
	 * the left and no occurences of x on the right hand side of the eqation. Creates a node with all the 
	 * variables replaced by their corresponding equations.  Variables are substituted concurrently.
	 * 
	 * @param p the expression tree to subsitute into
	 * @param equations an array equations of the form x=..
	 * @return the resulting new tree
	 * @throws ParseException
	 */
	public Node substitute(Node p, Node[] equations) throws ParseException {
		String[] vars = new String[equations.length];
		Node[] nodes = new Node[equations.length];
		for(int i=0; i<equations.length; ++i) {			
			Node n = equations[i];
			if(n.jjtGetNumChildren()!=2 || !(n instanceof ASTOpNode) || ((ASTOpNode) n).getOperator() != assign) {
				throw new ParseException("substitute: substitution equation should be of the form x=....");			
			}
			Node c0 = n.jjtGetChild(0);
			if(!(c0 instanceof ASTVarNode)) {
				throw new ParseException("substitute: substitution equation should be of the form x=....");						
			}
			vars[i] = ((ASTVarNode) c0).getName();
			nodes[i] = n.jjtGetChild(1);			
		}
		// All equations are collected first and applied in one pass, so they are substituted
		// concurrently.
		return substitute(p, vars, nodes);
	}



	/**
	 * Substitutes each of the nodes in the list of newN for the the corresponding variables in vars.
	 * Substitution is done concurrently so a variable is not replaced if it appears
	 * in one the expressions that was substituted in to another location.
	 * 
	 * @param p the expression tree to subsitute into
	 * @param vars variables to repace
	 * @param newN expression tree to be put in to place of the variable
	 * @return the resulting new tree
	 * @throws ParseException 
	 */
	public Node substitute(Node p, String[] vars, Node[] newN) throws ParseException {
		this.names = vars;
		this.replacements = newN;
		try {
			return visitNode(p, null);
		}
		catch(ParseException e) {
			throw e;
		} catch (JepException e) {
			throw new ParseException(e);
		}
	}

	/** Substitute a variable by a single constant value. */  
	public Node substitute(Node p, String var, Object val) throws ParseException {
		Node newN = nf.buildConstantNode(val);
		return substitute(p, var, newN);
	}

	/**
	 * Substitutes an array of variables (specified by a string array) with the corresponding array of values
	 * 
	 * @param p the expression tree to subsitute into
	 * @param vars variables to repace
	 * @param arg values 
	 * @return the resulting new tree
	 * @throws ParseException 
	 */
	public Node substitute(Node p, String[] vars, Object[]arg) throws ParseException {
		// vars and arg are matched by index and should be the same length. With vars of length 3
		// and arg of length 2, an occurrence of vars[2] throws ArrayIndexOutOfBoundsException.
		Node[] nodes = new Node[arg.length];
		for(int i=0; i<arg.length; ++i) {
			Node n = nf.buildConstantNode(arg[i]);			
			nodes[i] = n;
		}
		return substitute(p, vars, nodes);
	}

	/**
	 * Rename the variables in <tt>p</tt> for old variables in <tt>oldVars</tt>  with new
	 * variables named in <tt>newVars</tt>
	 * 
	 * @param p the expression tree to subsitute into
	 * @param oldVars names of the variables to replace
	 * @param newVars names of the replacement variables
	 * @return the resulting new tree
	 * @throws ParseException
	 */
	public Node substitute(Node p, String[] oldVars, String[] newVars) throws ParseException {
		// oldVars and newVars are matched by index, as with the value arrays above.
		Node[] nodes = new Node[newVars.length];
		for(int i=0; i<newVars.length; ++i) {
			Node n = nf.buildVariableNode(newVars[i]);
			nodes[i] = n;
		}
		return substitute(p, oldVars, nodes);
	}


	@Override
	public Object visit(ASTVarNode node, Object data) throws JepException {
		// The first matching name wins. The replacement is not visited again, so swapping x→y and
		// y→x in x+y gives y+x.
		for(int i=0; i<names.length; ++i) {
			if(names[i].equals(node.getName()))
				return dcv.deepCopy(replacements[i]);
		}
		// An unmatched variable is returned as the same node, not a copy.
		return node;
	}
}
