/*
 * Gives a transactional resource manager a connection from a data source found through JNDI under
 * a configured name; the lookup runs once at class load and its result is shared by all instances,
 * and release closes the held connection.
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

public class AS400TranResource extends TransactionalResourceManager {
	private static DataSource dsForAS400;
	
	static {
		try {
			Config conf = new Configuration();
			
			Context icForAS400 = new InitialContext();
			// A failed lookup is swallowed, leaving the field null.
			dsForAS400 = (DataSource) icForAS400.lookup(conf.get("com.dortemex.pbf.db.as400.datasource"));
		} catch (Exception e) {
		}
	}
	
	public AS400TranResource() throws DBOpenException {
		Connection conn;
		try {
			// A connection is opened only when the superclass holds none, using the configured
			// user and password.
			if (super.getConnection() == null) {
				Config conf = new Configuration();
				conn = dsForAS400.getConnection(conf.get("com.dortemex.pbf.db.as400.user"),conf.get("com.dortemex.pbf.db.as400.password"));
				super.setConnection(conn);
			}
		} catch (Exception e) {
			// Every failure, including a null data source from a failed lookup, surfaces as
			// DBOpenException with the cause's message.
			throw new DBOpenException(e.getMessage());
		}
	}
	 
	public AS400TranResource(ConnectionContext ctx) {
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
