/*
 * Exception for CICSProgram failures. The wrapping constructor keeps the CICS return code but
 * replaces the text with a fixed message.
 */
package com.dortemex.pbf.ctg;

public class CICSProgramException extends CICSException {
//---------------------------------------------------------------------------
// Constructors
//---------------------------------------------------------------------------
	public CICSProgramException(CICSException e) {
		super(e.getCicsRc(), "시스템 오류입니다.");
	}

	public CICSProgramException(String message) {
		super(message);
	}
}
