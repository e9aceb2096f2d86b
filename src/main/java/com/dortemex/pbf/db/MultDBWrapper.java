/*
 * Holds up to two JDBC connections for subclasses, filled from raw connections or taken from
 * ConnectionContext objects at the time of the call.
 */
package com.dortemex.pbf.db;

import java.sql.Connection;

import org.jsn.jdf.db.ConnectionContext;

public  abstract class MultDBWrapper {

	protected Connection connection = null;
	protected Connection connection2 = null;
	
	public MultDBWrapper(Connection conn) {
		this.connection = conn;
		}
	
	public MultDBWrapper(Connection conn1, Connection conn2) {
		this.connection = conn1;
		this.connection2 = conn2;
		}

	/**
	 * The one-argument constructors leave connection2 null.
	 */
	public MultDBWrapper(ConnectionContext ctx) {
		this.connection = ctx.getConnection();
		}
	
	public MultDBWrapper(ConnectionContext ctx1, ConnectionContext ctx2) {
		this.connection  = ctx1.getConnection();
		this.connection2 = ctx2.getConnection();
		}
	
	/**
	 * Index 1 replaces the first connection and 2 the second; a null argument or any other index
	 * changes neither.
	 */
	public void setConnection(Connection conn, int index) {
		switch(index) {
		case 1 :
			if (conn != null) this.connection = conn;
			break;
		case 2 : 
			if (conn != null) this.connection2 = conn;
			break;
			}
		}

	/**
	 * Follows the same index and null rules as setConnection, reading the connection from the
	 * context once.
	 */
	public void setConnectionContext(ConnectionContext ctx, int index) {
		switch(index) {
		case 1 :
			if (ctx != null) this.connection = ctx.getConnection();
			break;
		case 2 : 
			if (ctx != null) this.connection2 = ctx.getConnection();
			break;
		}
	}
}
