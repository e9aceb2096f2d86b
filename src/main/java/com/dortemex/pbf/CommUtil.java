/*
 * Static helpers for a servlet web layer: string reshaping for HTML and fixed-width output, date,
 * time and percentage formatting, paging arithmetic, reflection-based field cleanup, password
 * checking, Unicode escaping and small file operations. The response helpers each write a short
 * script block to the response writer, and pass page and message text through jsString so it stays
 * inside a script string literal. Many helpers catch their own exceptions and return "", 0, null
 * or false, so callers get a value back rather than an error.
 */
package com.dortemex.pbf;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.ConfigurationException;
import org.jsn.jdf.DateTime;
import org.jsn.jdf.Message;
import org.jsn.jdf.MessageStore;
import org.jsn.jdf.Utility;
import org.jsn.jdf.db.BusinessException;
import org.jsn.jdf.servlet.Box;

public class CommUtil {

	// 자동번호생성
	public static String autoNum(String code) {
		// The first two characters are read as a number; a non-numeric prefix throws
		// NumberFormatException to the caller. Values 10 to 35 map in order to "AA" to "AZ", e.g.
		// "27X" gives "ARX".
		int num = Integer.parseInt(code.substring(0, 2));

		StringBuffer sb = new StringBuffer();
		// For prefixes outside 10..35 only the first character is replaced by a space, e.g.
		// "05123" gives " 5123".
		if (num == 10)
			sb.append("AA").append(code.substring(2));
		else if (num == 11)
			sb.append("AB").append(code.substring(2));
		else if (num == 12)
			sb.append("AC").append(code.substring(2));
		else if (num == 13)
			sb.append("AD").append(code.substring(2));
		else if (num == 14)
			sb.append("AE").append(code.substring(2));
		else if (num == 15)
			sb.append("AF").append(code.substring(2));
		else if (num == 16)
			sb.append("AG").append(code.substring(2));
		else if (num == 17)
			sb.append("AH").append(code.substring(2));
		else if (num == 18)
			sb.append("AI").append(code.substring(2));
		else if (num == 19)
			sb.append("AJ").append(code.substring(2));
		else if (num == 20)
			sb.append("AK").append(code.substring(2));
		else if (num == 21)
			sb.append("AL").append(code.substring(2));
		else if (num == 22)
			sb.append("AM").append(code.substring(2));
		else if (num == 23)
			sb.append("AN").append(code.substring(2));
		else if (num == 24)
			sb.append("AO").append(code.substring(2));
		else if (num == 25)
			sb.append("AP").append(code.substring(2));
		else if (num == 26)
			sb.append("AQ").append(code.substring(2));
		else if (num == 27)
			sb.append("AR").append(code.substring(2));
		else if (num == 28)
			sb.append("AS").append(code.substring(2));
		else if (num == 29)
			sb.append("AT").append(code.substring(2));
		else if (num == 30)
			sb.append("AU").append(code.substring(2));
		else if (num == 31)
			sb.append("AV").append(code.substring(2));
		else if (num == 32)
			sb.append("AW").append(code.substring(2));
		else if (num == 33)
			sb.append("AX").append(code.substring(2));
		else if (num == 34)
			sb.append("AY").append(code.substring(2));
		else if (num == 35)
			sb.append("AZ").append(code.substring(2));
		else
			sb.append(" ").append(code.substring(1));

		return sb.toString();
	}

	// br
	public static String brTok(String content) {
		// StringTokenizer treats \r and \n each as a delimiter and skips empty tokens, so blank
		// lines vanish and every remaining line, the last included, ends with "<br>&nbsp;".
		StringTokenizer st = new StringTokenizer(content, "\r\n");
		StringBuffer sb = new StringBuffer();
		while (st.hasMoreTokens()) {
			sb.append(new StringBuffer(st.nextToken()).append(
					"<br>&nbsp;").toString());
		}
		return sb.toString();
	}

	// br
	public static String brTok_Re(String content) {
		// Same line splitting as brTok, but each line is quoted with "> " and ended with CRLF,
		// e.g. "a\r\n\r\nb" gives "> a\r\n> b\r\n".
		StringTokenizer st = new StringTokenizer(content, "\r\n");
		StringBuffer sb = new StringBuffer();
		while (st.hasMoreTokens()) {
			sb.append(new StringBuffer("> ").append(st.nextToken()).append(
					"\r\n").toString());
		}
		return sb.toString();
	}

