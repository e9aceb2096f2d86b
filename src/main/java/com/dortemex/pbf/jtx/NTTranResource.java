/*
 * Attaches to a transactional resource manager a connection from a data source looked up through
 * JNDI under a configured name once, at class load; all instances share it, and release closes the
 * connection.
 */
package com.dortemex.pbf.jtx;

import java.sql.Connection;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.db.ConnectionContext;
import org.jsn.jdf.db.DBOpenException;
import org.jsn.jdf.jtx.TransactionalResourceManager;

public class NTTranResource extends TransactionalResourceManager {
	private static DataSource dsForNT;
	
	static {
		try {
			Config conf = new Configuration();
			
			Context icForNT = new InitialContext();
			// Any exception in configuration or lookup is dropped, leaving the field null.
			dsForNT = (DataSource) icForNT.lookup(conf.get("com.dortemex.pbf.db.NT.datasource"));
		} catch (Exception e) {
		}
	}
	
	public NTTranResource() throws DBOpenException {
		Connection conn;
		try {
			// Opens a connection only when the superclass reports none.
			if (super.getConnection() == null) {
				Config conf = new Configuration();
				conn = dsForNT.getConnection(conf.get("com.dortemex.pbf.db.NT.user"),conf.get("com.dortemex.pbf.db.NT.password"));
				super.setConnection(conn);
			}
		} catch (Exception e) {
			// Errors, including one from a null data source, are rethrown as DBOpenException with
			// the original message.
			throw new DBOpenException(e.getMessage());
		}
	}
	 
	/**
	 * Passes the given context to the superclass and opens no connection itself.
	 */
	public NTTranResource(ConnectionContext ctx) {
		super(ctx);
	}
	 
	public void release() {
		try {
			if (super.getConnection() != null) {
				if (!super.getConnection().isClosed()) {
					super.getConnection().close();
				}
			}
		} catch (Exception e) {
		}
	}
}
