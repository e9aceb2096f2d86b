/*
 * Holds one row's values by column name in a public Hashtable and reads them back through typed
 * getters, which give "", 0 or false when a key is missing or its text does not parse.
 * getData(int, ResultSet, int) turns a JDBC column into a non-null value before it is stored.
 */
package com.dortemex.pbf;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Hashtable;

public class ColumnList {

	public Hashtable hs = new Hashtable();

	public Object getData(String s) {
		return hs.get(s);
	}

	public void setData(String s, Object columnData) {

		// Hashtable은 null 값을 받지 않으므로 빈 문자열로 대체
		try {
			hs.put(s, columnData);
		} catch (NullPointerException e) {
			hs.put(s, "");
		}

	}

	public boolean getBoolean(String s) {
		
		try{
			// A missing key makes toString throw NullPointerException inside the try, so it yields
			// false, like any text other than "true" in any letter case.
			return new Boolean(hs.get(s).toString()).booleanValue();
		} catch (Exception e)
		{
			return false;
		}
	}



	public Object getData(int columntype, ResultSet rs, int cols_num) {
		// Any SQLException falls back to "", whatever the column type.
		try {
			if (columntype == Types.DECIMAL) {
				if (rs.getBigDecimal(cols_num) == null)
				{
					return new BigDecimal(0.0);
				} else
					return rs.getBigDecimal(cols_num);
			} else if (columntype == Types.INTEGER || columntype == Types.DECIMAL || columntype == Types.SMALLINT) {
				return new Integer(rs.getInt(cols_num));
			} else {

				if (rs.getString(cols_num) == null) {
					return "";
				} else
					return rs.getString(cols_num);
			}

		}

		catch (Exception e) {
			return "";
		}
	}

	public double getDouble(String s) {
		try {
			return Double.valueOf(hs.get(s).toString()).doubleValue();
		} catch (Exception e) {
			return 0;

		}
	}

	public long getLong(String s) {
		try {
			return Long.valueOf(hs.get(s).toString()).longValue();
		} catch (Exception e) {
			return 0;

		}
	}

	public String getString(String s) {

		if (hs.get(s) == null)
			return "";
		else
			return hs.get(s).toString().trim();

	}

	public int getInt(String s) {
		try {
			return Integer.valueOf(hs.get(s).toString()).intValue();
		} catch (Exception e) {
			return 0;

		}
	}

}
