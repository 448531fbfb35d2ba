package com.brarovel.jep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Observable;
import java.util.Set;

/**
 * VariableTable is little more than a HashMap with java.util.Observable
 * capabilities. Observers are notified when variables are added,
 * removed or the table is cleared.
 */
public class VariableTable extends Observable implements JepComponent
{


	private static final long serialVersionUID = 300L;
	protected HashMap<String,Variable> table;
	/**
	 * Transient: after deserialization the factory is null until init or setVariableFactory runs,
	 * and adding or copying variables then throws NullPointerException.
	 */
	protected transient VariableFactory vf;

	/**
	 * Construct the Jep VariableTable.
	 */
	public VariableTable() {
		table = new HashMap<String,Variable>();
	}

	/**
	 * Construct a copy of an old table
	 */
	public VariableTable(VariableTable oldTable) {
		this();
		setVariableFactory(oldTable.getVariableFactory());
		try {
			// Constants are re-added through addConstant so they stay constant in the copy. A
			// JepException ends the loop, so the remaining variables are left out.
			for(Variable v:oldTable.getVariables()) {
				if(v.isConstant())
					addConstant(v.getName(),v.getValue());
				else
					addVariable(v.getName(),v.getValue());
			}
		} catch (JepException e) {
			e.printStackTrace();
		}
	}

	/** Initialise the Variable Table. Must be called before
	 * used.
	 * @param j the associated Jep
	 */
	public void init(Jep j) {
		setVariableFactory(j.getVariableFactory());
	}
	/**
	 * Set the variable factory.
	 * @param vf the VariableFactory
	 */
	public void setVariableFactory(VariableFactory vf) {
		this.vf = vf;
	}

	/**
	 * Get the set variable factory.
	 * @return the VariableFactory
	 */
	public VariableFactory getVariableFactory() {
		return vf;
	}


	/**
	 * Add a variable with the given name, if the variable
	 * already exists it does nothing.
	 *
	 * @param name The name of the variable
	 * @return the variable identifier.
	 */
	public Variable addVariable(String name)
	{
		Variable var = table.get(name);
		if(var==null)
		{
			var = vf.createVariable(name);
			table.put(name, var);

			// Observers get the new Variable only when the name was absent; an existing variable
			// is returned without notice.
			setChanged();
			notifyObservers(var);
		}
		return var;
	}

	/**
	 * Add a variable with the given name and value.
	 * If the variable already exists its value is set.
	 *
	 * @exception com.brarovel.jep.JepException Thrown if the variable
	 * already exists as a constant
	 * @param name The name of the variable.
	 * @param val The new value of the variable.
	 * @return the variable identifier.
	 */
	public Variable addVariable(String name, Object val)
	throws JepException
	{
		Variable var = table.get(name);
		if(var==null)
		{
			var = vf.createVariable(name,val);
			table.put(name, var);

			setChanged();
			notifyObservers(var);
		}
		else {
			// An existing variable is updated in place without notifying observers; a false result
			// from setValue becomes a JepException.
			if(!var.setValue(val))
				throw new JepException("Attempt to set the value of a constant variable");
		}
		return var;
	}

	/**
	 * Add a constant with the given name and value.
	 *
	 * @exception com.brarovel.jep.JepException Thrown if the variable already exists as a constant
	 * @param name The name of the variable.
	 * @param val The new value of the variable.
	 * @return the constant identifier.
	 */
	public Variable addConstant(String name, Object val)
	throws JepException
	{
		// Because this goes through addVariable, an existing constant of that name throws before
		// any flag changes. An existing variable whose setValue succeeds is turned into a
		// constant.
		Variable v = addVariable(name,val);
		if(v==null) return null;

		v.setValidValue(true);
		v.setIsConstant(true);

		return v;
	}

	/**
	 * Get the variable with the name supplied
	 * @param name Name of the variable to be retrieved
	 * @return The variable specified or null.
	 */
	public Variable getVariable(String name)
	{
		return table.get(name);
	}