	// 공백 -> &nbsp;
	public static String brTokAll(String content) {

		StringBuffer sb = new StringBuffer();
		int ch = 0;
		for (int i = 0; i < content.length(); i++) {
			ch = content.charAt(i);
			// Code 32 is the ASCII space; each one becomes two &nbsp; entities, so "a b" renders
			// as "a&nbsp;&nbsp;b".
			if (ch == 32) {
				sb.append("&nbsp;&nbsp;");

			} else {
				sb.append((char) ch);
			}
		}
		return sb.toString();
	}

	// 팝업 닫고 opener 이동
	public static void closeMovePage(HttpServletResponse res, String page) {
		// Any failure, getWriter included, is swallowed, so the caller gets no sign that nothing
		// was written.
		try // pageMove
		{
			PrintWriter out = res.getWriter();
			out.println("<script> ");

			// The target goes through jsString so quotes or a closing script tag inside it cannot
			// end the literal or the script block.
			out.println(new StringBuffer("  opener.location = \"").append(
					jsString(page)).append("\";").toString());

			out.println("  this.window.close();</script>");
		} catch (Throwable e) {
		}
	}

	// 이전 페이지로 이동
	public static void historyBack(HttpServletResponse res) {
		try // pagemove
		{
			PrintWriter out = res.getWriter();
			out.println("<script> history.back() ; </script>");
		} catch (Throwable e) {
		}
	}

	// 페이지 이동
	public static void nextPage(HttpServletResponse res, String page) {
		try // pagemove
		{
			PrintWriter out = res.getWriter();
			out.println(new StringBuffer("<script> this.location = \"").append(
					jsString(page)).append("\";</script>").toString());
		} catch (Throwable e) {
		}
	}

	// ALERT
	public static void msgAlert(HttpServletResponse res, String msg) {
		try // alert
		{
			PrintWriter out = res.getWriter();
			// A null msg comes back from jsString as null, and StringBuffer.append writes it as
			// the text null.
			out.println(new StringBuffer("<script> alert(\"").append(
					jsString(msg)).append("\"); </script>").toString());
		} catch (Throwable e) {
		}
	}

