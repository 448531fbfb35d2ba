package com.brarovel.jep.configurableparser;

/**
 * Used to create new {@link GrammarParser} instances.
 * Implement this interface to provide a different grammar parser.
 * @see ConfigurableParser#setGrammarParserFactory(GrammarParserFactory)
 */
public interface GrammarParserFactory {

	/**
	 * Creates a new grammar parser. Called after the parser has been initialised.
	 * @param parser the parser calling the grammar parser, gives access to the Jep instance and the grammar matchers
	 * @return the new grammar parser
	 */
	public GrammarParser newInstance(ConfigurableParser parser);
}
