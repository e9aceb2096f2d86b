// Stand-in for the JDF framework's org.jsn.jdf.Utility (not served by any registry).
package org.jsn.jdf;

public class Utility {
	public static String trim(String s) {
		return s == null ? "" : s.trim();
	}
}
