package com.brarovel.jep.standard;

import com.brarovel.jep.JepException;
import com.brarovel.jep.VariableFactory;
import com.brarovel.jep.VariableTable;

/**
 * Default Variable table.  Adds the following constants:
 * <ul>
 * <li>true {@link Boolean#TRUE}</li>
 * <li>false {@link Boolean#FALSE}</li>
 * <li>e 2.718281828459045</li>
 * <li>pi 3.141592653589793</li>
 * <li>i Complex number i</li>
 * </ul>
 */
public class StandardVariableTable extends VariableTable {
  private static final long serialVersionUID = 300L;

  public StandardVariableTable(VariableFactory vf) {
    setVariableFactory(vf);
    // A JepException is printed and swallowed, so the constructor never throws. Constants after
    // the failing one are not added.
    try {
      addConstant("pi", Math.PI);
      addConstant("e", Math.E);
      // Complex(0.0, 1.0) has real part 0 and imaginary part 1.
      addConstant("i", new Complex(0.0,1.0));
      addConstant("true", Boolean.TRUE);
      addConstant("false", Boolean.FALSE);
    } catch (JepException e) {
      e.printStackTrace();
    }
  }
  
}
