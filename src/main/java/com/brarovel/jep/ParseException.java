package com.brarovel.jep;

/**
 * Thrown when the parser meets an error in its input.
 * When the position of the error is known, the message names its
 * line and column.
 */
public class ParseException extends JepException {
	private static final long serialVersionUID = 300L;

	/** The (1-based) line of the error, -1 if not known. */
	private int line = -1;
	/** The (1-based) column of the error, -1 if not known. */
	private int column = -1;

	/**
	 * Creates an exception with a message and an unknown position.
	 * @param message the message
	 */
	public ParseException(String message) {
		super(message);
	}

	/**
	 * Creates an exception for a cause, with an unknown position.
	 * @param cause the cause
	 */
	public ParseException(Throwable cause) {
		super(cause);
	}

	/**
	 * Creates an exception with a message and a position.
	 * @param message the message
	 * @param line the (1-based) line of the error, -1 if not known
	 * @param column the (1-based) column of the error, -1 if not known
	 */
	public ParseException(String message, int line, int column) {
		super(message);
		setPosition(line, column);
	}

	/**
	 * Sets the position of the error.
	 * @param line the (1-based) line of the error, -1 if not known
	 * @param column the (1-based) column of the error, -1 if not known
	 */
	public void setPosition(int line, int column) {
		this.line = line;
		this.column = column;
	}

	/**
	 * @return the message, followed by " at line L, column C" when the line is known
	 */
	@Override
	public String getMessage() {
		if (line < 0)
			return super.getMessage();
		return super.getMessage() + " at line " + line + ", column " + column;
	}
}
