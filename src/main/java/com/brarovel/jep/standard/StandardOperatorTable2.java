/*
 * Attaches the standard evaluation commands to the operators of an operator table. Each
 * constructor first lets the superclass build the table. It then gives commands to the basic
 * arithmetic, comparison and logical operators, then to the special ones (assignment, dot, cross,
 * list, element), then to the unary plus pseudo-operator. Each operator is looked up by its key
 * and given a newly created command object, so two tables built this way hold different command
 * instances.
 */
package com.brarovel.jep.standard;

import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.Assign;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.Cross;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.Dot;
import com.brarovel.jep.functions.Ele;
import com.brarovel.jep.functions.Identity;
import com.brarovel.jep.functions.LazyLogical;
import com.brarovel.jep.functions.List;
import com.brarovel.jep.functions.Modulus;
import com.brarovel.jep.functions.Multiply;
import com.brarovel.jep.functions.Not;
import com.brarovel.jep.functions.Power;
import com.brarovel.jep.functions.Subtract;
import com.brarovel.jep.functions.UMinus;

public class StandardOperatorTable2 extends OperatorTable2 {
  private static final long serialVersionUID = 300L;

  public StandardOperatorTable2() {
    super();
    setBasicPfmcs();
    setSpecialPfmcs();
    setPsudoPfmcs();
  }

  /**
   * Builds through the superclass from the given table, then sets the same standard commands as
   * the no-argument constructor on the operators found under the standard keys.
   */
  public StandardOperatorTable2(OperatorTable2 ot2) {
    super(ot2);
    setBasicPfmcs();
    setSpecialPfmcs();
    setPsudoPfmcs();
  }


  protected void setBasicPfmcs() {
    // Unary plus is not handled here; it is a pseudo-operator and gets its command in
    // setPsudoPfmcs, after this method and setSpecialPfmcs have run.
    getOperator(BasicOperators.ADD).setPFMC( new Add() );
    getOperator(BasicOperators.SUB).setPFMC( new Subtract() );
    getOperator(BasicOperators.NEG).setPFMC( new UMinus() );

    getOperator(BasicOperators.MUL).setPFMC( new Multiply() );
    getOperator(BasicOperators.DIV).setPFMC( new Divide() );
    getOperator(BasicOperators.MOD).setPFMC( new Modulus() );
    getOperator(BasicOperators.POW).setPFMC( new Power() );

      //relational Operators
    getOperator(BasicOperators.GT).setPFMC( new Comparative(Comparative.GT) );
    getOperator(BasicOperators.LT).setPFMC( new Comparative(Comparative.LT) );
    getOperator(BasicOperators.EQ).setPFMC( new Comparative(Comparative.EQ) );
    getOperator(BasicOperators.LE).setPFMC( new Comparative(Comparative.LE) );
    getOperator(BasicOperators.GE).setPFMC( new Comparative(Comparative.GE) );
    getOperator(BasicOperators.NE).setPFMC( new Comparative(Comparative.NE) );

      //boolean Operators
    getOperator(BasicOperators.AND).setPFMC( new LazyLogical(LazyLogical.AND) );
    getOperator(BasicOperators.OR).setPFMC( new LazyLogical(LazyLogical.OR) );
    getOperator(BasicOperators.NOT).setPFMC( new Not() );

  }
  
  protected void setSpecialPfmcs()  {
    getOperator(SpecialOperators.ASSIGN).setPFMC( new Assign() );
    getOperator(SpecialOperators.DOT).setPFMC( new Dot() );
    getOperator(SpecialOperators.CROSS).setPFMC( new Cross() );
    getOperator(SpecialOperators.LIST).setPFMC( new List() );
    getOperator(SpecialOperators.ELEMENT).setPFMC( new Ele() );
  }
  
  protected void setPsudoPfmcs() {
    getOperator(PsudoOperators.UPLUS).setPFMC( new Identity() );
  }
}
