package com.dortemex.pbf;

import java.text.DecimalFormat;

import org.jsn.jdf.Currency;

/**
 * Static helpers that format amounts as grouped digit strings or as Korean or Hanja numerals;
 * every public method returns an empty string instead of throwing.
 */
public class NumberFormat {
	/**
	* 한글표시일경우 사용) 큰단위 : 만,억,조,경
	*/
	private static final String[] bigUnitKr = {"", "\uB9CC", "\uC5B5", "\uC870", "\uACBD" };
	/**
	* 한글표시일경우 사용) 단위 : 십,백,천
	*/
	private static final String[] unitKr    = {"", "\uC2ED", "\uBC31", "\uCC9C" };
	/**
	* 한글표시일경우 사용) 글자 : 일,이,삼
	*/
	private static final String[] numbKr    = {"", "\uC77C", "\uC774", "\uC0BC",
													"\uC0AC", "\uC624", "\uC721",
													"\uCE60", "\uD314", "\uAD6C" };
	/**
	* 한문표시일경우 사용) 큰단위 : 萬,億,兆,京
	*/
	private static final String[] bigUnitCn = {"", "\u842C", "\u5104", "\u5146", "\u4EAC" };
	/**
	* 한문표시일경우 사용) 단위 : 拾,百,千
	*/
	private static final String[] unitCn    = {"", "\uF973", "\u767E", "\u5343" };
	/**
	* 한문표시일경우 사용) 글자 : 壹,貳,參
	*/
	private static final String[] numbCn    = {"", "\u58F9", "\u8CB3", "\uF96B",
													"\u56DB", "\u4E94", "\uF9D1",
													"\u4E03", "\u516B", "\u4E5D" };

	/**
	* NumberFormat 생성자
	*/
	private NumberFormat() {
		super();
	}

	/**
	* 소숫점 이하 의 자리수로 포멧작성 (###,##0.0##)
	* @param sca 소숫점 이하의 자리수
	* @return 생성된 포멧을 리턴한다.
	*/
	public static String formatString(int sca) {
		// Example: sca 2 gives "###,##0.00", so 1234.5 prints as "1,234.50"; sca 0 or below gives
		// no decimal part.
		String ss = "###,##0";
		if(sca>0) {
			ss += ".";
			for(int i=0; i<sca; i++) ss+= "0";
		}
		return ss;
	}


	/**
	* @param w 원금액
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(double w) { return getNumber(w, false); }

	/**
	* @param w 원금액
	* @param sca 소숫점 이하의 자리수
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(double w, int sca) { return getNumber(w, sca, false); }

	/**
	* @param w 원금액
	* @param sca 소숫점 이하의 자리수
	* @param b Boolean형 Flag
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(double w, int sca, boolean b) {
		try {
			// A zero amount yields an empty string unless b is true, in which case it prints as
			// "0" (or "0.00" for sca 2).
			if(w != 0 || b) {
				DecimalFormat df = new DecimalFormat(formatString(sca));
				return df.format(w);
			}
		} catch(Exception e) { }
		return "";
	}

	/**
	* @param w 원금액
	* @param b Boolean형 Flag
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(double w, boolean b) {
		try {
			// Same zero rule as the pattern overload; any exception from the currency call also
			// ends in an empty string.
			if(w != 0 || b) return Currency.getWon(w);
		} catch(Exception e) { }
		return "";
	}


	/**
	* @param w 원금액
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(int w) { return getNumber(w, false); }

	/**
	* @param w 원금액
	* @param sca 소숫점 이하의 자리수
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(int w, int sca) { return getNumber(w, sca, false); }

	/**
	* @param w 원금액
	* @param scale 소숫점 이하의 자리수
	* @param b Boolean형 Flag
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(int w, int scale, boolean b) {
		try {
			if(w != 0 || b) {
				DecimalFormat df = new DecimalFormat(formatString(scale));
				return df.format(w);
			}
		} catch(Exception e) { }
		return "";
	}

	/**
	* @param w 원금액
	* @param b Boolean형 Flag
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(int w, boolean b) {
		try {
			if(w != 0 || b) return Currency.getWon(w);
		} catch(Exception e) { }
		return "";
	}


	/**
	* @param w 원금액
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(long w) { return getNumber(w, false); }

	/**
	* @param w 원금액
	* @param sca 소숫점 이하의 자리수
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(long w, int sca) { return getNumber(w, sca, false); }

	/**
	* @param w 원금액
	* @param sca 소숫점 이하의 자리수
	* @param b Boolean형 Flag
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(long w, int sca, boolean b) {
		try {
			if(w != 0 || b) {
				DecimalFormat df = new DecimalFormat(formatString(sca));
				return df.format(w);
			}
		} catch(Exception e) { }
		return "";
	}

	/**
	* @param w 원금액
	* @param b Boolean형 Flag
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(long w, boolean b) {
		try {
			if(w != 0 || b) return Currency.getWon(w);
		} catch(Exception e) { }
		return "";
	}


	/**
	* @param w 원금액
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(String w) {
		// A null or non-numeric string fails in Double.valueOf and returns an empty string; values
		// pass through double, so very long digit strings are not kept exactly.
		try { return getNumber(Double.valueOf(w).doubleValue(), false); }
		catch(Exception e) { }
		return "";
	}

	/**
	* @param w 원금액
	* @param sca 소숫점 이하의 자리수
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(String w, int sca) {
		try { return getNumber(Double.valueOf(w).doubleValue(), sca, false); }
		catch(Exception e) { }
		return "";
	}

	/**
	* @param w 원금액
	* @param sca 소숫점 이하의 자리수
	* @param b Boolean형 Flag
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(String w, int sca, boolean b) {
		try { return getNumber(Double.valueOf(w).doubleValue(), sca, b); }
		catch(Exception e) { }
		return "";
	}

	/**
	* @param w 원금액
	* @param b Boolean형 Flag
	* @return 자리수를 가지는 String으로 출력한다.
	*/
	public static String getNumber(String w, boolean b) {
		try { return getNumber(Double.valueOf(w).doubleValue(), b); }
		catch(Exception e) { }
		return "";
	}

