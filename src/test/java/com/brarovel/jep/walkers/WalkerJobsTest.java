/*
 * Exercises tree walkers over parsed expressions: deep copying, substituting a variable with a
 * value or a subtree, consolidating chained operators, tree statistics with a prefix dump, and a
 * serialisable postfix form that is rebuilt against another Jep.
 */
package com.brarovel.jep.walkers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.Node;

/**
 * Jobs: copying and rewriting trees, tree statistics, serialisable expressions.
 */
class WalkerJobsTest {

	@Test
	void copyingAndRewritingTrees() throws JepException {
		Jep j = new Jep();
		Node p = j.parse("x^2 + x");
		Node c = new DeepCopyVisitor(j).deepCopy(p);
		SubstitutionVisitor sv = new SubstitutionVisitor(j);
		// Replaces x with y + 1, so with y = 2 the result is 3^2 + 3 = 12.
		Node r = sv.substitute(p, "x", j.parse("y + 1"));
		// a + b + c + d is merged into one node with four children that prints and evaluates as
		// before (1 + 2 + 3 + 4 = 10).
		Node k = new ExpressionConsolidator(j).consolidate(j.parse("a + b + c + d"));
		assertNotSame(p, c);
		assertNotSame(p.jjtGetChild(0), c.jjtGetChild(0));
		assertEquals(j.toString(p), j.toString(c));
		j.addVariable("x", 2.0);
		assertEquals(6.0, j.evaluate(c));
		j.addVariable("y", 2.0);
		assertEquals(12.0, j.evaluate(r));
		assertArrayEquals(new String[] { "y" }, new TreeAnalyzer(r).getVariableNames());
		// Substitution also takes an equation x = 3 or a name and a value; both give 9 + 3 = 12.
		assertEquals(12.0, j.evaluate(sv.substitute(p, j.parse("x = 3"))));
		assertEquals(12.0, j.evaluate(sv.substitute(p, "x", 3.0)));
		j.addVariable("a", 1.0);
		j.addVariable("b", 2.0);
		j.addVariable("c", 3.0);
		j.addVariable("d", 4.0);
		assertEquals(4, k.jjtGetNumChildren());
		assertEquals("a + b + c + d", j.toString(k));
		assertEquals(10.0, j.evaluate(k));
		// Subtraction is not merged: a - b - c keeps two children.
		assertEquals(2, new ExpressionConsolidator(j).consolidate(j.parse("a - b - c")).jjtGetNumChildren());
		// This form accepts only an equation, so plain y + 1 throws.
		assertThrows(ParseException.class, () -> sv.substitute(p, j.parse("y + 1")));
	}

	@Test
	void treeStatisticsAndDump() throws JepException {
		Jep j = new Jep();
		TreeAnalyzer ta = new TreeAnalyzer(j.parse("x*y + 2*x + sin(x)"));
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		new PrefixTreeDumper(new PrintStream(bos, true)).dump(j.parse("1 + x*2"));
		String[] lines = bos.toString().split("\\R");
		// The counts fit ten nodes with the deepest variable four levels down; x appears three
		// times and y once, giving 4 uses of 2 variables.
		assertEquals(List.of(10, 4, 4, 2),
				List.of(ta.getNumNodes(), ta.getMaxDepth(), ta.getNumVariables(), ta.getNumUniqueVariables()));
		assertArrayEquals(new String[] { "x", "y" }, ta.getVariableNames());
		assertEquals(Map.of("sin", 1), ta.getFunctions());
		assertEquals(Integer.valueOf(2), ta.getOperators().get(j.getOperatorTable().getMultiply()));
		assertEquals(Map.of(2.0, 1), ta.getConstants());
		// The summary prints distinct count, then uses in brackets, as in Operators: 2(4) for +
		// and * used twice each.
		assertEquals("Nodes: 10, Depth: 4, Variables: 2(4), Functions: 1(1), Operators: 2(4), Constants: 1(1).",
				ta.summary());
		assertEquals(5, lines.length);
		// Prefix order puts + first, then 1 and *, then x and 2, one space deeper per level.
		int[] indent = { 0, 1, 1, 2, 2 };
		for (int i = 0; i < 5; ++i)
			assertEquals(indent[i], lines[i].length() - lines[i].stripLeading().length(), lines[i]);
		assertTrue(lines[3].contains("x"), lines[3]);
		Node n = j.parse("1 + x*2");
		assertEquals(List.of(n, n.jjtGetChild(0), n.jjtGetChild(1), n.jjtGetChild(1).jjtGetChild(0), n.jjtGetChild(1).jjtGetChild(1))
				.stream().map(Object::toString).toList(), List.of(lines).stream().map(String::strip).toList());
		TreeAnalyzer t5 = new TreeAnalyzer(j.parse("5"));
		assertEquals(List.of(1, 1, 1), List.of(t5.getNumNodes(), t5.getMaxDepth(), t5.getNumConst()));
	}

	private static SerializableExpression roundTrip(SerializableExpression se) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
			oos.writeObject(se);
		}
		return (SerializableExpression) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
	}

	@Test
	void serializableExpression() throws Exception {
		Jep j = new Jep();
		SerializableExpression se = new SerializableExpression(j.parse("x^2 + sin(y)"));
		SerializableExpression se2 = roundTrip(se);
		Jep j2 = new Jep();
		j2.addVariable("x", 3.0);
		j2.addVariable("y", 0.0);
		Node n2 = se2.toNode(j2);
		// The stored form is postfix: operands first, then each operator or function with its
		// argument count.
		assertEquals("[Variable: x, Constant: 2.0, Operator: ^(2), Variable: y, Function: sin(1), Operator: +(2)]",
				se.toString());
		// Rebuilt against j2, the tree reads j2's x and y, giving 9 + sin(0) = 9.
		assertEquals(9.0, j2.evaluate(n2));
		assertEquals(List.of(-3.0, "s"), j2.evaluate(roundTrip(new SerializableExpression(j.parse("[-x, \"s\"]"))).toNode(j2)));
		Jep j3 = new Jep();
		j3.setAllowUndeclared(false);
		// j3 refuses undeclared variables and declares no x or y, so rebuilding fails.
		assertThrows(ParseException.class, () -> se2.toNode(j3));
	}
}
