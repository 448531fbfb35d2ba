package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Removes comment and white space tokens.
 * Since the {@link Tokenizer} constructs all possible tokens
 * this needs to be used in most cases.
 */
public class WhiteSpaceCommentFilter implements TokenFilter, Serializable {
	
	private static final long serialVersionUID = 300L;

	/** Returns a new iterator.  
	 * @param input iterator over the tokens to filter
	 * @return a new filtered iterator 
	 */
	public Iterator<Token> filter(Iterator<Token> input) 
	{
		return new WSCIterator(input);
	}
	
	public void init(Jep jep) {}
	
	/**
	 * Keeps one token of lookahead in curTok, and null means exhausted. The input must therefore
	 * never yield null tokens.
	 */
	static class WSCIterator implements Iterator<Token>, Serializable {
		private static final long serialVersionUID = 300L;
		Iterator<Token> input;
		Token curTok;
		
		public WSCIterator(Iterator<Token> input) {
			this.input = input;
			// The first kept token is fetched at construction, so hasNext is correct before any
			// call to next.
			grab();
		}
		public boolean hasNext() {
			return curTok != null;
		}

		/**
		 * Past the end this returns null rather than throwing NoSuchElementException.
		 */
		public Token next() {
			Token t = curTok;
			grab();
			return t;
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}

		void grab() {
			while(input.hasNext()) {
				Token t = input.next();
				if(!t.isComment() && !t.isWhiteSpace()) {
					curTok = t;
					return;
				}
			}
			curTok = null;
		}		
	}
}
