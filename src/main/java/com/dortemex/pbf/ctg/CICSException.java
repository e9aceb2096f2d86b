package com.dortemex.pbf.ctg;

import com.dortemex.pbf.ctg.common.JCException;

public class CICSException extends JCException {
	private int mCicsRc;
	private String mCicsRcString;

	/**
	* CICSException 생성자
	*/
	public CICSException() { }

	/**
	* CICSException 생성자
	* @param cicsRc - int
	* @param cicsRcString String
	*/
	public CICSException(int cicsRc, String cicsRcString) {
		// Message format is "rcString(rc)"; the other constructors leave the code at 0 and the
		// code string null.
		super(cicsRcString + "(" + cicsRc + ")");
		mCicsRc       = cicsRc;
		mCicsRcString = cicsRcString;
	}

	/**
	* CICSException 생성자
	* @param message String
	*/
	public CICSException(String message) {
		super(message);
	}

	public int getCicsRc() {
		return mCicsRc;
	}

	public String getCicsRcString() {
		return mCicsRcString;
	}
}
