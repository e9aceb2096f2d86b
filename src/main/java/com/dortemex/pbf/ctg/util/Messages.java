/*
 * Looks up Korean bundle strings keyed "msg" plus a number; the two-argument form fills
 * placeholder {0} with MessageFormat.
 */
package com.dortemex.pbf.ctg.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * MessageResourceBundle_ko 의 메시지(msg번호)를 돌려준다.
 */
public class Messages {
	private static ResourceBundle bundle = ResourceBundle.getBundle(
			"com.dortemex.pbf.ctg.util.MessageResourceBundle", Locale.KOREAN);

	public static String getMessage(int no) {
		// A missing key makes getString throw MissingResourceException.
		return bundle.getString("msg" + no);
	}

	public static String getMessage(int no, String arg) {
		return MessageFormat.format(getMessage(no), new Object[] { arg });
	}
}
