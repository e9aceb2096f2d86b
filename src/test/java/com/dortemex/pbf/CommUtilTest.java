/*
 * Exercises the static helpers of CommUtil case by case: text conversion, dates, paging,
 * percentages, the password rule, host message lookup and JSP name lookup. Each test stands alone.
 * The JSP test sets a system property and clears it again.
 */
package com.dortemex.pbf;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.jsn.jdf.DateTime;
import org.jsn.jdf.db.BusinessException;
import org.jsn.jdf.servlet.Box;
import org.junit.Test;

public class CommUtilTest {

	@Test
	public void textHelpers() throws Exception {
		assertEquals("AC345", CommUtil.autoNum("12345"));
		// A leading zero comes out as a space.
		assertEquals(" 5123", CommUtil.autoNum("05123"));
		// Each CRLF becomes <br>&nbsp;, and one more is added after the last line.
		assertEquals("a<br>&nbsp;b<br>&nbsp;", CommUtil.brTok("a\r\nb"));
		assertEquals("> a\r\n> b\r\n", CommUtil.brTok_Re("a\nb"));
		assertEquals("a&nbsp;&nbsp;b", CommUtil.brTokAll("a b"));
		// Full-width letters, digits and the ideographic space become their one-byte forms; the
		// next case shows that outer spaces are trimmed.
		assertEquals("AB1 c", CommUtil.conv1Byte("ＡＢ１　c"));
		assertEquals("AB", CommUtil.conv1Byte(" ＡＢ "));
		assertEquals("00042", CommUtil.fillinZero("42", 5));
		assertEquals("2024.03.15", CommUtil.getDisDate("20240315", "yyyyMMdd"));
		assertEquals("03.15", CommUtil.getDisDate("0315", "MMdd"));
		// A value shorter than its pattern gives "": here four digits against the six of yyyyMM.
		assertEquals("", CommUtil.getDisDate("2403", "yyyyMM")); // 자리수 부족
		// A three-digit time is padded to four digits around the colon; "0" gives "".
		assertEquals("09:30", CommUtil.getTimeFormat("930"));
		assertEquals("", CommUtil.getTimeFormat("0"));
		assertEquals("20240315", CommUtil.getTokenString("2024.03.15", "."));
		assertEquals("", CommUtil.spaceCut(null));
		assertEquals("2.35", CommUtil.round(2.345, 2, java.math.BigDecimal.ROUND_HALF_UP));
		// The double nearest 1.005 lies slightly below it, yet 1.01 is expected here.
		assertEquals("1.01", CommUtil.round(1.005, 2, java.math.BigDecimal.ROUND_HALF_UP));
		// The text is cut into 3 pieces of 2 characters each.
		assertArrayEquals(new String[] { "aa", "bb", "cc" }, CommUtil.getSubData(2, 3, "aabbcc"));
	}

	@Test
	public void conv2ByteGivesFullWidthTextInAnyDefaultCharset() {
		assertEquals("ＰＢＦ　２４", CommUtil.conv2Byte("PBF 24", 10));
		// The second argument caps the result length, so "AB" with 1 keeps only "Ａ"; a leading
		// space is dropped.
		assertEquals("Ａ", CommUtil.conv2Byte("AB", 1));
		assertEquals("ＡＢ", CommUtil.conv2Byte(" AB", 10));
	}

	@Test
	public void fixNullAndTrimUpperWalksFieldsAndArrays() {
		// Each element's String field is handled: a null becomes "", and a value is trimmed and
		// upper-cased, so "  kim " becomes "KIM".
		Row[] rows = { new Row(), new Row() };
		rows[1].name = "  kim ";
		CommUtil.fixNullAndTrimUpper(rows);
		assertEquals("", rows[0].name);
		assertEquals("KIM", rows[1].name);
	}

	public static class Row {
		public String name;
	}

	@Test
	public void daysBetweenGivesYearsAndMonths() {
		// 2020.01.15 to 2021.03.10 is one full year plus one full month, since 10 March falls
		// short of 15 March. Months are written with two digits after the separator.
		assertEquals("1-01", CommUtil.daysBetween("2020.01.15", "2021.03.10", "-"));
		assertEquals("0.11", CommUtil.daysBetween("2020.01.10", "2020.12.10", "."));
		// An end before the start, or a start that is not a date, gives null.
		assertNull(CommUtil.daysBetween("2021.03.10", "2020.01.15", "-"));
		assertNull(CommUtil.daysBetween("abc", "2020.01.15", "-"));
		String today = DateTime.getDateString().substring(0, 8);
		int years = Integer.parseInt(today.substring(0, 4)) - 2000;
		// An empty end date means today, so the year count is the current year minus 2000.
		assertTrue(CommUtil.daysBetween("2000.01.01", "", "/").startsWith(years + "/"));
	}

	@Test
	public void unicodeEscapesRoundTrip() {
		assertEquals("\\uac00\\u0041", CommUtil.uniEncode("가A"));
		assertEquals("x가Ay", CommUtil.uniDecode("x\\uac00\\u0041y"));
	}

	@Test
	public void writeFileMakesDirectoriesAndFileDelRemoves() throws Exception {
		File dir = Files.createTempDirectory("pbf").toFile();
		// writeFile creates the missing sub directory.
		CommUtil.writeFile(dir.getPath() + "/sub", "a.txt", "line 1");
		File f = new File(dir, "sub/a.txt");
		assertEquals("line 1", new String(Files.readAllBytes(f.toPath())));
		assertTrue(CommUtil.fileDel(dir.getPath() + "/sub", "a.txt"));
		assertFalse(f.exists());
		// Deleting a file that is no longer there gives false.
		assertFalse(CommUtil.fileDel(dir.getPath() + "/sub", "a.txt"));
	}

