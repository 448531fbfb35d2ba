/*
 * A Parser that never parses: both parse entry points throw ParseException, while init and restart
 * do nothing. LightWeightComponentSet installs it, so lightweight copies can evaluate existing
 * trees but cannot parse text.
 */
package com.brarovel.jep.misc;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.Parser;
import com.brarovel.jep.parser.Node;

import java.io.Reader;

/**
 * A implementation of Parser that throws an exception 
 * when a parse is attempted.
 *
 */
public class NullParser implements Parser
{
	private static final long serialVersionUID = 300L;

	public void init(Jep j) {
		//NOP
	}

	public Node continueParse() throws ParseException {
		throw new ParseException("NULL Parser: this parser cannot parser expressions.");
	}

	public Node parse(Reader bufin) throws ParseException {
		throw new ParseException("NULL Parser: this parser cannot parser expressions.");
	}

	public void restart(Reader br) {
		//NOP
	}

	public JepComponent getLightWeightInstance() {
		// The parser holds no state, so the same instance is shared instead of a new one.
		return this;
	}

}
