package com.brarovel.jep.configurableparser;

import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.matchers.TokenMatcher;
import com.brarovel.jep.configurableparser.tokens.MultiLineToken;
import com.brarovel.jep.configurableparser.tokens.TerminatorToken;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.configurableparser.tokens.WhiteSpaceToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tokenizes a stream.
 */
public class Tokenizer {
	
	/** current position in string **/
	protected int currentPos=0;
	/** The current line in the stream **/
	protected String currentLine=null;
	/** The current line number **/
	protected int currentLineNumber=0;
	
	/** Buffered reader to read lines from **/
	protected BufferedReader br;
	/** List of token matchers in order **/
	protected List<TokenMatcher> matchers;
	/** List of tokens accumulated after scan is called **/
	protected List<Token> tokens;
	
	/** The system end of line character **/
	private final static String eol = System.getProperty("line.separator", "\n");
	
	/**
	 * Token returned to indicate end of file
	 */
	private static final TerminatorToken EOF = new TerminatorToken("\4");
	
	/**
	 * The order of the parser's matcher list is the match priority used by nextToken.
	 */
	public Tokenizer(BufferedReader br, ConfigurableParser parser) {
		this.br = br;
		this.matchers = parser.getTokenMatchers();
	}
	
	/**
	 * Retrieve tokens from buffered reader
	 * @return a list of tokens, or null if the end of file is reached with no tokens
	 * @throws ParseException on tokenization or reading exceptions
	 */
	public List<Token> scan() throws ParseException {
		// A fresh list is made on each call, so each scan returns one statement's tokens. The
		// current line and position carry over between calls.
		tokens=new ArrayList<Token>();
		while(true) {
			Token token = nextTokenMultiLine();
			// EOF is compared by identity, so it is told apart from terminator tokens built by
			// matchers. Tokens already gathered are still returned; null comes back only when
			// input ends with nothing pending.
			if(token==EOF) {
				if(tokens.isEmpty())
					return null;
				return tokens;
			}
			// A terminator ends the statement and is not added to the list.
			if( token instanceof TerminatorToken )
				return tokens;
			// A multi-line start token is replaced by the whole block, read from the following
			// lines.
			if(token instanceof MultiLineToken)
				token = readMultiLine((MultiLineToken) token);
			tokens.add(token);
		}
	}
	        
	
    private Token nextTokenMultiLine() throws ParseException {
    	//if no more lines available return EOF
        if( currentLine == null )
        {
            try
            {
                currentLine = br.readLine();
                // Lines are counted from 1. The count also rises when readLine returns null at end
                // of input.
                currentLineNumber++;
            }
            catch( IOException exc )
            {
            	ParseException pe = new ParseException(exc);
            	pe.setPosition(currentLineNumber, currentPos+1);
                throw pe;
            }
            if( currentLine == null )
                return EOF;
            currentPos = 0;
        }
        //if at end of line return end-of-line token 
        //and immediately read next line
        if( currentPos >= currentLine.length() )
        {
            try
            {
                // The next line is read before the newline token is returned. So the last line of
                // input is followed by EOF, not by a trailing newline token.
                currentLine = br.readLine();
                currentLineNumber++;
            }
            catch( IOException exc )
            {
            	ParseException pe = new ParseException(exc);
            	pe.setPosition(currentLineNumber, currentPos+1);
                throw pe;
            }
            if( currentLine == null )
                return EOF;
            Token token = new WhiteSpaceToken(eol);
			// The newline token sits on the line just finished, one column past its end. For
			// example, after the 5-character line "a+b=2" it is at column 6.
			token.setPosition(currentLineNumber-1, currentPos+1);
			currentPos = 0;
            return token;
        }
        
        String currentString;
        // Matchers see only the unconsumed rest of the line. The substring is skipped when nothing
        // has been consumed yet.
        if(currentPos==0)
        	currentString = currentLine;
        else
        	currentString = currentLine.substring(currentPos);
        
        //find next token
        Token token=nextToken(currentString);
        
        // Text that no matcher accepts is an error, reported at the 1-based column where it
        // starts.
        if(token==null)
        	throw new ParseException("Could not match text '"+currentString+"'.", currentLineNumber, currentPos+1);
        
        return token;
    }
    
    /**
     * Reads whole lines until the end matcher accepts one. The finished token takes the start
     * token's position. If input ends first, "Comment not closed" is thrown whatever the block is.
     */
    private Token readMultiLine(MultiLineToken token) throws ParseException {
    	int mLine = token.getLineNumber();
    	int mColumn = token.getColumnNumber();
    	while(true)
        {
            try
            {
                currentLine = br.readLine();
                currentLineNumber++;
            }
            catch( IOException exc )
            {
            	ParseException pe = new ParseException(exc);
            	pe.setPosition(currentLineNumber, currentPos+1);
                throw pe;
            }
            if( currentLine == null )
            	throw new ParseException("Comment not closed", currentLineNumber, currentPos+1);
            Token endToken = token.match(currentLine);
            if(endToken != null) {
            	// Scanning resumes on this line at an offset equal to the end token's length.
            	currentPos = endToken.getLength();
            	Token fullToken = token.getCompleteToken();
            	fullToken.setPosition(mLine, mColumn);
            	return fullToken;
            }
        }
    }
    
 
    /**
     * Runs through all the token matchers looking for a match.
     * Returns the first match.
     * @param str string to match
     * @return the new token or null if non match
     * @throws ParseException if a token matcher throws one
     */
    private Token nextToken(String str) throws ParseException {
    	// if nothing return null
    	if( str.length() == 0 )
    		return null;
    	// check each token
    	Token t = null;
    	// The first matcher that accepts wins, so list order sets priority. For example, a "//"
    	// matcher placed after one that matches "/" would never be reached.
    	for(TokenMatcher tp:matchers) {
    		try {
    			t = tp.match(str);
    		} catch(ParseException pe) {
    			// The current line and 1-based column are set on the exception before it
    			// propagates.
    			pe.setPosition(currentLineNumber, currentPos+1);
    			throw pe;
    		}
    		if( t != null ) {
    			t.setPosition(currentLineNumber, currentPos+1);
    			// A token of length 0 would leave currentPos unchanged, so the same text would be
    			// matched again on every call.
    			currentPos += t.getLength();
    			break;
    		}
    	}
    	return t;
    }
    
    
    /**
     * Writes one token per line, each followed by a newline; an empty list gives "".
     */
    public static String toString(List<Token> tokenList) {
    	StringBuilder sb = new StringBuilder();
    	for(Token token:tokenList) {
    		sb.append(token.toString());
    		sb.append('\n');
    	}
    	return sb.toString();
    }

    
    /**
     * Standard Tokenizer factory
     *
     */
    public static class StandardTokenizerFactory implements TokenizerFactory, Serializable {
    	private static final long serialVersionUID = 340L;
		public Tokenizer newInstance(ConfigurableParser parser, BufferedReader br) {
    		return new Tokenizer(br, parser);
    	}
    }
}
