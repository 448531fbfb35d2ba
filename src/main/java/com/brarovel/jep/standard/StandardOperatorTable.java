package com.brarovel.jep.standard;

import com.brarovel.jep.Jep;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.Assign;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.Cross;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.Dot;
import com.brarovel.jep.functions.Ele;
import com.brarovel.jep.functions.LazyLogical;
import com.brarovel.jep.functions.List;
import com.brarovel.jep.functions.Modulus;
import com.brarovel.jep.functions.Multiply;
import com.brarovel.jep.functions.Not;
import com.brarovel.jep.functions.Power;
import com.brarovel.jep.functions.Subtract;
import com.brarovel.jep.functions.UMinus;

/**
 * OperatorTable contains the operators supported by default in Jep.
 * The operators, grouped by precedence (1 highest), are:
 * <ul>
 * <li><b>^</b> Power - 1</li>
 * <li><b>-</b> Unary minus - 2</li>
 * <li><b>+</b> Unary plus - 2</li>
 * <li><b>!</b> Boolean Not - 2</li>
 * <li><b>*</b> Multiplication - 3</li>
 * <li><b>/</b> Division - 3</li>
 * <li><b>%</b> Modulus - 3</li>
 * <li><b>Dot</b> (matrix multiplacation) 3</li>
 * <li><b>Cross</b> (matrix multiplacation) 3</li>
 * <li><b>+</b> Binary addition - 4</li>
 * <li><b>-</b> Binary subtraction -  4</li>
 * <li><b>&lt;</b> Less than - 5</li>
 * <li><b>&lt;=</b> Less than or equal - 5</li>
 * <li><b>&gt;</b> Greater than - 5</li>
 * <li><b>&gt;=</b> Greater than or equal - 5</li>
 * <li><b>==</b> Equals -  6</li>
 * <li><b>!=</b> Not equals - 6</li>
 * <li><b>&amp;&amp;</b> - 7</li>
 * <li><b>||</b> - 8</li>
 * <li><b>=</b> Assignment - 9</li>
 * </ul>
 *
 */
public class StandardOperatorTable extends OperatorTable {
  private static final long serialVersionUID = 300L;
  @Override
  public void init(Jep j){}

  public StandardOperatorTable() {
    setNumOps(23);

    // standard comparative operations
    addOperator(10,
        new Operator(">", new Comparative(1), 262));
    addOperator(11,
        new Operator("<", new Comparative(0), 262));
    addOperator(12,
        new Operator("==", new Comparative(5), 454));
    addOperator(13,
        new Operator("<=", new Comparative(2), 326));
    addOperator(14,
        new Operator(">=", new Comparative(3), 326));
    addOperator(15,
        new Operator("!=", new Comparative(4), 134));

    // lazy boolean and and or
    addOperator(16,
        new Operator("&&", new LazyLogical(0),
            8246));
    addOperator(17,
        new Operator("||", new LazyLogical(1),
            54));

    // NOT 
    addOperator(18,
        new Operator("!", new Not(),
            2569));

    // plus and minus
    addOperator(1,
        new Operator("+", new Add(),
            54));
    addOperator(2, new Operator("-", new Subtract(),
        12294));
    // unary minus and plus
    addOperator(3, new Operator("UMinus", "-", new UMinus(),
        2569));
    addOperator(4,
        new Operator("UPlus", "+", new Add(),
            521));

    // multiply and divide
    addOperator(5, new Operator("*", new Multiply(), 54));
    addOperator(6, new Operator("/", new Divide(), 4102));
    addOperator(7, new Operator("%", new Modulus(), 6));

    // unary division, no function attached
    addOperator(8,
        new Operator("UDivide", "^-1", null, 18953));

    // power
    addOperator(9, new Operator("^", new Power(), 10));

    // assignment
    addOperator(19,
        new Operator("=", new Assign(),
            10));

    // dot and cross
    addOperator(20,
        new Operator(".", new Dot(), 6));
    addOperator(21,
        new Operator("^^", new Cross(), 6));

    // matrix/vector constructor
    addOperator(22,
        new Operator("LIST", new List(), 16395));
    addOperator(23,
        new Operator("[]", new Ele(), 16395));

    // set precedence table
    setPrecedenceTable(new int[][] { { 9 }, { 3, 4, 18 }, { 5, 6, 7, 20, 21 }, { 1, 2 },
        { 11, 13, 10, 14 }, { 12, 15 }, { 16 },
        { 17 }, { 19 } });

    // set default commutitive and inverse relations
    setStandardOperatorRelations();
  }
}
