package com.brarovel.jep.misc;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.PostfixMathCommandI;

import java.util.Map;

/**
 * Make the function table case insensitive.  All the 
 * function are stored in lower case, and the case
 * of the provided string is ignored when looking up.
 *
 */
public class CaseInsensitiveFunctionTable extends FunctionTable {
        private static final long serialVersionUID = 300L;

        /* (non-Javadoc)
         * @see com.brarovel.jep.FunctionTable#getFunction(java.lang.String)
         */
        @Override
        public PostfixMathCommandI getFunction(String key)
        {
            // Keys are stored lower-cased, so the lookup key is lower-cased too. A null key throws
            // NullPointerException.
            return table.get(key.toLowerCase());
        }

        /* (non-Javadoc)
         * @see com.brarovel.jep.FunctionTable#addFunction(java.lang.String, com.brarovel.jep.PostfixMathCommandI)
         */
        @Override
		public PostfixMathCommandI addFunction(String key, PostfixMathCommandI f)
        {
            // The function keeps the caller's spelling as its name, while the table key is
            // lower-cased.
            if (f != null)
                f.setName(key);
            return table.put(key.toLowerCase(), f);
        }

        /* (non-Javadoc)
         * @see com.brarovel.jep.FunctionTable#containsKey(java.lang.String)
         */
        @Override
		public boolean containsKey(String key)
        {
            return super.containsKey(key.toLowerCase());
        }
        
    /* (non-Javadoc)
	 * @see com.brarovel.jep.FunctionTable#shallowCopy()
	 */
	@Override
	public FunctionTable shallowCopy() {
    	// Function instances are shared, not copied. Re-adding through addFunction sets each
    	// function's name to its stored lower-case key.
    	FunctionTable ft = new CaseInsensitiveFunctionTable();
		for(Map.Entry<String,PostfixMathCommandI> e : entrySet())
    	{
    		ft.addFunction(e.getKey(), e.getValue());
    	}
		return ft;
	}
}
