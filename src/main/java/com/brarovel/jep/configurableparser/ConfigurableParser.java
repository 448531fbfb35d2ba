package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.Parser;
import com.brarovel.jep.configurableparser.matchers.ArrayAccessGrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.CommentTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.FunctionGrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.GrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.HexNumberTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.IdentifierTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.ListGrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.NumberTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.OperatorTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.RoundBracketGrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.StringTokenMatcher2;
import com.brarovel.jep.configurableparser.matchers.SymbolTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.TerminatorTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.TokenMatcher;
import com.brarovel.jep.configurableparser.matchers.WhiteSpaceTokenMatcher;
import com.brarovel.jep.configurableparser.tokens.SymbolToken;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A parser built from configurable parts.
 * The input is split into tokens by a {@link Tokenizer} using a list of {@link TokenMatcher}s,
 * the tokens are passed through the {@link TokenFilter}s, and a {@link GrammarParser}
 * builds the node tree, using the {@link GrammarMatcher}s for brackets, functions and lists.
 * <p>
 * The default constructor installs the standard setup: white space, <code>;</code> as statement
 * terminator, <code>//</code> and <code>/* *&#47;</code> comments, double quoted strings,
 * hex and exponent numbers, the operators of the operator table, the symbols
 * <code>( ) , [ ]</code> and identifiers; a {@link WhiteSpaceCommentFilter};
 * grammar matchers for brackets, functions, lists and array access;
 * the standard tokenizer and the {@link ShuntingYard} grammar parser.
 */
public class ConfigurableParser implements Parser {

	private static final long serialVersionUID = 300L;

	private final List<TokenMatcher> tokenMatchers = new ArrayList<TokenMatcher>();
	private final List<TokenFilter> filters = new ArrayList<TokenFilter>();
	private final List<GrammarMatcher> grammarMatchers = new ArrayList<GrammarMatcher>();
	private TokenizerFactory tokenizerFactory = new Tokenizer.StandardTokenizerFactory();
	private GrammarParserFactory grammarParserFactory = new ShuntingYard.ShuntingYardGrammarParserFactory();

	private transient Jep jep;
	private transient Tokenizer tokenizer;
	private transient GrammarParser grammarParser;

	/**
	 * Creates a parser with the standard set of token matchers,
	 * filter, grammar matchers and factories.
	 */
	public ConfigurableParser() {
		tokenMatchers.add(WhiteSpaceTokenMatcher.defaultWhiteSpaceTokenMatcher());
		tokenMatchers.add(TerminatorTokenMatcher.semiColonTerminatorMatcher());
		tokenMatchers.add(CommentTokenMatcher.slashSlashCommentMatcher());
		tokenMatchers.add(CommentTokenMatcher.slashStarCommentMatcher());
		tokenMatchers.add(CommentTokenMatcher.multiLineSlashStarCommentMatcher());
		tokenMatchers.add(StringTokenMatcher2.doubleQuoteStringMatcher());
		tokenMatchers.add(new HexNumberTokenMatcher());
		tokenMatchers.add(NumberTokenMatcher.exponentNumberTokenMatcher());
		tokenMatchers.add(new OperatorTokenMatcher());

		SymbolToken open = new SymbolToken("(", true);
		SymbolToken close = new SymbolToken(")");
		SymbolToken comma = new SymbolToken(",");
		SymbolToken lopen = new SymbolToken("[");
		SymbolToken lclose = new SymbolToken("]");
		SymbolTokenMatcher stm = new SymbolTokenMatcher();
		stm.add(open);
		stm.add(close);
		stm.add(comma);
		stm.add(lopen);
		stm.add(lclose);
		tokenMatchers.add(stm);
		tokenMatchers.add(IdentifierTokenMatcher.basicIndetifierMatcher());

		filters.add(new WhiteSpaceCommentFilter());

		grammarMatchers.add(new RoundBracketGrammarMatcher(open, close));
		grammarMatchers.add(new FunctionGrammarMatcher(open, close, comma));
		grammarMatchers.add(new ListGrammarMatcher(lopen, lclose, comma));
		grammarMatchers.add(new ArrayAccessGrammarMatcher(lopen, lclose));
	}

	/**
	 * Adds a token matcher at the end of the list of token matchers.
	 * @param tm the token matcher
	 * @return the token matcher
	 */
	public TokenMatcher add(TokenMatcher tm) {
		tokenMatchers.add(tm);
		return tm;
	}

	/**
	 * Adds a grammar matcher at the end of the list of grammar matchers.
	 * @param gm the grammar matcher
	 * @return the grammar matcher
	 */
	public GrammarMatcher add(GrammarMatcher gm) {
		grammarMatchers.add(gm);
		return gm;
	}

	/**
	 * Gets the list of token matchers, in the order they are tried.
	 * @return the live list of token matchers
	 */
	public List<TokenMatcher> getTokenMatchers() {
		return tokenMatchers;
	}

	/**
	 * Gets the list of grammar matchers, in the order they are tried.
	 * @return the live list of grammar matchers
	 */
	public List<GrammarMatcher> getGrammarMatchers() {
		return grammarMatchers;
	}

	/**
	 * Gets the Jep instance given to {@link #init(Jep)}.
	 * @return the Jep instance
	 */
	public Jep getJep() {
		return jep;
	}

	/**
	 * Sets the factory used to create the grammar parser.
	 * @param gpf the factory
	 */
	public void setGrammarParserFactory(GrammarParserFactory gpf) {
		this.grammarParserFactory = gpf;
	}

	/**
	 * Initialises the parser and all its token matchers, filters and grammar matchers.
	 * May be called repeatedly.
	 * @param j the Jep instance
	 */
	public void init(Jep j) {
		this.jep = j;
		for(TokenMatcher tm : tokenMatchers)
			tm.init(j);
		for(TokenFilter tf : filters)
			tf.init(j);
		for(GrammarMatcher gm : grammarMatchers)
			gm.init(j);
	}

	/**
	 * Parses the first statement of the input.
	 * @param stream the input
	 * @return the root node of the first statement, or null if there is none
	 * @throws ParseException on a syntax error
	 */
	public Node parse(Reader stream) throws ParseException {
		restart(stream);
		return continueParse();
	}

	/**
	 * Starts reading a new input, for use with {@link #continueParse()}.
	 * @param reader the input
	 */
	public void restart(Reader reader) {
		BufferedReader br;
		if(reader instanceof BufferedReader)
			br = (BufferedReader) reader;
		else
			br = new BufferedReader(reader);
		tokenizer = tokenizerFactory.newInstance(this, br);
		grammarParser = grammarParserFactory.newInstance(this);
	}

	/**
	 * Parses the next statement of the input. Empty statements are skipped.
	 * @return the root node of the statement, or null at the end of the input
	 * @throws ParseException on a syntax error, or if {@link #restart(Reader)} was not called
	 */
	public Node continueParse() throws ParseException {
		if(tokenizer==null)
			throw new ParseException("The parser has not been started: call restart first.");
		while(true) {
			List<Token> tokens = tokenizer.scan();
			if(tokens==null)
				return null;
			Iterator<Token> it = tokens.iterator();
			for(TokenFilter tf : filters)
				it = tf.filter(it);
			if(!it.hasNext())
				continue;
			return grammarParser.parse(it);
		}
	}

	/**
	 * Returns this parser.
	 * @return this
	 */
	public JepComponent getLightWeightInstance() {
		return this;
	}
}
