package com.dortemex.pbf.servlet;

import java.lang.reflect.Field;
import java.util.Vector;

import org.jsn.jdf.servlet.Box;

public class EntityBox extends Box {

	/**
	 * Constructor 
	 * 
	 * @param name	Name of EntityBox
	 */
	public EntityBox(String name) {
		super(name);
	}

	/**
	 * Find 'key' from this instance, extract Array from it, and make and make instance of 'c' as EntityBean by field, and return list of them
	 * 
	 * @param c	 		Entity Bean's class
	 * @param key 		String for key in this EntityBox
	 * @return Vector	List of Entity Bean
	 * @throws Exception if couple of Exception was happend ...
	 */
	public synchronized Vector copyToEntity(Class c, String key) throws Exception {
		// c is EntityBean
		Vector vlist = new Vector();
		// The key's array length sets how many entities are built. A missing key or an empty array
		// gives an empty list, and length 1 uses the base single-entity copy. Length n builds n
		// entities, where entity i takes element i of each matching field's array.
		Object entity = null;
		String[] arr = null;

		if (c == null ) {
			throw new NullPointerException("trying to copy from box to null entity class");
		} else {
			/* if 'arr' is null, this EntityBox don't have 'key' */
			if ((arr = getArray(key)) == null) {
				return vlist; 
			} else {
				if (arr.length != 1) {
					int[] fieldtype = null;		/* type of field */
					String[] fieldname = null;	/* name of field */
					Field[] field = null;		/* field */
					boolean isFirst = true;
					String ftype = null;
					int i = 0, j = 0, size = arr.length;

					for (; i<size ; i++) {
						entity = c.newInstance();
						if (isFirst) {
							// Only public fields are mapped. Their names and type codes are
							// computed once, because every instance has the same class.
							field = entity.getClass().getFields();
							fieldtype = new int[field.length];
							fieldname = new String[field.length];
							j = field.length;
							while(--j >= 0) {
								/* setting array of field's name and type */
								fieldname[j] = field[j].getName();
								ftype = field[j].getType().getName();
								// Types other than these six keep code 0, which no switch case
								// matches, so such fields are never set.
								if (ftype.equals("java.lang.String")) { fieldtype[j] = 1; }
								else if (ftype.equals("int")) { fieldtype[j] = 2; }
								else if (ftype.equals("long")) { fieldtype[j] = 3; }
								else if (ftype.equals("double")) { fieldtype[j] = 4; }
								else if (ftype.equals("float")) { fieldtype[j] = 5; }
								else if (ftype.equals("boolean")) { fieldtype[j] = 6; }
							}
							isFirst = false;
						}
						j = field.length;
						while(--j >= 0) {
							// Fields without a same-named key keep whatever the no-arg constructor
							// gave them.
							if (this.containsKey(fieldname[j])) {
								try {
									switch (fieldtype[j]) {
										// A failure for one field, such as its array being shorter
										// than i, is ignored and only that field stays unset.
										case 1: field[j].set(entity, getArray(fieldname[j], i)); break;
										case 2: field[j].setInt(entity, getInt(fieldname[j], i)); break;
										case 3: field[j].setLong(entity, getLong(fieldname[j], i)); break;
										case 4: field[j].setDouble(entity, getDouble(fieldname[j], i)); break;
										case 5: field[j].setFloat(entity, getFloat(fieldname[j], i)); break;
										case 6: field[j].setBoolean(entity, getBoolean(fieldname[j], i)); break;
									}
								} catch (Exception e) {
								}
							}
						}
						vlist.addElement(entity);
					}
				} else {
					entity = c.newInstance();
					this.copyToEntity(entity);
					vlist.addElement(entity);
				}
			}
		}
		return vlist;
	}
	
