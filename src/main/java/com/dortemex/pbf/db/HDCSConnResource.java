/*
 * Opens a JDBC connection to the HDCS database through a DataSource found by a JNDI lookup when
 * the class loads. It logs in with a user and password from configuration, sets autoCommit, and
 * keeps the connection in the ConnectionResourceManager base class until release closes it.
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

public class HDCSConnResource extends ConnectionResourceManager {
	private static DataSource dsForHDCS;

	private boolean autoCommit = true;
	
	static {
		try {
			Config conf = new Configuration();
			Context icForHDCS = new InitialContext();
			dsForHDCS = (DataSource)
            icForHDCS.lookup(conf.get("com.dortemex.pbf.db.HDCS.datasource"));
		} catch (Exception e) {
		}
	}	
	
	public HDCSConnResource() throws DBOpenException {
		this(true);
	}

	public HDCSConnResource(boolean autoCommit) throws DBOpenException {
		this.autoCommit = autoCommit;
		try {
			// Skips opening when the base class already holds a connection.
			if (super.getConnection() == null) {
				Config conf = new Configuration();
				Connection conn = dsForHDCS.getConnection(conf.get("com.dortemex.pbf.db.HDCS.user"), conf.get("com.dortemex.pbf.db.HDCS.password"));				
				conn.setAutoCommit(autoCommit);
				super.setConnection(conn);
			}
		} catch (Exception e) {
			// Any failure is wrapped in DBOpenException carrying only the original message, so the
			// cause's stack trace is not kept.
			throw new DBOpenException(e.getMessage());
		}
	}

	/**
	 * Reuses the context's connection without a new login.
	 */
	public HDCSConnResource(ConnectionContext ctx) {
		super(ctx);
	}

	
	public void release() {
		try {
			// Skips an absent or closed connection; errors from close are swallowed.
			if (super.getConnection() != null && !super.getConnection().isClosed())
				super.getConnection().close();
		} catch (Exception e) {
		}
	}
}
