package com.dortemex.pbf.ctg.struct;

import com.dortemex.pbf.ctg.util.Messages;

/**
 * The exception thrown if the method is not supported
 */
public class JCNoSuchMethodException extends RuntimeException {
	/**
	 * Constructs a <code>JCNoSuchMethodException</code> with a default error message.
	 */
	public JCNoSuchMethodException() {
		// Unchecked, so callers need not declare it; the message is always number 1.
		super(Messages.getMessage(1));
	}
}
