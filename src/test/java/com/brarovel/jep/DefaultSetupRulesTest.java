/*
 * States the default Jep's edge rules as assertions: precedence corners, the effect of the parse
 * switches, where a ParseException points, which operand types comparison and division accept,
 * bounds on element access, complex branch choices, and that printed trees parse back unchanged.
 * The shape helper flattens a tree into node text with nested children, so two parses are compared
 * by structure and not only by printed text. Each test reuses one Jep, so switch changes and
 * assigned variables carry forward within it.
 */
package com.brarovel.jep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.brarovel.jep.configurableparser.ConfigurableParser;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.misc.ExtendedOperatorSet;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;
import com.brarovel.jep.standard.DoubleNumberFactory;

/**
 * Rules: parsing switches, errors, operators on mixed types, printing.
 */
class DefaultSetupRulesTest {

	private static Object eval(Jep j, String text) throws JepException {
		j.parse(text);
		return j.evaluate();
	}

	/** The node types and children of a tree, for comparing trees. */
	private static String shape(Node n) {
		// Each node adds its own toString and then its children in braces, each ending in ';', so
		// trees that print alike but group differently give different strings.
		StringBuilder sb = new StringBuilder(n.toString()).append('{');
		for (int i = 0; i < n.jjtGetNumChildren(); ++i)
			sb.append(shape(n.jjtGetChild(i))).append(';');
		return sb.append('}').toString();
	}

	@Test
	void precedenceBindingAndImplicitMul() throws JepException {
		Jep j = new Jep();
		// -2^-2 is -(2^(-2)) = -0.25, and 2^-3^2 is 2^(-(3^2)) = 2^-9 = 0.001953125: a minus
		// inside an exponent takes the whole power to its right.
		assertEquals(-0.25, eval(j, "-2^-2"));
		assertEquals(0.001953125, eval(j, "2^-3^2"));
		assertEquals(1.5, eval(j, "2^-1 + 1"));
		// Operators of equal precedence group left: (10-4)+3 = 9 and (12/2)/3 = 2.
		assertEquals(9.0, eval(j, "10 - 4 + 3"));
		assertEquals(2.0, eval(j, "12 / 2 / 3"));
		// Implicit multiplication acts like * after what comes before: (2^3)*2 = 16 and (12/2)*3 =
		// 18.
		assertEquals(16.0, eval(j, "2^3 2"));
		assertEquals(18.0, eval(j, "12 / 2 3"));
		j.setImplicitMul(false);
		for (String s : new String[] {"2 pi", "(1)(2)", "2(3)"})
			assertThrows(ParseException.class, () -> j.parse(s), s);
		j.setImplicitMul(true);
		assertEquals(6.0, eval(j, "2(3)"));
	}

	@Test
	void allowUndeclaredAndAssignmentSwitches() throws JepException {
		Jep j = new Jep();
		eval(j, "v = [1, 2]");
		j.setAllowUndeclared(false);
		// With undeclared names off, assigning to a new name and indexing an unknown one are parse
		// errors; v, declared earlier, still works.
		assertThrows(ParseException.class, () -> j.parse("zz = 1"));
		assertThrows(ParseException.class, () -> j.parse("w[1]"));
		j.setAllowUndeclared(true);
		assertEquals(1.0, eval(j, "zz = 1"));
		j.setAllowAssignment(false);
		// Assignment off also blocks element assignment, while == still parses.
		assertThrows(ParseException.class, () -> j.parse("v[1] = 3"));
		assertEquals(true, eval(j, "zz == 1"));
		j.setAllowAssignment(true);
		assertEquals(3.0, eval(j, "v[1] = 3"));
		assertEquals(List.of(3.0, 2.0), j.getVariableValue("v"));
	}

	@Test
	void parseExceptionLineAndColumn() throws JepException {
		Jep j = new Jep();
		// The message ends with the 1-based position: the stray ) is the sixth character.
		String m = assertThrows(ParseException.class, () -> j.parse("1 + 2)")).getMessage();
		assertTrue(m.endsWith(" at line 1, column 6"), m);
		m = assertThrows(ParseException.class, () -> j.parse("1\n\n   sqrt(1, 2)")).getMessage();
		assertTrue(m.endsWith(" at line 3, column 4"), m);
		j.initMultiParse("1;\n  2 @");
		j.continueParsing();
		m = assertThrows(ParseException.class, j::continueParsing).getMessage();
		assertTrue(m.endsWith(" at line 2, column 5"), m);
		// An error at end of input carries no line or column.
		m = assertThrows(ParseException.class, () -> j.parse("1 +")).getMessage();
		assertFalse(m.contains("line"), m);
	}

	@Test
	void comparativePairings() throws JepException {
		Jep j = new Jep();
		assertEquals(true, eval(j, "1 <= 1 && 2 >= 1 && 1 != 2"));
		assertEquals(true, eval(j, "\"b\" >= \"a\" && \"a\" == \"a\""));
		// Booleans order false below true; Complex supports only equality, and ordering one throws
		// IllegalParameterException.
		assertEquals(true, eval(j, "true > false && true == true"));
		// A Complex with zero imaginary part equals the real 1.
		assertEquals(true, eval(j, "i == i && i != 1 && !(1 == i) && 1 + 0*i == 1"));
		assertEquals(true, eval(j, "[1, [2, i]] == [1, [2, i]] && [1, 2] != [1, 2, 3]"));
		assertThrows(IllegalParameterException.class, () -> eval(j, "i < 1"));
	}

