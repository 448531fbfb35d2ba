package com.brarovel.jep;

import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;
import com.brarovel.jep.standard.StandardComponents;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The main class containing all Jep algorithms and data.
 */
public class Jep implements Serializable {
	private static final long serialVersionUID = 301L;

	/**
	 * Factory class for creating number instances
	 */
	protected NumberFactory numFac;
	
	/**
	 * Factory class for creating variables
	 */
	protected VariableFactory varFac;
	
	/**
	 * Factory class for creating nodes
	 */
	protected NodeFactory nodeFac;

	/**
	 * Factory class for storing variables
	 */
	protected VariableTable varTab;
	
	/**
	 * Factory class for storing user define functions
	 */
	protected FunctionTable funTab;
	
	/**
	 * Factory class for storing operators
	 */
	protected OperatorTableI opTab;
	
	/**
	 * Visitor for printing the equation string of a node structure
	 */
	protected PrintVisitor pv;
	
	/**
	 * Stores last node that was returned by parser. 
	 * It is not serialized.
	 */
	protected transient Node lastRootNode = null;

	/**
	 * Expression parser for parsing the equation string
	 */
	protected Parser parser ;
	
	/**
	 * Node evaluator for evaluating node structures
	 */
	protected Evaluator evaluator;

	/**
	 * List of additional components
	 */
	protected List<JepComponent> additionalComponents = new ArrayList<JepComponent>();

	/**
	 * Flag indicating whether implicit multiplication is allowed in the parser
	 */
	protected boolean implicitMul = true;

	/**
	 * Flag indicating whether unknown variables are entered into the
	 * symbol table during parsing
	 */
	protected boolean allowUndeclared = true;
	
	/**
	 * Flag indicating whether variables can be assigned (default is true)
	 */
	protected boolean allowAssignment = true;

	/**
	 * Construct a basic version of Jep.
	 */
	public Jep() {
		this(new StandardComponents());
	}
	
	/**
	 * Construct a JEP instance with a custom set of components.
	 * @param cs  the ComponentSet
	 */
	public Jep(ComponentSet cs) {
		this(cs.getComponents());
	}
	
	/**
     * Construct a JEP instance with a custom set of components.
     * @param components a set of components
     */
	public Jep(JepComponent... components) {
		for(JepComponent c:components)
			setComponentInternal(c);
		// Defaults are added only after the caller's components, so any supplied component wins
		// and only empty slots get standard ones.
		addDefaultComponents();
		reinitializeComponents();
	}

	/**
     * Set a custom component instance and reinitialise all components.
     * @param c the component
     */
    public void setComponent(JepComponent c) {
        // Every component is re-inited, not only the new one, so the others can pick up a replaced
        // table or factory.
        setComponentInternal(c);
        reinitializeComponents();
    }

    /**
     * Set a set of custom components. See setComponent
     * @param cs components set
     */
    public void setComponents(JepComponent... cs) {
        for(JepComponent c:cs)
            setComponentInternal(c);
        reinitializeComponents();
    }

	/**
     * Add any missing components using the standard defaults.
     */
    protected void addDefaultComponents() {
        if(numFac==null) {
            setComponentInternal(StandardComponents.createDefaultNumberFactory());
        }
        if(varFac==null) {
            setComponentInternal(StandardComponents.createDefaultVariableFactory());
        }
        if(nodeFac==null) {
            setComponentInternal(StandardComponents.createDefaultNodeFactory());
        }
        if(funTab==null) { 
        	setComponentInternal(StandardComponents.createDefaultFunctionTable());
        }
        // The default variable table is built from varFac, so varFac must be filled before this
        // check.
        if(varTab==null) {
        	setComponentInternal(StandardComponents.createDefaultVariableTable(varFac));
        }
        if(opTab==null) {
        	setComponentInternal(StandardComponents.createDefaultOperatorTable());
        }
        if(parser==null) {
        	setComponentInternal(StandardComponents.createDefaultParser());
        }
        if(evaluator==null) {
        	setComponentInternal(StandardComponents.createDefaultEvaluator());
        }
        if(pv==null) {
        	setComponentInternal(StandardComponents.createDefaultPrintVisitor());
        }
    }

    /**
	 * Sets the internal variables and lists from the array of components.
	 * @param cs the set of components
	 */
	protected void setComponentsInternal(ComponentSet cs) {
	    for(JepComponent c:cs.getComponents()) {
	        setComponentInternal(c);
	    }
	}

