package com.dortemex.pbf.ctg.util;

import java.util.StringTokenizer;

/**
 * <p/>
 * This is a convenience class for Format String. Formatter is used to format the
 * specified String to the specified pattern ( such as number or currency ).
 */
public class Formatter {

	/*
		String output
		*/
	public static final int TEXT = 0;

	/*
		Number or Text
		*/
	public static final int NUMBER = 1;

	/*
		Money || Currency format
		*/
	public static final int CURRENCY = 2;

	/**
	 * Default constructor which instantiates Formatter to show NUMBER.
	 */
	public Formatter() {
		this(NUMBER);
	}

	/**
	 * <br>
	 * An alternate constructor which instantiates Formatter to format the
	 * specified String to specified pattern.
	 *
	 * @param f = format code ( one of constant defined in Formatter )
	 */

	public Formatter(int f) {
		setFormat(f);
	}

	/**
	 * -1 means no limit: the fraction is neither cut nor padded with zeros.
	 */
	private int fractionLevel = -1;

	/**
	 * Used by default and whenever setCurrencySymbol gets a rejected character.
	 */
	private static final char defaultCurrencySymbol = '\\';

	private char currencySymbol = defaultCurrencySymbol;

	private int format;

	/**
	 * This method formats the specified String.
	 *
	 * @param s String to be formatted ( by current format )
	 * @returns formatted String
	 */
	public String format(String s) {
		return format(s, getFormat());
		// format String to current format
	}

	/**
	 * This method overloads the format(String) method and formats the String
	 * using the specified format. For example, to format "17" as currency,
	 * call format( "17", Formatter.CURRENCY ).
	 */
	public String format(String s, int f) {

		// Any unexpected failure, including a null s outside TEXT, returns "FORMATTING ERROR"
		// instead of throwing.
		try {

			if (f == Formatter.TEXT) {
				// TEXT returns the input unchanged, null included.
				return s; // format = TEXT

			} else {
				StringBuffer buff = new StringBuffer(32); // initial
				// capacity
				String sub = ""; // Sub = before '.'
				String dot = ""; // fraction String

				switch (f) {
					case Formatter.NUMBER:
					case Formatter.CURRENCY:

						// Non-numeric input, including the empty string, returns "ERROR", so
						// charAt(0) below always has a character.
						try { // test if String s is number
							// or not
							new Double(s);
						} catch (NumberFormatException nfe) {
							// if String s is not number,
							return "ERROR";

						}

						/********* Check if CURRENCY *********/
						if (f == Formatter.CURRENCY) { // IF( f ==
							// The symbol goes before the sign, so in CURRENCY "-5" comes out as
							// the symbol followed by "-5".
							buff.append(getCurrencySymbol());

						}

						/********* Check the sign *********/
						if (s.charAt(0) == '+') { // for Positive
							//
							buff.append('+');
							s = s.substring(1, s.length());
						}
						if (s.charAt(0) == '-') { // for Negative
							//
							buff.append('-');
							s = s.substring(1, s.length());
						}

						/********* Separate '.' *********/// the step
						// to separate
						// ".XXXX" part
						int divide = s.indexOf('.') + 1;
						// divide is one past the '.', so 0 means the input has no point.
						if (divide != 0) { // if dot string exists
							dot = s.substring(divide, s.length());
							// divide s into sub & dot. (ex) "19812.1234" -->
							// "19812" and "1234"
							try {
								StringBuffer subBuff = new StringBuffer(s
										.substring(0, divide - 1));
								sub = subBuff.toString();
								// get the front(x)
								// part of "x.y"
							} catch (NumberFormatException e) {
								System.out
										.println("Formatter Internal Error " + e);
							}

						} else { // if dot string does not exists
							try {
								StringBuffer subBuff = new StringBuffer(s);
								// get String s
								// itself
								sub = subBuff.toString();
							} catch (NumberFormatException e) {
								System.out
										.println("Formatter Internal Error " + e);
							}
						}

						/*********** Separate Three Digits ******/

						/* Leading digits first, then groups of three. */

						int passCommaNum = sub.length() % 3; // the
						// number of digits
						// before the first ","

						int m = 0;
						// For "1234567", 7 % 3 = 1 leading digit is written first, giving
						// "1,234,567".
						for (m = 0; m < passCommaNum; m++) {
							// leading digits
							buff.append(sub.charAt(m));
						}

						// The remaining length is a multiple of three, so m + 1 and m + 2 stay in
						// range.
						for (m = passCommaNum; m < sub.length(); m += 3) { // from
							// HUNS
							if (passCommaNum != 0) {
								buff.append(','); // appended ','
							} else { // no leading digits: no comma before the first group
								// Any non-zero value works here; it only makes later groups get a
								// comma, so "123456" becomes "123,456".
								passCommaNum = 4;
							}
							buff.append(sub.charAt(m)); // append HUNS

							buff.append(sub.charAt(m + 1)); // append
							// TENS's

							buff.append(sub.charAt(m + 2)); // append
							// ONES's
						}

						/*********** fractionLevel ( input Range ) ***********/

						if (dot.length() > getFractionLevel()
								&& getFractionLevel() > -1) {
							// Extra digits are cut, not rounded: "1.999" with level 2 gives
							// "1.99".
							dot = dot.substring(0, getFractionLevel());
						}

						/************* Merge end result **************/
						if (divide != 0 || dot.length() < getFractionLevel()) { // If dot String exists or zeros follow.
							// A point is also written for whole numbers that need zero padding.
							buff.append('.');
							buff.append(dot); // SET fraction
							// Part.
						}

						// Pads with zeros up to fractionLevel, so "12" with level 2 becomes
						// "12.00". With -1 the loop never runs.
						for (int i = 0; i < getFractionLevel() - dot.length(); i++) {
							buff.append('0');
						}

						break; // switch - case ( NUMBER or CURRENCY )

					// Unknown format codes fall through and return an empty string.
					default:
					// do nothing

				} // switch( int f )

				return buff.toString();

			} // if ( NUMBER || CURRENCY )

		} catch (Throwable t) {
			return "FORMATTING ERROR";
		}

	}

