/*
 * Gets a JDBC connection to the NT database from a DataSource that JNDI resolves once, when the
 * class loads. It logs in with a user and password from configuration, applies autoCommit and
 * hands the connection to ConnectionResourceManager; release closes it again.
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

public class NTConnResource extends ConnectionResourceManager {
	private static DataSource dsForNT;

	private boolean autoCommit = true;
	
	static {
		try {
			Config conf = new Configuration();
			Context icForNT = new InitialContext();
			dsForNT = (DataSource)
            icForNT.lookup(conf.get("com.dortemex.pbf.db.NT.datasource"));
		} catch (Exception e) {
		}
	}	
	
	public NTConnResource() throws DBOpenException {
		this(true);
	}

	public NTConnResource(boolean autoCommit) throws DBOpenException {
		this.autoCommit = autoCommit;
		try {
			// Opens a connection only when the base class holds none.
			if (super.getConnection() == null) {
				Config conf = new Configuration();
				Connection conn = dsForNT.getConnection(conf.get("com.dortemex.pbf.db.NT.user"), conf.get("com.dortemex.pbf.db.NT.password"));				
				conn.setAutoCommit(autoCommit);
				super.setConnection(conn);
			}
		} catch (Exception e) {
			// Every failure becomes DBOpenException with the original message only.
			throw new DBOpenException(e.getMessage());
		}
	}

	/**
	 * Uses the context's connection; no login takes place.
	 */
	public NTConnResource(ConnectionContext ctx) {
		super(ctx);
	}

	
	public void release() {
		try {
			// Closing is skipped for a missing or already closed connection, and close errors are
			// ignored.
			if (super.getConnection() != null && !super.getConnection().isClosed())
				super.getConnection().close();
		} catch (Exception e) {
		}
	}
}
