/*
 * Checks the path from a logical name to a working bean. JNDIInfo maps the name to a JNDI home
 * name read from a properties file, and EJBHomeFactory looks that home up and returns the same
 * object on a repeated lookup. The second test points the file setting at a temporary file to see
 * a change picked up and to check the error for unknown names.
 */
package com.dortemex.pbf.ejb;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.dortemex.pbf.ejb.comm.BusinessHome;

/** the EJB jobs on OpenEJB, booted by src/test/resources/jndi.properties */
public class EJBTest {

	@Test
	public void homeFoundThroughJNDIInfoRunsTheBean() throws Exception {
		String name = JNDIInfo.getEJBHomeName("Business");
		assertEquals("BusinessBeanRemoteHome", name);

		EJBHomeFactory factory = new EJBHomeFactory();
		BusinessHome home = (BusinessHome) factory.lookUpHome(name, BusinessHome.class);
		assertNotNull(home);
		// A second lookup through the same factory must give the very same home object, not a
		// fresh lookup result.
		assertSame(home, factory.lookUpHome(name, BusinessHome.class));
		home.create().update();

		// An unknown home name gives null rather than an exception.
		assertNull(new EJBHomeFactory().lookUpHome("NoSuchHome", BusinessHome.class));
	}

	@Test
	public void jndiInfoReloadsTheChangedFileAndMissesUnknownNames() throws Exception {
		File f = File.createTempFile("pbf", ".properties");
		Files.write(f.toPath(), "Business=First\n".getBytes());
		System.setProperty("org.jsn.jdf.config.pbf.file", f.getPath());
		try {
			// Must follow setting the property, so that JNDIInfo reads the temporary file instead
			// of its default.
			JNDIInfo.initialize();
			assertEquals("First", JNDIInfo.getEJBHomeName("Business"));

			Files.write(f.toPath(), "Business=Second\n".getBytes());
			// Moves the modification time two seconds ahead, so the rewrite counts as a change
			// even if both writes fall within the file system's timestamp resolution.
			f.setLastModified(f.lastModified() + 2000);
			assertEquals("Second", JNDIInfo.getEJBHomeName("Business"));

			try {
				JNDIInfo.getEJBHomeName("Nothing");
				fail("no JNDILookUpNameNotFoundException");
			} catch (JNDILookUpNameNotFoundException e) {
				assertEquals("JNDI LOOKUP NAME [ Nothing ] 을 찾을 수 없습니다.", e.getMessage());
			}
		} finally {
			// Clearing the property and then initializing again leaves JNDIInfo on its default
			// file for later tests.
			System.clearProperty("org.jsn.jdf.config.pbf.file");
			JNDIInfo.initialize();
		}
	}
}
