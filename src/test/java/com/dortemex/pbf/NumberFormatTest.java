/*
 * Checks NumberFormat's grouped and scaled output and its conversion of numbers to Korean
 * numerals, or, with a second argument of 1, to another numeral set.
 */
package com.dortemex.pbf;

import static org.junit.Assert.*;

import org.junit.Test;

public class NumberFormatTest {

	@Test
	public void numbersWithGroupingScaleAndWon() {
		assertEquals("1,234,567.89", NumberFormat.getNumber(1234567.891, 2));
		assertEquals("1,234", NumberFormat.getNumber(1234, 0));
		// Zero gives "" unless the boolean argument asks for it to be shown, as "0.00".
		assertEquals("", NumberFormat.getNumber(0, 2));
		assertEquals("0.00", NumberFormat.getNumber(0, 2, true));
		assertEquals("1,234,567", NumberFormat.getNumber(1234567L));
		assertEquals("12,000", NumberFormat.getNumber(12000));
		assertEquals("0", NumberFormat.getNumber(0.0, true));
		// Numeric text is parsed first; text that is not a number gives "".
		assertEquals("-9,876", NumberFormat.getNumber("-9876"));
		assertEquals("", NumberFormat.getNumber("abc"));
		assertEquals("3.50", NumberFormat.getNumber("3.5", 2));
	}

	@Test
	public void koreanAndChineseNumerals() {
		assertEquals("일만이천삼백사십오", NumberFormat.isNumToHangeul(12345));
		// Zero digits add no words, so 100020003 reads as only three units with their counts.
		assertEquals("일억이만삼", NumberFormat.isNumToHangeul(100020003L));
		assertEquals("일천", NumberFormat.isNumToHangeul("1000"));
		assertEquals("\u58F9\u842C\u8CB3\u5343\uF96B\u767E\u56DB\uF973\u4E94", NumberFormat.isNumToHangeul(12345, 1));
		// A string holding a non-digit gives "".
		assertEquals("", NumberFormat.isNumToHangeul("12a4"));
	}
}
