// Stand-in for the JDF framework's org.jsn.jdf.DateTime (not served by any registry).
package org.jsn.jdf;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	/** today as yyyyMMdd */
	public static String getDateString() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}
}
