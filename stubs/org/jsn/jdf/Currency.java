// Stand-in for the JDF framework's org.jsn.jdf.Currency (not served by any registry): won amounts, grouped by thousands.
package org.jsn.jdf;

import java.text.DecimalFormat;

public class Currency {
	public static String getWon(double amount) {
		return new DecimalFormat("#,##0").format(amount);
	}

	public static String getWon(long amount) {
		return new DecimalFormat("#,##0").format(amount);
	}

	public static String getWon(int amount) {
		return getWon((long) amount);
	}
}
