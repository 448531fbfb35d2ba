package com.brarovel.jep;

/**
 * Thrown when an unexpected condition is encountered during
 * the evaluation of a parse tree.
 */
public class EvaluationException extends JepException {

	/**
	 * A fixed serial version keeps serialized instances compatible across builds of the class.
	 */
	private static final long serialVersionUID = 300L;

	public EvaluationException() {
		super();
	}

	public EvaluationException(String s) {
		super(s);
	}
	
	public EvaluationException(String s,Throwable cause) {
		super(s,cause);
	}
	
	public EvaluationException(Throwable cause) {
		super(cause);
	}

}
