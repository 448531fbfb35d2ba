package com.brarovel.jep.misc;

import com.brarovel.jep.ComponentSet;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.OperatorTableI;
import com.brarovel.jep.PrintVisitor;
import com.brarovel.jep.VariableFactory;
import com.brarovel.jep.VariableTable;

/**
 * A set of lightweight components.  Components are created by 
 * requesting a lightweight instance of all components in a Jep instance.
 */
public class LightWeightComponentSet extends ComponentSet
{

  /**
   * Construct a LightWeightComponentSet, copying the variables
   * of the existing Jep instance into its variable table.
   * Uses setXXX methods to set the objects.
   * @param j existing Jep instance
   */
  public LightWeightComponentSet(Jep j)
  {
    // build must run first so that varTab and varFac exist before they are linked.
    build(j);
    varTab.setVariableFactory(varFac);
	// Variables are copied from j's table into the new table.
	varTab.copyVariablesFrom(j.getVariableTable());
  }

  /**
   * Construct a LightWeightComponentSet, optionally copying the constants
   * of the existing Jep instance into its variable table.
   * Uses setXXX methods to set the objects.
   * @param j existing Jep instance
   * @param copyConstants if true copy the constants from j, else leave empty
   */
  public LightWeightComponentSet(Jep j, boolean copyConstants)
  {
    build(j);
    varTab.setVariableFactory(varFac);
    // When copyConstants is false, the table is left as its light-weight instance created it.
    if(copyConstants)
    	varTab.copyConstantsFrom(j.getVariableTable());
  }

  private void build(Jep j)
  {
	    setNumberFactory((NumberFactory)j.getNumberFactory().getLightWeightInstance());
	    setVariableFactory((VariableFactory)j.getVariableFactory().getLightWeightInstance());
	    setNodeFactory((NodeFactory)j.getNodeFactory().getLightWeightInstance());
	    setVariableTable((VariableTable)j.getVariableTable().getLightWeightInstance());
	    setFunctionTable((FunctionTable)j.getFunctionTable().getLightWeightInstance());
	    setOperatorTable((OperatorTableI)j.getOperatorTable().getLightWeightInstance());
	    setEvaluator((Evaluator)j.getEvaluator().getLightWeightInstance());
	    // The set can evaluate but not parse; any parse attempt throws.
	    setParser(new NullParser());
	    setPrintVisitor((PrintVisitor)j.getPrintVisitor().getLightWeightInstance());
  }
}
