/*
 * Exercises optional components from the misc package by building Jeps around them:
 * null-propagating operator and function tables, string and assorted function sets, macro
 * functions, case-insensitive tables, a variable-table observer, a light-weight component set
 * sharing parts with another Jep, and Java serialisation of a whole Jep. Most tests plug a
 * component in through a constructor or setComponent and judge it only by parse and evaluate
 * results. The eval helper keeps the parse-then-evaluate order the tests rely on.
 */
package com.brarovel.jep.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brarovel.jep.ComponentSet;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;
import com.brarovel.jep.VariableTable;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.functions.strings.StringFunctionSet;
import com.brarovel.jep.misc.functions.Case;
import com.brarovel.jep.misc.functions.ConstantFunction;
import com.brarovel.jep.misc.functions.IsInfinite;
import com.brarovel.jep.misc.functions.IsNaN;
import com.brarovel.jep.misc.functions.IsNull;
import com.brarovel.jep.misc.functions.IsType;
import com.brarovel.jep.misc.functions.LogTwoArg;
import com.brarovel.jep.misc.functions.Remainder;
import com.brarovel.jep.misc.functions.RoundSF;
import com.brarovel.jep.misc.functions.Switch;
import com.brarovel.jep.misc.functions.SwitchDefault;
import com.brarovel.jep.misc.nullwrapper.NullWrapperFunctionTable;
import com.brarovel.jep.misc.nullwrapper.NullWrappingOperatorTable;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;
import com.brarovel.jep.standard.StandardComponents;
import com.brarovel.jep.standard.StandardOperatorTable2;
import com.brarovel.jep.walkers.SerializableExpression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs: null propagation, function sets, macros, case-insensitive names,
 * the variable observer, light-weight sets, serialising a Jep.
 */
class MiscJobsTest {

	static Object eval(Jep j, String text) throws JepException {
		j.parse(text);
		return j.evaluate();
	}

	@Test
	void nullPropagation() throws JepException {
		// switch is added to the root table before it is wrapped, so calls to it go through the
		// null wrapper.
		FunctionTable root = StandardComponents.createDefaultFunctionTable();
		root.addFunction("switch", new Switch());
		Jep j = new Jep(new NullWrappingOperatorTable(new StandardOperatorTable2(), true),
				new NullWrapperFunctionTable(root));
		// x is declared without a value, and the assertions below show it evaluates as null.
		j.addVariable("x");
		j.addVariable("y", 2.0);
		// A null operand makes the result null, even as the condition of if.
		for (String s : new String[] {"x + 1", "x == 1", "sqrt(x)", "round(x, 2)", "true && x", "if(x, 1, 2)"})
			assertNull(eval(j, s), s);
		assertEquals(3.0, eval(j, "y + 1"));
		// Logical operators still short-circuit: a decided left side ignores the null right side.
		assertEquals(false, eval(j, "false && x"));
		assertEquals(true, eval(j, "true || x"));
		assertEquals(1.0, eval(j, "if(y > 1, 1, 2)"));
		// switch picks by index, so the null x in the slot not chosen does not matter: index 2
		// gives y.
		assertEquals(2.0, eval(j, "switch(2, x, y)"));
		// <=> compares with nulls allowed: null equals null and does not equal a value.
		assertEquals(true, eval(j, "x <=> x"));
		assertEquals(false, eval(j, "x <=> y"));
		assertEquals(true, eval(j, "y <=> 2"));
		// The wrappers handle null only; a type mismatch still throws, and a plain Jep throws on
		// null as well.
		assertThrows(IllegalParameterException.class, () -> eval(j, "y + \"a\""));
		Jep plain = new Jep();
		plain.addVariable("x");
		assertThrows(IllegalParameterException.class, () -> eval(plain, "x + 1"));
	}

	@Test
	void stringFunctionSet() throws JepException {
		Jep j = new Jep(new StringFunctionSet());
		assertEquals("abcd", eval(j, "concat(\"ab\", \"cd\")"));
		// left and right take characters from each end: he + llo.
		assertEquals("hello", eval(j, "left(\"hello\", 2) + right(\"hello\", 3)"));
		// mid takes start and length and substr takes start and end, both counting from 0: ell and
		// el.
		assertEquals("ell", eval(j, "mid(\"hello\", 1, 3)"));
		assertEquals("el", eval(j, "substr(\"hello\", 1, 3)"));
		assertEquals("llo", eval(j, "substr(\"hello\", 2)"));
		// len returns an Integer; a count past the length is clipped, while a negative count
		// fails.
		assertEquals(5, eval(j, "len(\"hello\")"));
		assertEquals("hi", eval(j, "left(\"hi\", 5)"));
		assertEquals("AB", eval(j, "upper(trim(\"  ab \"))"));
		assertEquals("abc", eval(j, "lower(\"AbC\")"));
		assertThrows(EvaluationException.class, () -> eval(j, "left(\"hello\", -1)"));
	}

