/*
 * Checks the configurable parser and the operator tables used with it: comments and number formats
 * added as token matchers, the extended set's factorial, percent and ternary, the bitwise and
 * Java-style tables, and line and column tracking. Each Jep is built from the component under test
 * plus a ConfigurableParser. Line numbering needs two pieces together: the line-numbering grammar
 * parser factory on the parser and a node factory that stores positions; the grammar side alone
 * fails on the first parse.
 */
package com.brarovel.jep.configurableparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.matchers.CommentTokenMatcher;
import com.brarovel.jep.misc.ExtendedOperatorSet;
import com.brarovel.jep.misc.bitwise.BitwiseOperatorTable;
import com.brarovel.jep.misc.javaops.JavaOperatorTable;
import com.brarovel.jep.misc.lineNumbering.LineNumberingNodeFactory;
import com.brarovel.jep.misc.lineNumbering.LineNumberingShuntingYard;
import com.brarovel.jep.parser.Node;

import org.junit.jupiter.api.Test;

/**
 * Jobs: the configurable parser, extended, bitwise and Java operators, line numbers.
 */
class ConfigurableParserJobsTest {

	private static Object eval(Jep j, String text) throws JepException {
		j.parse(text);
		return j.evaluate();
	}

	/**
	 * Reads the line and column that the line-numbering node factory stored on a node.
	 */
	private static void assertPos(Node n, int line, int col) {
		assertEquals(line, LineNumberingNodeFactory.getLineNumber(n));
		assertEquals(col, LineNumberingNodeFactory.getColumn(n));
	}

	@Test
	void configurableParserAsComponent() throws JepException {
		ConfigurableParser cp = new ConfigurableParser();
		// Adds # comments next to the block and line comments; a default Jep without this matcher
		// rejects #.
		cp.add(CommentTokenMatcher.hashCommentMatcher());
		Jep j = new Jep(cp);
		assertEquals(3.0, eval(j, "1 + /* two */ 2 // rest"));
		assertEquals(3.0, eval(j, "1 + /* a\n b */ 2"));
		// Hex and exponent literals: 31 + 150 = 181.
		assertEquals(181.0, eval(j, "0x1F + 1.5e2"));
		assertEquals(2.0, eval(j, "2 # note"));
		ParseException e = assertThrows(ParseException.class, () -> j.parse("1 + 2 @"));
		assertTrue(e.getMessage().contains("line 1") && e.getMessage().contains("column 7"), e.getMessage());
		assertThrows(ParseException.class, () -> new Jep().parse("2 # note"));
	}

	@Test
	void extendedOperatorSet() throws JepException {
		Jep j = new Jep(new ExtendedOperatorSet(), new ConfigurableParser());
		j.addVariable("x", -2.0);
		// Factorial gives a Long, with 0! = 1; added to a number it gives a double, 6 + 1 = 7.
		assertEquals(Long.valueOf(120), eval(j, "5!"));
		assertEquals(Long.valueOf(1), eval(j, "0!"));
		assertEquals(7.0, eval(j, "3! + 1"));
		// Suffix % divides by 100, 0.5 + 1, while % between two operands stays the remainder.
		assertEquals(1.5, eval(j, "50% + 1"));
		assertEquals(1.0, eval(j, "7 % 3"));
		assertEquals(2.0, eval(j, "x > 0 ? x : -x"));
		// A ternary without its : part does not parse.
		assertThrows(ParseException.class, () -> j.parse("x > 0 ? 1"));
	}

	@Test
	void bitwiseOperatorTable() throws JepException {
		// The arguments name the power and xor operators, so ** is power and ^ is not an operator
		// here.
		Jep j = new Jep(new BitwiseOperatorTable("**", "xor"), new ConfigurableParser());
		// Bitwise results are Integers, unlike the Double results of arithmetic.
		assertEquals(2, eval(j, "6 & 3"));
		assertEquals(7, eval(j, "6 | 3"));
		assertEquals(5, eval(j, "6 xor 3"));
		assertEquals(-6, eval(j, "~5"));
		assertEquals(16, eval(j, "1 << 4"));
		// + binds tighter than <<: (1+1) << 2 = 8.
		assertEquals(8, eval(j, "1 + 1 << 2"));
		assertEquals(-4, eval(j, "-16 >> 2"));
		// Unsigned shift moves the 32-bit pattern of -16 right by 28 with zeros filling in,
		// leaving 15.
		assertEquals(15, eval(j, "-16 >>> 28"));
		assertEquals(8.0, eval(j, "2 ** 3"));
		assertThrows(ParseException.class, () -> j.parse("2 ^ 3"));
	}

	@Test
	void javaOperatorTable() throws JepException {
		Jep j = new Jep(new JavaOperatorTable(), new ConfigurableParser());
		j.addVariable("x", 5.0);
		// Postfix ++ returns the old value and stores x+1; each case resets x to 5 because these
		// operators change it.
		assertEquals(5.0, eval(j, "x++"));
		assertEquals(6.0, j.getVariableValue("x"));
		j.addVariable("x", 5.0);
		assertEquals(6.0, eval(j, "++x"));
		j.addVariable("x", 5.0);
		assertEquals(8.0, eval(j, "x += 3"));
		assertEquals(8.0, eval(j, "x"));
		j.addVariable("x", 5.0);
		// Shift-assign gives an Integer: 5 << 1 = 10.
		assertEquals(10, eval(j, "x <<= 1"));
		j.addVariable("x", 5.0);
		assertEquals(1.0, eval(j, "x > 3 ? 1 : 2"));
		assertEquals(1024.0, eval(j, "2 ** 10"));
		// In this table ^ is xor, 6 ^ 3 = 5.
		assertEquals(5, eval(j, "6 ^ 3"));
		// Incrementing a literal parses but fails when evaluated.
		j.parse("5++");
		assertThrows(EvaluationException.class, j::evaluate);
	}

	@Test
	void lineAndColumnNumbers() throws JepException {
		ConfigurableParser cp = new ConfigurableParser();
		cp.setGrammarParserFactory(new LineNumberingShuntingYard.LineNumberGrammarParserFactory());
		Jep j = new Jep(new LineNumberingNodeFactory(), cp);
		j.addVariable("y", 3.0);
		Node n = j.parse("x = 1 +\n  2*y");
		assertPos(n, 1, 3);
		assertPos(n.jjtGetChild(0), 1, 1);
		assertPos(n.jjtGetChild(1), 1, 7);
		assertPos(n.jjtGetChild(1).jjtGetChild(0), 1, 5);
		assertPos(n.jjtGetChild(1).jjtGetChild(1), 2, 4);
		assertPos(n.jjtGetChild(1).jjtGetChild(1).jjtGetChild(1), 2, 5);
		assertEquals(7.0, j.evaluate());
		ConfigurableParser cp2 = new ConfigurableParser();
		cp2.setGrammarParserFactory(new LineNumberingShuntingYard.LineNumberGrammarParserFactory());
		// A Jep with the default node factory cannot back the line-numbering grammar, and parsing
		// fails with this message.
		RuntimeException e = assertThrows(RuntimeException.class, () -> new Jep(cp2).parse("1"));
		assertEquals("The NodeFactory does not support line numbering", e.getMessage());
	}
}
