/*
 * Pins MathUtil's arithmetic: element-wise array operations chosen by an operator string,
 * percentages of one array over another, rounding to a number of decimals and counting the digits
 * of an int.
 */
package com.dortemex.pbf.jsp;

import static org.junit.Assert.*;

import org.junit.Test;

public class MathUtilTest {

	@Test
	public void arraysComputedElementByElement() throws Exception {
		int[] obj = new int[3];
		MathUtil.calcArray(obj, "-", new int[] { 5, 6, 7 }, new int[] { 1, 2, 3 });
		assertArrayEquals(new int[] { 4, 4, 4 }, obj);
		// Worked result: 5/1=5, 6/0 gives 0 instead of throwing, and 7/2=3 by integer division;
		// the earlier contents of obj are overwritten.
		MathUtil.calcArray(obj, "/", new int[] { 5, 6, 7 }, new int[] { 1, 0, 2 });
		assertArrayEquals(new int[] { 5, 0, 3 }, obj); // 0으로 나누면 0

		double[] d = { 1, 1 };
		// sumArray adds the result onto the target: 1+(2+10)=13 and 1+(3+20)=24.
		MathUtil.sumArray(d, "+", new double[] { 2, 3 }, new double[] { 10, 20 });
		assertArrayEquals(new double[] { 13, 24 }, d, 0);
		// With a single number, the operator is applied to the target itself: 13*2=26 and 24*2=48.
		MathUtil.sumArray(d, "*", 2);
		assertArrayEquals(new double[] { 26, 48 }, d, 0);
		// calcArray ignores the old values: 7%4=3 and 9%4=1.
		MathUtil.calcArray(d, "%", new double[] { 7, 9 }, 4);
		assertArrayEquals(new double[] { 3, 1 }, d, 0);
	}

	@Test
	public void percentArrayDividesFirstBySecond() throws Exception {
		int[] obj = new int[3];
		// Each element is first/second as a percent: 1/4 → 25, 50/200 → 25, 3/3 → 100.
		MathUtil.percentArray(obj, new int[] { 1, 50, 3 }, new int[] { 4, 200, 3 });
		assertArrayEquals(new int[] { 25, 25, 100 }, obj);
	}

	@Test
	public void roundingAndDigits() {
		MathUtil m = new MathUtil();
		// roundAllDouble rounds any remainder up (1.231 → 1.24), while roundHalfDouble drops
		// 1.234's third digit.
		assertEquals(1.24, m.roundAllDouble(1.231, 2), 1e-9);
		assertEquals(1.23, m.roundHalfDouble(1.234, 2), 1e-9);
		assertEquals(1.3f, m.roundAllFloat(1.21f, 1), 1e-6);
		// The sign is not counted, 0 still has one digit, and Integer.MAX_VALUE has ten.
		assertEquals(4, MathUtil.getNumberOfDecimal(-1234));
		assertEquals(10, MathUtil.getNumberOfDecimal(Integer.MAX_VALUE));
		assertEquals(1, MathUtil.getNumberOfDecimal(0));
	}
}
