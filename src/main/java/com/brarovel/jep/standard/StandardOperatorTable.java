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
  /**
   * Does nothing because the whole table is built in the constructor and needs nothing from the
   * Jep instance.
   */
  @Override
  public void init(Jep j){}

  /**
   * Builds all operators and their precedence. In the precedence table the first row binds
   * tightest: ^ (9); unary minus, unary plus and ! (3, 4, 18); *, /, %, dot and cross (5, 6, 7,
   * 20, 21); + and - (1, 2); then the comparisons, equality, &&, || and finally = (19). Indices 8,
   * 22 and 23 are NOT_IN_PARSER and have no row.
   */
  public StandardOperatorTable() {
    // addOperator indices below run from 1 to 23, matching this count.
    setNumOps(23);

    // standard comparative operations
    addOperator(10,
        new Operator(">", new Comparative(Comparative.GT), Operator.BINARY | Operator.LEFT | Operator.TRANSITIVE));
    addOperator(11,
        new Operator("<", new Comparative(Comparative.LT), Operator.BINARY | Operator.LEFT | Operator.TRANSITIVE));
    addOperator(12,
        new Operator("==", new Comparative(Comparative.EQ), Operator.BINARY | Operator.LEFT | Operator.EQUIVALENCE));
    // <= and >= are also REFLEXIVE because a<=a holds. The strict < and > are only TRANSITIVE.
    addOperator(13,
        new Operator("<=", new Comparative(Comparative.LE), Operator.BINARY | Operator.LEFT | Operator.REFLEXIVE | Operator.TRANSITIVE));
    addOperator(14,
        new Operator(">=", new Comparative(Comparative.GE), Operator.BINARY | Operator.LEFT | Operator.REFLEXIVE | Operator.TRANSITIVE));
    // != is only SYMMETRIC: a!=b and b!=c do not give a!=c.
    addOperator(15,
        new Operator("!=", new Comparative(Comparative.NE), Operator.BINARY | Operator.LEFT | Operator.SYMMETRIC));

    // lazy boolean and and or
    addOperator(16,
        new Operator("&&", new LazyLogical(LazyLogical.AND),
            Operator.BINARY | Operator.LEFT | Operator.ASSOCIATIVE | Operator.COMMUTATIVE | Operator.USE_BINDING_FOR_PRINT));
    addOperator(17,
        new Operator("||", new LazyLogical(LazyLogical.OR),
            Operator.BINARY | Operator.LEFT | Operator.ASSOCIATIVE | Operator.COMMUTATIVE));

    // NOT 
    addOperator(18,
        new Operator("!", new Not(),
            Operator.UNARY | Operator.RIGHT | Operator.PREFIX | Operator.SELF_INVERSE));

    // plus and minus
    addOperator(1,
        new Operator("+", new Add(),
            Operator.BINARY | Operator.LEFT | Operator.ASSOCIATIVE | Operator.COMMUTATIVE));
    addOperator(2, new Operator("-", new Subtract(),
        Operator.BINARY | Operator.LEFT | Operator.COMPOSITE | Operator.USE_BINDING_FOR_PRINT));
    // unary minus and plus
    addOperator(3, new Operator("UMinus", "-", new UMinus(),
        Operator.UNARY | Operator.RIGHT | Operator.PREFIX | Operator.SELF_INVERSE));
    // Unary plus shares the symbol "+" with binary addition and is told apart by the name "UPlus".
    // Its function is Add, not an identity function.
    addOperator(4,
        new Operator("UPlus", "+", new Add(),
            Operator.UNARY | Operator.RIGHT | Operator.PREFIX));

    // multiply and divide
    addOperator(5, new Operator("*", new Multiply(), Operator.BINARY | Operator.LEFT | Operator.ASSOCIATIVE | Operator.COMMUTATIVE));
    addOperator(6, new Operator("/", new Divide(), Operator.BINARY | Operator.LEFT | Operator.COMPOSITE));
    // % carries no ASSOCIATIVE or COMMUTATIVE flag, since (a%b)%c and a%(b%c) differ.
    addOperator(7, new Operator("%", new Modulus(), Operator.BINARY | Operator.LEFT));

    // unary division, no function attached
    addOperator(8,
        new Operator("UDivide", "^-1", null, Operator.UNARY | Operator.RIGHT | Operator.PREFIX | Operator.SELF_INVERSE | Operator.NOT_IN_PARSER));

    // power
    addOperator(9, new Operator("^", new Power(), Operator.BINARY | Operator.RIGHT));

    // assignment
    addOperator(19,
        new Operator("=", new Assign(),
            Operator.BINARY | Operator.RIGHT));

    // dot and cross
    addOperator(20,
        new Operator(".", new Dot(), Operator.BINARY | Operator.LEFT));
    // Cross uses "^^", which is a separate symbol from power "^" at index 9.
    addOperator(21,
        new Operator("^^", new Cross(), Operator.BINARY | Operator.LEFT));

    // matrix/vector constructor
    addOperator(22,
        new Operator("LIST", new List(), Operator.NARY | Operator.RIGHT | Operator.NOT_IN_PARSER));
    addOperator(23,
        new Operator("[]", new Ele(), Operator.NARY | Operator.RIGHT | Operator.NOT_IN_PARSER));

    // set precedence table
    setPrecedenceTable(new int[][] { { 9 }, { 3, 4, 18 }, { 5, 6, 7, 20, 21 }, { 1, 2 },
        { 11, 13, 10, 14 }, { 12, 15 }, { 16 },
        { 17 }, { 19 } });

    // set default commutitive and inverse relations
    setStandardOperatorRelations();
  }
}