	/**
	 * Removes all of the elements from this table.
	 *
	 */
	public void clear() {
		table.clear();
		setChanged();
		// Unlike add and remove, observers receive a null argument here.
		notifyObservers();
	}

	/**
	 * Returns true if this hash table maps no keys to values.
	 *
	 * @return true if the table is empty
	 */
	public boolean isEmpty()
	{
		return table.isEmpty();
	}

	/**
	 * Returns a <tt>Set</tt> view of the keys contained in this hash table.
	 *
	 * @return the set of keys in the table
	 */
	public Set<String> keySet()
	{
		// Live view of the map: removing through it bypasses observers.
		return table.keySet();
	}

	/**
	 * Returns the values contained in this hash table.
	 *
	 * @return the values stored
	 */
	public Collection<Variable> getVariables()
	{
		return table.values();
	}

	/**
	 * Removes the key and the corresponding value from this hash table.
	 *
	 * @param key key
	 * @return value
	 */
	public Variable remove(String key)
	{
		// Observers are notified even when the key was absent, with null as the argument.
		Variable var = table.remove(key);
		setChanged();
		notifyObservers(var);
		return var;
	}

	/**
	 * Removes the key and value for the given variable.
	 *
	 * @param v variable to be removed
	 * @return value
	 */
	public Variable remove(Variable v) {
		return remove(v.getName());
	}

	/**
	 * Returns the values contained in this hash table.
	 *
	 * @return the values stored
	 * @deprecated use {@link #getVariables()}
	 */
	@Deprecated
	public Collection<Variable> values()
	{
		return table.values();
	}

	/**
	 * Returns the number of elements in this hash table.
	 *
	 * @return the number of elements
	 */
	public int size()
	{
		return table.size();
	}

	/**
	 * Returns true if this HashTable contains the given key
	 * @param key The key to be tested
	 * @return True if this HashTable contains the given key
	 */
	public boolean containsKey(String key)
	{
		return table.containsKey(key);
	}

	/**
	 * Returns true if this HashTable contains the given value
	 * @param var The variable to be tested
	 * @return True if this HashTable contains the given variable
	 */
	public boolean containsVariable(Variable var)
	{
		return table.containsValue(var);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append('[');
		int i=0;
		for(Variable var : getVariables()) {
			// Comma before every entry but the first, so three variables give [x,y,z] in map
			// order.
			if(i++ >0) sb.append(',');
			sb.append(var);
		}
		sb.append(']');
		return sb.toString();
	}

	public JepComponent getLightWeightInstance() {
		// Starts empty with no factory; init must run before variables are added.
		return new VariableTable();
	}

	/**
	 * Copy all the constants and their associated values from a VariableTable
	 * to this one.
	 * @param oldTable old variable table
	 */
	public void copyConstantsFrom(VariableTable oldTable) {
		for(Variable v:oldTable.getVariables())
		{
			if(v.isConstant())
			{
				// Copies are put straight into the map, replacing any entry of the same name, even
				// a constant, without the checks in addVariable.
				Variable copy = vf.copyVariable(v);
				table.put(v.getName(), copy);
				setChanged();
				notifyObservers(copy);
			}
		}
	}

	/**
	 * Copy all the variables from a VariableTable
	 * @param oldTable old table
	 */
	public void copyVariablesFrom(VariableTable oldTable)
	{
		for(Variable v : oldTable.getVariables())
		{
			Variable copy = vf.copyVariable(v);
			table.put(v.getName(), copy);
			setChanged();
			notifyObservers(copy);
		}
	}


	/**
	 * Marks all the non-constant values as invalid
	 *
	 */
	public void clearValues()
	{
		// Constants keep their valid state; no observers are notified.
		for(Variable var: getVariables())
		{
			if(!var.isConstant())
				var.setValidValue(false);
		}
	}

}
