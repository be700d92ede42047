/*
 * Empty Serializable base class; the history test subclasses it to add the data it stores.
 */
package be.veldetec.mindbreakerfree.utils;

import java.io.Serializable;

/**
 * A result history entry, written and read back by StoreUtils
 * 
 */
public class DataStore implements Serializable {

	private static final long serialVersionUID = 1L;
}
