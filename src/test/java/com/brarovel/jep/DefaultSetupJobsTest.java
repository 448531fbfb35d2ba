/*
 * Exercises a Jep built with its default components end to end: each test parses text, evaluates
 * the last parsed tree and compares the result. The expected values therefore record what the
 * default parser, operators, functions and printer produce. Each Jep keeps state: switches such as
 * implicit multiplication, undeclared names and assignment stay set for later parses in the same
 * test, and variables assigned by one expression are seen by the next. The helpers fix the
 * parse-then-evaluate order and, for several statements, the initMultiParse then continueParsing
 * loop.
 */
package com.brarovel.jep;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.brarovel.jep.configurableparser.ConfigurableParser;
import com.brarovel.jep.misc.ExtendedOperatorSet;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;
import com.brarovel.jep.standard.StandardOperatorTable;

/**
 * Jobs: the default setup of a new Jep.
 */
class DefaultSetupJobsTest {

	/**
	 * Parses first because evaluate() works on the tree from the most recent parse; the returned
	 * root node is dropped.
	 */
	private static Object eval(Jep j, String text) throws JepException {
		j.parse(text);
		return j.evaluate();
	}

	@Test
	void arithmeticAndVariables() throws JepException {
		Jep j = new Jep();
		j.addVariable("x", 3.0);
		assertEquals(7.0, eval(j, "1 + 2 * 3"));
		assertEquals(3.0, eval(j, "10 - 4 - 3"));
		assertEquals(1.0, eval(j, "7 % 3"));
		// Power binds tighter than unary minus, so -2^2 is -(2^2) = -4, and it groups to the
		// right, so 2^3^2 is 2^(3^2) = 2^9 = 512.
		assertEquals(-4.0, eval(j, "-2^2"));
		assertEquals(512.0, eval(j, "2^3^2"));
		assertEquals(0.5, eval(j, "2^-1"));
		// Implicit multiplication with x = 3 applies after the power: 2*(3^2)+1 = 19.
		assertEquals(19.0, eval(j, "2x^2 + 1"));
		j.parse("x / 2");
		assertEquals(1.5, j.evaluateD());
		assertEquals(3.0, j.getVariableValue("x"));
		// From here on this instance rejects juxtaposition, and after the next switch also unknown
		// names; x still parses because it was added above.
		j.setImplicitMul(false);
		assertThrows(ParseException.class, () -> j.parse("2x"));
		j.setAllowUndeclared(false);
		assertThrows(ParseException.class, () -> j.parse("x + zz"));
		assertEquals(4.0, eval(j, "x + 1"));
		// Positions count from 1: the @ is the third character of the second line.
		ParseException e = assertThrows(ParseException.class, () -> j.parse("1 +\n2 @ 3"));
		assertTrue(e.getMessage().contains("line 2") && e.getMessage().contains("column 3"), e.getMessage());
	}

	@Test
	void functionsConstantsComplex() throws JepException {
		Jep j = new Jep();
		assertEquals(6.0, eval(j, "sqrt(16) + abs(-2)"));
		// max takes any number of arguments and min also accepts one vector: 7 + 2 = 9.
		assertEquals(9.0, eval(j, "max(3, 7, 5) + min([4, 2, 8])"));
		assertEquals(6.283185307179586, eval(j, "2 pi"));
		assertEquals(1.0, eval(j, "ln(e)"));
		assertEquals(3.14, eval(j, "round(3.14159, 2)"));
		// The square root of a negative real gives a Complex rather than NaN.
		assertEquals(new Complex(0.0, 2.0), eval(j, "sqrt(-4)"));
		assertEquals(new Complex(5.0, 5.0), eval(j, "(1 + 2i) * (3 - i)"));
		// str prints a Complex as (re, im) with both parts as doubles.
		assertEquals("(0.0, 1.0)", eval(j, "str(i)"));
		// A wrong argument count is a parse error, placed at the function name in column 1.
		ParseException e = assertThrows(ParseException.class, () -> j.parse("sqrt(1, 2)"));
		assertTrue(e.getMessage().contains("line 1") && e.getMessage().contains("column 1"), e.getMessage());
	}

	@Test
	void stringsVectorsElements() throws JepException {
		Jep j = new Jep();
		eval(j, "v = [10, 20, 30]");
		// Indexes are 1-based: v[2] is 20, and v[0] fails only at evaluation.
		assertEquals(20.0, eval(j, "v[2]"));
		assertEquals("abcd", eval(j, "\"ab\" + \"cd\""));
		assertEquals(List.of(4.0, 6.0), eval(j, "[1, 2] + [3, 4]"));
		assertEquals(List.of(2.0, 4.0), eval(j, "2 * [1, 2]"));
		// The . operator is the dot product: 4 + 10 + 18 = 32.
		assertEquals(32.0, eval(j, "[1, 2, 3] . [4, 5, 6]"));
		// Element assignment returns the assigned value and changes the stored vector.
		assertEquals(5.0, eval(j, "v[1] = 5"));
		assertEquals(List.of(5.0, 20.0, 30.0), j.getVariableValue("v"));
		eval(j, "m = [[1, 2], [3, 4]]");
		// m[2][1] takes row 2, then its first element, 3.
		assertEquals(3.0, eval(j, "m[2][1]"));
		assertThrows(EvaluationException.class, () -> eval(j, "v[0]"));
	}

