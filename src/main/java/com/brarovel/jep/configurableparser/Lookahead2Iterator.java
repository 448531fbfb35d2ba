package com.brarovel.jep.configurableparser;

import java.util.Iterator;

/**
 * An iterator with a lookahead of two elements.
 * Elements are examined with {@link #peekNext()} and {@link #nextnext()}
 * and only removed from the stream by {@link #consume()}.
 * @param <E> the type of elements
 */
public class Lookahead2Iterator<E> {

	private final Iterator<E> input;
	private E next;
	private E nextnext;

	/**
	 * Creates the iterator and pre-loads the first two elements.
	 * @param input the underlying iterator
	 */
	public Lookahead2Iterator(Iterator<E> input) {
		this.input = input;
		next = input.hasNext() ? input.next() : null;
		nextnext = input.hasNext() ? input.next() : null;
	}

	/**
	 * Returns the next element without consuming it.
	 * @return the next element or null at the end of the input
	 */
	public E peekNext() {
		return next;
	}

	/**
	 * Returns the element after the next one without consuming anything.
	 * @return the element after the next one, or null if there is none
	 */
	public E nextnext() {
		return nextnext;
	}

	/**
	 * Advances by one element. Does nothing at the end of the input.
	 */
	public void consume() {
		next = nextnext;
		nextnext = input.hasNext() ? input.next() : null;
	}
}
