package com.brarovel.jep.walkers;

import com.brarovel.jep.JepException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class is initialised with a parse tree
 * and provides the following information:
 * <ul>
 * <li>number of nodes of each type</li>
 * <li>maximum depth of the tree</li>
 * <li>number of occurrences of each variable.</li>
 * <li>number of occurrences of each function</li>
 * <li>number of occurrences of each operator</li>
 * <li>number of occurrences of each constant</li>
 * </ul>
 */
public class TreeAnalyzer extends PostfixTreeWalker {
	
	/**
	 * Keys are compared by name only, so two Variable objects with the same name count as one
	 * entry, and iteration is in name order.
	 */
	Map<Variable,Integer> variables = new TreeMap<>(new VariableComparitor());
	Map<String,Integer> functions = new TreeMap<>();
	/**
	 * Hash-based, so toString lists operators in no fixed order.
	 */
	Map<Operator,Integer> operators = new HashMap<>();
	/**
	 * Keys use equals, so Integer 1 and Double 1.0 are counted separately.
	 */
	Map<Object,Integer> constants = new HashMap<>();
	int maxDepth=0;
	int numNodes=0;
	int numFuns=0;
	int numOps=0;
	int numVars=0;
	/**
	 * Counters are never reset. Calling analyze twice on the same tree doubles every count.
	 */
	int numConst=0;
	
	/**
	 * Create an analyzer for a given parse tree.
	 * @param p parse tree
	 * @throws JepException
	 */
	public TreeAnalyzer(Node p) throws JepException {
		walk(p);
	}

	/**
	 * Create an analyzer with no parse tree.
	 * This will return zero or empty maps for everything unless {@link #analyze(Node)} is called
	 */
	public TreeAnalyzer()
	{
	}
	
	/**
	 * Analyze a node tree.
	 * @param p parse tree
	 * @throws JepException
	 */
	public void analyze(Node p) throws JepException {
		walk(p);
	}
	
	/**
	 * Get a string representation of this tree.
	 */
	public String toString()
	{
		StringBuilder str=new StringBuilder();
		str.append("Nodes: "+this.numNodes+
				", depth: "+this.maxDepth+'\n');		
		
		str.append("Variables: "+this.numVars+" - ");
		int j=0;
		for(Map.Entry<Variable, Integer> e: variables.entrySet())
		{
			if(j++>0) str.append(", ");
			str.append(e.getKey().getName()+"("+e.getValue()+")");
		}
		
		str.append("\nFunctions: "+this.numFuns+" - ");
		j=0;
		for(Map.Entry<String,Integer> e: functions.entrySet()) {
			if(j++>0) str.append(", ");
			str.append(e.getKey()+"("+e.getValue()+")");
		}
		
		str.append("\nOperators: "+this.numOps+" - ");
		j=0;
		for(Map.Entry<Operator, Integer> e: operators.entrySet()) {
			if(j++>0) str.append(", ");
			str.append('"'+e.getKey().getName()+"\"("+e.getValue()+")");
		}
		
		str.append("\nConstants: "+this.numConst+" - ");
		j=0;
		for(Map.Entry<Object, Integer> e: constants.entrySet()) {
			if(j++>0) str.append(", ");
			str.append(e.getKey()+"("+e.getValue()+")");
		}
		
		return str.toString();
	}
	
	/**
	 * Return a one line summary of the tree structure.
	 * @return summary as a string.
	 */
	public String summary() {
		StringBuilder str=new StringBuilder();
		str.append("Nodes: "+this.numNodes+
				", Depth: "+this.maxDepth+", ");
	
		// Size is distinct entries, and the bracketed figure is total occurrences. For x*x+y this
		// prints "Variables: 2(3)".
		str.append("Variables: "+this.variables.size()+"("+this.numVars+"), ");
		str.append("Functions: "+this.functions.size()+"("+this.numFuns+"), ");
		str.append("Operators: "+this.operators.size()+"("+this.numOps+"), ");
		str.append("Constants: "+this.constants.size()+"("+this.numConst+").");
		return str.toString();
	}

	@Override
	protected void visit(ASTFunNode node, int nchildren, int depth) {
		++numNodes;
		++this.numFuns;
		// Keeps the deepest depth reported by the walker among all visited nodes.
		maxDepth = depth>maxDepth ? depth: maxDepth;
		Integer count = functions.get(node.getName());
		int newCount = count == null?1:(count+1);
		functions.put(node.getName(), newCount);		
	}

	@Override
	protected void visit(ASTOpNode node, int nchildren, int depth) {
		++numNodes;
		++this.numOps;
		maxDepth = depth>maxDepth ? depth: maxDepth;
		// Counts by Operator object, so operators with the same name but different instances are
		// separate entries.
		Integer count = operators.get(node.getOperator());
		int newCount = count == null?1:(count+1);
		operators.put(node.getOperator(), newCount);		
	}

