package com.brarovel.jep.misc;

import com.brarovel.jep.JepComponent;
import com.brarovel.jep.JepException;
import com.brarovel.jep.Variable;
import com.brarovel.jep.VariableTable;

/**
 * Make the variable table case insensitive.  All the 
 * variables are stored in lower case, and the case
 * of the provided string is ignored when looking up.
 *
 */
public class CaseInsensitiveVariableTable extends VariableTable
    {
    private static final long serialVersionUID = 300L;

    /**
     * Construct an empty table
     */
    public CaseInsensitiveVariableTable()
    {
    }
    
    /**
     * Construct a table copying variables from an existing table
     */
    public CaseInsensitiveVariableTable(VariableTable vt)
    {
    	super(vt);
    }


    /* (non-Javadoc)
     * @see com.brarovel.jep.VariableTable#addVariable(java.lang.String)
     */
    @Override
	public Variable addVariable(String name)
    {
        // Every entry point lower-cases the name, so "X" and "x" refer to one variable.
        return super.addVariable(name.toLowerCase());
    }

    /* (non-Javadoc)
     * @see com.brarovel.jep.VariableTable#addVariable(java.lang.String, java.lang.Object)
     */
    @Override
	public Variable addVariable(String name, Object value)
        throws JepException
    {
        return super.addVariable(name.toLowerCase(), value);
    }

    /* (non-Javadoc)
     * @see com.brarovel.jep.VariableTable#getVariable(java.lang.String)
     */
    @Override
	public Variable getVariable(String name)
    {
        return super.getVariable(name.toLowerCase());
    }
    
	/* (non-Javadoc)
	 * @see com.brarovel.jep.VariableTable#getLightWeightInstance()
	 */
	@Override
	public JepComponent getLightWeightInstance() {
		// The light-weight instance starts empty; no variables are carried over.
		return new CaseInsensitiveVariableTable();
	}
}
