package com.brarovel.jep.misc.lineNumbering;

import com.brarovel.jep.Jep;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.ConfigurableParser;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.GrammarParserFactory;
import com.brarovel.jep.configurableparser.ShuntingYard;
import com.brarovel.jep.configurableparser.matchers.GrammarMatcher;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.io.Serializable;
import java.util.List;
import java.util.Stack;

/**
 * Subclass of {@link ShuntingYard} that keeps track of line numbers.
 * The line numbering information is extracted from the {@link Token} and
 * passed to the {@link LineNumberingNodeFactory}, which stores the line
 * number (and column) on each node it builds.
 * 
 */
public class LineNumberingShuntingYard extends ShuntingYard {

	class Position {
		int line;
		int col;

		public Position(int line, int col) {
			this.line = line;
			this.col = col;
		}
	}

	/**
	 * Holds one entry per pushed operator. Each popOp removes the matching entry, so pushes and
	 * pops must stay paired with the operator stack kept by the superclass.
	 */
	protected Stack<Position> posns = new Stack<Position>();

	private LineNumberingNodeFactory lnnf;

	public LineNumberingShuntingYard(Jep j, List<GrammarMatcher> grammarMatchers) {
		super(j, grammarMatchers);
		// The parser only works when the Jep instance uses a LineNumberingNodeFactory. Any other
		// node factory makes construction throw.
		if (j.getNodeFactory() instanceof LineNumberingNodeFactory) {
			lnnf = (LineNumberingNodeFactory) j.getNodeFactory();
		} else {
			throw new RuntimeException("The NodeFactory does not support line numbering");
		}
	}

	
	public static class LineNumberGrammarParserFactory implements GrammarParserFactory, Serializable {
		private static final long serialVersionUID = 340L;
		@Override
		public GrammarParser newInstance(ConfigurableParser p) {
			return new LineNumberingShuntingYard(p.getJep(), p.getGrammarMatchers());
		}
	} 
	
	/**
	 * Remembers the position before parsing a sub-expression and restores it afterwards.
	 */
	@Override
	public Node parseSubExpression() throws ParseException {
		// Parsing the sub-expression moves the current position. Restoring it afterwards lets
		// nodes later built by the enclosing expression keep the enclosing expression's position.
		int oldLine = lnnf.getCurrentLine();
		int oldCol = lnnf.getCurrentColumn();
		Node expr = super.parseSubExpression();
		lnnf.setCurrentPosition(oldLine, oldCol);
		return expr;
	}

	@Override
	protected void popOp() throws ParseException {
		// The popped operator's own token position is made current before the superclass builds
		// its node.
		Position posn = posns.pop();
		lnnf.setCurrentPosition(posn.line, posn.col);
		super.popOp();
	}

	/**
	 * We extract out the line number from the token before calling the
	 * super-class implementation. These are stored by the
	 * {@link LineNumberingNodeFactory} instead.
	 */
	@Override
	protected void prefix() throws ParseException {
		// The token is peeked rather than consumed, so the superclass prefix handling still reads
		// it.
		Token token = it.peekNext();
		lnnf.setCurrentPosition(token.getLineNumber(), token.getColumnNumber());
		super.prefix();
	}

	/**
	 * Records the position of the operator's token when it is pushed. When the
	 * operator is popped off the stack this position is set in the
	 * {@link LineNumberingNodeFactory} so the created node gets the correct
	 * line number.
	 */
	@Override
	protected void pushOp(Operator op, Token t) throws ParseException {
		// The position is pushed only after the superclass push succeeds. If that push throws, no
		// unmatched entry is left on posns.
		Position posn = new Position(t.getLineNumber(), t.getColumnNumber());
		super.pushOp(op, t);
		posns.push(posn);
	}

}
