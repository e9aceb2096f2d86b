/*
 * Checks ColumnList, which holds named column values. Values are read from an H2 in-memory result
 * set by JDBC type code and column index and stored under a name. They are then read back through
 * typed getters, which fall back to empty or zero defaults.
 */
package com.dortemex.pbf;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Types;

import org.junit.Test;

public class ColumnListTest {

	@Test
	public void rowFromResultSetWithTypedGetters() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:columnlist")) {
			c.createStatement().execute("CREATE TABLE T (A DECIMAL(10,2), B INT, C VARCHAR(10))");
			c.createStatement().execute("INSERT INTO T VALUES (12.50, 7, ' 값 '), (NULL, NULL, NULL)");
			// NULLS LAST puts the row with values first and the all-NULL row second, so the two
			// rs.next() calls see them in that order.
			ResultSet rs = c.createStatement().executeQuery("SELECT A, B, C FROM T ORDER BY B NULLS LAST");
			ColumnList list = new ColumnList();

			rs.next();
			list.setData("a", list.getData(Types.DECIMAL, rs, 1));
			list.setData("b", list.getData(Types.INTEGER, rs, 2));
			list.setData("c", list.getData(Types.VARCHAR, rs, 3));
			assertEquals(new BigDecimal("12.50"), list.getData("a"));
			assertEquals(12.5, list.getDouble("a"), 0);
			assertEquals(7, list.getInt("b"));
			assertEquals(7L, list.getLong("b"));
			// The padded VARCHAR value comes back as 값 without its surrounding spaces.
			assertEquals("값", list.getString("c"));

			rs.next();
			// On the NULL row each type yields its empty value: DECIMAL gives BigDecimal zero of
			// scale 0, INTEGER gives 0 and VARCHAR gives "".
			assertEquals(new BigDecimal(0.0), list.getData(Types.DECIMAL, rs, 1));
			assertEquals(Integer.valueOf(0), list.getData(Types.INTEGER, rs, 2));
			assertEquals("", list.getData(Types.VARCHAR, rs, 3));
		}
	}

	@Test
	public void missingAndBadValuesGiveDefaults() throws Exception {
		ColumnList list = new ColumnList();
		list.setData("n", null);
		list.setData("flag", "true");
		assertEquals("", list.getData("n"));
		assertTrue(list.getBoolean("flag"));
		assertFalse(list.getBoolean("none"));
		// Text that is not a number gives 0 from getInt rather than an exception.
		assertEquals(0, list.getInt("flag"));
		assertEquals("", list.getString("none"));
		// A null result set gives "" as well.
		assertEquals("", list.getData(Types.VARCHAR, null, 1));
	}
}
