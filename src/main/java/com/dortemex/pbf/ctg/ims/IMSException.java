package com.dortemex.pbf.ctg.ims;

import com.dortemex.pbf.ctg.common.JCException;

/**
 * <class name="IMSException" type="public">
 * <summary>
 * <info> The com.dortemex.pbf.ctg.ims.IMSException class carries the return and reason
 *        codes of a failed IMS request.
 *  <col m="method">getRC</col>
 *  <col m="method">getRS</col> 
 *  <col m="constructor">IMSException(int returnCode, int reasonCode)</col>
 * </info>
 * </summary>
 */

public class IMSException extends JCException {
	/**
	 * Stay 0 when built without codes.
	 */
	int mRC = 0;
	int mRS = 0;

	public IMSException() {
	}

	/**
	 * Example message: rc 8 and rs 4 give "IMSException: RC=8  RS=4".
	 */
	public IMSException(int rc, int rs) {
		super("IMSException: RC=" + rc + "  " + "RS=" + rs);
		mRC = rc;
		mRS = rs;
	}

	public IMSException(String errorMSG) {
		super(errorMSG);
	}

	/**
	 *  getRC()
	 *< summary> 
	 *<info> This method returns the return code reported by the server.
	 *
	 *@returns int.
	 *</info>
	 */
	public int getRC() {
		return mRC;
	}

	/**
	 *  getRS()
	 *< summary> 
	 *<info> This method returns the reason code reported by the server.
	 *
	 *@returns int.
	 *</info>
	 */
	public int getRS() {
		return mRS;
	}
}
