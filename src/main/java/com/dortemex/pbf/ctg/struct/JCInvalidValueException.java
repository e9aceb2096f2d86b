package com.dortemex.pbf.ctg.struct;

import com.dortemex.pbf.ctg.common.JCException;
import com.dortemex.pbf.ctg.util.Messages;

/**
 * The exception thrown if the value of buffer is invalid
 */
public class JCInvalidValueException extends JCException {

	/**
	 * Default constructor with a default message
	 */
	public JCInvalidValueException() {
		// Message number 4 supplies the text when no detail message is given.
		super(Messages.getMessage(4));
	}
	
	/**
	 * Creates a <code>JCInvalidValueException</code> with the given detail message.
	 * @param s detail message
	 */
	public JCInvalidValueException(String s) {
		super(s);
	}
}
