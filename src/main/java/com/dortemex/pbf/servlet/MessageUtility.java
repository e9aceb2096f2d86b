package com.dortemex.pbf.servlet;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class MessageUtility {
	/**
	 * Print javascript that alert message.
	 *
	 * @param res response instance
	 * @param msg message string shown to user
	 */
	public static void alertMessage(HttpServletResponse res, String msg) {
		try {
			res.getWriter().println("<script>alert('"+escapeScript(conv2Tag(msg,"\n"))+"');</script>");
		} catch (IOException e) {
		}
	}

	/**
	 * Escape the given text for use inside a single-quoted javascript string literal.
	 *
	 * @param str String
	 */
	private static String escapeScript(String str) {
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<': sb.append("\\x3c"); break;
				case '>': sb.append("\\x3e"); break;
				case '&': sb.append("\\x26"); break;
				default:
					if (c < 0x20) {
						sb.append(c < 0x10 ? "\\u000" : "\\u00").append(Integer.toHexString(c));
					} else if (c == 0x2028 || c == 0x2029) {
						sb.append("\\u").append(Integer.toHexString(c));
					} else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	/**
	 * Convert the system line separator to the given tag string.
	 *
	 * @param str String 
	 * @param tag append convert tag string
	 */
	public static String conv2Tag(String str, String tag) {
		return conv2Tag(str, System.getProperty("line.separator"), tag);
	}

	/**
	 * Replace every occurrence of the delimiter with the tag string.
	 *
	 * @param strString String 
	 * @param strDelimeter delimeter String
	 * @param tag append convert tag string
	 */
	public static String conv2Tag(String strString, String strDelimeter, String tag) {
		
		if (strString == null || strString.equals("")) {
			return "";
		}
		
		StringBuffer totalStr = new StringBuffer();
		
		try {
			int nLastIndex = strString.indexOf(strDelimeter);
	
			if (nLastIndex != -1) {
				do {
					nLastIndex = strString.indexOf(strDelimeter);
					totalStr.append(strString.substring(0, nLastIndex) + tag);
					strString = strString.substring(nLastIndex + strDelimeter.length(), strString.length());
				} while (strString.indexOf(strDelimeter) > -1);
				
				totalStr.append(strString);
			} else {
				totalStr.append(strString);
			}
		} catch (Exception e) {
			return "";
		}
		
		return totalStr.toString();
	}

	/**
	 * Print javascript that alert message and move to history back page
	 *
	 * @param res response instance
	 * @param msg message string shown to user
	 */
	public static void historyMessage(HttpServletResponse res, String msg) {
		try {
			res.getWriter().println("<script>" + "alert('"+escapeScript(conv2Tag(msg,"\n"))+"'); " + "history.back(); " + "</script>");
		} catch (IOException e) {
		}
	}

	/**
	 * Print javascript that alert message and close popup
	 *
	 * @param res response instance
	 * @param msg message string shown to user
	 */
	public static void popupMessage(HttpServletResponse res, String msg) {
		try {
			res.getWriter().println("<script>" + "alert('"+escapeScript(conv2Tag(msg,"\n"))+"'); " + "this.close(); " + "</script>");
		} catch (IOException e) {
		}
	}
}
