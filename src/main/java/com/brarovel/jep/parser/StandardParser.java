package com.brarovel.jep.parser;

import com.brarovel.jep.configurableparser.ConfigurableParser;

/**
 * The default parser: a {@link ConfigurableParser} with its default
 * token matchers, filter and grammar matchers.
 */
public class StandardParser extends ConfigurableParser {
	private static final long serialVersionUID = 300L;

	/**
	 * Creates the standard parser.
	 */
	public StandardParser() {
		super();
	}
}
