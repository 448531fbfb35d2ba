package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.CommentToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

/**
 * Tokenmatcher for comments.
 * Use one of the static methods to return a common Matcher
 */
public class CommentTokenMatcher extends RegExpTokenMatcher {
	
	private static final long serialVersionUID = 300L;

	/**
	 * Construct using a regular expression string.
	 * @param regex the regular expression pattern to match
	 */
	public CommentTokenMatcher(String regex) {
		super(regex);
	}

	/**
	 * Construct using a regular expression pattern.
	 * @param pattern the regular expression pattern to match
	 */
	public CommentTokenMatcher(Pattern pattern) {
		super(pattern);
	}
	
	public Token buildToken(String matched) {
		return new CommentToken(matched);
	}
	
	public void init(Jep jep) {}
	
	/**
	 * Factory for a token matcher for slash-star (i.e. C-style) multi-line comments
	 * @return The matcher 
	 */
	public static CommentTokenMatcher slashStarCommentMatcher() {
		Pattern pattern = Pattern.compile("/\\*.*?\\*/",Pattern.DOTALL);
		return new CommentTokenMatcher(pattern);
	}
	
	/**
	 * Multiline version of slash-star comments
	 * @return factory for a token matcher for slash-star (i.e. C-style) multi-line comments
	 */
	public static MultiLineMatcher multiLineSlashStarCommentMatcher() {
		CommentTokenMatcher startP = new CommentTokenMatcher("/\\*[^(\\*/)]*");
		CommentTokenMatcher endP = new CommentTokenMatcher(".*?\\*/");
		CommentTokenMatcher completeP = new CommentTokenMatcher("");
		// The start matcher decides only that a block begins. The end matcher is then applied to
		// the lines that follow.
		return new MultiLineMatcher(startP, endP, completeP);
	}
	
	/**
	 * Factory for a token matcher for slash-slash (i.e. C++, Java-style) single-line comments
	 * @return The matcher
	 */
	public static CommentTokenMatcher slashSlashCommentMatcher() {
		// Without MULTILINE, '$' matches only at the end of the given string, and '.' stops at a
		// line terminator. The comment runs from "//" to the end of the line text.
		Pattern pattern = Pattern.compile("//.*$");
		return new CommentTokenMatcher(pattern);
	}
	
	/**
	 * Factory for a token matcher for hash (i.e. perl-style) single-line comments
	 * @return The matcher
	 */
	public static CommentTokenMatcher hashCommentMatcher() {
		// Follows the same rules as the slash-slash matcher, starting at '#'.
		Pattern pattern = Pattern.compile("#.*$");
		return new CommentTokenMatcher(pattern);
	}
	
}
