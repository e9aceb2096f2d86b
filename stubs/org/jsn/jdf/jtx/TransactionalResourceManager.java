// Stand-in for the JDF framework's org.jsn.jdf.jtx.TransactionalResourceManager (not served by any registry).
// Holds the connection of a transaction that a subclass opens, or the one of a given context; the subclass releases it.
package org.jsn.jdf.jtx;

import java.sql.Connection;

import org.jsn.jdf.db.ConnectionContext;

public abstract class TransactionalResourceManager implements ConnectionContext {
	private Connection connection = null;

	public TransactionalResourceManager() {
	}

	public TransactionalResourceManager(ConnectionContext ctx) {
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
