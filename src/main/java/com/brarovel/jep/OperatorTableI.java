package com.brarovel.jep;

import com.brarovel.jep.EmptyOperatorTable.OperatorKey;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An operator table: the operators known to the parser and the
 * evaluator, each stored under an {@link OperatorKey}.
 * The getters for the standard operators return null
 * when the table has no such operator.
 */
public interface OperatorTableI extends JepComponent {

	/** @return the addition operator */
	public Operator getAdd();

	/** @return the logical and operator */
	public Operator getAnd();

	/** @return the assignment operator */
	public Operator getAssign();

	/** @return the cross product operator */
	public Operator getCross();

	/** @return the division operator */
	public Operator getDivide();

	/** @return the dot product operator */
	public Operator getDot();

	/** @return the equals operator */
	public Operator getEQ();

	/** @return the array element operator */
	public Operator getEle();

	/** @return the greater than or equal operator */
	public Operator getGE();

	/** @return the greater than operator */
	public Operator getGT();

	/** @return the less than or equal operator */
	public Operator getLE();

	/** @return the less than operator */
	public Operator getLT();

	/** @return the list (vector) operator */
	public Operator getList();

	/** @return the modulus operator */
	public Operator getMod();

	/** @return the multiplication operator */
	public Operator getMultiply();

	/** @return the not equals operator */
	public Operator getNE();

	/** @return the no-operation operator */
	public Operator getNop();

	/** @return the logical not operator */
	public Operator getNot();

	/** @return the logical or operator */
	public Operator getOr();

	/** @return the power operator */
	public Operator getPower();

	/** @return the range operator */
	public Operator getRange();

	/** @return the subtraction operator */
	public Operator getSubtract();

	/** @return the unary division (reciprocal) operator */
	public Operator getUDivide();

	/** @return the unary minus operator */
	public Operator getUMinus();

	/** @return the unary plus operator */
	public Operator getUPlus();

	/** @return the number of operators in the table */
	public int getNumOps();

	/**
	 * Adds an operator, replacing any operator with the same key.
	 * @param key the key of the operator
	 * @param op the operator
	 * @return the operator added
	 */
	public Operator addOperator(OperatorKey key, Operator op);

	/**
	 * Adds an operator with the same precedence as an existing one.
	 * @param key the key of the operator
	 * @param op the operator
	 * @param sameAs the operator whose precedence is copied
	 * @return the operator added
	 */
	public Operator addOperator(OperatorKey key, Operator op, Operator sameAs);

	/**
	 * Adds an operator binding just tighter than an existing one: it takes the
	 * precedence of <code>after</code>, which and every looser level move down by one.
	 * @param key the key of the operator
	 * @param op the operator
	 * @param after the operator the new one binds just tighter than
	 * @return the operator added
	 */
	public Operator insertOperator(OperatorKey key, Operator op, Operator after);

	/**
	 * Adds an operator binding just looser than an existing one.
	 * @param key the key of the operator
	 * @param op the operator
	 * @param before the operator the new one binds just looser than
	 * @return the operator added
	 */
	public Operator appendOperator(OperatorKey key, Operator op, Operator before);

	/**
	 * @param op an operator of the table
	 * @return the key of the operator, null if it is not in the table
	 */
	public OperatorKey getKey(Operator op);

	/**
	 * Removes an operator.
	 * @param op the operator to remove
	 */
	public void removeOperator(Operator op);

	/**
	 * Removes the operator stored under a key.
	 * @param key the key of the operator to remove
	 */
	public void removeOperator(OperatorKey key);

	/**
	 * Replaces an operator by another with the same precedence.
	 * @param op the operator to replace
	 * @param replacement the new operator
	 */
	public void replaceOperator(Operator op, Operator replacement);

	/**
	 * Replaces the operator stored under a key by another with the same precedence.
	 * @param key the key of the operator to replace
	 * @param replacement the new operator
	 */
	public void replaceOperator(OperatorKey key, Operator replacement);

	/**
	 * @param key the key of an operator
	 * @return the operator stored under the key, null if none
	 */
	public Operator getOperator(OperatorKey key);

	/**
	 * @param symbol an operator symbol
	 * @return all the operators with this symbol
	 */
	public List<Operator> getOperatorsBySymbol(String symbol);

	/**
	 * @param name an operator name
	 * @return the operator with this name, null if none
	 */
	public Operator getOperatorsByName(String name);

	/** @return all the operators of the table */
	public Collection<Operator> getOperators();

	/** @return the key and operator pairs of the table */
	public Set<Map.Entry<OperatorKey, Operator>> entrySet();

	/** @return the keys of the table */
	public Set<OperatorKey> keySet();
}