	@Override
	protected void visit(ASTVarNode node, int nchildren, int depth) {
		++numNodes;
		++this.numVars;
		maxDepth = depth>maxDepth ? depth: maxDepth;
		Integer count = variables.get(node.getVar());
		int newCount = count == null?1:(count+1);
		variables.put(node.getVar(), newCount);		

	}

	@Override
	protected void visit(ASTConstant node, int nchildren, int depth) {
		++numNodes;
		++this.numConst;
		maxDepth = depth>maxDepth ? depth: maxDepth;
		Integer count = constants.get(node.getValue());
		int newCount = count == null?1:(count+1);
		constants.put(node.getValue(), newCount);	
	}

	/**
	 * Get the maximum depth of the tree.
	 * @return max depth
	 */
	public int getMaxDepth() {
		return maxDepth;
	}

	/**
	 * Get the total number of constants.
	 * @return number of constants
	 */
	public int getNumConst() {
		return numConst;
	}

	/**
	 * Get the total number of functions.
	 * @return number of functions
	 */
	public int getNumFunctions() {
		return numFuns;
	}

	/**
	 * Get the total number of nodes.
	 * @return number of nodes
	 */
	public int getNumNodes() {
		return numNodes;
	}

	/**
	 * Get the total number of operators.
	 * @return number of operators.
	 */
	public int getNumOperators() {
		return numOps;
	}

	/**
	 * Get the total number fo variables.
	 * @return number of variables.
	 */
	public int getNumVariables() {
		return numVars;
	}
	
	/**
	 * Get the number of unique variables.
	 * @return number of unique variables
	 */
	public int getNumUniqueVariables() {
		return variables.size();
	}

	/**
	 * Returns a map of the operators
	 * and the number of times each operator is used
	 * @return map of operators
	 */
	public Map<Operator,Integer> getOperators() {
		return operators;
	}

	/**
	 * Get the variables ordered by name.
	 * @return map of variables
	 */
	public Map<Variable,Integer> getVariables() {
		return this.variables;
	}

	/** 
	 * Get the variables ordered by name.
	 * @return alphabetically ordered array of variable names
	 */
	public String[] getVariableNames() {
		String[] ret = new String[variables.size()];
		int i = 0;
		for(Variable v:variables.keySet()) {
			ret[i++] = v.getName();
		}
		// Sorted with String.compareTo, the same order the comparator uses, so the name order is
		// unchanged.
		Arrays.sort(ret);
		return ret;
	}

	/**
	 * Gets the functions ordered by name.
	 * @return map of functions and number of occurences
	 */
	public Map<String,Integer> getFunctions() {
		return this.functions;
	}

	/**
	 * Gets a map of constants and the number of occurrences.
	 * @return map of constants
	 */
	public Map<Object,Integer> getConstants() {
		return this.constants;
	}

	/**
	 * Merges another TreeAnalyzer's data into this one's.
	 * This simply adds the counts of all the sub-items and 
	 * depth respectively.
	 * 
	 * @param ta analyser to merge in.
	 */
	public void merge(TreeAnalyzer ta) {
		// Variables from ta merge with existing entries of the same name because of the
		// comparator.
		for(Map.Entry<Variable,Integer> e:ta.variables.entrySet()) {
			Integer i1 = variables.get(e.getKey());
			int i = i1 == null?0:i1.intValue();
			i = i + e.getValue();
			variables.put(e.getKey(), i);
		}
		for(Map.Entry<String,Integer> e:ta.functions.entrySet()) {
			Integer i1 = functions.get(e.getKey());
			int i = i1 == null?0:i1.intValue();
			i = i + e.getValue();
			functions.put(e.getKey(), i);
		}
		for(Map.Entry<Operator,Integer> e:ta.operators.entrySet()) {
			Integer i1 = operators.get(e.getKey());
			int i = i1 == null?0:i1.intValue();
			i = i + e.getValue();
			operators.put(e.getKey(), i);
		}
		for(Map.Entry<Object,Integer> e:ta.constants.entrySet()) {
			Integer i1 = constants.get(e.getKey());
			int i = i1 == null?0:i1.intValue();
			i = i + e.getValue();
			constants.put(e.getKey(), i);
		}
		// Depth takes the larger of the two, not the sum. Depths 3 and 5 give 5, while counts 2
		// and 4 give 6.
		this.maxDepth = ta.maxDepth>maxDepth?ta.maxDepth:maxDepth;
		this.numConst += ta.numConst;
		this.numFuns += ta.numFuns;
		this.numNodes += ta.numNodes;
		this.numOps += ta.numOps;
		this.numVars += ta.numVars;
	}

	/**
	 * A Comparitor to order variables be their names
	 */
	static class VariableComparitor implements Comparator<Variable>,Serializable{
		private static final long serialVersionUID = 330L;

		@Override
		public int compare(Variable arg0, Variable arg1) {
			// Case-sensitive String ordering. A variable with a null name throws
			// NullPointerException here.
			return arg0.getName().compareTo(arg1.getName());
		}}
}
