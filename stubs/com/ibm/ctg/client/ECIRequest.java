// Stand-in for IBM CICS Transaction Gateway's com.ibm.ctg.client.ECIRequest (not served by any registry):
// one program call with its commarea, flowed by JavaGateway; the reply is written into the same commarea array.
package com.ibm.ctg.client;

public class ECIRequest {
	int callType;
	String server;
	String user;
	String password;
	String program;
	String tranId;
	byte[] commarea;
	int timeout;
	int inboundLength = -1;
	int outboundLength = -1;
	int rc;
	String rcString = "";

	public ECIRequest(int callType, String server, String user, String password, String program, String tranId, byte[] commarea) {
		this.callType = callType;
		this.server = server == null ? "" : server;
		this.user = user == null ? "" : user;
		this.password = password == null ? "" : password;
		this.program = program == null ? "" : program;
		this.tranId = tranId == null ? "" : tranId;
		this.commarea = commarea;
	}

	/** the time-out of the call in seconds, 0 for none */
	public void setECITimeout(short seconds) {
		timeout = seconds;
	}

	/** off: the whole commarea goes to the program */
	public void setCommareaInboundLength(boolean on) {
		if (!on)
			inboundLength = -1;
	}

	public void setCommareaInboundLength(int length) {
		inboundLength = length;
	}

	/** off: the whole reply comes back */
	public void setCommareaOutboundLength(boolean on) {
		if (!on)
			outboundLength = -1;
	}

	public void setCommareaOutboundLength(int length) {
		outboundLength = length;
	}

	public int getCicsRc() {
		return rc;
	}

	public String getCicsRcString() {
		return rcString;
	}

	public int getRc() {
		return rc;
	}

	public int getCallType() {
		return callType;
	}

	public String getCallTypeString() {
		return "ECI call type " + callType;
	}

	public String getConnectionTypeString() {
		return "TCP";
	}

	public int getExtendMode() {
		return 0;
	}

	public String getExtendModeString() {
		return "no extend";
	}

	public String getClientStatusString() {
		return rc == 0 ? "ok" : "failed";
	}

	public String getServerStatusString() {
		return rcString;
	}
}
