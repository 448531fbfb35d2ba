package com.brarovel.jep;

/**
 * Default class for creating new instances of Variable.
 * Subclass to define new behavior of variables such as automatically adding
 * them to a list of available parameters.
 *
 */
public class VariableFactory implements JepComponent {

	private static final long serialVersionUID = 300L;

	protected Object defaultValue = null;

	public void init(Jep j) {
	}

	/**
	 * Override this method to create the correct subclass of Variable to
	 * return.
	 *
	 * @param name the variable name
	 * @param value the variable value
	 * @return variable with the supplied name and value
	 */
	public Variable createVariable(String name, Object value) {
		return new Variable(name, value);
	}

	/**
	 * Override this method to create the correct subclass of Variable to
	 * return. If the defaultValue has been set it will be used as the
	 * value of the Variable, otherwise the value will be null.
	 *
	 * @param name the variable name
	 * @return variable with the supplied name
	 */
	public Variable createVariable(String name) {
		// Every variable created by name alone gets this same default object, not a copy of it;
		// null means new variables start without a value.
		if(defaultValue!=null) {
			// defaultValue should be immutable
			return new Variable(name, defaultValue);
		} else
			return new Variable(name);
	}

	/**
	 * @param x variable to copy
	 * @return a copy of the variable
	 */
	public Variable copyVariable(Variable x) {
		// Copies go through the factory so a subclass can return its own Variable type.
		return new Variable(x);
	}

	/**
	 * Get the default value OF ALL VARIABLES.
	 * If non null, ALL created variables have this value
	 * @return the default value OF ALL VARIABLES
	 * @see #setDefaultValue(Object)
	 */
	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Set the default value OF ALL VARIABLES.
	 * If non null, ALL created variables have this value
	 * @param defaultValue the value to set
	 */
	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Lightweight instances share this factory itself, including any default value set on it
	 * later.
	 */
	public JepComponent getLightWeightInstance() {
		return this;
	}

}