	@Test
	void comparisonsLogicIfAssign() throws JepException {
		Jep j = new Jep();
		assertEquals(6.0, eval(j, "y = 2 * 3"));
		assertEquals(6.0, j.getVariableValue("y"));
		assertEquals(true, eval(j, "2 < 3 && !(1 == 2)"));
		assertEquals(true, eval(j, "\"a\" < \"b\" || false"));
		assertEquals(true, eval(j, "[1, 2] == [1, 2]"));
		assertEquals("big", eval(j, "if(y > 5, \"big\", \"small\")"));
		// && short-circuits, so the right side comparing a number with a string is never
		// evaluated.
		assertEquals(false, eval(j, "false && 1 < \"a\""));
		// Assigning to a constant is an evaluation error and leaves its value as it was.
		assertThrows(EvaluationException.class, () -> eval(j, "pi = 3"));
		assertEquals(3.141592653589793, j.getVariableValue("pi"));
		j.setAllowAssignment(false);
		assertThrows(ParseException.class, () -> j.parse("y = 1"));
	}

	@Test
	void severalStatements() throws JepException {
		Jep j = new Jep();
		// Statements split on ; and run in order, so b sees a = 2 and the last gives 2 + 6 = 8.
		assertEquals(List.of(2.0, 6.0, 8.0), all(j, "a = 2; b = a * 3;\n a + b"));
		// Once the input is used up, continueParsing returns null.
		assertNull(j.continueParsing());
		// Empty statements and a trailing comment give no node.
		assertEquals(List.of(1.0, 2.0), all(j, "1;;2"));
		assertEquals(List.of(1.0), all(j, "1; // end"));
		// A plain parse keeps only the first statement.
		assertEquals(1.0, eval(j, "1; 2"));
		j.initMultiParse("7; 8");
		j.continueParsing();
		assertEquals(7.0, j.evaluate());
		// Empty input parses to null.
		assertNull(j.parse(""));
		j.initMultiParse("1; 2 +; 3");
		// The first statement evaluates before the broken second one throws, so earlier statements
		// are not lost to a later error.
		assertEquals(1.0, j.evaluate(j.continueParsing()));
		assertThrows(ParseException.class, j::continueParsing);
	}

	/**
	 * Collects each statement's value until continueParsing returns null, which marks the end of
	 * input.
	 */
	private static List<Object> all(Jep j, String text) throws JepException {
		j.initMultiParse(text);
		List<Object> out = new ArrayList<>();
		for (Node n; (n = j.continueParsing()) != null; ) out.add(j.evaluate(n));
		return out;
	}

	@Test
	void printing() throws JepException {
		Jep j = new Jep();
		// Each pair is input and expected print: binary operators get spaces, arguments and list
		// elements do not, parentheses stay only where grouping needs them, and escaped quotes
		// stay escaped.
		String[][] rows = { {"a+b*c", "a + b * c"}, {"(a+b)*c", "(a + b) * c"}, {"a-(b-c)", "a - (b - c)"},
				{"a-b-c", "a - b - c"}, {"a^b^c", "a ^ b ^ c"}, {"(a^b)^c", "(a ^ b) ^ c"}, {"-(a+b)", "-(a + b)"},
				{"!a && b", "!a && b"}, {"v=[a,b]", "v = [a,b]"}, {"m[p][q]", "m[p][q]"},
				{"atan2(y,x)+sin(x)", "atan2(y,x) + sin(x)"}, {"s=\"say \\\"hi\\\"\"", "s = \"say \\\"hi\\\"\""} };
		for (String[] r : rows)
			assertEquals(r[1], j.toString(j.parse(r[0])));
		Jep x = new Jep(new ExtendedOperatorSet(), new ConfigurableParser());
		assertEquals("a ? b : c", x.toString(x.parse("a?b:c")));
		assertEquals("n!", x.toString(x.parse("n!")));
		// Only the needed pair survives, leaving one '(' and text that evaluates to 2*7 = 14.
		String p = j.toString(j.parse("2*(3+4)"));
		assertEquals(1, p.chars().filter(c -> c == '(').count(), p);
		assertEquals(14.0, eval(j, p));
		j.parse("a*(b+c)");
		assertEquals("a * (b + c)", j.rootNodeToString());
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		j.println(j.getLastRootNode(), new PrintStream(bos, true));
		assertEquals("a * (b + c)" + System.lineSeparator(), bos.toString());
		// Printing before any parse does not throw.
		assertDoesNotThrow(() -> new Jep().rootNodeToString());
	}

	@Test
	void intKeyedOperatorTable() throws JepException {
		// The same rules hold when a StandardOperatorTable is passed in explicitly.
		Jep j = new Jep(new StandardOperatorTable());
		assertEquals(-4.0, eval(j, "-2^2"));
		assertEquals(0.5, eval(j, "2^-1"));
		assertEquals(6.0, eval(j, "+3 * 2"));
		eval(j, "v = [1, 2, 3]");
		assertEquals(3.0, eval(j, "v[3]"));
		assertEquals(true, eval(j, "1 < 2 && 2 <= 2"));
		assertEquals("=", j.getOperatorTable().getAssign().getSymbol());
		j.setAllowAssignment(false);
		assertThrows(ParseException.class, () -> j.parse("x = 1"));
	}
}
