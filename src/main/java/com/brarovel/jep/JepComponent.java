package com.brarovel.jep;

import java.io.Serializable;

/**
 * An interface for all components that need to be initialised.
 */
public interface JepComponent extends Serializable{
	/**
	 * Initialize this component with the Jep instance.
	 * When a Jep object is deserialized the init method will be called automatically 
	 * to re-initialise each component.
	 * @param j parent Jep instance
	 */
	public void init(Jep j);

	/**
	 * Gets a light-weight instance of the component
	 * @return a new instance of the component 
	 */
	public JepComponent getLightWeightInstance();
}