	@Test
	public void pageInfoFromBoxAndItsDefaults() throws Exception {
		Box box = new Box("requestbox");
		// With an empty box both sizes default to 100 and the page to 1. isFirst is true because
		// no totalCount was sent.
		PageControl page = CommUtil.getPageInfo(box);
		assertEquals(100, page.unitCount);
		assertEquals(100, page.countPerPage);
		assertEquals(1, page.currPage);
		assertTrue(page.isFirst);

		box.put("unitCount", new String[] { "50" });
		box.put("countPerPage", new String[] { "10" });
		box.put("currPage", new String[] { "3" });
		box.put("totalCount", new String[] { "123" });
		// Box values win over the second argument: countPerPage stays 10 although 20 is passed.
		page = CommUtil.getPageInfo(box, 20);
		assertEquals(50, page.unitCount);
		assertEquals(10, page.countPerPage);
		assertEquals(3, page.currPage);
		assertEquals(123, page.totalCount);
		assertFalse(page.isFirst);
	}

	@Test
	public void pageNumbersAndPercentages() throws Exception {
		// getMaxNum is the page count rounded up: 21 rows at 10 per page need 3 pages, 20 rows
		// need exactly 2.
		assertEquals(3, CommUtil.getMaxNum(21, 10));
		assertEquals(2, CommUtil.getMaxNum(20, 10));
		// getAfterNum and getBeforeNum give the next or previous page number, or 0 past the last
		// page or before the first.
		assertEquals(3, CommUtil.getAfterNum(21, 2, 10));
		assertEquals(0, CommUtil.getAfterNum(21, 3, 10));
		assertEquals(1, CommUtil.getBeforeNum(21, 2, 10));
		assertEquals(0, CommUtil.getBeforeNum(21, 1, 10));
		// Percentages are rounded: 1 of 3 gives 33, 2 of 3 gives 67.
		assertEquals(33, CommUtil.getPercent(1, 3));
		assertEquals(67, CommUtil.getPercent(2, 3));
		// The change is measured against the old value: (150 - 100) / 100 = 50. With an old value
		// of 0 the third argument is the base: 50 / 200 = 25.
		assertEquals(50, CommUtil.getVariationPercent(100, 150, 0));
		assertEquals(-20, CommUtil.getVariationPercent(100, 80, 0));
		assertEquals(25, CommUtil.getVariationPercent(0, 50, 200));
	}

	@Test
	public void passwordRule() throws Exception {
		// A valid password returns the last entry of the comma-separated history.
		assertEquals("old2", CommUtil.passwordCheck("abc123", "old1,old2"));
		assertSe(8, null, "x");
		assertSe(8, "abcdef", "x"); // 숫자 없음
		assertSe(8, "123456", "x"); // 문자 없음
		assertSe(8, "ab12", "x"); // 5자 미만
		assertSe(8, "abc-123", "x"); // 허용되지 않는 문자
		// Code 9 is for a password already in the history; code 8 covers the format rules above.
		assertSe(9, "abc123", "abc123,old");
		// With the third argument 4, the four-character password refused above passes. The empty
		// entry after the trailing comma comes back as "".
		assertEquals("", CommUtil.passwordCheck("ab12", "x,", 4));
	}

	/**
	 * Fails the test unless passwordCheck throws AuthorityException with the given error number.
	 */
	private static void assertSe(int se, String pw, String back) throws Exception {
		try {
			CommUtil.passwordCheck(pw, back);
			fail("no AuthorityException");
		} catch (AuthorityException e) {
			assertEquals(se, e.getSe_Num());
		}
	}

	@Test
	public void hostMessageFromCatalogue() {
		// The message for the code found in the text is returned with the whole original text in
		// brackets. "ERROR" and "XSE0 x" get the system error message, and text with no code comes
		// back unchanged.
		assertEquals("해당하는 자료가 없습니다. [SE001 조회]", CommUtil.CICSMessage("SE001 조회"));
		assertEquals("자료를 처리할 수 없습니다. [XXSE001YY === GE12]", CommUtil.CICSMessage("XXSE001YY === GE12"));
		assertEquals("호스트 통신 오류입니다. [CE020]", CommUtil.CICSMessage("CE020"));
		assertEquals("시스템 오류입니다. 관리자에게 연락하여 주십시오. [SE999 x]", CommUtil.CICSMessage("SE999 x"));
		assertEquals("시스템 오류입니다. 관리자에게 연락하여 주십시오. [ERROR]", CommUtil.CICSMessage("ERROR"));
		assertEquals("plain text", CommUtil.CICSMessage("plain text"));
		assertEquals("시스템 오류입니다. 관리자에게 연락하여 주십시오. [XSE0 x]", CommUtil.CICSMessage("XSE0 x"));
	}

	@Test
	public void jspNameFromSettings() throws Exception {
		System.setProperty("PBF0001", "/pbf/pbf0001.jsp");
		try {
			assertEquals("/pbf/pbf0001.jsp", CommUtil.getJspName("PBF0001"));
		} finally {
			// Clearing the property in finally keeps it out of other tests and makes the second
			// lookup fail.
			System.clearProperty("PBF0001");
		}
		try {
			CommUtil.getJspName("PBF0001");
			fail("no BusinessException");
		} catch (BusinessException e) {
			assertEquals("프로그램 [PBF0001] 을(를) 찾을 수 없습니다.", e.getMessage());
		}
	}
}
