/*
 * Opens a JDBC connection to the HOST database from a DataSource found by JNDI once, when the
 * class loads, logging in with a user and password from configuration. The connection gets the
 * requested autoCommit setting and is held by the ConnectionResourceManager base class; release
 * closes it.
 */
package com.dortemex.pbf.db;

import java.sql.Connection;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.db.ConnectionContext;
import org.jsn.jdf.db.ConnectionResourceManager;
import org.jsn.jdf.db.DBOpenException;

public class HOSTConnResource extends ConnectionResourceManager {
	private static DataSource dsForHOST;

	private boolean autoCommit = true;

	static {
		try {
			Config conf = new Configuration();
			Context icForHOST = new InitialContext();
			dsForHOST = (DataSource)
			icForHOST.lookup(conf.get("com.dortemex.pbf.db.HOST.datasource"));
		} catch (Exception e) {
		}
	}

	public HOSTConnResource() throws DBOpenException {
		this(true);
	}

	public HOSTConnResource(boolean autoCommit) throws DBOpenException {
		this.autoCommit = autoCommit;
		try {
			// Opens only if the base class has no connection yet.
			if (super.getConnection() == null) {		
				Config conf = new Configuration();
				Connection conn = dsForHOST.getConnection(conf.get("com.dortemex.pbf.db.HOST.user"), conf.get("com.dortemex.pbf.db.HOST.password"));
				conn.setAutoCommit(autoCommit);
				super.setConnection(conn);
			}
		} catch (Exception e) {
			// Wraps any failure as DBOpenException with just its message.
			throw new DBOpenException(e.getMessage());
		}
	}

	/**
	 * Shares the connection held by the given context; nothing is opened.
	 */
	public HOSTConnResource(ConnectionContext ctx) {
		super(ctx);
	}

	public void release() {
		try {
			// Closes only an open connection and ignores any error, so release never throws.
			if (super.getConnection() != null && !super.getConnection().isClosed())
			super.getConnection().close();
		} catch (Exception e) {
		}
	}
}