	@Test
	void miscFunctions() throws JepException {
		// A FunctionSet maps names to functions and is passed as a component; ConstantFunction is
		// added after construction.
		FunctionSet fs = new FunctionSet();
		fs.put("case", new Case()); fs.put("switch", new Switch()); fs.put("switchd", new SwitchDefault());
		fs.put("isNull", new IsNull()); fs.put("isNaN", new IsNaN()); fs.put("isInf", new IsInfinite());
		fs.put("isStr", new IsType(String.class)); fs.put("roundsf", new RoundSF());
		fs.put("mod", new Remainder(Remainder.Type.FLOOR)); fs.put("logb", new LogTwoArg());
		Jep j = new Jep(fs);
		j.addFunction("answer", new ConstantFunction(42.0));
		// case takes a value, then match and result pairs, then an optional default; with no
		// default and no match it throws.
		assertEquals("two", eval(j, "case(2, 1, \"one\", 2, \"two\", \"other\")"));
		assertEquals("other", eval(j, "case(5, 1, \"one\", 2, \"two\", \"other\")"));
		// switch picks the argument at the 1-based index; switchd falls back to its last argument
		// when the index is out of range.
		assertEquals("b", eval(j, "switch(2, \"a\", \"b\", \"c\")"));
		assertEquals("z", eval(j, "switchd(9, \"a\", \"b\", \"z\")"));
		assertEquals("a", eval(j, "switchd(1, \"a\", \"b\", \"z\")"));
		// u is undeclared, so isNull sees null; 0/0 and 1/0 give NaN and infinity rather than
		// errors.
		for (String s : new String[] {"isNull(u)", "isNaN(0/0)", "isInf(1/0)", "isStr(\"a\")"})
			assertEquals(true, eval(j, s), s);
		assertEquals(false, eval(j, "isStr(1)"));
		// roundsf rounds to significant figures: 123.456 to 2 is 120, 2.5 to 1 gives 2.0, and NaN
		// passes through.
		assertEquals(120.0, eval(j, "roundsf(123.456, 2)"));
		assertEquals(2.0, eval(j, "roundsf(2.5, 1)"));
		assertEquals(Double.NaN, eval(j, "roundsf(0/0)"));
		// The floor remainder takes the divisor's sign: -7 = 3*(-3) + 2.
		assertEquals(2.0, eval(j, "mod(-7, 3)"));
		// logb(x, b) is the log of x in base b: 100 in base 10 is 2; a negative base fails.
		assertEquals(2.0, eval(j, "logb(100, 10)"));
		assertEquals(84.0, eval(j, "answer() * 2"));
		EvaluationException e = assertThrows(EvaluationException.class, () -> eval(j, "case(5, 1, \"one\", 2, \"two\")"));
		assertEquals("Case: no arguments match 5.0", e.getMessage());
		assertThrows(EvaluationException.class, () -> eval(j, "switch(4, \"a\", \"b\", \"c\")"));
		assertThrows(EvaluationException.class, () -> eval(j, "logb(8, -2)"));
	}

	@Test
	void macroFunction() throws JepException {
		Jep j = new Jep();
		// Each macro body is parsed against j with its parameter names; calls substitute
		// arguments, so sq(3)+1 = 10, hyp(3,4) = 5, and nesting gives 5*5 = 25. A wrong argument
		// count fails at parse.
		j.addFunction("sq", new MacroFunction(j, "sq", "x", "x*x"));
		j.addFunction("hyp", new MacroFunction(j, "hyp", new String[] {"a", "b"}, "sqrt(a^2 + b^2)"));
		j.parse("sq(3) + 1");
		assertEquals(10.0, j.evaluate());
		assertEquals(5.0, eval(j, "hyp(3, 4)"));
		assertEquals(25.0, eval(j, "sq(hyp(3, 4))"));
		assertThrows(ParseException.class, () -> j.parse("sq(1, 2)"));
	}

