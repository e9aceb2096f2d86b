/*
 * Provides a transactional resource manager whose connection comes from a data source resolved
 * once, at class load, through JNDI with a name read from configuration; every instance shares
 * that data source, and release closes the held connection.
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

public class HDCSTranResource
	extends TransactionalResourceManager
{
	private static DataSource dsForHDCS;

	static
	{
		try
		{
			Config conf = new Configuration();

			Context icForHDCS = new InitialContext();
			// Lookup errors are ignored here, so the field stays null if the name cannot be
			// resolved.
			dsForHDCS = (DataSource) icForHDCS.lookup(conf.get("com.dortemex.pbf.db.HDCS.datasource"));
		}
		catch (Exception e)
		{
		}
	}

	public HDCSTranResource()
			throws DBOpenException
	{
		Connection conn;
		try
		{
			if (super.getConnection() == null)
			{
				Config conf = new Configuration();
				// Credentials are read from configuration on each construction; a null data source
				// throws here and is reported as DBOpenException.
				conn = dsForHDCS.getConnection(conf.get("com.dortemex.pbf.db.HDCS.user"), conf.
									get("com.dortemex.pbf.db.HDCS.password"));
				super.setConnection(conn);
			}
		}
		catch (Exception e)
		{
			throw new DBOpenException(e.getMessage());
		}
	}

	public HDCSTranResource(ConnectionContext ctx)
	{
		super(ctx);
	}

	public void release()
	{
		try
		{
			if (super.getConnection() != null)
			{
				if (!super.getConnection().isClosed())
				{
					super.getConnection().close();
				}
			}
		}
		catch (Exception e)
		{
		}
	}
}
