package com.brarovel.jep;

/**
 * General exception class for all jep related errors
 */
public class JepException extends Exception {
	/**
	 * Serialized-form version. Changing it stops previously serialized instances from being read.
	 */
	private static final long serialVersionUID = 300L;
	public JepException() {
		super();
	}
	public JepException(String message) {
		super(message);
	}
	public JepException(String message, Throwable cause) {
		super(message,cause);
	}
	public JepException(Throwable cause) {
		super(cause);
	}
}
