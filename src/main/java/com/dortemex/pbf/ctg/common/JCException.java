/*
 * Checked exception for Communication connect and invoke failures, with optional message.
 */
package com.dortemex.pbf.ctg.common;

public class JCException extends Exception {

	public JCException() {
		super();
	}

	public JCException(String str) {
		super(str);
	}
}