	/**
	 * Sets the internal variable/list for a component. 
	 * Note that these are not inited at this point.
	 * @param c component to set
	 */
	protected void setComponentInternal(JepComponent c) {
		// A component fills only the first slot whose interface it implements, in this order. An
		// object that is both a Parser and an Evaluator becomes only the parser. Null is ignored.
		// Anything else is appended, so duplicates accumulate.
		if(c instanceof NumberFactory) numFac = (NumberFactory)c;
		else if(c instanceof VariableFactory) varFac = (VariableFactory)c;
		else if(c instanceof NodeFactory) nodeFac = (NodeFactory)c;
		else if(c instanceof VariableTable) varTab = (VariableTable)c;
		else if(c instanceof FunctionTable) funTab = (FunctionTable)c;
		else if(c instanceof OperatorTableI) opTab = (OperatorTableI)c;
		else if(c instanceof Parser) parser = (Parser)c;
		else if(c instanceof Evaluator) evaluator = (Evaluator)c;
		else if(c instanceof PrintVisitor) pv = (PrintVisitor)c;
		else if(c!=null) additionalComponents.add(c);
	}
	
	/**
     * Reinitialise all the known components. 
	 */
	public void reinitializeComponents() {
		// Every core slot must be non-null here. The constructors guarantee this through
		// addDefaultComponents, and later setters never clear a slot.
		numFac.init(this);
        nodeFac.init(this);
		varFac.init(this);
		varTab.init(this);
		funTab.init(this);
		opTab.init(this);
		parser.init(this);
		evaluator.init(this);
		pv.init(this);
		// Additional components are inited last, so they can rely on the core components already
		// being initialised.
		for(JepComponent c:additionalComponents)
			c.init(this);
	}


