/*
 * Runs expressions through BigDecimal components, RealEvaluator and PostfixEvaluator to check each
 * one's number type, string support and limits.
 */
package com.brarovel.jep.standard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.bigdecimal.BigDecComponents;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.reals.RealEvaluator;
import com.brarovel.jep.walkers.PostfixEvaluator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Jobs: BigDecimal arithmetic, RealEvaluator, PostfixEvaluator.
 */
class EvaluatorJobsTest {

	/**
	 * Parses first so that the no-argument evaluate works on the expression just parsed.
	 */
	private static Object eval(Jep j, String text) throws JepException {
		j.parse(text);
		return j.evaluate();
	}

	/**
	 * compareTo ignores scale, so 0.3 matches 0.30; the failure message is built only when needed.
	 */
	private static void assertBD(String expected, Object actual) {
		assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) actual), () -> String.valueOf(actual));
	}

	@Test
	void bigDecimal() throws JepException {
		Jep j = new Jep(new BigDecComponents(MathContext.DECIMAL64));
		// The extra true argument gives js string support: concatenation and comparison work there
		// but throw IllegalParameterException under j.
		Jep js = new Jep(new BigDecComponents(MathContext.DECIMAL64, true));
		assertBD("0.3", eval(j, "0.1 + 0.2"));
		Object third = eval(j, "1 / 3");
		assertBD("0.3333333333333333", third);
		// DECIMAL64 rounds 1/3 to 16 significant digits.
		assertEquals(16, ((BigDecimal) third).precision());
		// 2^10 - 10 % 3 is 1024 - 1 = 1023.
		assertBD("1023", eval(j, "2^10 - 10 % 3"));
		assertBD("3", eval(j, "if(1 < 2, 3, 4)"));
		assertEquals("ab", eval(js, "\"a\" + \"b\""));
		assertEquals(Boolean.TRUE, eval(js, "\"a\" < \"b\""));
		assertThrows(IllegalParameterException.class, () -> eval(j, "\"a\" + \"b\""));
		Jep u = new Jep(new BigDecComponents());
		// Without a MathContext the non-terminating quotient 1/3 throws ArithmeticException.
		assertThrows(ArithmeticException.class, () -> eval(u, "1 / 3"));
	}

	@Test
	void realEvaluator() throws JepException {
		Jep j = new Jep(new RealEvaluator());
		j.addVariable("x", 3.0);
		assertEquals(7.0, eval(j, "1 + 2 * 3"));
		// Under RealEvaluator every result is a double: comparisons and logic give 1.0 or 0.0,
		// sqrt of a negative gives NaN, and lists are refused.
		assertEquals(1.0, eval(j, "2 < 3"));
		assertEquals(0.0, eval(j, "true && false"));
		assertEquals(Double.NaN, eval(j, "sqrt(-4)"));
		assertEquals(10.0, eval(j, "if(x > 2, 10, 20)"));
		assertEquals(6.0, eval(j, "y = x * 2"));
		assertEquals(6.0, j.getVariableValue("y"));
		assertThrows(EvaluationException.class, () -> eval(j, "[1, 2]"));
	}

	@Test
	void postfixEvaluator() throws JepException {
		Jep j = new Jep(new PostfixEvaluator());
		assertEquals(7.0, eval(j, "1 + 2 * 3"));
		// Lists add element by element; u has no value, so u + 1 throws.
		assertEquals(List.of(4.0, 6.0), eval(j, "[1, 2] + [3, 4]"));
		assertEquals(4.0, eval(j, "x = 4"));
		assertEquals("yes", eval(j, "if(x > 3, \"yes\", \"no\")"));
		assertEquals(3.0, eval(j, "1 + if(true, 2, 3)"));
		assertThrows(IllegalParameterException.class, () -> eval(j, "u + 1"));
	}
}
