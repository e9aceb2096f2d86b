/*
 * Opens a JDBC connection to the AS400 database through a JNDI DataSource, using a user and
 * password read from configuration, and stores it in the ConnectionResourceManager base class. The
 * DataSource is looked up once, when the class loads; release later closes the stored connection.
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

public class AS400ConnResource extends ConnectionResourceManager {

	private static DataSource dsForAS400;
	private boolean autoCommit = true;
	static {
		try {
			Config conf = new Configuration();
			Context icForAS400 = new InitialContext();
			dsForAS400 = (DataSource)
			icForAS400.lookup(conf.get("com.dortemex.pbf.db.as400.datasource"));
		} catch (Exception e) {
		}
	}
	
	public AS400ConnResource() throws DBOpenException {
		this(true);
	}

	public AS400ConnResource(boolean autoCommit) throws DBOpenException {
		this.autoCommit = autoCommit;
		try {
			// A connection is opened only when the base class holds none yet, and autoCommit (true
			// through the no-argument constructor) is applied before it is stored.
			if (super.getConnection() == null) {
				Config conf = new Configuration();
				Connection conn = dsForAS400.getConnection(conf.get("com.dortemex.pbf.db.as400.user"), conf.get("com.dortemex.pbf.db.as400.password"));
				conn.setAutoCommit(autoCommit);
				super.setConnection(conn);
			}
		} catch (Exception e) {
			// Any failure, such as a null DataSource or a refused login, is rethrown as
			// DBOpenException with only the original message.
			throw new DBOpenException(e.getMessage());
			}
		}
	
	/**
	 * Takes its connection from an existing context and opens nothing new.
	 */
	public AS400ConnResource(ConnectionContext ctx) {
		super(ctx);
	}

	
	public void release() {
		try {
			// Close errors are ignored, so release never throws.
			if (super.getConnection() != null && !super.getConnection().isClosed()) {
				super.getConnection().close();
				}
		} catch (Exception e) {
		}
	}
}
