/*
 * Checks evaluator rules through parsed expressions: how if reads its condition and runs only the
 * chosen branch, how nulls from undeclared names pass through, and how assignment to list
 * elements, constants and non-variables behaves under the standard, real and postfix evaluators.
 */
package com.brarovel.jep.standard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.bigdecimal.BigDecComponents;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.reals.RealEvaluator;
import com.brarovel.jep.walkers.PostfixEvaluator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Rules: StandardEvaluator, If and Assign under the three evaluators.
 */
class EvaluatorRulesTest {

	private static Object eval(Jep j, String text) throws JepException {
		j.parse(text);
		return j.evaluate();
	}

	@Test
	void standardEvaluatorCallbacksNullsAndMissingFunction() throws JepException {
		Jep j = new Jep(new BigDecComponents(MathContext.DECIMAL64));
		BigDecimal one = BigDecimal.ONE, two = BigDecimal.valueOf(2);
		// An if nested in a list or an operand is evaluated in place; 2 * (1 + 6) = 14, since 0 is
		// false and 1 true.
		assertEquals(List.of(one, two, BigDecimal.valueOf(4)), eval(j, "[1, if(1 < 2, 2, 3), 4]"));
		assertEquals(BigDecimal.valueOf(14), eval(j, "2 * (1 + if(0, 5, if(1, 6, 7)))"));
		// n is undeclared and has no value, so it evaluates to null, and that null is kept inside
		// a list and passed through if.
		assertNull(eval(j, "n"));
		assertEquals(Arrays.asList(null, one), eval(j, "[n, 1]"));
		assertNull(eval(j, "if(1, n, 2)"));
		// A function node with no function behind it builds fine but fails when evaluated.
		Node f = j.getNodeFactory().buildFunctionNode("nofun", null,
				new Node[] { j.getNodeFactory().buildConstantNode(one) });
		assertThrows(EvaluationException.class, () -> j.evaluate(f));
	}

	@Test
	void ifConditions() throws JepException {
		Jep j = new Jep();
		// An Integer 0 is false like 0.0, and any non-zero value, even -0.5, is true.
		j.addVariable("k", Integer.valueOf(0));
		assertEquals(2.0, eval(j, "if(k, 1, 2)"));
		assertEquals(2.0, eval(j, "if(0, 1, 2)"));
		assertEquals(1.0, eval(j, "if(-0.5, 1, 2)"));
		// The unchosen branch never runs, so z is never assigned.
		assertEquals(2.0, eval(j, "if(1, 2, z = 5)"));
		assertNull(j.getVariableValue("z"));
		assertThrows(IllegalParameterException.class, () -> eval(j, "if(\"a\", 1, 2)"));
		assertThrows(ParseException.class, () -> j.parse("if(1, 2)"));
		Jep b = new Jep(new BigDecComponents(MathContext.DECIMAL64));
		assertEquals(BigDecimal.valueOf(4), eval(b, "if(0.0, 3, 4)"));
		// RealEvaluator throws EvaluationException for a string condition, where the standard
		// evaluator throws IllegalParameterException.
		assertThrows(EvaluationException.class, () -> eval(new Jep(new RealEvaluator()), "if(\"a\", 1, 2)"));
	}

	@Test
	void assignToElementAndConstantUnderEachEvaluator() throws JepException {
		for (Jep j : new Jep[] { new Jep(), new Jep(new RealEvaluator()), new Jep(new PostfixEvaluator()) }) {
			j.addVariable("m", new Vector<Object>(List.of(new Vector<Object>(List.of(1.0, 2.0)),
					new Vector<Object>(List.of(3.0, 4.0)))));
			j.addConstant("c", new Vector<Object>(List.of(1.0, 2.0)));
			// Indices are 1-based, so m[2][1] is the first element of the second row; an
			// assignment returns the value it stored, so w also gets 8.
			assertEquals(7.0, eval(j, "m[2][1] = 7"));
			assertEquals(List.of(List.of(1.0, 2.0), List.of(7.0, 4.0)), j.getVariableValue("m"));
			assertEquals(8.0, eval(j, "w = m[1][2] = 8"));
			assertEquals(8.0, j.getVariableValue("w"));
			// Row 3 is past the end and row 0 below the base, so both throw.
			assertThrows(EvaluationException.class, () -> eval(j, "m[3][1] = 0"));
			assertThrows(EvaluationException.class, () -> eval(j, "m[0][1] = 0"));
			// Elements of a constant can't be assigned, and its value stays as it was.
			assertThrows(EvaluationException.class, () -> eval(j, "c[1] = 9"));
			assertEquals(List.of(1.0, 2.0), j.getVariableValue("c"));
			assertThrows(EvaluationException.class, () -> eval(j, "pi = 3"));
			assertEquals(Math.PI, j.getVariableValue("pi"));
			assertThrows(EvaluationException.class, () -> eval(j, "x + 1 = 3"));
		}
	}
}
