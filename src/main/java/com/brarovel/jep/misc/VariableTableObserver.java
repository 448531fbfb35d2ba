/*
 * Watches a VariableTable and each Variable in it as a java.util.Observer and prints changes to
 * standard output. The targets set records every Observable it is registered on, so all of them
 * can be detached at once. The update method dispatches on the source: table notifications carry
 * the affected Variable, or null for a clear, while a notification from a Variable means its value
 * changed. The four protected print methods are hooks that subclasses can override.
 */
package com.brarovel.jep.misc;

import com.brarovel.jep.Jep;
import com.brarovel.jep.Variable;
import com.brarovel.jep.VariableTable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * A simple implementation of a VariableTable observer
 * which prints changes to standard output.
 * 
 */
public class VariableTableObserver implements Observer
{
    /**
     * This is a HashSet, so registering the same Observable twice keeps one entry.
     */
    Set<Observable> targets = new HashSet<Observable>();
    
    public VariableTableObserver(VariableTable vt)
    {
        addObservers(vt);
    }
    
    public VariableTableObserver(Jep jep)
    {
        this(jep.getVariableTable());
    }

    
    public void addObserver(Observable o)
    {
        o.addObserver(this);
        targets.add(o);
    }
    
    public void addObservers(VariableTable table)
    {
        addObserver(table);
        // Variables already in the table are registered one by one, because value changes are
        // reported by each Variable and not by the table.
        for(Variable var : table.getVariables())
            addObserver(var);
    }
    
    public void deleteObserver(Observable o)
    {
        o.deleteObserver(this);
        targets.remove(o);
    }
    
    public void deleteObservers()
    {
        for(Observable o : targets)
            o.deleteObserver(this);
        // The set is cleared after the loop, not inside it, which avoids modifying it while
        // iterating.
        targets.clear();
    }
    
    public void update(Observable o, Object arg)
    {
        if(o instanceof VariableTable)
        {
            VariableTable table = (VariableTable)o;
            Variable var = (Variable)arg;
            // A null argument means the table was cleared, so all registrations are dropped and
            // rebuilt from the variables the table now holds.
            if(var==null)
            {
                //clearAll
                deleteObservers();
                addObservers(table);
                tableCleared(table);
            }
            else if(table.containsVariable(var))
            {
                // The variable is still in the table, so the notification is taken as an addition
                // and the variable starts being watched.
                addObserver(var);
                variableAdded(var);
            }
            else if(targets.contains(var))
            {
                // A watched variable that is no longer in the table is treated as removed and
                // detached.
                deleteObserver(var);
                variableRemoved(var);
            }
        }
        else if (o instanceof Variable)
        {
            variableChanged((Variable)o);
        }
    }
    
    protected void variableChanged(Variable v)
    {
        System.out.println("Variable "+v.getName()+" value changed new value; "+v.getValue());
    }
    
    protected void variableAdded(Variable v)
    {
        System.out.println("Variable "+v.getName()+" added, value: "+v.getValue());
    }
    
    protected void variableRemoved(Variable v)
    {
        System.out.println("Variable "+v.getName()+" removed");
    }
    
    protected void tableCleared(VariableTable vt)
    {
        System.out.println("Variable table cleared");
    }

    /**
     * Iterate over targets
     */
    public Iterator<Observable> iterator() {
        // The iterator is backed by the live set, so changing registrations while iterating makes
        // it fail.
        return targets.iterator();
    }


}
