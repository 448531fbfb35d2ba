package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.matchers.GrammarException;
import com.brarovel.jep.configurableparser.matchers.GrammarMatcher;
import com.brarovel.jep.configurableparser.tokens.NumberToken;
import com.brarovel.jep.configurableparser.tokens.OperatorToken;
import com.brarovel.jep.configurableparser.tokens.StringToken;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * A {@link GrammarParser} using a variant of Dijkstra's shunting yard algorithm.
 * Operators are held on a stack and operands on another.
 * An operator is reduced when an operator with looser precedence
 * (a larger value of {@link Operator#getPrecedence()}) arrives, or one of equal
 * precedence which is not right binding.
 * Constants, variables and the results of the {@link GrammarMatcher}s are built in {@link #prefix()},
 * operator nodes in {@link #popOp()}.
 * Implicit multiplication is applied when {@link Jep#getImplicitMul()} is set.
 */
public class ShuntingYard implements GrammarParser {

	private final Jep jep;
	private final NodeFactory nf;
	private final List<GrammarMatcher> grammarMatchers;
	private final Operator implicitMulOp;
	private Stack<Operator> ops = new Stack<Operator>();
	private Stack<Node> nodes = new Stack<Node>();

	/** The input tokens, with a lookahead of two */
	protected Lookahead2Iterator<Token> it;

	/**
	 * Constructor.
	 * @param jep the Jep instance, provides the node factory and operator table
	 * @param grammarMatchers the grammar matchers, tried in order
	 */
	public ShuntingYard(Jep jep, List<GrammarMatcher> grammarMatchers) {
		this.jep = jep;
		this.grammarMatchers = grammarMatchers;
		this.nf = jep.getNodeFactory();
		this.implicitMulOp = jep.getOperatorTable().getMultiply();
	}

	/**
	 * Parses a complete expression; all tokens must be used.
	 * @param input the tokens to parse
	 * @return the root node, or null if there are no tokens
	 * @throws ParseException on a syntax error or if tokens are left over
	 */
	public Node parse(Iterator<Token> input) throws ParseException {
		it = new Lookahead2Iterator<Token>(input);
		ops = new Stack<Operator>();
		nodes = new Stack<Node>();
		if(it.peekNext()==null)
			return null;
		Node node = parseSubExpression();
		Token t = it.peekNext();
		if(t!=null)
			throw new GrammarException("Unexpected token", t);
		return node;
	}

	/**
	 * Parses one expression from the current position, stopping at
	 * the first token which cannot continue it. The operators and operands
	 * pending in the caller are left untouched.
	 * @return the root node of the sub-expression
	 * @throws ParseException on a syntax error
	 */
	public Node parseSubExpression() throws ParseException {
		Stack<Operator> oldOps = ops;
		Stack<Node> oldNodes = nodes;
		ops = new Stack<Operator>();
		nodes = new Stack<Node>();
		try {
			expression();
			if(nodes.size()!=1)
				throw new ParseException("Could not parse the expression: "+nodes.size()+" operands left");
			return nodes.pop();
		}
		finally {
			ops = oldOps;
			nodes = oldNodes;
		}
	}

	private void expression() throws ParseException {
		operand();
		while(true) {
			Token t = it.peekNext();
			if(t==null)
				break;
			if(t.isOperator()) {
				OperatorToken ot = (OperatorToken) t;
				if(ot.isTernary() && ot.getTernaryOp() instanceof TernaryOperator) {
					TernaryOperator tern = (TernaryOperator) ot.getTernaryOp();
					reduce(tern);
					pushOp(tern, t);
					it.consume();
					nodes.push(parseSubExpression());
					Token rhs = it.peekNext();
					if(rhs==null || !rhs.isOperator() || !rhs.getSource().equals(tern.getRhsSymbol()))
						throw new GrammarException("Ternary operator "+tern.getName()+":",
								new OperatorToken(tern.getRhsOperator()), rhs);
					it.consume();
					operand();
				}
				else if(ot.isSuffix() && (!ot.isBinary() || !canStartOperand(it.nextnext()))) {
					Operator sfx = ot.getSuffixOp();
					reduce(sfx);
					pushOp(sfx, t);
					it.consume();
					popOp();
				}
				else if(ot.isBinary()) {
					Operator bin = ot.getBinaryOp();
					reduce(bin);
					pushOp(bin, t);
					it.consume();
					operand();
				}
				else
					break;
			}
			else if(jep.getImplicitMul() && t.isImplicitMulRhs()) {
				reduce(implicitMulOp);
				pushOp(implicitMulOp, t);
				operand();
			}
			else
				break;
		}
		while(!ops.isEmpty())
			popOp();
	}

	/**
	 * Parses an operand, which must exist.
	 */
	private void operand() throws ParseException {
		if(it.peekNext()==null)
			throw new ParseException("Unexpected end of input");
		prefix();
	}

	/**
	 * Whether a token can be the first token of an operand.
	 */
	private boolean canStartOperand(Token t) {
		if(t==null)
			return false;
		if(t.isOperator())
			return !(t.isBinary() || t.isSuffix() || t.isTernary());
		if(t.isSymbol())
			return t.isImplicitMulRhs();
		return true;
	}

	/**
	 * Pops the operators which bind tighter than the given operator.
	 */
	private void reduce(Operator op) throws ParseException {
		while(!ops.isEmpty()) {
			int top = ops.peek().getPrecedence();
			if(top < op.getPrecedence()
					|| (top == op.getPrecedence() && !op.isRightBinding()))
				popOp();
			else
				break;
		}
	}

	/**
	 * Removes the top operator from the operator stack and
	 * builds its node from the operands on the node stack.
	 * @throws ParseException if the node factory cannot build the node
	 */
	protected void popOp() throws ParseException {
		Operator op = ops.pop();
		Node node;
		if(op.isTernary()) {
			Node c = nodes.pop();
			Node b = nodes.pop();
			Node a = nodes.pop();
			node = nf.buildOperatorNode(op, new Node[] {a, b, c});
		}
		else if(op.isBinary()) {
			Node r = nodes.pop();
			Node l = nodes.pop();
			node = nf.buildOperatorNode(op, l, r);
		}
		else {
			Node arg = nodes.pop();
			node = nf.buildOperatorNode(op, arg);
		}
		nodes.push(node);
	}

	/**
	 * Parses the start of an operand at the current token, which must not be null.
	 * Tries the grammar matchers first, then prefix operators, numbers, strings and identifiers.
	 * @throws ParseException if the token cannot start an operand
	 */
	protected void prefix() throws ParseException {
		Token t = it.peekNext();
		for(GrammarMatcher gm : grammarMatchers) {
			Node node = gm.match(it, this);
			if(node!=null) {
				nodes.push(node);
				return;
			}
		}
		if(t.isOperator()) {
			OperatorToken ot = (OperatorToken) t;
			if(!ot.isPrefix())
				throw new GrammarException("Unexpected operator", t);
			pushOp(ot.getPrefixOp(), t);
			it.consume();
			operand();
			return;
		}
		if(t.isNumber())
			nodes.push(nf.buildConstantNode(((NumberToken) t).getValue()));
		else if(t.isString())
			nodes.push(nf.buildConstantNode(((StringToken) t).getCompleteString()));
		else if(t.isIdentifier())
			nodes.push(nf.buildVariableNodeCheckUndeclared(t.getSource()));
		else if(t.isFunction())
			throw new GrammarException("Function \""+t.getSource()+"\" must be followed by brackets:", t);
		else
			throw new GrammarException("Unexpected token", t);
		it.consume();
	}

	/**
	 * Pushes an operator onto the operator stack.
	 * @param op the operator
	 * @param t the token the operator came from (for implicit multiplication the token following it)
	 * @throws ParseException not thrown here, subclasses may throw
	 */
	protected void pushOp(Operator op, Token t) throws ParseException {
		ops.push(op);
	}

	/**
	 * Factory creating {@link ShuntingYard} instances; the default for the {@link ConfigurableParser}.
	 */
	public static class ShuntingYardGrammarParserFactory implements GrammarParserFactory, Serializable {
		private static final long serialVersionUID = 300L;

		/**
		 * Creates a new ShuntingYard using the parser's Jep instance and grammar matchers.
		 * @param parser the parser, which must have been initialised
		 * @return the new grammar parser
		 */
		public GrammarParser newInstance(ConfigurableParser parser) {
			return new ShuntingYard(parser.getJep(), parser.getGrammarMatchers());
		}
	}
}
