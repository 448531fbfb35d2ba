package com.brarovel.jep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A empty OperatorTableI class based on Map&lt;OperatorKey,Operator&gt;.
 * Subclass it, define constant keys and set the precedence of the
 * operators with {@link #setPrecedenceTable(OperatorKey[][])}.
 */
public class EmptyOperatorTable implements OperatorTableI {

	/**
	 * Define an operator key type
	 * 
	 *
	 */
	public interface OperatorKey {
		
	}
	
	private static final long serialVersionUID = 340;
	/**
	 * Keys are compared with equals and hashCode. Iteration order is unspecified, so lookups by
	 * name, operator or symbol see operators in no fixed order.
	 */
	Map<OperatorKey,Operator> operators = new 
		HashMap<OperatorKey,Operator>();

	/**
	 * Every role getter in this class returns null; a subclass that needs a role must override it.
	 */
	@Override
	public Operator getAdd() {
		return null;
	}

	@Override
	public Operator getAnd() {
		return null;
	}

	@Override
	public Operator getAssign() {
		return null;
	}

	@Override
	public Operator getCross() {
		return null;
	}

	@Override
	public Operator getDivide() {
		return null;
	}

	@Override
	public Operator getDot() {
		return null;
	}

	@Override
	public Operator getEQ() {
		return null;
	}

	@Override
	public Operator getEle() {
		return null;
	}

	@Override
	public Operator getGE() {
		return null;
	}

	@Override
	public Operator getGT() {
		return null;
	}

	@Override
	public Operator getLE() {
		return null;
	}

	@Override
	public Operator getLT() {
		return null;
	}

	@Override
	public Operator getList() {
		return null;
	}

	@Override
	public Operator getMod() {
		return null;
	}

	@Override
	public Operator getMultiply() {
		return null;
	}

	@Override
	public Operator getNE() {
		return null;
	}

	@Override
	public Operator getNop() {
		return null;
	}

	@Override
	public Operator getNot() {
		return null;
	}

	@Override
	public Operator getOr() {
		return null;
	}

	@Override
	public Operator getPower() {
		return null;
	}

	@Override
	public Operator getRange() {
		return null;
	}

	@Override
	public Operator getSubtract() {
		return null;
	}

	@Override
	public Operator getUDivide() {
		return null;
	}

	@Override
	public Operator getUMinus() {
		return null;
	}

	@Override
	public Operator getUPlus() {
		return null;
	}

	@Override
	public void init(Jep jep) {}

	@Override
	public int getNumOps() {
		return operators.size();
	}

	@Override
	public Operator addOperator(OperatorKey key, Operator op) {
		// Replaces any operator already stored under the key and leaves precedences unchanged.
		operators.put(key, op);
		return op;
	}

	@Override
	public Operator addOperator(OperatorKey key, Operator op, Operator sameAs) {
		// The operator is stored before sameAs is read, so a null sameAs throws after the table
		// has already changed.
		addOperator(key,op);
		op.setPrecedence(sameAs.getPrecedence());
		return op;
	}

	@Override
	public Operator insertOperator(OperatorKey key, Operator op, Operator after) {
		// Every operator at or below this level, including after itself, moves down one level
		// before op is added, so op is not shifted. For example, with after at 3, operators at 3
		// and 4 move to 4 and 5, and op takes 3.
		int newp = after.getPrecedence();
		for(Operator o: operators.values() ) {
			if(o.getPrecedence()>=newp) o.setPrecedence(o.getPrecedence()+1);
		}
		op.setPrecedence(newp);
		addOperator(key, op);
		return op;
	}

	@Override
	public Operator appendOperator(OperatorKey key, Operator op, Operator before) {
		// Op is in the map while levels are shifted, but its level is overwritten at the end. For
		// example, with before at 3, operators at 4 and 5 move to 5 and 6, and op takes 4.
		addOperator(key,op);
		int newp = before.getPrecedence()+1;
		for(Operator o: operators.values() ) {
			if(o.getPrecedence()>=newp) o.setPrecedence(o.getPrecedence()+1);
		}
		op.setPrecedence(newp);
		return op;
	}

	@Override
	public OperatorKey getKey(Operator op) {
		// Linear scan by equals. If the same operator is stored under several keys, whichever the
		// map yields first is returned.
		for(Map.Entry<OperatorKey, Operator> e: operators.entrySet()) {
			if(e.getValue().equals(op)) return e.getKey();
		}
		return null;
	}

	@Override
	public void removeOperator(Operator op) {
		OperatorKey key = getKey(op);
		// An operator not in the table is ignored.
		if(key != null) removeOperator(key);
	}

	@Override
	public void removeOperator(OperatorKey key) {
		operators.remove(key);
	}

	@Override
	public void replaceOperator(Operator op, Operator replacement) {
		OperatorKey key = getKey(op);
		// Precedence is copied before the key check. If op is not in the table, replacement still
		// gets op's precedence but is not added.
		replacement.setPrecedence(op.getPrecedence());
		if(key!=null) addOperator(key, replacement);
	}

	@Override
	public void replaceOperator(OperatorKey key, Operator replacement) {
		Operator oldOp = getOperator(key);
		// When the key is new, replacement is added with its own precedence.
		if(oldOp !=null) replacement.setPrecedence(oldOp.getPrecedence());
		addOperator(key, replacement);
	}

	@Override
	public Operator getOperator(OperatorKey key) {
		return operators.get(key);
	}

	@Override
	public List<Operator> getOperatorsBySymbol(String symbol) {
		List<Operator> list = new ArrayList<>();
		for(Operator o: operators.values()) {
			// Each operator's symbol must be non-null. Returns an empty list when nothing matches.
			if(o.getSymbol().equals(symbol)) {
				list.add(o);
			}
		}
		return list;
	}

	@Override
	public Operator getOperatorsByName(String name) {
		for(Operator o: operators.values()) {
			if(o.getName().equals(name)) {
				return o;
			}
		}
		return null;
	}

	@Override
	public Collection<Operator> getOperators() {
		// This and the two set views below are live views of the map, not copies.
		return operators.values();
	}

	@Override
	public Set<Map.Entry<OperatorKey, Operator>> entrySet() {
		return operators.entrySet();
	}

	@Override
	public Set<OperatorKey> keySet() {
		return operators.keySet();
	}

	/**
	 * Set the precedence of operators using keys defined in a two dimensional
	 * array. One array per precedence level. Highest precedence (precedence 0)
	 * listed first.
	 * @param ops array of operator keys
	 * @return false if error in Operator table Ok if all operators listed in
	 *         precedence table
	 */
	public final boolean setPrecedenceTable(OperatorKey[][] ops) {
		boolean ok = true;
		// The array index is the precedence, so 0 binds tightest. Operators not listed keep their
		// current level. A missing key sets the result to false but does not stop the rest.
		for (int level = 0; level < ops.length; ++level) {
			for (int i = 0; i < ops[level].length; ++i) {
				Operator o = getOperator(ops[level][i]);
				if (o != null) {
					o.setPrecedence(level);
				} else
					ok = false;
			}
		}
		return ok;
	}

	/**
	 * Sets an inverse relation for a pair of operators
	 * 
	 * @param opKey
	 *            the operator being set
	 * @param inverseOpKey
	 *            the role model
	 * @return ture if ok false otherwise
	 */
	protected boolean setInverseOp(OperatorKey opKey, OperatorKey inverseOpKey) {
		Operator o = getOperator(opKey);
		Operator io = getOperator(inverseOpKey);
		// If either key is absent, neither operator is changed.
		if ((o == null) || (io == null))
			return false;
		o.setInverseOp(io);
		return true;
	}
	/**
	 * Sets an inverse relation, over the rhs, for a pair of operators
	 * 
	 * @param opKey
	 *            the operator being set
	 * @param inverseOpKey
	 *            the role model
	 * @return ture if ok false otherwise
	 */
	protected boolean setBinaryInverseOp(OperatorKey opKey,
			OperatorKey inverseOpKey) {
		Operator o = getOperator(opKey);
		Operator io = getOperator(inverseOpKey);
		if ((o == null) || (io == null))
			return false;
		o.setBinaryInverseOp(io);
		return true;
	}

	/**
	 * Defines an operator to be the root operator of which another operator is
	 * a power
	 * 
	 * @param opKey
	 *            the operator being defined
	 * @param rootOpKey
	 *            the root operator
	 * @return ture if ok false otherwise
	 */
	protected boolean setRootOp(OperatorKey opKey, OperatorKey rootOpKey) {
		Operator o = getOperator(opKey);
		Operator io = getOperator(rootOpKey);
		if ((o == null) || (io == null))
			return false;
		o.setRootOp(io);
		return true;
	}

	/**
	 * Defines which operators are distributive over which
	 * 
	 * @param opKey
	 *            Symbol representing an operator
	 * @param distOverOpKey
	 *            Symbol representing the operator that the first is distibutive
	 *            over
	 * @return ture if ok false otherwise
	 */
	protected boolean setDistributiveOver(OperatorKey opKey, OperatorKey distOverOpKey) {
		Operator o = getOperator(opKey);
		Operator io = getOperator(distOverOpKey);
		if ((o == null) || (io == null))
			return false;
		o.setDistributiveOver(io);
		return true;
	}

	/**
	 * Sets the standard inverse, root and distributive relations
	 * between the basic arithmetic operators.
	 */
	protected void setStandardOperatorRelations() {
		// Return values are ignored, so any relation whose keys are missing from this table is
		// skipped without notice.
		setInverseOp(OperatorTable2.BasicOperators.ADD, OperatorTable2.BasicOperators.NEG);
		setBinaryInverseOp(OperatorTable2.BasicOperators.ADD, OperatorTable2.BasicOperators.SUB);
		setRootOp(OperatorTable2.BasicOperators.SUB, OperatorTable2.BasicOperators.ADD);
		setInverseOp(OperatorTable2.BasicOperators.SUB, OperatorTable2.BasicOperators.NEG);
		setRootOp(OperatorTable2.BasicOperators.NEG, OperatorTable2.BasicOperators.ADD);
		setBinaryInverseOp(OperatorTable2.BasicOperators.NEG, OperatorTable2.BasicOperators.SUB);

		setInverseOp(OperatorTable2.BasicOperators.MUL, OperatorTable2.PsudoOperators.RECIP);
		setBinaryInverseOp(OperatorTable2.BasicOperators.MUL, OperatorTable2.BasicOperators.DIV);
		setRootOp(OperatorTable2.BasicOperators.DIV, OperatorTable2.BasicOperators.MUL);
		setInverseOp(OperatorTable2.BasicOperators.DIV, OperatorTable2.PsudoOperators.RECIP);
		setRootOp(OperatorTable2.PsudoOperators.RECIP, OperatorTable2.BasicOperators.MUL);
		setBinaryInverseOp(OperatorTable2.PsudoOperators.RECIP, OperatorTable2.BasicOperators.DIV);

		setDistributiveOver(OperatorTable2.BasicOperators.NEG, OperatorTable2.BasicOperators.ADD);
		setDistributiveOver(OperatorTable2.BasicOperators.NEG, OperatorTable2.BasicOperators.SUB);
		setDistributiveOver(OperatorTable2.BasicOperators.MUL, OperatorTable2.BasicOperators.ADD);
		setDistributiveOver(OperatorTable2.BasicOperators.MUL, OperatorTable2.BasicOperators.SUB);
		setDistributiveOver(OperatorTable2.BasicOperators.MUL, OperatorTable2.BasicOperators.NEG);
	}

	@Override
	public String toString() {
		StringBuilder sb=new StringBuilder();
		// With an empty table the bounds stay crossed and the loop below never runs, giving an
		// empty string.
		int higest=Integer.MAX_VALUE;
		int lowest=Integer.MIN_VALUE;
		// get best range of precedence to search
		for(Operator op: operators.values()) {
			int p = op.getPrecedence();
			if(p<higest) higest=p;
			if(p>lowest) lowest=p;
		}
		// Every level from lowest to highest number is scanned, gaps included. For example, levels
		// 0, 2 and 5 scan six values.
		for(int p=higest;p<=lowest;++p) {
			for(Operator op: operators.values()) {
				if(op.getPrecedence()==p) {
					sb.append(op.toFullString());
					sb.append('\n');
				}
			}
		}		
		return sb.toString();
	}
	
	@Override
	public JepComponent getLightWeightInstance() {
		// Returns this same table, so every holder shares and sees the same changes.
		return this;
	}

}