	@Test
	void caseInsensitiveNames() throws JepException {
		Jep j = new Jep();
		// The case-insensitive variable table wraps the existing one so its constants remain,
		// while the function table is rebuilt by copying every entry.
		j.setComponent(new CaseInsensitiveVariableTable(j.getVariableTable()));
		CaseInsensitiveFunctionTable ft = new CaseInsensitiveFunctionTable();
		for (Map.Entry<String, PostfixMathCommandI> e : j.getFunctionTable().entrySet())
			ft.addFunction(e.getKey(), e.getValue());
		j.setComponent(ft);
		j.addVariable("Speed", 10.0);
		// Any casing finds the same entry: 4 + 3 = 7, and PI is pi.
		assertEquals(7.0, eval(j, "SQRT(16) + Sqrt(9)"));
		assertEquals(6.283185307179586, eval(j, "2*PI"));
		assertEquals(false, eval(j, "TRUE && False"));
		assertEquals(20.0, eval(j, "SPEED * 2"));
		assertEquals(10.0, j.getVariableValue("speed"));
		// PI resolves to the constant pi, so it cannot be redefined.
		assertThrows(JepException.class, () -> j.addVariable("PI", 3.0));
	}

	@Test
	void variableTableObserver() throws JepException {
		Jep j = new Jep();
		List<String> ev = new ArrayList<>();
		// The observer attaches itself to j's variable table in its constructor, and each callback
		// records an event.
		new VariableTableObserver(j) {
			@Override protected void variableAdded(Variable v) { ev.add("added " + v.getName()); }
			@Override protected void variableChanged(Variable v) { ev.add("changed " + v.getName() + "=" + v.getValue()); }
			@Override protected void variableRemoved(Variable v) { ev.add("removed " + v.getName()); }
			@Override protected void tableCleared(VariableTable t) { ev.add("cleared"); }
		};
		// A rejected add to a constant raises no event.
		assertThrows(JepException.class, () -> j.addVariable("pi", 3.0));
		assertEquals(List.of(), ev);
		j.addVariable("x", 1.0);
		// Adding an existing name reports a change, not an add, and assignment inside an
		// expression does too.
		j.addVariable("x", 2.0);
		eval(j, "x = 5");
		j.getVariableTable().remove("x");
		j.getVariableTable().clear();
		assertEquals(List.of("added x", "changed x=2.0", "changed x=5.0", "removed x", "cleared"), ev);
		ev.clear();
		// Removing a name that is not present records a cleared event here, not a removal.
		j.getVariableTable().remove("nope");
		assertEquals(List.of("cleared"), ev);
	}

	@Test
	void lightWeightComponentSet() throws JepException {
		Jep j = new Jep();
		j.addVariable("x", 2.0);
		Node n = j.parse("x^2 + 1");
		// The light-weight set has no parser, so j2 works only on trees rebuilt by
		// SerializableExpression and its parse throws.
		Jep j2 = new Jep(new LightWeightComponentSet(j));
		Node n2 = new SerializableExpression(n).toNode(j2);
		assertEquals(2.0, j2.getVariableValue("x"));
		assertEquals(Math.PI, j2.getVariableValue("pi"));
		// j2 starts with j's values, but setting x in j2 leaves j at x = 2: j2 gives 3^2+1 = 10
		// and j gives 5, while the function table is the same object.
		j2.addVariable("x", 3.0);
		assertEquals(10.0, j2.evaluate(n2));
		assertEquals(5.0, j.evaluate(n));
		assertSame(j.getFunctionTable(), j2.getFunctionTable());
		// A ComponentSet built from one variable table returns that same table.
		assertSame(j.getVariableTable(), new ComponentSet(new JepComponent[] {j.getVariableTable()}).getVariableTable());
		assertNotSame(j.getEvaluator(), j2.getEvaluator());
		assertThrows(ParseException.class, () -> j2.parse("x + 1"));
	}

	@Test
	void serialisingAJep() throws Exception {
		Jep j = new Jep(new StringFunctionSet());
		j.addVariable("x", 3.0);
		j.setImplicitMul(false);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Nothing was parsed before writing, so evaluateD on the copy throws; its variables,
		// string functions and the implicit-mul switch are kept.
		try (ObjectOutputStream oos = new ObjectOutputStream(bos)) { oos.writeObject(j); }
		Jep j2 = (Jep) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
		assertThrows(EvaluationException.class, j2::evaluateD);
		assertEquals(3.0, j2.getVariableValue("x"));
		// 9 + pi shows the variable and the constant both survive.
		assertEquals(12.141592653589793, eval(j2, "x^2 + pi"));
		assertEquals("AB", eval(j2, "upper(\"ab\")"));
		assertEquals(new Complex(-1.0, 0.0), eval(j2, "i*i"));
		assertThrows(ParseException.class, () -> j2.parse("2x"));
	}
}
