/*
 * Checks the Commarea record classes. A layout of every field kind is built from specs, filled,
 * encoded to host bytes and parsed back. Field lookup, paths, offsets, array resizing, decimal
 * setters, the formatter and error messages are checked too. layout, fill and BYTES also serve the
 * CICS and IMS call tests as their request record.
 */
package com.dortemex.pbf.ctg;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.Test;

import com.dortemex.pbf.ctg.struct.*;

public class CommareaTest {

	/** a record of every field kind, 55 bytes */
	public static Commarea.Spec layout() {
		// Lengths add up as 6+6+6+4+5+5, then 3 bytes for five packed digits, 4, 6, 0 for the mark
		// and 2 items of 2+3, giving 55. Because the mark takes no space, ITEMS starts at offset
		// 45.
		return new CommareaStruct.Spec("REC", new Commarea.Spec[] {
				new CommareaString.Spec("NAME", 6),
				new CommareaDBCS.Spec("HNAME", 6),
				new CommareaDBCSEndSosi.Spec("HEND", 6),
				new CommareaDBCSNoSosi.Spec("HNO", 4),
				new CommareaNumeric.Spec("NUM", 5),
				new CommareaZoneDecimal.Spec("ZONE", 5, 2),
				new CommareaPackDecimal.Spec("PACK", 5, 2),
				new CommareaBinary.Spec("BIN", 4),
				new CommareaMaskPic.Spec("MASK", 6),
				new CommareaMark.Spec("END-MARK"),
				new CommareaArray.Spec("ITEMS", 2, new CommareaStruct.Spec("ITEM", new Commarea.Spec[] {
						new CommareaString.Spec("CODE", 2), new CommareaNumeric.Spec("QTY", 3) })) });
	}

	/**
	 * Expected bytes of the filled layout in Commarea.toHexString form: space-separated lowercase
	 * hex, with no leading zero below 0x10.
	 */
	static final String BYTES = "c1 c2 40 40 40 40 e 88 61 90 61 f e 88 61 40 40 f 88 61 40 40 f0 f0 f0 f4 f2 "
			+ "f0 f1 f2 f3 d0 12 34 5c ff ff ff fe 40 40 40 40 f1 f2 0 0 0 0 0 e7 f1 f0 f0 f7";

	public static void fill(Commarea rec) throws Exception {
		rec.get("NAME").setString("AB");
		rec.get("HNAME").setString("가나");
		rec.get("HEND").setString("가");
		rec.get("HNO").setString("가");
		rec.get("NUM").setInt(42);
		rec.get("ZONE").setString("-12.3");
		rec.get("PACK").setBigDecimal(new BigDecimal("123.45"));
		rec.get("BIN").setLong(-2L);
		rec.get("MASK").setString("12");
		// Only the second array item, ITEMS[1], is set; the first keeps its initial bytes.
		rec.find("ITEMS[1]/CODE").setString("X1");
		rec.find("ITEMS[1]/QTY").setInt(7);
	}

	@Test
	public void recordEncodesToCp933AndParsesBack() throws Exception {
		Commarea rec = layout().create();
		fill(rec);
		assertEquals(55, rec.getLength());
		assertEquals(BYTES, Commarea.toHexString(rec.getBytes()));

		Commarea back = layout().create();
		back.setBytes(rec.getBytes());
		assertEquals("AB", back.get("NAME").getString());
		assertEquals("가나", back.get("HNAME").getString());
		assertEquals("가", back.get("HEND").getString());
		assertEquals("가", back.get("HNO").getString());
		// A zero-length DBCS field reads as "".
		assertEquals("", new CommareaDBCS.Spec("EMPTY", 0).create().getString());
		assertEquals(42, back.get("NUM").getInt());
		// The zoned field keeps a scale of 2, so -12.3 reads back as -12.30.
		assertEquals("-12.30", back.get("ZONE").getString());
		assertEquals(new BigDecimal("123.45"), back.get("PACK").getBigDecimal());
		assertEquals(-2L, back.get("BIN").getLong());
		// The mask field right-aligns the value in its 6 characters.
		assertEquals("    12", back.get("MASK").getString());
		assertEquals(7, back.find("ITEMS[1]/QTY").getInt());
		// Both path forms reach the same fields: ITEMS[1]/... with an index, and REC/ITEMS/1/...
		// with the record name and the index as a step.
		assertEquals("X1", back.find("REC/ITEMS/1/CODE").getString());
		// getPath gives the spec path, without the index.
		assertEquals("/REC/ITEMS/ITEM/QTY", back.find("ITEMS[1]/QTY").getPath());
		// The offset is the array start plus one 5-byte item plus the 2-byte CODE: 45 + 5 + 2 =
		// 52.
		assertEquals(52, back.find("ITEMS[1]/QTY").getOffset());
		// Only checks that dump runs without an exception.
		back.dump();
	}