    /**
     * lastRootNode is transient, so it is null after deserialization. The components are
     * serialized fields, but each must be re-inited against this restored instance before use.
     */
    private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		reinitializeComponents();
	}
	/**
	 * Get the factory class for creating numbers
	 */
	public NumberFactory getNumberFactory() { return numFac; }
	
	/**
	 * Get the factory class for creating nodes
	 */
	public NodeFactory getNodeFactory() { return nodeFac; }
	
    /**
     * Get the factory class for creating variables
     */
    public VariableFactory getVariableFactory() { return varFac; }
    
	/**
	 * Get the factory class for storing functions
	 */
	public FunctionTable getFunctionTable() { return funTab; }
	
	/**
	 * Get the factory class for storing operators
	 */
	public OperatorTableI getOperatorTable() { return opTab; }
	
	/**
	 * Get the table of variables
	 */
	public VariableTable getVariableTable() {return varTab; }
	
	/**
	 * Get the parser for parsing the equation string
	 */
	public Parser getParser() { return parser; }
	
	/**
	 * Get the evaluator for evaluating nodes
	 */
	public Evaluator getEvaluator() {return evaluator;}
	
	/**
	 * Get the printer used to print node structures
	 */
	public PrintVisitor getPrintVisitor() { return pv; }
	
	/**
	 * Provides access to addition components
	 */
	public List<JepComponent> getAdditionalComponents() {return additionalComponents;}
	
	/**
	 * Returns the first component that is an instance of the specified class.
	 * @param c the class
	 * @return the component
	 */
	public JepComponent getAdditionalComponent(Class<?> c) {
		// Returns the first match in insertion order, which may be a subclass instance. Returns
		// null when none match.
		for(JepComponent jc : additionalComponents) {
			if(c.isInstance(jc)) return jc;
		}
		return null;
	}

	/**
	 * Adds an undefined variable with the specified name to the symbol table.
	 * @param name name of the variable
	 * @return the newly created variable
	 */
	public Variable addVariable(String name) {
		return varTab.addVariable(name);
	}

	/**
	 * Adds a variable to the symbol table.
	 * @param name the name of the variable
	 * @param value the variable's value
	 * @return the newly created variable
	 * @throws JepException 
	 */
	public Variable addVariable(String name, Object value) throws JepException {
		return varTab.addVariable(name,value);
	}

	/**
	 * Adds a variable to the symbol table with a Double value.
	 * @param name the name of the variable
	 * @param value the variable's value
	 * @return the newly created variable
	 * @throws JepException 
	 */
	public Variable addVariable(String name, double value) throws JepException {
		// Boxes the double and goes through the Object overload.
		return addVariable(name,new Double(value));
	}

	/**
	 * Adds a variable to the symbol table with a Complex value.
	 * Equivalent to <code>fJep.addVariable(name, new Complex(real, imag))</code>
	 * @param name the name of the variable
	 * @param real real part of the variable's value
	 * @param imag imaginary part of the variable's value
	 * @return the newly created variable
	 * @throws JepException 
	 */
	public Variable addVariable(String name, double real, double imag) throws JepException {
		return varTab.addVariable(name, new Complex(real, imag));
	}

	/**
	 * Adds a constant to the symbol table.
	 *@param  name              name of the constant
	 *@param  value             new value of the constant
	 *@return                   newly created constant
	 * @throws JepException 
	 */
	public Variable addConstant(String name, Object value) throws JepException {
		return varTab.addConstant(name, value);
	}

	/**
	 * Adds a constant to the symbol table (like #addConstant). Adds a new
	 * value if the constant if it is not found. If it is found, then returns
	 * true if the new value is equals to the current value
	 */
	public boolean tryAddConstant(String name, Object value) {
	    // If the name already exists, whether as a constant or a variable, nothing is added. The
	    // result only reports whether the values are equal. Value must be non-null in that case,
	    // since equals is called on it.
	    Variable constant = varTab.getVariable(name);
	    if (constant != null)
	        return value.equals(constant.getValue());
	    // Any failure to add is reported as false rather than thrown.
	    try {
	        varTab.addConstant(name, value);
	    } catch (JepException e) {
	        return false;
	    }
	    return true;
	}

	public boolean addStandardConstants() {
		try {
			// If "pi" is added but "e" fails, "pi" stays in the table and the method still returns
			// false.
			varTab.addConstant("pi", numFac.createNumber(Math.PI));
			varTab.addConstant("e", numFac.createNumber(Math.E));
			return true;
		} catch (ParseException e) {
			return false;
		} catch (JepException e) {
			return false;
		}
	}
	
	/**
	 * Gets a variable from the symbol table with a given name.
	 *@param  name            name of the variable
	 *@return                 symbol table variable with the given name
	 */
	public Variable getVariable(String name) {
		return varTab.getVariable(name);
	}

	/**
	 * Gets the value of a variable from the symbol table with a given name.
	 *@param  name            name of the variable
	 *@return                 value of the symbol table variable with the given name
	 */
	public Object getVariableValue(String name) {
		Variable var = varTab.getVariable(name);
		// A missing variable and a variable whose value is null both give null here.
		return (var != null ? var.getValue() : null);
	}

	/**
	 * Sets whether first time assignments to variables is allowed during
	 * parsing.
	 * @param allowAssignment The new AllowAssignment value
	 */
	public void setAllowAssignment(boolean allowAssignment) {
		this.allowAssignment = allowAssignment;
		// Assignment is toggled through a flag on the assign operator. Reinitialising lets the
		// parser and the other components see the changed operator.
		opTab.getAssign().setFlag(Operator.NOT_IN_PARSER, !allowAssignment);
		reinitializeComponents();
	}

	public boolean getAllowAssignment() {
		return allowAssignment;
	}

    /**
     * Set the allowUndeclared flag
     */
    public void setAllowUndeclared(boolean allowUndeclared) {
        // Unlike setAllowAssignment, this does not reinitialise the components.
        this.allowUndeclared = allowUndeclared;
    }
    
    /**
     * Get the allow undeclared flag. Defaults to yes
     */
    public boolean getAllowUndeclared() {
        return allowUndeclared;
    }
    
	/**
	 * Sets whether implicit multiplication is allowed during parsing.
	 */
	public void setImplicitMul(boolean implicitMul) {
		// Unlike setAllowAssignment, this does not reinitialise the components.
		this.implicitMul = implicitMul;
	}

    /**
     * Returns the default value of the variable factory.
     * This is the value used when new variable are declared within the Variable
     * table.
     */
    public Object getDefaultValue() {
        return varFac.getDefaultValue();
    }
    
    /**
     * Sets a new default value for the variable factory.
     * This is the value used when new variable are declared within the Variable
     * table.
     */
    public void setDefaultValue(Object defaultValue) {
        varFac.setDefaultValue(defaultValue);
    }
    
	/** Returns the implicitmul flag */
	public boolean getImplicitMul() {
		return implicitMul;
	}

	/**
	 * Adds a user defined function to the function table.
	 *@param  name            name of the new function
	 *@param  pmc the PostfixMathCommandI that implements the functionality
	 *@return                 the result of adding the function to the function table
	 */
	public PostfixMathCommandI addFunction(String name, PostfixMathCommandI pmc) {
		return funTab.addFunction(name, pmc);
	}

	/**
	 * Returns the root node of the last successfully parsed equation.
	 * 
	 * @return the node structure
	 */
	public Node getLastRootNode() {
		return lastRootNode;
	}

	/**
	 * Parses an equation from the specified Reader.
	 * 
	 * @param stream
	 *            The Reader to read input from
	 * @return the root node of the parsed equation
	 * @throws ParseException
	 *             if the input string cannot be parsed
	 */
	public Node parse(Reader stream) throws ParseException {
		// lastRootNode is assigned only when parsing returns normally. After a ParseException it
		// still holds the previous tree.
		lastRootNode = parser.parse(stream);
		return lastRootNode;
	}

	/**
	 * Parses an equation from the specified string
	 * 
	 * @param equation
	 *            The equation to read input from
	 * @return the root node of the parsed equation
	 * @throws ParseException
	 *             if the input string cannot be parsed
	 */
	public Node parse(String equation) throws ParseException {
		return parse(new StringReader(equation));
	}
	
	/**
	 * Initializes a Jep instance for parsing a String which may contain more than one
	 * expression.
	 * @see #continueParsing
	 */
	public void initMultiParse(String input) {
	    // Resets the parser onto the new input. Any unread remainder of earlier multi-parse input
	    // is dropped.
	    parser.restart(new StringReader(input));
	}
	
	/**
     * Initializes a Jep instance for parsing input which may contain more than one
     * expression.
     * @see #continueParsing
     */
    public void initMultiParse(Reader reader) {
        parser.restart(reader);
    }
    
	/**
	 * Continues the parsing of an expression. The Jep instance must be initialized
     * with  initMultiParse before this method can be used.
     * This method returns the next Node
     * 
     * @see #initMultiParse
     * 
	 * @return the root node of the parsed equation
	 * @throws ParseException
	 *             if the input string cannot be parsed
	 */
	public Node continueParsing() throws ParseException {
	    // Each call replaces lastRootNode with the next expression's tree. initMultiParse must
	    // have been called first.
	    lastRootNode = parser.continueParse();
	    return lastRootNode;
	}

	/**
	 * Evaluates the last parsed node structure as a double
	 * 
	 * @return the evaluated value
	 * @throws EvaluationException
	 *             if the value cannot be evaluated
	 */
	public double evaluateD() throws EvaluationException {
		// Before any successful parse, lastRootNode is null, so evaluate returns null and the
		// conversion below throws.
		Object rv = evaluate(lastRootNode);
		if (rv instanceof Number)
			return ((Number) rv).doubleValue();
		// Boolean results map to 1.0 for true and 0.0 for false, so comparisons can be used
		// numerically.
		if (rv instanceof Boolean) {
			return ((Boolean) rv).booleanValue() ? 1.0 : 0.0;
		}
		// Results such as Complex or String are neither Number nor Boolean, so they cannot be read
		// as double.
		throw new EvaluationException("Result could not be converted to the"
				+ " double type");
	}

	/**
	 * Evaluates the last parsed node structure
	 * 
	 * @return the evaluated value
	 * @throws EvaluationException
	 *             if the value cannot be evaluated
	 */
	public Object evaluate() throws EvaluationException {
		return evaluate(lastRootNode);
	}

	/**
	 * Evaluates a node structure as an object Object
	 *
	 * @param n
	 *            the root node
	 * @return the evaluated value
	 * @throws EvaluationException
	 *             if the value cannot be evaluated
	 */
	public Object evaluate(Node n) throws EvaluationException {
		// A null tree yields null without reaching the evaluator.
		if(n!=null)
		return evaluator.evaluate(n);
		return null;
	}

	/**
	 * Prints a node structure to the provided stream.
	 * 
	 * @param n
	 *            the root node
	 */
	public void print(Node n, PrintStream os) {
		pv.print(n, os);
	}

	/**
	 * Prints a node structure
	 * 
	 * @param n
	 *            the root node
	 */
	public void print(Node n) {
		pv.print(n);
	}

	/**
	 * Prints the last root node structure
	 */
	public void print() {
		// Before any parse, this prints a null tree, and the result depends on the print visitor.
		pv.print(lastRootNode);
	}

	/**
	 * Prints a node structure, followed by a newline, to the provided stream.
	 * 
	 * @param n
	 *            the root node
	 */
	public void println(Node n, PrintStream os) {
		pv.println(n, os);
	}

	/**
	 * Prints a node structure, followed by a newline.
	 * 
	 * @param n
	 *            the root node
	 */
	public void println(Node n) {
		pv.println(n);
	}

	/**
	 * Prints the last node structure, followed by a newline
	 */
	public void println() {
		pv.println(lastRootNode);
	}

	/**
	 * Prints the given node structure to a String and returns that String
	 */
	public String toString(Node n) {
		return pv.toString(n);
	}

	/**
	 * Prints the last node structure to a String and returns that String
	 */
	public String rootNodeToString() {
		return pv.toString(lastRootNode);
	}
}
