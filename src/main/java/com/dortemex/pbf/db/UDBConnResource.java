/*
 * Opens a JDBC connection to the UDB database through a DataSource looked up by JNDI when the
 * class loads, with a user and password read from configuration. After autoCommit is set, the
 * connection is stored in the ConnectionResourceManager base class, and release closes it.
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

public class UDBConnResource extends ConnectionResourceManager {

	private static DataSource dsForUDB;
	
	private boolean autoCommit = true;
	
	static {
		try {
			Config conf = new Configuration();
			Context icForUDB = new InitialContext();
			dsForUDB = (DataSource)
            icForUDB.lookup(conf.get("com.dortemex.pbf.db.UDB.datasource"));
		} catch (Exception e) {
		}
	}	
	
	public UDBConnResource() throws DBOpenException {
		this(true);
	}

	public UDBConnResource(boolean autoCommit) throws DBOpenException {
		this.autoCommit = autoCommit;
		try {
			// Opens only when no connection is already held; the no-argument constructor passes
			// autoCommit true.
			if (super.getConnection() == null) {
				Config conf = new Configuration();
				Connection conn = dsForUDB.getConnection(conf.get("com.dortemex.pbf.db.UDB.user"), conf.get("com.dortemex.pbf.db.UDB.password"));				
				conn.setAutoCommit(autoCommit);
				super.setConnection(conn);
			}
		} catch (Exception e) {
			// Any error, including a refused login, is rethrown as DBOpenException holding only
			// its message.
			throw new DBOpenException(e.getMessage());
		}
	}

	/**
	 * Adopts the given context's connection instead of opening one.
	 */
	public UDBConnResource(ConnectionContext ctx) {
		super(ctx);
	}

	
	public void release() {
		try {
			// Errors during close are swallowed, so callers need no handling.
			if (super.getConnection() != null && !super.getConnection().isClosed())
				super.getConnection().close();
		} catch (Exception e) {
			}
	}

}
