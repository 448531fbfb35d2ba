/*
 * Pins down the configurable parser's inner parts: how its shunting-yard stage orders prefix,
 * suffix, binary and ternary operators and which GrammarException it raises, how the two-token
 * lookahead iterator acts at the end of input, which token matcher wins where inputs overlap, and
 * how continueParse walks a stream of statements. The extended helper gives boolean t and f and n
 * = 3 so ternaries and % can be tried on variables.
 */
package com.brarovel.jep.configurableparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.matchers.GrammarException;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.misc.ExtendedOperatorSet;
import com.brarovel.jep.misc.bitwise.BitwiseOperatorTable;
import com.brarovel.jep.misc.javaops.JavaOperatorTable;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Rules: ShuntingYard, Lookahead2Iterator, token-matcher order, continueParse.
 */
class ConfigurableParserRulesTest {

	private static Object eval(Jep j, String text) throws JepException {
		j.parse(text);
		return j.evaluate();
	}

	private static Jep extended() throws JepException {
		Jep j = new Jep(new ExtendedOperatorSet(), new ConfigurableParser());
		j.addVariable("t", true);
		j.addVariable("f", false);
		j.addVariable("n", 3.0);
		return j;
	}

	@Test
	void shuntingYardPrecedenceAndBinding() throws JepException {
		Jep j = extended();
		assertEquals(0.5, eval(j, "2^-1^2"));           // prefix inside a right operand: 2^(-(1^2))
		assertEquals(-6.0, eval(j, "-3!"));             // suffix binds tighter than prefix
		assertEquals(64.0, eval(j, "2^3!"));            // suffix tighter than ^
		assertEquals(72.0, eval(j, "2 * 3! ^ 2"));      // binary after a suffix
		assertEquals(2.0, eval(j, "50 % n"));           // % followed by an operand is modulus
		assertEquals(1.0, eval(j, "t ? 1 : t ? 2 : 3")); // right-binding ternary
		assertEquals(2.0, eval(j, "t ? f ? 1 : 2 : 3")); // ternary in the middle part
		assertEquals(1.0, eval(j, "f || t ? 1 : 2"));   // || reduced before ?
		assertEquals(5.0, eval(j, "f ? 1 : 2 + 3"));    // + stays in the third part
		assertEquals(3.0, eval(j, "(t ? 1 : 2) + 2"));
		Jep java = new Jep(new JavaOperatorTable(), new ConfigurableParser());
		java.addVariable("t", true);
		assertEquals(2.0, eval(java, "t ? 1 : t ? 2 : 3")); // left-binding ternary: (t?1:t)?2:3
	}

	@Test
	void shuntingYardErrors() throws JepException {
		Jep j = extended();
		// An unclosed parenthesis is found at end of input, so there is no actual token.
		GrammarException e = assertThrows(GrammarException.class, () -> j.parse("(1 + 2"));
		assertNull(e.getActual());
		// A ) before the ternary's : reports both the token found and the one expected.
		e = assertThrows(GrammarException.class, () -> j.parse("(t ? 1) + 2"));
		assertEquals(")", e.getActual().getSource());
		assertEquals(":", e.getExpected().getSource());
		assertThrows(GrammarException.class, () -> j.parse("t ? 1 : 2 ? 3"));
		// Token columns are 1-based: the stray ) is the sixth character.
		e = assertThrows(GrammarException.class, () -> j.parse("1 + 2)"));
		assertEquals(6, e.getActual().getColumnNumber());
		// Misplaced closers, a lone :, a leading % and a function name without ( are grammar
		// errors; input that stops mid-expression is only expected as the broader ParseException.
		assertThrows(GrammarException.class, () -> j.parse(") 1"));
		assertThrows(GrammarException.class, () -> j.parse("1 : 2"));
		assertThrows(GrammarException.class, () -> j.parse("% 5"));
		assertThrows(GrammarException.class, () -> j.parse("sin + 1"));
		assertThrows(ParseException.class, () -> j.parse("t ? 1 :"));
		assertThrows(ParseException.class, () -> j.parse("2 * -"));
	}

	@Test
	void lookahead2IteratorAtEnd() {
		// peekNext looks one item ahead and nextnext two, without moving; consume advances by one.
		Lookahead2Iterator<String> it = new Lookahead2Iterator<>(List.of("a", "b").iterator());
		assertEquals("a", it.peekNext());
		assertEquals("b", it.nextnext());
		it.consume();
		assertEquals("b", it.peekNext());
		// Past the end both lookups return null, and extra consume calls do not throw.
		assertNull(it.nextnext());
		it.consume();
		it.consume();
		assertNull(it.peekNext());
		assertNull(it.nextnext());
		// An empty source gives null at once.
		assertNull(new Lookahead2Iterator<String>(List.<String>of().iterator()).peekNext());
	}

	@Test
	void tokenMatcherOrder() throws ParseException {
		ConfigurableParser cp = new ConfigurableParser();
		// Building the Jep registers the table's operators with cp, so the tokenizer below knows
		// xor.
		new Jep(new BitwiseOperatorTable("**", "xor"), cp);
		List<Token> toks = new Tokenizer(new BufferedReader(new StringReader(".5==0x1F xor xory")), cp).scan();
		// Only the token kinds at these indexes are checked: .5 and 0x1F are read whole as
		// numbers, == as one operator, and xory stays one identifier rather than xor and y.
		assertEquals(7, toks.size());
		assertTrue(toks.get(0).isNumber());
		assertEquals(".5", toks.get(0).getSource());
		assertTrue(toks.get(1).isOperator());
		assertEquals("==", toks.get(1).getSource());
		assertTrue(toks.get(2).isNumber());
		assertEquals("0x1F", toks.get(2).getSource());
		assertTrue(toks.get(4).isOperator());
		assertEquals("xor", toks.get(4).getSource());
		assertTrue(toks.get(6).isIdentifier());
		assertEquals("xory", toks.get(6).getSource());
	}

	@Test
	void continueParseSkipsEmptyStatements() throws JepException {
		ConfigurableParser cp = new ConfigurableParser();
		Jep j = new Jep(cp);
		// Before restart there is no input, so continueParse throws.
		assertThrows(ParseException.class, cp::continueParse);
		// Empty statements and comments are skipped, so only 1 and 2 come out, then null on each
		// later call.
		cp.restart(new StringReader(";;1;; // c\n;\n2;/* x */;"));
		assertEquals(1.0, j.evaluate(cp.continueParse()));
		assertEquals(2.0, j.evaluate(cp.continueParse()));
		assertNull(cp.continueParse());
		assertNull(cp.continueParse());
	}
}