	// 스크립트 문자열 리터럴용 변환
	private static String jsString(String s) {
		// Escapes the backslash and both quote kinds, line breaks and the two Unicode line
		// separators, any of which would end the literal, and writes < > & as Unicode escapes so a
		// closing script tag cannot end the block; null comes back as null.
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\u003C"); break;
			case '>': sb.append("\\u003E"); break;
			case '&': sb.append("\\u0026"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	// CICS MESSAGE GET
	public static String CICSMessage(String msg) {
		// Only the first space-separated token is inspected for an SE or CE code; the whole of msg
		// is used later to find a two-letter suffix.
		StringTokenizer st = new StringTokenizer(msg, " ");

		Message message = null;
		StringBuffer sb = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		String s_msg = "";
		String e_msg = "";
		int s_start = 0; // SE Start
		int c_start = 0; // Message 상단에 CE CA20 ERROR => CA20만 추출

		if (msg.equals("") || msg == null) {
			sb.append("ERROR");
		}

		if (st.hasMoreTokens()) {
			s_msg = st.nextToken().trim();

			s_start = s_msg.indexOf("SE");
			c_start = s_msg.indexOf("CE");
			// maxStart is above -1 whenever the token contains SE or CE anywhere.
			int maxStart = Math.max(s_start, c_start);

			if (s_msg.length() != 5) // 5자리가 아닐경우 메세지 분석
			// (User Error Message일시)
			{

				if (s_msg.indexOf("ERROR") > -1 || s_msg.indexOf("PSB") > -1) {
					sb.append(s_msg);

				} else if (maxStart > -1) // SE Message Length가 5가 아니고
				// CE시 CE Len 검사필요
				{

					// SE wins over CE when both occur; up to five characters are copied from
					// there, e.g. token "XXSE123YY" gives "SE123".
					int start = s_start > -1 ? s_start : c_start;
					for (int i = start; i < start + 5 && i < s_msg.length(); i++) // SE, CE
					// Message추출
					{
						sb.append(s_msg.charAt(i));
					}

				} else {
					// Tokens with none of ERROR, PSB, SE or CE are treated as plain user text and
					// returned unchanged.
					return msg;
				}
			} else if (s_msg.length() == 5) // 5자리일경우 SE로 시작하는지 확인
			{
				// A five-character token is kept whole when it contains SE, CE or ERROR; otherwise
				// msg is returned as is.
				if ((!s_msg.equals("") && s_start > -1)
						|| (!s_msg.equals("") && c_start > -1)) // SE, CE시 추출
				{
					sb.append(s_msg);
				} else if (s_msg.indexOf("ERROR") > -1)
				{
					sb.append(s_msg);
				} else {
					return msg;
				}
			}
		}

		try {
			message = new MessageStore();

			if (s_start > -1) // SE 일떄 GE, AJ 메세지 추출
			{
				// StringTokenizer treats each '=' as a delimiter, so this splits on runs of '='
				// and takes the second piece, the text after the first run.
				st = new StringTokenizer(msg, "===");
				if (st.hasMoreTokens()) {

					if (st.hasMoreTokens()) {
						st.nextToken();
					}
					if (st.hasMoreTokens()) {
						e_msg = st.nextToken().trim();
					}

					int j = 0;
					// The first of AJ, GB, GE, GP or DA found, checked in that order, is appended
					// to the extracted code, e.g. code "SE123" and a piece holding "GE" give
					// "SE123GE".
					if ((j = e_msg.indexOf("AJ")) > -1
							|| (j = e_msg.indexOf("GB")) > -1
							|| (j = e_msg.indexOf("GE")) > -1
							|| (j = e_msg.indexOf("GP")) > -1
							|| (j = e_msg.indexOf("DA")) > -1) {
						sb2.append(sb.toString());
						for (int i = j; i < j + 2; i++) {
							sb2.append(e_msg.charAt(i));
						}
						message.setCode(sb2.toString().trim());
						message.setArg("key", msg);

					}

				}
			}
			// When the combined code yields empty text, the bare extracted code is tried next,
			// then the code ERROR, so the lookup falls back step by step.
			if (message.toString().equals("")) // SE only 추출
			{
				message.setCode(sb.toString().trim());
				message.setArg("key", msg);
				if (message.toString().equals("")) // ERROR 추출
				{
					message.setCode("ERROR");
					message.setArg("Key", msg);
				}
			}

		} catch (Exception e) {
			// Any failure while building or looking up the message returns this fixed notice
			// instead.
			return "시스템이 비정상적으로 수행되었습니다.\n 관리자에게 연락하여 주시면 감사하겠습니다.";
		}

		return message.toString();

	}

	// 코드변환(전각->반각)
	public static String conv1Byte(String tStr) {
		if (tStr == null)
			return null;
		StringBuffer sb = new StringBuffer();
		int ch;
		tStr = tStr.trim();
		int len = tStr.length();
		for (int i = 0; i < len; i++) {
			ch = tStr.charAt(i);
			// 12288 is the ideographic space and becomes an ASCII space; characters above 65248
			// are shifted down by that offset, e.g. 65313 becomes 65, 'A'. Hangul and anything
			// else at or below 65248 pass through unchanged.
			if (ch == 12288) // space
				sb.append(" ");
			else if (ch > 65248)
				sb.append((char) (ch - 65248));
			else
				sb.append((char) ch);
		}
		return sb.toString();
	}

	// 코드변환
	public static String conv2Byte(String tStr, int tMax) {
		// tMax caps how many input characters are converted; zero or less yields null, and a null
		// tStr throws NullPointerException at trim.
		if (tMax <= 0)
			return null;
		int ch;
		byte[] byStr = new byte[20];
		StringBuffer sb = new StringBuffer();

		tStr = tStr.trim();
		int len = tStr.length();
		for (int i = 0; i < len; i++) {
			ch = tStr.charAt(i);
			// Characters above 0x80 are copied as they are, spaces become the full-width space,
			// and anything else is rebuilt from the EUC-KR byte pair 0xA3, ch+0x80.
			if (ch > 0x80) // 한글이면
				sb.append((char) ch);

			else if (ch == 32) // 공백이면
				sb.append("　");
			else // 영문이면
			{
				byStr[0] = (byte) 0xa3; // 완성형키 1
				byStr[1] = (byte) (ch + 0x80); // 완성형키 2
				sb.append(new String(byStr, 0, 2, java.nio.charset.Charset.forName("EUC-KR")));
			}
			// The limit counts input characters, so a string longer than tMax is cut after tMax
			// characters.
			if (--tMax <= 0)
				break;
		}
		return sb.toString();
	}

	// 코드변환+보충
	public static String conv2Byte(String tStr, int tMax, int bLen) {
		// Pads with full-width spaces up to bLen characters before converting. String.trim in
		// conv2Byte removes only characters up to U+0020, so this padding survives, e.g. "AB" with
		// bLen 4 ends in two full-width spaces.
		StringBuffer sb = new StringBuffer();
		sb.append(tStr);
		for (int i = tStr.length(); i < bLen; i++) {
			sb.append("　");
		}
		return conv2Byte(sb.toString(), tMax);
	}

	// 두날짜간의 차이 년 + month
	public static String daysBetween(String startDate, String endDate,
			String xFormat) {

		String mmStr = "";

		try {

			// An empty end date means today, taken as the first eight characters of
			// DateTime.getDateString().
			if (endDate.equals(""))
				endDate = DateTime.getDateString().substring(0, 8);

			// Dots are stripped so both dates become plain yyyyMMdd digits; a start on or after
			// the end returns null.
			String d1 = getTokenString(startDate, ".");
			String d2 = getTokenString(endDate, ".");

			if (Integer.parseInt(d1) >= Integer.parseInt(d2)) {
				return null;
			}

			int yy = Integer.parseInt(d2.substring(0, 4))
					- Integer.parseInt(d1.substring(0, 4));
			int mm = Integer.parseInt(d2.substring(4, 6))
					- Integer.parseInt(d1.substring(4, 6));
			int dd = Integer.parseInt(d2.substring(6, 8))
					- Integer.parseInt(d1.substring(6, 8));

			// Borrowing works on months only: a negative day difference takes a month off, and a
			// negative month count borrows a year. E.g. start month 3 day 15, end a year later
			// month 1 day 10: yy 1, mm -2, dd -5, so mm -3, then mm 9 and yy 0, giving "0" +
			// xFormat + "09".
			if (dd < 0) {
				mm--;
			}

			if (mm < 0) {
				mm = mm + 12;
				yy--;
			}

			// After borrowing mm lies in 0..11, so this padding always gives two digits.
			if (mm < 10) {
				mmStr = new StringBuffer("0").append(mm).toString();
			} else {
				mmStr = Integer.toString(mm);
			}

			return new StringBuffer(String.valueOf(yy)).append(xFormat).append(
					mmStr).toString();

		} catch (Exception e) {
			// Unparsable or too-short dates end here with null.
			return null;
		}

	}

	// 파일삭제
	public static boolean fileDel(String pathDir, String file_name) {

		boolean result = false;
		try {
			File userDir = new File(pathDir);
			File fDir = new File(userDir, file_name);
			// File.delete returns false when the file is missing or cannot be removed; a
			// SecurityException is also turned into false.
			result = fDir.delete();
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	// 0 채움
	public static String fillinZero(String tar, int len) {
		StringBuffer buf = new StringBuffer();
		// Left-pads with zeros to len characters, e.g. "7" with 3 gives "007"; a tar already len
		// or longer is returned unchanged.
		for (int i = tar.length(); i < len; i++) {
			buf.append("0");
		}
		buf.append(tar);
		return buf.toString();
	}

	// 구성요소변환
	// trim, upper
	public static void fixNullAndTrimUpper(Object o) {
		if (o == null)
			return;
		Class clazz = o.getClass();
		if (clazz.isPrimitive())
			return; // isPrimitive 는 배열형일경우는 배열도 false 를 땡겨준다
		if (clazz.isArray()) { // 하지만 isArray() 은 참이 떨어져 배열인지 아닌지를
			// 검사하여 배열인경우는 각 Element를 재귀호출하여 처리한다
			int length = Array.getLength(o);
			// Arrays are walked element by element, each element cleaned by the same rules.
			for (int i = 0; i < length; i++) {
				Object element = Array.get(o, i);
				fixNullAndTrimUpper(element);
			}
			return;
		}
		// 일반 클래스라면 필드만을 추출해 한다
		Field fields[] = clazz.getFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				Object fieldValue = fields[i].get(o);
				Class fieldClass = fields[i].getType();

				if (!fieldClass.isPrimitive()) { // 기본형이 아니어야 한다
					// String fields become "" when null and are otherwise trimmed with
					// Utility.trim and upper-cased; other non-null object fields are cleaned
					// recursively, so nested objects and arrays are handled too.
					if (fieldClass.getName().equals("java.lang.String")) { // 문자열일때
						if (fieldValue == null) {
							fields[i].set(o, "");
						} else {
							String item = Utility.trim((String) fieldValue);
							fields[i].set(o, item.toUpperCase());
						}
					} else if (fieldValue != null) {
						// 비어있지 않을때만 호출
						fixNullAndTrimUpper(fieldValue);
					}
				}
			} catch (Exception e) {
				// ignore
				// 예외가 일으켜지면 다음 필드로 이동
			}
		}
	}

	// 다음 페이지 번호 호출
	public static int getAfterNum(int allPage, int currPage, int list_num) {

		// Returns the next page number, or 0 once it would pass the last page from getMaxNum; e.g.
		// allPage 25 and list_num 10 give 3 pages, so currPage 3 returns 0.
		if ((currPage + 1) > getMaxNum(allPage, list_num)) { // plus 1
			return 0;
		} else {
			return (currPage + 1);
		}
	}

	// 이전 페이지 번호 호출
	public static int getBeforeNum(int allPage, int currPage, int list_num) {

		// Returns 0 on the first page or when there are no pages at all, otherwise currPage - 1.
		if (((currPage - 1) > 0) && (getMaxNum(allPage, list_num) > 0)) { // min
			// 1
			return (currPage - 1);
		} else {
			return 0;
		}
	}

	// 분석표시용날짜형식-년월일
	public static Object getDisDate(String date, String format) {
		String value;
		try {
			// Inserts dots according to the format, e.g. yyyyMMdd digits become yyyy.MM.dd. An
			// unknown format returns date unchanged, and a date too short for its format, or a
			// null format, gives "".
			if (format.equals("yyyyMMdd")) {
				value = new StringBuffer(date.substring(0, 4))
						.append(".").append(date.substring(4, 6)).append(".")
						.append(date.substring(6, 8)).toString();
			}

			else if (format.equals("yyyyMM"))
				value = new StringBuffer(date.substring(0, 4))
						.append(".").append(date.substring(4, 6)).toString();
			else if (format.equals("yyMMdd"))
				value = new StringBuffer(date.substring(0, 2))
						.append(".").append(date.substring(2, 4)).append(".")
						.append(date.substring(4, 6)).toString();
			else if (format.equals("MMdd"))
				value = new StringBuffer(date.substring(0, 2))
						.append(".").append(date.substring(2, 4)).toString();
			else
				value = date;

		} catch (Exception e) {
			value = "";
		}
		return value;

	}

	// 화면명을 출력한다.
	public static String getJspName(String code) throws BusinessException,
	ConfigurationException {
		Config conf = new Configuration();
		// Looks code up in Configuration; an empty value raises BusinessException built from the
		// NOT_FOUND message with action and key arguments, so callers never get an empty screen
		// name back.
		String jsp = conf.get(code);
		if (jsp.equals("")) {
			Message msg = new MessageStore("NOT_FOUND");
			msg.setArg("action", "프로그램");
			msg.setArg("key", code);
			throw new BusinessException(msg.toString());
		}
		return jsp;
	}

	// 최대 페이지 번호 호출
	/*
	 * getAfterNum and getBeforeNum용
	 */
	public static int getMaxNum(int allPage, int list_num) {

		// Ceiling division: 25 items with list_num 10 give 3 and 20 give 2; list_num 0 throws
		// ArithmeticException.
		if (allPage % list_num == 0) {
			return (allPage / list_num); // max
		} else {
			return (allPage / list_num + 1);
		}
	}

	public static PageControl getPageInfo(Box box) throws Exception {

		// The default unit count is 100 rows.
		return getPageInfo(box, 100);
	}

	// 요청 파라미터에서 페이지 정보를 읽고, 없으면 기본값 사용
	public static PageControl getPageInfo(Box box, int unitCount)
	throws Exception {
		PageControl page = new PageControl();

		try {
			// Each parameter is parsed on its own, and a missing or non-numeric value throws
			// NumberFormatException (Integer.parseInt(null) included) and takes its default:
			// unitCount the argument, countPerPage the unitCount, currPage 1.
			page.unitCount = Integer.parseInt(box.getString("unitCount"));

		} catch (NumberFormatException e) {
			page.unitCount = unitCount;
		}
		try {
			page.countPerPage = Integer.parseInt(box.getString("countPerPage"));

		} catch (NumberFormatException e) {
			page.countPerPage = page.unitCount;
		}
		try {
			page.currPage = Integer.parseInt(box.getString("currPage"));

		} catch (NumberFormatException e) {
			page.currPage = 1;
		}
		try {
			// A missing totalCount leaves totalCount unset and marks the page isFirst instead.
			page.totalCount = Integer.parseInt(box.getString("totalCount"));

		} catch (NumberFormatException e) {
			page.isFirst = true;
		}

		return page;
	}

	// 비교표시용-퍼센트처리
	public static int getPercent(int upNum, int downNum) throws Exception {

		// Adding 0.5 before truncation rounds half up for non-negative results, e.g. 2 of 3 gives
		// 66.67 + 0.5, so 67.
		return (int) (upNum * 100.0 / downNum + 0.5);
	}

	// 데이터를 계산하여 일정갯수 단위별로 잘라줌.
	public static String[] getSubData(int len, int count, Object obj) {

		String objStr = null;
		// Cuts obj into count consecutive pieces of len characters, e.g. len 3, count 2 and
		// "abcdef" give "abc" and "def". A non-String obj returns count nulls, and a string
		// shorter than len * count throws StringIndexOutOfBoundsException.
		String[] result = new String[count];

		try {
			objStr = (String) obj;
		} catch (ClassCastException e) {
			return result;
		}
		for (int i = 0; i < count; i++) {
			result[i] = objStr.substring((i) * len, (i + 1) * len);
		}
		return result;

	}

	// 시간 형식 분석
	public static String getTimeFormat(Object obj) {
		try {
			// A value that is numerically zero, or one that does not parse as a number, gives "".
			if (Double.valueOf(obj.toString()).doubleValue() == 0)
				return "";

			String ss = obj.toString();
			// Left-pads to four digits and splits into HH:mm, e.g. 930 becomes "0930" and then
			// "09:30".
			for (int i = ss.length(); i < 4; i++) {
				ss = new StringBuffer("0").append(ss).toString();
			}

			return new StringBuffer(ss.substring(0, 2))
					.append(":").append(ss.substring(2, 4)).toString();
		} catch (Exception e) {
			return "";
		}

	}

	// 문자구분자분석-공백
	public static String getTokenString(String str) {

		// The default delimiter is the full-width space.
		return getTokenString(str, "　");
	}

	// 문자구분자분석-구분자
	public static String getTokenString(String str, String delim) {

		if (str == null || str.equals(""))
			return "";

		// Every character of delim counts as a delimiter, and all of them are dropped, e.g.
		// "a.b.c" with "." gives "abc"; a string made only of delimiters has no tokens and is
		// returned unchanged.
		StringTokenizer strToken = new StringTokenizer(str, delim);
		int tokenCount = strToken.countTokens();

		if (tokenCount == 0)
			return str;

		StringBuffer totalStr = new StringBuffer();

		while (strToken.hasMoreTokens()) {
			totalStr.append(strToken.nextToken());
		}

		return totalStr.toString();
	}

	// 비교표시용-백분율변환
	public static int getVariationPercent(int beforeNum, int nextNum, int unit)
	throws Exception {

		int per = 0;

		// A zero unit falls back to 100.
		if (unit == 0)
			unit = 100;
		// With no base value this is nextNum's share of unit; otherwise it is the change from
		// beforeNum, e.g. 3 to 4 gives 33.33.
		if (beforeNum == 0) {
			double c = (double) nextNum / unit * 100;

			BigDecimal bd = new BigDecimal(c);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			// Rounds to two decimals, then cuts at the dot, so the fraction is dropped rather than
			// rounded: 33.33 gives 33, while 99.996 first rounds to 100.00 and gives 100.
			per = Integer.parseInt(bd.toString().substring(0,
					bd.toString().lastIndexOf(".")));

		} else {
			double c = (double) (nextNum - beforeNum) / beforeNum * 100;

			BigDecimal bd = new BigDecimal(c);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			per = Integer.parseInt(bd.toString().substring(0,
					bd.toString().lastIndexOf(".")));

		}

		return per;
	}

	// 비밀번호 검사
	public static String passwordCheck(String tStr, String back)
	throws Exception {
		// Five characters is the default minimum length.
		return passwordCheck(tStr, back, 5);
	}

	// 비밀번호 검사(길이)
	public static String passwordCheck(String tStr, String back, int size)
	throws Exception {
		// Null input fails with code 8, the same code a weak password gets.
		if (tStr == null || back == null)
			throw new AuthorityException("비밀번호 오류", 8);

		int ch = 0;
		int digitCount = 0;
		int letterCount = 0;
		boolean valid = true;
		int i = tStr.length();

		// Scans from the end; 48 to 57 are ASCII digits and 65 to 90 and 97 to 122 letters, and
		// any other character stops the scan and fails the check.
		while (--i >= 0) {
			ch = tStr.charAt(i);
			if (47 < ch && ch < 58)
				digitCount++;
			else if (64 < ch && ch < 91)
				letterCount++;
			else if (96 < ch && ch < 123)
				letterCount++;
			else {
				valid = false;
				break;
			}
		}

		// Passes only with at least one digit, at least one letter and at least size characters,
		// e.g. "abc12" passes at size 5, but "abcde" and "abc1" fail with code 8.
		if (!(digitCount == 0 || letterCount == 0 || digitCount + letterCount < size)
		&& valid) {

			// Code 9 when tStr occurs anywhere in back. Otherwise back is returned from after its
			// first comma, or whole when it has no comma, since indexOf gives -1 and -1 + 1 is 0.
			if (back.indexOf(tStr) > -1)
				throw new AuthorityException("비밀번호 오류", 9);
			return back.substring(back.indexOf(",") + 1);
		} else
			throw new AuthorityException("비밀번호 오류", 8);
	}

	// round
	public static String round(double value, int scale, int roundingMode) {
		// Building from Double.toString keeps the decimal text the double prints as, so 2.675 at
		// scale 2 with ROUND_HALF_UP gives "2.68"; new BigDecimal(2.675) would hold the binary
		// value just below it and give "2.67".
		BigDecimal bd = new BigDecimal(Double.toString(value));
		return bd.setScale(scale, roundingMode).toString();
	}

	// Object to String, trim
	public static String spaceCut(Object obj) {
		String c_string = "";
		try {
			// A null obj makes toString throw NullPointerException, which is caught to give "".
			c_string = obj.toString().trim();
		} catch (NullPointerException e) {
			c_string = "";
		}
		return c_string;
	}

	// 유니코드 escape -> 다국어변환
	public static String uniDecode(String uni) {

		StringBuffer str = new StringBuffer();
		// Each backslash-u must be followed by exactly four hex digits that become one char; fewer
		// characters throw StringIndexOutOfBoundsException, and non-hex ones
		// NumberFormatException.
		for (int i = uni.indexOf("\\u"); i > -1; i = uni.indexOf("\\u")) {
			str.append(uni.substring(0, i));
			str.append(String
					.valueOf((char) Integer
							.parseInt(uni.substring(i + 2, i + 6), 16)));
			uni = uni.substring(i + 6);
		}
		str.append(uni);

		return str.toString();
	}

	// 다국어 Encode
	public static String uniEncode(String s) {
		StringBuffer uni_s = new StringBuffer();
		String temp_s = null;
		for (int i = 0; i < s.length(); i++) {
			// Each char becomes backslash-u plus its code in lower-case hex, left-padded to four
			// digits, e.g. 'A' gives backslash-u 0041; this is the form uniDecode reads back.
			temp_s = Integer.toHexString(s.charAt(i));
			uni_s.append(new StringBuffer("\\u").append(
					temp_s.length() == 4 ? temp_s : new StringBuffer("0000".substring(temp_s.length()))
					.append(temp_s).toString()).toString());
		}

		return uni_s.toString();

	}

	// 파일생성
	public static void writeFile(String dir, String filename, String msg)
	throws FileNotFoundException, IOException {

		// A trailing slash is added so filename joins dir as a child.
		if (!dir.endsWith("/")) {
			dir = new StringBuffer(dir).append("/").toString();
		}

		File file = new File(new StringBuffer(dir).append(
				filename).toString());

		// Make Path
		String pathName = file.getParent();
		// Missing parent directories are created first; if mkdirs fails, FileOutputStream throws
		// FileNotFoundException.
		if (pathName != null) {
			File path = new File(file.getParent());
			if (!path.exists()) {
				path.mkdirs();
			}
		}

		// An existing file is overwritten, and the PrintWriter over a raw byte stream encodes with
		// the platform default charset.
		PrintWriter out = new PrintWriter(new BufferedOutputStream(
				new FileOutputStream(file)));

		out.print(msg);
		// close flushes the buffer; a failure inside print is kept by PrintWriter and not thrown.
		out.close();

	}
}