	@Test
	void divideComplexAndVectorByScalar() throws JepException {
		Jep j = new Jep();
		// (1+2i)/(3-4i) = (1+2i)(3+4i)/25 = (-5+10i)/25 = -0.2+0.4i.
		assertEquals(new Complex(-0.2, 0.4), eval(j, "(1 + 2i) / (3 - 4i)"));
		assertEquals(new Complex(0.0, -2.0), eval(j, "2 / i"));
		assertEquals(new Complex(0.0, 0.5), eval(j, "i / 2"));
		// A vector divides element by element by a real or complex scalar, but a scalar cannot be
		// divided by a vector.
		assertEquals(List.of(1.0, 2.0), eval(j, "[2, 4] / 2"));
		assertEquals(List.of(new Complex(0.0, -2.0), new Complex(0.0, -4.0)), eval(j, "[2, 4] / i"));
		assertThrows(IllegalParameterException.class, () -> eval(j, "2 / [1, 2]"));
	}

	@Test
	void eleOutOfRangeAndOnConstant() throws JepException {
		Jep j = new Jep();
		eval(j, "v = [10, [20, 30]]");
		// Out-of-range indexes, indexing a scalar element and indexing a constant all fail at
		// evaluation, and the failed element assignment leaves v unchanged.
		for (String s : new String[] {"v[3]", "v[2][3] = 1", "v[1][1]", "pi[1]"})
			assertThrows(EvaluationException.class, () -> eval(j, s), s);
		assertEquals(List.of(10.0, List.of(20.0, 30.0)), j.getVariableValue("v"));
		// A vector constant can be read by index but not changed through an element.
		j.addConstant("k", new Vector<Object>(List.of(1.0, 2.0)));
		assertEquals(2.0, eval(j, "k[2]"));
		assertThrows(EvaluationException.class, () -> eval(j, "k[2] = 5"));
		assertEquals(List.of(1.0, 2.0), j.getVariableValue("k"));
	}

	@Test
	void complexPrincipalBranches() throws JepException {
		Jep j = new Jep();
		// Results take the principal branch: ln(-1) = i*pi, and log(-100) has real part 2 whether
		// the argument is real or already complex.
		assertEquals(new Complex(0.0, Math.PI), eval(j, "ln(-1)"));
		assertEquals(new Complex(2.0, 1.3643763538418412), eval(j, "log(-100)"));
		assertEquals(new Complex(2.0, 1.3643763538418412), eval(j, "log(-100 + 0*i)"));
		// sqrt(-i) returns the root with positive real part, (1 - i)/sqrt(2).
		assertEquals(new Complex(0.7071067811865476, -0.7071067811865475), eval(j, "sqrt(-i)"));
	}

	@Test
	void printedTreesParseBackEqual() throws JepException {
		Jep j = new Jep();
		Jep x = new Jep(new ExtendedOperatorSet(), new ConfigurableParser());
		// Rows starting with X: use the extended-operator Jep, and the prefix is stripped before
		// parsing.
		String[] rows = {"a+b*c", "(a+b)*c", "a-(b-c)", "a-b-c", "a^b^c", "(a^b)^c", "-(a+b)", "!a && b",
				"v=[a,b]", "m[p][q]", "atan2(y,x)+sin(x)", "s=\"say \\\"hi\\\"\\n\"", "2*(3+4)", "a*(b+c)",
				"(-2)^2", "2^-3^2", "a-(-b)", "(a=b)+1", "!(a==b)", "a==(b==c)", "-a[1]", "X:a?b:c", "X:n!",
				"X:(n!)!", "X:(-n)!", "X:(a?b:c)?d:e", "X:a?b:(c=d)", "X:-(n%)"};
		// Each row must print, parse back, and give the same print and the same tree shape.
		for (String r : rows) {
			Jep k = r.startsWith("X:") ? x : j;
			Node n = k.parse(r.replaceFirst("^X:", ""));
			String p = k.toString(n);
			Node back = k.parse(p);
			assertEquals(p, k.toString(back), r);
			assertEquals(shape(n), shape(back), r);
		}
		x.addVariable("a", 5.0);
		x.addVariable("b", 2.0);
		// Each row holds input, expected print and expected value, or null where the value is not
		// checked; a negated right operand of % keeps its parentheses. With a = 5 and b = 2, 5 %
		// -1 is 0.0 and 5 % -2 is 1.0.
		String[][] percent = {{"5 % (-1)", "5.0 % (-1.0)", "0.0"}, {"a % (-b)", "a % (-b)", "1.0"},
				{"a % (!b)", "a % (!b)", null}};
		for (String[] r : percent) {
			assertEquals(r[1], x.toString(x.parse(r[0])));
			Node back = x.parse(r[1]);
			assertEquals(r[1], x.toString(back));
			if (r[2] != null)
				assertEquals(r[2], String.valueOf(x.evaluate(back)), r[0]);
		}
	}

	@Test
	void doubleNumberFactoryMalformed() {
		// A number with two decimal points makes the factory itself throw a ParseException.
		assertThrows(ParseException.class, () -> new DoubleNumberFactory().createNumber("1.2.3"));
	}
}
