/*
 * Checks behaviour that spans several parts of the evaluator: three-valued && and || with null
 * operands, the <=> operator, how max, min and vsum flatten and treat empty input, constants that
 * refuse change without notifying observers, and Java serialisation of each standard component.
 * Every test builds its own Jep and runs expressions through the eval helper from MiscJobsTest.
 */
package com.brarovel.jep.misc;

import static com.brarovel.jep.misc.MiscJobsTest.eval;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.JepException;
import com.brarovel.jep.Variable;
import com.brarovel.jep.VariableTable;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.functions.MinMax;
import com.brarovel.jep.misc.nullwrapper.NullWrapperFunctionTable;
import com.brarovel.jep.misc.nullwrapper.NullWrappingOperatorTable;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.StandardComponents;
import com.brarovel.jep.standard.StandardOperatorTable2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Rules: null logic, null-safe equality, array functions,
 * constants, serialisation of the default components.
 */
class MiscRulesTest {

	/**
	 * Wraps the standard operator table and the default function table in their null-handling
	 * forms; x is declared without a value, so it stands for null, while y holds 2.0.
	 */
	private static Jep nullJep() throws JepException {
		Jep j = new Jep(new NullWrappingOperatorTable(new StandardOperatorTable2(), true),
				new NullWrapperFunctionTable(StandardComponents.createDefaultFunctionTable()));
		j.addVariable("x");
		j.addVariable("y", 2.0);
		return j;
	}

	@Test
	void nullLazyLogicalTruthTable() throws JepException {
		Jep j = nullJep();
		String[] v = {"true", "false", "x"};
		// Rows are the left operand and columns the right, both in the order true, false, x; for
		// example and[2][1] says x && false is false, since one false side settles && even beside
		// a null, and or[0][2] says true || x is true.
		Boolean[][] and = {{true, false, null}, {false, false, false}, {null, false, null}};
		Boolean[][] or = {{true, true, true}, {true, false, null}, {true, null, null}};
		for (int l = 0; l < 3; l++)
			for (int r = 0; r < 3; r++) {
				assertEquals(and[l][r], eval(j, v[l] + " && " + v[r]), v[l] + " && " + v[r]);
				assertEquals(or[l][r], eval(j, v[l] + " || " + v[r]), v[l] + " || " + v[r]);
			}
		// A zero right operand counts as false, so the result is false even with a null left side.
		assertEquals(false, eval(j, "x && 0"));
		// The left side alone settles the result, whatever the string sum on the right would give.
		assertEquals(false, eval(j, "false && (y + \"a\")"));
		assertEquals(true, eval(j, "true || (y + \"a\")"));
		assertThrows(EvaluationException.class, () -> eval(j, "\"a\" && x"));
		assertThrows(EvaluationException.class, () -> eval(j, "x || \"a\""));
	}

	@Test
	void nullSafeEquals() throws JepException {
		Jep j = nullJep();
		// <=> gives false rather than null when one side is null, and true when both are (x + 1 is
		// null); lists compare element by element, so [1, y] matches [1, 2].
		assertEquals(false, eval(j, "y <=> x"));
		assertEquals(true, eval(j, "(x + 1) <=> x"));
		assertEquals(true, eval(j, "[1, y] <=> [1, 2]"));
		assertThrows(IllegalParameterException.class, () -> eval(j, "\"a\" <=> 1"));
	}

	@Test
	void arrayFunctionBaseFlattensAndRefusesEmpty() throws JepException {
		Jep j = new Jep();
		// Nested lists are flattened into one set of values: max sees 1, 7, 2, 3 and vsum adds 1 +
		// 2 + 3 + 4 = 10.
		assertEquals(7.0, eval(j, "max([1, [7, 2]], 3)"));
		assertEquals(-1.0, eval(j, "min(4, [[2, -1]])"));
		assertEquals(10.0, eval(j, "vsum([1, [2, [3]]], 4)"));
		assertThrows(EvaluationException.class, () -> eval(j, "max()"));
		assertThrows(EvaluationException.class, () -> eval(j, "min([])"));
		assertEquals(0.0, eval(j, "vsum()"));
		// The initializer block sets the empty-input rule to IGNORE, so least() yields null
		// instead of throwing.
		j.addFunction("least", new MinMax(false) {{ zeroLengthErrorBehaviour = ZeroLengthErrorBehaviour.IGNORE; }});
		assertNull(eval(j, "least()"));
	}

	@Test
	void setValueOnConstantNotifiesNobody() throws JepException {
		Jep j = new Jep();
		List<String> ev = new ArrayList<>();
		new VariableTableObserver(j) {
			@Override protected void variableAdded(Variable v) { ev.add("added"); }
			@Override protected void variableChanged(Variable v) { ev.add("changed " + v.getValue()); }
			@Override protected void variableRemoved(Variable v) { ev.add("removed"); }
			@Override protected void tableCleared(VariableTable t) { ev.add("cleared"); }
		};
		Variable pi = j.getVariableTable().getVariable("pi");
		// A constant's setValue returns false and keeps the value, and assigning it in an
		// expression throws; neither fires a notification.
		assertFalse(pi.setValue(3.0));
		assertThrows(EvaluationException.class, () -> eval(j, "pi = 3"));
		assertEquals(Math.PI, pi.getValue());
		assertEquals(List.of(), ev);
		// Once the constant flag is cleared, the same call succeeds and fires one change event.
		pi.setIsConstant(false);
		pi.setValue(3.0);
		assertEquals(List.of("changed 3.0"), ev);
	}

	@Test
	void everyDefaultComponentSurvivesSerialisation() throws Exception {
		List<JepComponent> cs = new ArrayList<>();
		// Each component is written to bytes and read back, and the Jep is built only from those
		// copies, so the expressions below test that the copies still work together.
		for (JepComponent c : new StandardComponents().getComponents()) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try (ObjectOutputStream oos = new ObjectOutputStream(bos)) { oos.writeObject(c); }
			cs.add((JepComponent) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject());
		}
		Jep j = new Jep(cs.toArray(new JepComponent[0]));
		assertEquals(9, cs.size());
		assertEquals(new Vector<>(List.of(3.0, 1.0)), eval(j, "v = [3, 1] /* c */"));
		// v[2] is 1-based and gives 1, so 16 + 20 - 1 = 35, and 2z then reads as 2 * 35 = 70.
		assertEquals(35.0, eval(j, "z = 0x10 + 2e1 - v[2]; z"));
		assertEquals(70.0, eval(j, "2z // c"));
		assertEquals(true, eval(j, "if(z > 1 && z != 2, \"a\\\"b\" == \"a\\\"b\", false)"));
		assertEquals(new Vector<>(List.of(3.0, 35.0)), eval(j, "[max(1, 3), z]"));
		Node n = j.parse("-(z - 1)^2 + \"s\\n\"");
		assertEquals(j.toString(n), j.toString(j.parse(j.toString(n))));
	}
}
