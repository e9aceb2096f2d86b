/*
 * Opens each database connection resource class against H2 data sources named in the test JNDI
 * settings. Through CURRENT_USER it checks that each class reaches its own data source, that
 * auto-commit follows the constructor argument and that release closes the connection. It also
 * checks how MultDBWrapper takes a second connection, and that a refused login surfaces as
 * DBOpenException.
 */
package com.dortemex.pbf.db;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;

import org.jsn.jdf.db.ConnectionResourceManager;
import org.jsn.jdf.db.DBOpenException;
import org.junit.Test;

import com.dortemex.pbf.jtx.AS400TranResource;
import com.dortemex.pbf.jtx.HDCSTranResource;
import com.dortemex.pbf.jtx.HOSTTranResource;
import com.dortemex.pbf.jtx.NTTranResource;
import com.dortemex.pbf.jtx.UDBTranResource;

/** the connection resources on the H2 data sources that OpenEJB binds (src/test/resources/jndi.properties) */
public class ResourceTest {

	/**
	 * Each data source logs in as a different user, so CURRENT_USER tells which one the resource
	 * opened.
	 */
	private static void check(ConnectionResourceManager r, String user, boolean autoCommit) throws Exception {
		Connection c = r.getConnection();
		ResultSet rs = c.createStatement().executeQuery("SELECT CURRENT_USER");
		rs.next();
		assertEquals(user, rs.getString(1));
		assertEquals(autoCommit, c.getAutoCommit());
		r.release();
		// After release the connection reports itself closed.
		assertTrue(c.isClosed());
	}

	@Test
	public void connResourcesOpenFromTheirDataSource() throws Exception {
		// The no-argument constructors leave auto-commit on.
		check(new AS400ConnResource(), "AS400USR", true);
		check(new HDCSConnResource(), "HDCSUSR", true);
		check(new HOSTConnResource(), "HOSTUSR", true);
		check(new NTConnResource(), "NTUSR", true);
		check(new UDBConnResource(), "UDBUSR", true);
	}

	@Test
	public void connResourcesWithoutAutoCommit() throws Exception {
		check(new AS400ConnResource(false), "AS400USR", false);
		check(new HDCSConnResource(false), "HDCSUSR", false);
		check(new HOSTConnResource(false), "HOSTUSR", false);
		check(new NTConnResource(false), "NTUSR", false);
		check(new UDBConnResource(false), "UDBUSR", false);
	}

	@Test
	public void tranResourcesOpenFromTheirDataSource() throws Exception {
		// The transaction resources open the same data sources, also with auto-commit on.
		check(new AS400TranResource(), "AS400USR", true);
		check(new HDCSTranResource(), "HDCSUSR", true);
		check(new HOSTTranResource(), "HOSTUSR", true);
		check(new NTTranResource(), "NTUSR", true);
		check(new UDBTranResource(), "UDBUSR", true);
	}

	@Test
	public void multDBWrapperTakesItsSecondConnectionLater() throws Exception {
		NTConnResource nt = new NTConnResource();
		UDBConnResource udb = new UDBConnResource();
		// The empty braces make an anonymous subclass. The second connection is set afterwards,
		// either as a connection or through a connection context, with 2 as its position.
		MultDBWrapper wrap = new MultDBWrapper(nt) {};
		wrap.setConnection(udb.getConnection(), 2);
		// assertSame relies on udb returning the same connection object from each getConnection
		// call.
		assertSame(udb.getConnection(), wrap.connection2);
		wrap = new MultDBWrapper(nt) {};
		wrap.setConnectionContext(udb, 2);
		assertSame(udb.getConnection(), wrap.connection2);
		nt.release();
		udb.release();
	}

	@Test
	public void refusedUserIsADBOpenException() throws Exception {
		new NTConnResource().release(); // the database exists with the configured user
		// The NT resource reads its password from this system property, so the login is refused.
		System.setProperty("com.dortemex.pbf.db.NT.password", "wrong");
		try {
			new NTConnResource();
			fail("no DBOpenException");
		} catch (DBOpenException e) {
			// H2's own refusal text is kept in the DBOpenException message.
			assertTrue(e.getMessage(), e.getMessage().contains("Wrong user name or password"));
		} finally {
			// Clearing the property keeps the wrong password out of later tests.
			System.clearProperty("com.dortemex.pbf.db.NT.password");
		}
	}
}
