package com.brarovel.jep;

import com.brarovel.jep.standard.Complex;

/**
 * Interface for creating numbers. Objects implementing this interface
 * are used to abstract the creation of numbers created during parsing.
 */
public interface NumberFactory extends JepComponent
{

	/**
	 * Creates a new Number from String input
	 */
	public Object createNumber(String st) throws ParseException;
	
	/**
	 * Creates a new Number from a Double
	 */
	public Object createNumber(double d) throws ParseException;
	
	/**
	 * Creates a new Number from an Integer
	 */
	public Object createNumber(int i) throws ParseException;
	
    
    /** Creates a new Number from a Short
     */
    public Object createNumber(short i) throws ParseException;
    
    /** Creates a new Number from a Long
     */
    public Object createNumber(long l) throws ParseException;
    
	/**
	 * Creates a new Number from a Float
	 */
	public Object createNumber(float f) throws ParseException;
	
    
    /**
     * Creates a new Number from a boolean
     */
    public Object createNumber(boolean b) throws ParseException;

	/**
     * Creates a new Number from a Number
     */
    public Object createNumber(Number n) throws ParseException;
    
    /**
     * Creates a new number from a Complex.
     */
    public Object createNumber(Complex c) throws ParseException;
    
	/**
	 * Gets the zero element
	 */
	public Object getZero();
	
	/**
	 * Gets the one element
	 */
	public Object getOne();
	
	/**
	 * Gets the minus one element
	 */
	public Object getMinusOne();

    /**
     * Gets the two element
     */
    public Object getTwo();
}
