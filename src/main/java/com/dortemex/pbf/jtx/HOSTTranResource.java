/*
 * Backs a transactional resource manager with a JNDI data source whose name is configured,
 * resolved once when the class loads; release closes the connection the superclass holds.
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

public class HOSTTranResource extends TransactionalResourceManager {
	/**
	 * Shared by all instances; set once by the static block and null if its lookup failed.
	 */
	private static DataSource dsForHOST;
	
	static {
		try {
			Config conf = new Configuration();
			
			Context icForHOST = new InitialContext();
			dsForHOST = (DataSource) icForHOST.lookup(conf.get("com.dortemex.pbf.db.HOST.datasource"));
		} catch (Exception e) {
		}
	}
	
	public HOSTTranResource() throws DBOpenException {
		Connection conn;
		try {
			// Skips opening when the superclass already holds a connection.
			if (super.getConnection() == null) {
				Config conf = new Configuration();
				// The user and password come from configuration keys for this data source.
				conn = dsForHOST.getConnection(conf.get("com.dortemex.pbf.db.HOST.user"),conf.get("com.dortemex.pbf.db.HOST.password"));
				super.setConnection(conn);
			}
		} catch (Exception e) {
			throw new DBOpenException(e.getMessage());
		}
	}
	 
	public HOSTTranResource(ConnectionContext ctx) {
		super(ctx);
	}
	 
	public void release() {
		try {
			// Checks for a missing or already closed connection before closing; any exception is
			// ignored.
			if (super.getConnection() != null) {
				if (!super.getConnection().isClosed()) {
					super.getConnection().close();
				}
			}
		} catch (Exception e) {
		}
	}
}