	/**
	 * 금액을 한글로 변환
	 */
	public static String isNumToHangeul(int num){ return isNumToHangeul(String.valueOf(num), 0); }

	public static String isNumToHangeul(int num, int gubn){ return isNumToHangeul(String.valueOf(num), gubn); }

	public static String isNumToHangeul(long num){ return isNumToHangeul(String.valueOf(num), 0); }

	public static String isNumToHangeul(long num, int gubn){ return isNumToHangeul(String.valueOf(num), gubn); }

	public static String isNumToHangeul(String num){ return isNumToHangeul(num, 0); }
	
	/**
	 * Reads num as plain decimal digits in groups of four from the right; gubn 0 selects the
	 * Korean tables, any other value the Hanja tables. Any failure (null, sign, non-digit, more
	 * than 20 digits) returns an empty string, never a partial result.
	 */
	public static String isNumToHangeul(String num, int gubn){
		try {
			String[] bigUnitArray;
			String[] unitArray;
			String[] hanArray;

			if (gubn == 0)
			{
				bigUnitArray = bigUnitKr;
				unitArray    = unitKr;
				hanArray     = numbKr;
			}
			else
			{
				bigUnitArray = bigUnitCn;
				unitArray    = unitCn;
				hanArray     = numbCn;
			}

			// idx is the big-unit index of the leftmost group and nam the length of that group.
			// Example: "123456789" (9 digits) gives idx 2, nam 1, so the groups are "1", "2345",
			// "6789".
			int idx = num.length()/4;
			int nam = num.length()%4;

			// With a length that is a multiple of four the leftmost group is a full group, e.g. 8
			// digits give idx 1 and nam 4.
			if (nam == 0)
			{
				idx--;
				nam = 4;
			}

			int mok   = 0;
			int tmplen= 0;
			int tmpmax= 0;
			int n	  = 0;

			StringBuffer han = new StringBuffer();

			for (int j=idx; j>=0; j--){
				// An all-zero group is skipped along with its big unit, so 100000000 gives no
				// ten-thousands unit.
				if (num.substring(mok, nam).equals("0000")){
				}else{
					tmplen = nam - mok;
					tmpmax = tmplen-1;

					for (int i=0; i<tmplen; i++){
						n=Integer.parseInt(num.substring(mok+i, mok+i+1));

						// Zero digits write nothing; a 1 still writes its numeral before the unit.
						// A lone "0" returns an empty string.
						if (n != 0){
							han.append(hanArray[n]);
							// tmpmax-i is the digit's position inside its group (3 = thousands, 0
							// = ones) and picks the small unit.
							han.append(unitArray[tmpmax-i]);
						}
					}
					han.append(bigUnitArray[j]);
				}

				// mok and nam move one group to the right; after the first group every group is
				// exactly four digits.
				mok = nam;
				nam = nam+4;
			}

			return han.toString();
		}catch(Exception e){ }
		return "";
	}
}
