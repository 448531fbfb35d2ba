package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.Iterator;

/**
 * Filters the stream of {@link Token}s produced by the {@link Tokenizer}
 * before it is passed to the {@link GrammarParser}.
 * Filters are chained by the {@link ConfigurableParser} in the order they were added.
 * @see WhiteSpaceCommentFilter
 */
public interface TokenFilter {

	/**
	 * Wraps the input iterator with a filtering iterator.
	 * @param input iterator over the tokens to filter
	 * @return an iterator over the filtered tokens
	 */
	public Iterator<Token> filter(Iterator<Token> input);

	/**
	 * Allows the filter to get parameters from the {@link Jep} instance.
	 * Called by {@link ConfigurableParser#init(Jep)}.
	 * @param jep the Jep instance
	 */
	public void init(Jep jep);
}
