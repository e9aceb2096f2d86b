// Stand-in for the JDF framework's org.jsn.jdf.db.ConnectionResourceManager (not served by any registry).
// Holds the connection a subclass opens, or the one of a given context; the subclass releases it.
package org.jsn.jdf.db;

import java.sql.Connection;

public abstract class ConnectionResourceManager implements ConnectionContext {
	private Connection connection = null;

	public ConnectionResourceManager() {
	}

	public ConnectionResourceManager(ConnectionContext ctx) {
		connection = ctx.getConnection();
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection conn) {
		connection = conn;
	}

	public abstract void release();
}
