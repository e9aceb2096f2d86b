// Stand-in for the JDF framework's org.jsn.jdf.db.DBOpenException (not served by any registry): a connection could not be opened.
package org.jsn.jdf.db;

public class DBOpenException extends Exception {
	public DBOpenException(String msg) {
		super(msg);
	}
}
