/*
 * Builds an operator table from another one, replacing each operator's command with a version that
 * turns null inputs into null results. The constructor walks every key of the root table. It lets
 * wrapSpecialOperators choose a command for AND, OR, assignment and list, and falls back to
 * NullWrapperFunctionFactory for all other keys. Each operator is then added under its original
 * key. When requested, the table also gains a null-safe equality operator spelled <=>.
 */
package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EmptyOperatorTable;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.misc.nullwrapper.functions.NullLazyLogical;
import com.brarovel.jep.misc.nullwrapper.functions.NullSafeEquals;

public class NullWrappingOperatorTable extends OperatorTable2 {
	private static final long serialVersionUID = 331L;

	public enum NullWrapperOperators implements EmptyOperatorTable.OperatorKey {
		NULLSAFEEQUALS
	}
	
	OperatorTable2 root;
	boolean hasNullSafeEquals;
	
	public NullWrappingOperatorTable(OperatorTable2 root, boolean nullSafeEquals) {
		this.root = root;
		this.hasNullSafeEquals = nullSafeEquals;
		for (EmptyOperatorTable.OperatorKey opKey : root.keySet()) {
			Operator op = root.getOperator(opKey);
			PostfixMathCommandI pfi = wrapSpecialOperators(opKey, op);
			// A null from wrapSpecialOperators means there is no special case, so the generic
			// factory decides; it can return the command unchanged, for example for callback or
			// zero-argument commands.
			if (pfi == null)
				pfi = NullWrapperFunctionFactory.getWrappedFunction(op.getPFMC());
			// setPFMC is called on the Operator object obtained from root, and that same object is
			// then added here.
			op.setPFMC(pfi);
			addOperator(opKey, op);
		}
		
		if(hasNullSafeEquals) {
			addOperator(NullWrapperOperators.NULLSAFEEQUALS, new Operator("<=>", new NullSafeEquals(), Operator.BINARY | Operator.RIGHT | Operator.EQUIVALENCE));
		}
	}
	

	protected PostfixMathCommandI wrapSpecialOperators(EmptyOperatorTable.OperatorKey opKey, Operator op) {
		PostfixMathCommandI lf = null;
		// AND and OR get NullLazyLogical commands in place of the generic wrapping.
		if (opKey.equals(BasicOperators.AND)) {
			lf = new NullLazyLogical(NullLazyLogical.AND);
		} else if (opKey.equals(BasicOperators.OR)) {
			lf = new NullLazyLogical(NullLazyLogical.OR);
		} else if (opKey.equals(SpecialOperators.ASSIGN)
				|| opKey.equals(SpecialOperators.LIST)) {
			// Assignment and list keep their original command unwrapped, so a null can still be
			// assigned or placed in a list.
			lf = op.getPFMC();
		} 
		return lf;
	}
	
	Operator getNullSafeEquals() {
		return getOperator(NullWrapperOperators.NULLSAFEEQUALS);
	}
}
