package com.brarovel.jep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Jobs J1-J7: the default setup of a new Jep.
 */
class DefaultSetupJobsTest {

	private static Object eval(Jep j, String text) throws JepException {
		j.parse(text);
		return j.evaluate();
	}

	@Test
	void j1ArithmeticAndVariables() throws JepException {
		Jep j = new Jep();
		j.addVariable("x", 3.0);
		assertEquals(7.0, eval(j, "1 + 2 * 3"));
		assertEquals(3.0, eval(j, "10 - 4 - 3"));
		assertEquals(1.0, eval(j, "7 % 3"));
		assertEquals(-4.0, eval(j, "-2^2"));
		assertEquals(512.0, eval(j, "2^3^2"));
		assertEquals(0.5, eval(j, "2^-1"));
		assertEquals(19.0, eval(j, "2x^2 + 1"));
		j.parse("x / 2");
		assertEquals(1.5, j.evaluateD());
		assertEquals(3.0, j.getVariableValue("x"));
		j.setImplicitMul(false);
		assertThrows(ParseException.class, () -> j.parse("2x"));
		j.setAllowUndeclared(false);
		assertThrows(ParseException.class, () -> j.parse("x + zz"));
		assertEquals(4.0, eval(j, "x + 1"));
		ParseException e = assertThrows(ParseException.class, () -> j.parse("1 +\n2 @ 3"));
		assertTrue(e.getMessage().contains("line 2") && e.getMessage().contains("column 3"), e.getMessage());
	}
}
