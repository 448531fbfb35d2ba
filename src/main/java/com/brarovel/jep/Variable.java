package com.brarovel.jep;

import java.io.Serializable;
import java.util.Observable;

/**
 * A variable or constant with a name and a value.
 * Observers are notified when its value is set.
 * Variables are usually made by a {@link VariableFactory}
 * and held in a {@link VariableTable}.
 */
public class Variable extends Observable implements Serializable {
	private static final long serialVersionUID = 300L;

	/** The name of the variable. */
	private String name;
	/** The value of the variable. */
	private Object value;
	/** True if the value cannot be set. */
	private boolean isConstant = false;
	/** True if the variable holds a valid value. */
	private boolean validValue = false;

	/**
	 * Creates a variable with no value; its value is not valid.
	 * @param name the name of the variable
	 */
	public Variable(String name) {
		this.name = name;
	}

	/**
	 * Creates a variable with a value; its value is valid.
	 * @param name the name of the variable
	 * @param value the value of the variable
	 */
	public Variable(String name, Object value) {
		this.name = name;
		this.value = value;
		this.validValue = true;
	}

	/**
	 * Creates a copy of a variable, with its name, value, constancy and
	 * validity but without its observers.
	 * @param other the variable to copy
	 */
	public Variable(Variable other) {
		this.name = other.name;
		this.value = other.value;
		this.isConstant = other.isConstant;
		this.validValue = other.validValue;
	}

	/**
	 * @return the name of the variable
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the value of the variable
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Sets the value of the variable, marks it valid and notifies the
	 * observers. A constant is left unchanged.
	 * @param value the new value
	 * @return false if the variable is a constant, true otherwise
	 */
	public boolean setValue(Object value) {
		if (isConstant)
			return false;
		this.value = value;
		validValue = true;
		setChanged();
		notifyObservers(value);
		return true;
	}

	/**
	 * @return true if the variable is a constant
	 */
	public boolean isConstant() {
		return isConstant;
	}

	/**
	 * Sets whether the variable is a constant.
	 * @param b true to make it a constant
	 */
	public void setIsConstant(boolean b) {
		isConstant = b;
	}

	/**
	 * Sets whether the variable holds a valid value.
	 * @param b true if the value is valid
	 */
	public void setValidValue(boolean b) {
		validValue = b;
	}

	/**
	 * @return "name: value", followed by " (constant)" for a constant
	 */
	@Override
	public String toString() {
		return name + ": " + value + (isConstant ? " (constant)" : "");
	}
}