	@Test
	public void decimalSettersAndFormatter() throws Exception {
		Commarea rec = layout().create();
		rec.get("NUM").setLong(5L);
		// setLong writes all five digit bytes, with leading zeros.
		assertEquals("f0 f0 f0 f0 f5", Commarea.toHexString(rec.get("NUM").getBytes()));
		rec.get("ZONE").setLong(12L);
		assertEquals("12.00", rec.get("ZONE").getString());
		// The grouping comma is removed before the value is stored.
		rec.get("NUM").setFormatString("12,345");
		assertEquals(12345, rec.get("NUM").getInt());
		assertEquals("12,345", rec.get("NUM").getFormatString());
		// The CURRENCY style adds a backslash prefix.
		assertEquals("\\12,345", rec.get("NUM").getFormatString(com.dortemex.pbf.ctg.util.Formatter.CURRENCY));
		rec.get("PACK").setString("-1.5");
		assertEquals("-1.50", rec.get("PACK").getString());
		// At scale 2, -1.5 is stored as the digits 00150 with a sign half-byte in the last byte,
		// three bytes in all.
		assertEquals("0 15 d", Commarea.toHexString(rec.get("PACK").getBytes()));

		// Four digits still take three bytes, with a leading zero half-byte filling the first.
		Commarea even = new CommareaPackDecimal.Spec("P4", 4).create();
		even.setInt(1234);
		assertEquals("1 23 4c", Commarea.toHexString(even.getBytes()));
		assertEquals(1234, even.getInt());

		com.dortemex.pbf.ctg.util.Formatter f = new com.dortemex.pbf.ctg.util.Formatter();
		f.setFractionLevel(2);
		assertEquals("12,345.00", f.format("12345"));
	}

	@Test
	public void arrayLengthChanges() {
		Commarea rec = layout().create();
		Commarea items = rec.get("ITEMS");
		assertEquals(2, items.getArrayLength());
		items.setArrayLength(3);
		assertEquals(3, items.getArrayLength());
		// Three items of 5 bytes each make 15, and the record grows from 55 to 60.
		assertEquals(15, items.getLength());
		assertEquals(60, rec.getBytes().length);
		assertEquals("/REC/ITEMS/ITEM/QTY", items.find("ITEMS[2]/QTY").getPath());
	}

	@Test
	public void badNamesAndValuesRaiseKoreanMessages() throws Exception {
		try {
			// A duplicate field name is rejected when the struct spec is built, before any record
			// exists.
			new CommareaStruct.Spec("D", new Commarea.Spec[] { new CommareaString.Spec("A", 1), new CommareaString.Spec("A", 1) });
			fail();
		} catch (JCDuplicateNameException e) {
			assertEquals("이름이 중복되었습니다(A)", e.getMessage());
		}
		Commarea rec = layout().create();
		try {
			// 123456 has six digits, one more than NUM's 5.
			rec.get("NUM").setInt(123456);
			fail();
		} catch (JCInvalidLengthException e) {
			assertEquals("이 타입에 적절하지 않은 크기(length)입니다.", e.getMessage());
		}
		try {
			// This numeric field refuses a negative value.
			rec.get("NUM").setInt(-1);
			fail();
		} catch (JCInvalidValueException e) {
			assertEquals("데이터가 없거나 타입과 맞지 않습니다.", e.getMessage());
		}
		// setString stores the text unchecked; the error shows only on getInt.
		rec.get("NUM").setString("abc");
		try {
			rec.get("NUM").getInt();
			fail();
		} catch (JCInvalidValueException e) {
		}
		try {
			rec.get("BIN").setString("x");
			fail();
		} catch (JCInvalidValueException e) {
		}
		try {
			rec.get("NOPE");
			fail();
		} catch (JCNoSuchNameException e) {
			assertEquals("존재하지 않는 Commarea 이름입니다.(NOPE)", e.getMessage());
		}
		try {
			// A string field does not support setInt.
			rec.get("NAME").setInt(1);
			fail();
		} catch (JCNoSuchMethodException e) {
			assertEquals("지원되지 않는 메소드입니다.", e.getMessage());
		}
	}
}