	/**
	 * This method returns a currency symbol.
	 *
	 * @see Formatter#setCurrencySymbol
	 * @returns currency symbol
	 */
	public char getCurrencySymbol() {
		return currencySymbol;
	}

	/**
	 * This method returns current format setting.
	 *
	 * @returns format ( one of constant defined in Formatter )
	 */
	public int getFormat() {
		return format;
	}

	/**
	 * This method returns the intended fractionLevel to display.
	 *
	 * @returns intended fractionLevel to show
	 */
	public int getFractionLevel() {
		return fractionLevel;
	}

	/**
	 * This method removes the ',' separators (and, in CURRENCY format, the
	 * currency symbol) from the input source and returns the result.
	 * (ex) "1,234.00" --> "1234.00" (ex) "-1,234.00" --> "-1234.00"
	 *
	 * @param source
	 *            the source(String) to be parsed
	 * @return the parsed String
	 */
	public String parse(String source) {
		// In CURRENCY the symbol is a delimiter too, so it is dropped along with commas. Signs and
		// '.' are kept, as in "-1,234.00" to "-1234.00".
		String delimiter = ",";
		if (getFormat() == Formatter.CURRENCY)
			delimiter += getCurrencySymbol();
		StringTokenizer st = new StringTokenizer(source, delimiter, false);
		StringBuffer sbuff = new StringBuffer();
		while (st.hasMoreTokens()) {
			sbuff.append(st.nextToken());
		}
		return sbuff.toString();
	}

	/**
	 * This method sets the currency symbol. Digits, '.', ',', '+' and '-'
	 * fall back to the default symbol.
	 *
	 * @param c currency symbol to set
	 */
	public void setCurrencySymbol(char c) {
		// These characters occur in formatted numbers, so using one as the symbol would let parse
		// strip real digits, points or signs.
		if (c == '.' || c == ',' || c == '+' || c == '-' || c == '1'
				|| c == '2' || c == '3' || c == '4' || c == '5' || c == '6'
				|| c == '7' || c == '8' || c == '9' || c == '0') {
			currencySymbol = defaultCurrencySymbol;
		} else {
			currencySymbol = c;
		}
	}

	/**
	 * This method sets a format.
	 *
	 * @param f new format ( one of constant defined in Formatter )
	 * @see Formatter#getFormat
	 */
	public void setFormat(int f) {
		format = f;
	}

	/**
	 * This method sets how many character after dot. ( DEFAULT is -1 )
	 *
	 * @param f intended max fractionLevel
	 * @see Formatter#getFractionLevel
	 */
	public void setFractionLevel(int f) {
		// Every negative value is stored as -1, meaning no limit.
		if (f < 0) {
			fractionLevel = -1;
		} else {
			fractionLevel = f;
		}
	}
} // Formatter
