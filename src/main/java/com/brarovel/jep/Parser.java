package com.brarovel.jep;

import com.brarovel.jep.parser.Node;

import java.io.Reader;

/**
 * A parser turning text into a tree of {@link Node}s.
 * The input may hold several statements: {@link #parse(Reader)} gives the
 * first, and {@link #continueParse()} each next one after
 * {@link #restart(Reader)}.
 */
public interface Parser extends JepComponent {
	/**
	 * Parses the first statement of the input.
	 * @param stream the input
	 * @return the root node of the statement, null for empty input
	 * @throws ParseException if the input cannot be parsed
	 */
	public Node parse(Reader stream) throws ParseException;

	/**
	 * Resets the parser to read statements from a new input
	 * with {@link #continueParse()}.
	 * @param stream the input
	 */
	public void restart(Reader stream);

	/**
	 * Parses the next statement of the input.
	 * @return the root node of the statement, null at the end of the input
	 * @throws ParseException if the input cannot be parsed
	 */
	public Node continueParse() throws ParseException;
}
