// Stand-in for the JDF framework's org.jsn.jdf.db.BusinessException (not served by any registry).
package org.jsn.jdf.db;

public class BusinessException extends Exception {
	public BusinessException(String msg) {
		super(msg);
	}
}
