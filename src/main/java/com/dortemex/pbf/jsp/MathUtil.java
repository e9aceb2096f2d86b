/*
 * Applies element-wise arithmetic to int and double arrays, with the operator picked by the first
 * character of buho: '+', '-', '*', '/' or '%'. calcArray overwrites obj with the results;
 * sumArray either combines obj with one operand (obj op= scr) or adds a computed value to obj (obj
 * += scr1 op scr2). Every loop is sized by obj, so source arrays need at least obj.length entries,
 * and any other operator character leaves obj unchanged. Beside these sit a decimal digit counter,
 * a percentage fill that delegates to CommUtil, and instance methods that scale by a power of ten
 * to ceil or round.
 */
package com.dortemex.pbf.jsp;

import com.dortemex.pbf.CommUtil;

public class MathUtil {

	/**
	 * Writes obj[i] = scr1[i] op scr2[i] for each index of obj. An empty buho throws
	 * StringIndexOutOfBoundsException and a null one NullPointerException before any element is
	 * touched.
	 */
	public static final void calcArray(double[] obj, String buho, double[] scr1, double[] scr2) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				// Counts i from obj.length - 1 down to 0; an empty obj runs no iterations and
				// leaves the sources unread.
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] + scr2[i];
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] - scr2[i]; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] * scr2[i];
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					// Double division by zero throws nothing: 1.0 / 0.0 gives Infinity and 0.0 /
					// 0.0 gives NaN, so this catch only sees an index error from a short source
					// array, and then stores 0.
					try {
						obj[i] = scr1[i] / scr2[i];
					}
					catch( Exception e ) {
						obj[i] = 0;
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] = scr1[i] % scr2[i];
					}
					catch( Exception e ) {
						obj[i] = 0;
					}
				}
				break;
		}    
	}

	/**
	 * Same as the array form but with one scalar right operand; for example scr1 {2, 4, 6}, '*',
	 * 0.5 gives obj {1.0, 2.0, 3.0}.
	 */
	public static final void calcArray(double[] obj, String buho, double[] scr1, double scr2) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] + scr2;
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] - scr2; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] * scr2;
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					try {
						obj[i] = scr1[i] / scr2;
					}
					catch( Exception e ) {
						obj[i] = 0;
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] = scr1[i] % scr2;
					}
					catch( Exception e ) {
						obj[i] = 0;
					}
				}
				break;
		}    
	}

	/**
	 * Int results wrap on overflow rather than failing, so Integer.MAX_VALUE + 1 stores
	 * Integer.MIN_VALUE.
	 */
	public static final void calcArray(int[] obj, String buho, int[] scr1, int[] scr2) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] + scr2[i];
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] - scr2[i]; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] * scr2[i];
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					// Int division truncates toward zero (7 / 2 = 3, -7 / 2 = -3); a zero divisor
					// throws ArithmeticException, which is caught so that element becomes 0 while
					// the loop goes on.
					try {
						obj[i] = scr1[i] / scr2[i];
					}
					catch( Exception e ) {
						obj[i] = 0;
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						// The remainder takes the sign of the dividend, so -7 % 3 stores -1; a
						// zero divisor again yields 0.
						obj[i] = scr1[i] % scr2[i];
					}
					catch( Exception e ) {
						obj[i] = 0;
					}
				}
				break;
		}    
	}

	/**
	 * With scr2 equal to 0, '/' and '%' set every element of obj to 0 through the catch blocks.
	 */
	public static final void calcArray(int[] obj, String buho, int[] scr1, int scr2) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] + scr2;
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] - scr2; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] = scr1[i] * scr2;
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					try {
						obj[i] = scr1[i] / scr2;
					}
					catch( Exception e ) {
						obj[i] = 0;
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] = scr1[i] % scr2;
					}
					catch( Exception e ) {
						obj[i] = 0;
					}
				}
				break;
		}    
	}    

	/**
	 * Counts the decimal digits of the absolute value by comparing against descending powers of
	 * ten: 12345 gives 5, -7 gives 1, 0 gives 1. Integer.MIN_VALUE stays negative after negation
	 * and so gives 1.
	 */
	public static final int getNumberOfDecimal(int z) {
		if( z < 0 ) z = -z;
	    if (z > 999999999) return 10;
	    if (z > 99999999) return  9;
	    if (z > 9999999) return  8;
	    if (z > 999999) return  7;
	    if (z > 99999) return  6;
	    if (z > 9999) return 5;
	    if (z > 999) return 4;
	    if (z > 99) return 3;
	    if (z > 9) return 2;
	    return 1;
	}

	/**
	 * Stores CommUtil.getPercent(scr1[i], scr2[i]) into each position of obj, again sized by obj's
	 * length.
	 */
	public static final void percentArray(int[] obj, int[] scr1, int[] scr2) throws Exception {
	    for(int i=obj.length; --i>=0;) {
	    	obj[i] = CommUtil.getPercent(scr1[i],scr2[i]);
	    }
	}
	
	/**
	 * 소수점 지정자리에서 항상 올림한다.
	 * 즉, 표준수학에서의 Math.ceil() 이 아니다.
	 *  
	 * @param double d	: 변환대상  
	 * @param int position	: 소수점 몇째짜리인지
	 * @return 올림한 값
	 */
	public double roundAllDouble(double d, int position) { 

		//10의자리수
		double decimalPosition = Math.pow(10, position);
		//어쨌든 소수점 올림 
		return Math.ceil(d * decimalPosition) / decimalPosition;
		
	}

	/**
	 * 소수점 지정자리에서 항상 올림한다.
	 * 즉, float은 표준수학에서의 Math.ceil() 이 아니다.
	 *  
	 * @param float f  : 변환대상  
	 * @param int position	: 소수점 몇째짜리인지  
	 * @return 올림한 값
	 */
	public float roundAllFloat(float f, int position) { 

		//10의자리수 
		double decimalPosition = Math.pow(10, position);
		//어쨌든 소수점 올림 
		return (float)(Math.ceil(f * decimalPosition) / decimalPosition);
	}


	/**
	 * 반올림 한다. 
	 * 즉, 표준수학에서의 Math.round() 이다.
	 *  
	 * @param double d	: 변환대상
	 * @param int position	: 소수점 몇째짜리인지
	 * @return 반올림한 값
	 */
	public double roundHalfDouble(double d, int position) { 

		//10의자리수 
		double decimalPosition = Math.pow(10, position);
		//소수점 반올림 
		return Math.round(d * decimalPosition) / decimalPosition;
	}
	
	
	/**
	 * 반올림 한다.
	 * 즉, float은 표준수학에서의 Math.round() 이다.
	 *  
	 * @param float f  : 변환대상  
	 * @param int position	: 소수점 몇째짜리인지
	 * @return 반올림한 값
	 */
	public float roundHalfFloat(float f, int position) {		

		//10의자리수 
		double decimalPosition = Math.pow(10, position);
		//소수점 반올림 
		return (float)(Math.round(f * decimalPosition) / decimalPosition);
	}
	/**
	 * Combines obj in place with scr: obj[i] = obj[i] op scr[i]. For example obj {10, 20}, '-',
	 * scr {1, 2} leaves obj {9, 18}.
	 */
	public static final void sumArray(double[] obj, String buho, double[] scr) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr[i];
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] -= scr[i]; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] *= scr[i];
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					// For doubles a zero divisor gives Infinity or NaN without throwing; the empty
					// catch means an index error leaves obj[i] as it was.
					try {
						obj[i] /= scr[i];
					}
					catch( Exception e ) {
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] %= scr[i];
					}
					catch( Exception e ) {
					}
				}
				break;
		}
	}

	/**
	 * Every operator adds its result to obj rather than replacing it: obj[i] += scr1[i] op
	 * scr2[i]. So '-' with obj {5}, scr1 {3}, scr2 {1} gives {7}, not {2}.
	 */
	public static final void sumArray(double[] obj, String buho, double[] scr1, double[] scr2) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] + scr2[i];
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] - scr2[i]; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] * scr2[i];
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					try {
						obj[i] += scr1[i] / scr2[i];
					}
					catch( Exception e ) {
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] += scr1[i] % scr2[i];
					}
					catch( Exception e ) {
					}
				}
				break;
		}    
	}

	/**
	 * Accumulates like the two-array form, with a scalar right operand: obj {1}, '*', scr1 {4},
	 * scr2 3 gives {13}.
	 */
	public static final void sumArray(double[] obj, String buho, double[] scr1, double scr2) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] + scr2;
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] - scr2; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] * scr2;
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					try {
						obj[i] += scr1[i] / scr2;
					}
					catch( Exception e ) {
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] += scr1[i] % scr2;
					}
					catch( Exception e ) {
					}
				}
				break;
		}    
	}

	/**
	 * Applies one scalar to every element in place; obj {6, 9}, '/', 3 gives {2.0, 3.0}.
	 */
	public static final void sumArray(double[] obj, String buho, double scr) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr;
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] -= scr; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] *= scr;
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					try {
						obj[i] /= scr;
					}
					catch( Exception e ) {
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] %= scr;
					}
					catch( Exception e ) {
					}
				}
				break;
		}
	}

	/**
	 * Int in-place form; a zero divisor throws ArithmeticException, which the empty catch
	 * swallows, so obj {9}, '/', scr {0} stays {9}.
	 */
	public static final void sumArray(int[] obj, String buho, int[] scr) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr[i];
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] -= scr[i]; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] *= scr[i];
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					try {
						obj[i] /= scr[i];
					}
					catch( Exception e ) {
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] %= scr[i];
					}
					catch( Exception e ) {
					}
				}
				break;
		}
	}

	/**
	 * Accumulates obj[i] += scr1[i] op scr2[i]; int sums wrap on overflow.
	 */
	public static final void sumArray(int[] obj, String buho, int[] scr1, int[] scr2) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] + scr2[i];
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] - scr2[i]; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] * scr2[i];
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					try {
						// The division throws before the compound assignment stores anything, so a
						// zero in scr2 leaves that obj element unchanged.
						obj[i] += scr1[i] / scr2[i];
					}
					catch( Exception e ) {
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] += scr1[i] % scr2[i];
					}
					catch( Exception e ) {
					}
				}
				break;
		}    
	}

	/**
	 * Scalar-operand variant of the accumulate form; with scr2 of 0, '/' and '%' leave all of obj
	 * unchanged.
	 */
	public static final void sumArray(int[] obj, String buho, int[] scr1, int scr2) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] + scr2;
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] - scr2; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr1[i] * scr2;
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					try {
						obj[i] += scr1[i] / scr2;
					}
					catch( Exception e ) {
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] += scr1[i] % scr2;
					}
					catch( Exception e ) {
					}
				}
				break;
		}    
	}

	/**
	 * Applies one int scalar to every element in place; obj {7, -7}, '/', 2 gives {3, -3}, and a
	 * scr of 0 with '/' or '%' leaves obj as it was.
	 */
	public static final void sumArray(int[] obj, String buho, int scr) throws Exception {
		switch( buho.charAt(0) ) {
			case '+':
				for(int i=obj.length; --i>=0;) {
					obj[i] += scr;
				}
				break;
			case '-':
				for(int i=obj.length; --i>=0;) {
					obj[i] -= scr; 
				}
				break;
			case '*':
				for(int i=obj.length; --i>=0;) {
					obj[i] *= scr;
				}
				break;
			case '/':
				for(int i=obj.length; --i>=0;) {
					try {
						obj[i] /= scr;
					}
					catch( Exception e ) {
					}
				}
				break;
			case '%':
				for(int i=obj.length; --i>=0;) {			
					try {
						obj[i] %= scr;
					}
					catch( Exception e ) {
					}
				}
				break;
		}    
	}
	
}
