package com.brarovel.jep.configurableparser;

import java.io.BufferedReader;

/**
 * Used to create new tokenizer instances.
 * Implement this class to provide a different form of tokenization
 */
public interface TokenizerFactory {
	
	/**
	 * Creates a new Tokenizer
	 * @param parser the parser calling the tokenizer
	 * @param br the buffered reader to retrieve tokens from
	 * @return The new tokenizer
	 */
	public Tokenizer newInstance(ConfigurableParser parser, BufferedReader br);
	
}
