package com.brarovel.jep.misc;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.PostfixMathCommandI;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for a function set.  Provides a set of functions
 * which are added to the function table of a Jep instance
 * when the init method is called.
 */
public class FunctionSet implements JepComponent
{
  private static final long serialVersionUID = 330L;

  public JepComponent getLightWeightInstance()
  {
	  // Returns itself, so every light-weight instance shares the same function map.
	  return this;
  }

  protected Map<String,PostfixMathCommandI> functions = new HashMap<String, PostfixMathCommandI>();
  
  public void init(Jep j)
  {
    FunctionTable ft = j.getFunctionTable();
    for(Map.Entry<String,PostfixMathCommandI> e : functions.entrySet())
    {
      String name = e.getKey();
      PostfixMathCommandI f = e.getValue();
      // Functions that are components are initialised with this Jep before being registered.
      if(f instanceof JepComponent)
        ((JepComponent)f).init(j);
      // The identity test skips a function already registered under this name, so calling init
      // again adds nothing new. A different function under the same name is passed to addFunction.
      if(f != ft.getFunction(name))
        ft.addFunction(name, f);
    }
  }
  
  public PostfixMathCommandI get(Object key)
  {
    return functions.get(key);
  }
  
  public PostfixMathCommandI put(String key,PostfixMathCommandI value)
  {
    return functions.put(key,value);
  }
  
  public PostfixMathCommandI remove(Object key)
  {
    return functions.remove(key);
  }
}
