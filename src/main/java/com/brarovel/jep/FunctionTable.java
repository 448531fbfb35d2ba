package com.brarovel.jep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Class in which function objects are stored in.
 * 
 * 
 */
public class FunctionTable implements JepComponent {

	private static final long serialVersionUID = 1;
	
	/**
	 * One command per name. Names are matched case-sensitively.
	 */
	protected Map<String,PostfixMathCommandI> table = new HashMap<String,PostfixMathCommandI>();

	
	@Override
	public void init(Jep jep) {
			
	}

	/**
	 * Get the object associated with the given function name.
	 * @param name name of the function
	 * @return the function object
	 */
	public PostfixMathCommandI getFunction(String name) {
		return table.get(name);
	}

	/**
	 * Add the {@link PostfixMathCommandI} to the function table.
	 * Use the names provided in the {@link FunctionTable} and
	 * set the name in the PostfixMathCommand so they are consistent.
	 * 
	 * @param name
	 *            - the name of the function
	 * @param command
	 *            - the PostfixMathCommand object to add
	 * @return the object that was previously associated with the name
	 */
	public PostfixMathCommandI addFunction(String name,PostfixMathCommandI command) {
		// Renames the command itself, so a command added under two names keeps the last one. A
		// null command is stored too, and getFunction then returns null just as for an absent
		// name; use containsKey to tell them apart.
		if(command!=null) command.setName(name);
		return table.put(name, command);
	}
	
	/**
	 * Clear the function table.
	 */
	public void clear() { table.clear(); }

	/**
	 * Returns the set of entries held in the table.
	 * @return the set of name/function pairs
	 */
	public Set<Map.Entry<String, PostfixMathCommandI>> entrySet() { return table.entrySet(); }

	/**
	 * Is the function table empty.
	 * @return true if table empty
	 */
	public boolean isEmpty() { return table.isEmpty(); }

	/**
	 * Names of the functions in the table.
	 * @return set of function names.
	 */
	public Set<String> keySet() { return table.keySet(); }

	/**
	 * The current number of functions in the function table.
	 * @return number of functions in table.
	 */
	public int size() {	return table.size(); }

	/**
	 * List of function objects in table.
	 * @return collection of functions.
	 */
	public Collection<PostfixMathCommandI> values() { return table.values(); }

	/**
	 * Is a function of this name in the table?
	 * @param name name of function
	 * @return true if function of this name is in table.
	 */
	public boolean containsKey(String name) { return table.containsKey(name); }

	/**
	 * Does the table contain this function object or an equivalent?
	 * @param command function object
	 * @return true if the table contains this function
	 */
	public boolean containsValue(PostfixMathCommandI command) { return table.containsValue(command); }

	/**
	 * Remove a function from the table.
	 * @param name function to remove.
	 * @return previous value of the function.
	 */
	public PostfixMathCommandI remove(String name) { return table.remove(name); }

	/**
	 * A FuncitonTable is a lightweight object that may be shared so return an pointer to itself.
	 */
	@Override
	public JepComponent getLightWeightInstance() { return this; }
	
	/**
	 * Return a new function table based on a shallow copy of the current
	 */
	public FunctionTable shallowCopy() {
		// The copy has its own map, but the command objects are shared, so renaming or changing
		// one affects both tables.
		FunctionTable ft = new FunctionTable();
		for(Map.Entry<String, PostfixMathCommandI> entry : this.table.entrySet()) {
			ft.addFunction(entry.getKey(), entry.getValue());
		}
		return ft;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Functions: ");
		int s=0;
		for(String n:table.keySet()) {
			// A comma goes before every name but the first, for example "Functions: sin,cos". The
			// order follows the map.
			if(s++!=0) sb.append(',');
			sb.append(n);
		}
		sb.append('\n');
		return sb.toString();
	}
}
