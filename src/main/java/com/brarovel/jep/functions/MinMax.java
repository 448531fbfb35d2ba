package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

/**
 * Base class for Min and Max
 */
public class MinMax extends ArrayFunctionBase
{
	private static final long serialVersionUID = 310L;
	protected Comparative comp;
	
	
    /**
     * @param useMax If true do Max else do Min
    */
	public MinMax(boolean useMax)
	{
		// GT selects the maximum and LT the minimum.
		comp = new Comparative( useMax ? Comparative.GT : Comparative.LT );
	}
	
	public MinMax(Comparative comp) {
		super();
		this.comp = comp;
		numberOfParameters = -1;
	}

	@Override
	protected Object calc(java.util.List<Object> l) throws EvaluationException {
		return minmax(l);
	}
	/**  
     * Return the min/max value of the values passed in,
     * using comp to compare the values.
     *
     * @param l A list of numbers
     * @return The smallest/largest value in the list
     */
    public Object minmax(java.util.List<Object> l)
    throws EvaluationException
    {
        // What an empty list returns is chosen by zeroLengthErrorBehaviour: null, NaN or an
        // exception.
        if (l.size() == 0)
            switch (zeroLengthErrorBehaviour) {
				case IGNORE: return null;
				case NAN: return NaN;
				case EXCEPTION: throwAtLeastOneExcep();
            }
        
        Object min = l.get(0);
        for (int i = 1; i < l.size(); i++) {
            // A single pass keeps the current best. An element replaces it only when
            // comp.compare(element, best) is true.
            if (comp.compare(l.get(i),min))
            {
                min = l.get(i);
            }
        }

        return min;
    }

	public Comparative getComp() {
		return comp;
	}
}
