package com.brarovel.jep.misc;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.Variable;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.walkers.SubstitutionVisitor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Stack;

/**
 * A macro function. 
 * <p>
 * Macro functions combine instances of a Jep expression
 * tree with a function.  The tree can be fetched by the getTopNode method and manipulated.
 * This implementation does not make any attempt to pre-optimize the tree.
 * <p>
 * The MacroFunction class can be constructed before
 * the Jep instance has been initialized.
 * For this reason the init() method must be 
 * called on the same Jep instance as was used to construct the Macro 
 * function.
 * <p>
 * The MacroFunction is effectively permanently bound to the Jep instance
 * that was used to initialize it.
 * 
 */
public class MacroFunction extends PostfixMathCommand implements JepComponent
{
    private static final long serialVersionUID = 300L;
    /**
     * Always equals varNames.length; it sizes vars and the number of values popped in run.
     */
    private final int nParam;
    private final String[] varNames;
    private final String expression;

    /**
     * Construct a macro function. The init() method must be 
     * called before use.
     * 
     * @param name name of the function
     * @param varNames names of the arguments
     * @param expression expression, which needs to contain the variables 
     *        name::varName where varName is one of the variable names.
     */
	public MacroFunction(String name, String[] varNames, String expression)
	{
		nParam = varNames.length;
		this.numberOfParameters = nParam;
        this.name = name;
        // Cloned so later changes to the caller's array do not alter the parameters.
        this.varNames = varNames.clone();
        this.expression = expression;
        vars=new Variable[nParam];
	}
	
    /**
     * Construct and initialize a macro function. 
     * 
     * @param j instance of Jep which the function is associated with
     * @param name1 name of the function
     * @param varNames names of the arguments
     * @param expression1 expression, which needs to contain the variables 
     *        name::varName where varName is one of the variable names.
     */
    public MacroFunction(Jep j,String name1, String[] varNames, String expression1)
	{
    	this(name1,varNames,expression1);
        init(j);
	}

    /**
     * Construct and initialize a macro function with a single 
     * argument. 
     * 
     * @param j instance of Jep which the function is associated with
     * @param name1 name of the function
     * @param varName1 name of the argument
     * @param expression1 expression, which needs to contain the variables 
     *        name::varName1 where varName1 is the variable names.
     */
	public MacroFunction(Jep j,String name1, String varName1, String expression1)
    {
		// Builds its own one-element name array, so no clone is needed here.
		numberOfParameters = 1;
        this.name = name1;
        this.varNames = new String[1];
        varNames[0] = varName1;
        expression = expression1;
        nParam=1;
        vars=new Variable[nParam];
        init(j);
    }    
	
    /**
     * The evaluator, tree and variables are not serialized. After deserialization topNode is null,
     * so run throws until init is called again.
     */
    private transient Evaluator ev;
    protected transient Node topNode;
    private transient Variable[] vars;

    /**
     * Required initialization code.
     * Fetches required evaluators, parses expresion and creates 
     * variables to tempoarily store the arguments during evaluation.
     * @param j instance of Jep
     */
	public void init(Jep j)
    {
		// create the evaluator
		ev = (Evaluator) j.getEvaluator().getLightWeightInstance();
		// Light-weight evaluator bound to this Jep, used only to evaluate topNode.
		ev.init(j);
        // also need to create correctly named variables in the given Jep instance
       String[] qualifiedNames = new String[varNames.length];
        for(int i=0; i<nParam; ++i)
        {
            // For example, macro "f" with argument "x" uses variable "f::x". This keeps argument
            // values apart from user variables with the same plain name.
            qualifiedNames[i] = name+"::"+varNames[i];
            // add the variable
            vars[i] = j.addVariable(qualifiedNames[i]);
        }

        try
        {
        	// parse the expression
            Node n = j.parse(expression);
            // substitute these variables
            SubstitutionVisitor sv = new SubstitutionVisitor(j);
            // The expression is written with the plain argument names, and each is replaced by its
            // qualified variable in the tree.
            topNode = sv.substitute(n,varNames,qualifiedNames);
        }
        catch(ParseException pe)
        {
            // Wrapped as unchecked because init declares no checked exceptions.
            throw new RuntimeException(pe);
        }
    }

	/**
	 * Run method to evaluate the function.
	 * Pops a number of arguments from the stack, 
	 * assign to the variables and evaluate the top node.
	 *
	 * @param stack to be manipulated
	 * @throws EvaluationException if init method not used
	 */
    public void run(Stack<Object> stack) throws EvaluationException
    {
      // Arguments are popped last-first because the last argument is on top. For f(a,b), b goes
      // into vars[1] before a goes into vars[0].
      if(topNode==null)
        throw new EvaluationException("MacroFunction "+name+" init method must be used before evaluation");
      // assign the results to the variables
      for(int i=nParam-1; i>=0; --i)
        vars[i].setValue(stack.pop());
      // evaluate the function
      stack.push(ev.eval(topNode));
    }
    
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
    {
      ois.defaultReadObject();
      // The array is recreated after deserialization, but its entries stay null until init fills
      // them.
      vars = new Variable[nParam];
    }
    
    /**
     * Get the Node at the top of the expression tree of the expression
     * which defines the macro
     * @return tree node
     */
    public Node getTopNode()
    {
    	return topNode;
    }
    
    /**
     * Get a list of argument names
     * @return array of variable names
     */
    public String[] getParameterNames()
    {
    	// Returns a copy so callers cannot change the stored names.
    	return varNames.clone();
    }
    
    @Override
    public String toString()
    {
      // For example, "f" with x,y and "x+y" prints f(x,y):=x+y.
      StringBuilder sb = new StringBuilder(name);
      sb.append('(');
      for(int i=0; i< nParam; i++)
      {
        if(i>0)
        	sb.append(',');
        sb.append(varNames[i]);
      }
      sb.append("):=");
      sb.append(expression);
      return sb.toString();
    }

    /**
     * Returns null, no light-weight instance is provided.
     *
     */
	public JepComponent getLightWeightInstance() {
		// Callers get null and must not expect a light-weight copy.
		return null;
	}

}
