package com.dortemex.pbf.ctg.struct;

import com.dortemex.pbf.ctg.util.Messages;

/**
 * The exception thrown if no field with the given name exists
 */
public class JCNoSuchNameException extends RuntimeException {
	/**
	 * Constructs a <code>JCNoSuchNameException</code> with a default error message.
	 */
	public JCNoSuchNameException() {
		// An empty name fills the message argument, so the text carries no name.
		super(Messages.getMessage(3, ""));
	}
	
	/**
	 * Constructs a <code>JCNoSuchNameException</code> with a given name to be appended to a default error message.
	 */
	public JCNoSuchNameException(String name) {
		super(Messages.getMessage(3, name));
	}
}