	/**
	 * Find 'key' from this instance, extract Array from it, and make and make instance of 'c' as EntityBean by field, and return list of them
	 * 
	 * @param c	 		Entity Bean's class
	 * @param key 		String for key in this EntityBox
	 * @param ch		String[] for choice ... 
	 * @return Vector	List of Entity Bean
	 * @throws Exception if couple of Exception was happend ...
	 */
	public synchronized Vector copyToEntity(Class c, String key, String[] ch) throws Exception {
		// Each ch element is a row index written as decimal text. For example, ch = {"0", "2"}
		// builds two entities from rows 0 and 2 of every matching field.
		Vector vlist = new Vector();
		Object entity = null;

		if (c == null || ch == null) {
			throw new NullPointerException("trying to copy from box to null entity class");
		} else {
			/* if 'ch's length is 0, nothing */
			if (ch.length == 0) {
				return vlist;
			} else {
				int[] fieldtype = null;		/* type of field */
				String[] fieldname = null;	/* name of field */
				Field[] field = null;		/* field */
				int i = 0, j = 0, size = ch.length;
				boolean isFirst = true;
				String ftype = null;

				for (; i < size; i++) {
					entity = c.newInstance();
					if (isFirst) {
						field = entity.getClass().getFields();
						fieldtype = new int[field.length];
						fieldname = new String[field.length];
						j = field.length;
						while(--j >= 0) {
							/* setting array of field's name and type */
							fieldname[j] = field[j].getName();
							ftype = field[j].getType().getName();
							if (ftype.equals("java.lang.String")) { fieldtype[j] = 1; }
							else if (ftype.equals("int")) { fieldtype[j] = 2; }
							else if (ftype.equals("long")) { fieldtype[j] = 3; }
							else if (ftype.equals("double")) { fieldtype[j] = 4; }
							else if (ftype.equals("float")) { fieldtype[j] = 5; }
							else if (ftype.equals("boolean")) { fieldtype[j] = 6; }
						}
						isFirst = false;
					}
					j = field.length;
					while(--j >= 0) {
						if (this.containsKey(fieldname[j])) {
							try {
								switch (fieldtype[j]) {
									// A non-numeric or out-of-range index in ch is ignored here,
									// and this field stays unset for that entity.
									case 1: field[j].set(entity, getArray(fieldname[j], Integer.parseInt(ch[i]))); break;
									case 2: field[j].setInt(entity, getInt(fieldname[j], Integer.parseInt(ch[i]))); break;
									case 3: field[j].setLong(entity, getLong(fieldname[j], Integer.parseInt(ch[i]))); break;
									case 4: field[j].setDouble(entity, getDouble(fieldname[j], Integer.parseInt(ch[i]))); break;
									case 5: field[j].setFloat(entity, getFloat(fieldname[j], Integer.parseInt(ch[i]))); break;
									case 6: field[j].setBoolean(entity, getBoolean(fieldname[j], Integer.parseInt(ch[i]))); break;
								}
							} catch (Exception e) {
							}
						}
					}
					vlist.addElement(entity);
				}
			}
		}
		return vlist;
	}
	
	/**
	 * Return the value at the given index of the key's array
	 * 
	 * @param key 			   Key from Servlet's Request
	 * @param i 			   Index of value list from key
	 * @return String the String value at index i  
	 */
	public String getArray(String key, int i) {
		// Throws when the key is absent or i is outside its array. The entity copies above catch
		// this and skip the field.
		String[] arr = getArray(key);
		return arr[i];
	}

	/**
	 * Return just boolean value
	 * 
	 * @param key 			  Key from Servlet's Request
	 * @param i 			  Index of value list from key
	 * @return boolean 		  boolean value at index i  
	 */
	public boolean getBoolean(String key, int i) {
		String value = getArray(key, i);
		boolean isTrue = false;
		try {
			// Only "true" in any letter case yields true; null or any other text yields false.
			isTrue = (new Boolean(value)).booleanValue(); 
		} catch (Exception e) {}
		return isTrue;
	}

	/**
	 * Return just double value
	 * 
	 * @param key 			   Key from Servlet's Request
	 * @param i 			   Index of value list from key
	 * @return double the double value at index i, 0 if empty or not a number  
	 */
	public double getDouble(String key, int i) {
		String value = Box.removeComma(getArray(key, i));
		if (value.equals("")) {
			return 0;
		} 
		
		double num = 0;
		
		try {
			num = (new Double(value)).doubleValue();
		} catch (Exception e) {
			num = 0;
		}
		
		return num;
	}

	/**
	 * Return just float value
	 * 
	 * @param key 			   Key from Servlet's Request
	 * @param i 			   Index of value list from key
	 * @return float the float value at index i  
	 */
	public float getFloat(String key, int i) {
		return (float)getDouble(key, i);
	}
	/**
	 * Return just int value
	 * 
	 * @param key 			   Key from Servlet's Request
	 * @param i 			   Index of value list from key
	 * @return int the int value at index i  
	 */
	public int getInt(String key, int i) {
		// Truncates toward zero after parsing as double. For example, "12.9" gives 12 and "-3.7"
		// gives -3, and values past the int range clamp to its limits.
		return (int)getDouble(key, i);
	}

	/**
	 * Return just long value
	 * 
	 * @param key 			   Key from Servlet's Request
	 * @param i 			   Index of value list from key
	 * @return long the long value at index i, 0 if empty or not a number  
	 */
	public long getLong(String key, int i) {
		String value = Box.removeComma(getArray(key, i));
		if (value.equals("")) {
			return 0;
		} 
		
		long lvalue = 0;
		
		try {
			// Parsed as a long directly, not through double, so "12.5" gives 0 where getInt would
			// give 12.
			lvalue = (new Long(value)).longValue();
		} catch (Exception e) {
			lvalue = 0;
		}
		
		return lvalue;
	}
}
