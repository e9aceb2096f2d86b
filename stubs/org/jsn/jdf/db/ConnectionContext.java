// Stand-in for the JDF framework's org.jsn.jdf.db.ConnectionContext (not served by any registry): holds a JDBC connection.
package org.jsn.jdf.db;

import java.sql.Connection;

public interface ConnectionContext {
	public Connection getConnection();
}
