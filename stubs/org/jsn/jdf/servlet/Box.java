// Stand-in for the JDF framework's org.jsn.jdf.servlet.Box (not served by any registry).
// The request's values: parameter name -> String[] of its values.
package org.jsn.jdf.servlet;

import java.lang.reflect.Field;
import java.util.Hashtable;

public class Box extends Hashtable {
	/** the box's name is not kept: nothing reads it */
	public Box(String name) {
	}

	/** the values of the key, null when missing */
	public String[] getArray(String key) {
		return (String[]) get(key);
	}

	/** the first value of the key, "" when missing */
	public String getString(String key) {
		String[] arr = getArray(key);
		return (arr == null || arr.length == 0 || arr[0] == null) ? "" : arr[0];
	}

	/** sets the entity's public fields from the first value of the key of the same name */
	public void copyToEntity(Object entity) {
		Field[] field = entity.getClass().getFields();
		for (int i = 0; i < field.length; i++) {
			if (!containsKey(field[i].getName()))
				continue;
			String value = getString(field[i].getName());
			Class type = field[i].getType();
			try {
				if (type == String.class)
					field[i].set(entity, value);
				else if (type == boolean.class)
					field[i].setBoolean(entity, Boolean.valueOf(value).booleanValue());
				else if (type == int.class)
					field[i].setInt(entity, (int) Double.parseDouble(removeComma(value)));
				else if (type == long.class)
					field[i].setLong(entity, Long.parseLong(removeComma(value)));
				else if (type == double.class)
					field[i].setDouble(entity, Double.parseDouble(removeComma(value)));
				else if (type == float.class)
					field[i].setFloat(entity, Float.parseFloat(removeComma(value)));
			} catch (Exception e) {
				// 숫자가 아니면 기본값을 둔다
			}
		}
	}

	/** the value without its thousands separators, "" for null */
	public static String removeComma(String s) {
		if (s == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) != ',')
				sb.append(s.charAt(i));
		return sb.toString().trim();
	}
}
