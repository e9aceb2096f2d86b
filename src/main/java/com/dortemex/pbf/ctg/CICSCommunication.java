/*
 * Sends a commarea to a CICS program through an IBM CICS Transaction Gateway and writes the reply
 * bytes back into a commarea. Connection details come from a CICSConnectionInfo, which must be set
 * before invoke because invoke reads the CICS ID, user, password and timeout before it calls
 * connect(). Each invoke builds an ECIRequest, opens the shared JavaGateway through connect()
 * (falling back to backup ports), flows the request, optionally closes the gateway, then records
 * the elapsed time and a server time read from the reply. The operations that touch the gateway
 * are synchronized, so one instance handles one call at a time.
 */
package com.dortemex.pbf.ctg;

import com.dortemex.pbf.ctg.common.Communication;
import com.dortemex.pbf.ctg.common.ConnectionInfo;
import com.dortemex.pbf.ctg.common.JCException;
import com.dortemex.pbf.ctg.common.JCNoConnectionInfoException;
import com.dortemex.pbf.ctg.common.JCUnableToConnectException;
import com.dortemex.pbf.ctg.struct.Commarea;
import com.dortemex.pbf.ctg.struct.CommareaObject;
import com.dortemex.pbf.ctg.struct.JCInvalidValueException;
import com.ibm.ctg.client.ECIRequest;
import com.ibm.ctg.client.JavaGateway;

import java.io.IOException;

public class CICSCommunication implements Communication {
	private CICSConnectionInfo mConInfo = null;
	/**
	 * Created lazily by connect() and reused by later calls. Its port is left at whichever port
	 * was last tried, so after a fallback a later reconnect starts from that backup port.
	 */
	private JavaGateway mJGate;
	/**
	 * When true, each invoke closes the gateway after the flow, even when the flow throws. It is
	 * false by default, so the gateway stays open between calls.
	 */
	private boolean mAutoDisconnect = false;
	/**
	 * Milliseconds from just before connect() to just after the flow, so gateway opening time is
	 * included. It is reset to 0 at the start of each invoke and stays 0 if connect or flow
	 * throws.
	 */
	private long mInvokeTime;
	/**
	 * Stays -1 until a reply's server time has been parsed. A failed parse keeps the previous
	 * value.
	 */
	private long mServerTime = -1L;
	
//---------------------------------------------------------------------------
// Construction
//---------------------------------------------------------------------------
	public CICSCommunication() {}

	/**
	 * Fills a lazily created connection info. Backup ports stay unset and the timeout stays 0.
	 */
	public CICSCommunication(String address, int port, String cicsID, String userID, String password) {
		this.getConnectionInfo().setJGateAddress(address);
		this.getConnectionInfo().setJGatePort(port);
		this.getConnectionInfo().setCicsID(cicsID);
		this.getConnectionInfo().setUserID(userID);
		this.getConnectionInfo().setPassword(password);
	}

	public CICSCommunication(CICSConnectionInfo connInfo) {
		this.setConnectionInfo(connInfo);
	}

//---------------------------------------------------------------------------
// Abstract Operations
//---------------------------------------------------------------------------
	/**
	* @param conInf - CICSConnectionInfo
	*/
	public void setConnectionInfo(ConnectionInfo conInf) {
		// Casts to the CICS-specific type, so passing any other ConnectionInfo implementation
		// throws ClassCastException.
		this.setConnectionInfo((CICSConnectionInfo)conInf);
	}

	public void setLtermName(String s) {
	}


//---------------------------------------------------------------------------
// Operations
//---------------------------------------------------------------------------
	private void autoDisconnect() throws IOException {
		if(this.mAutoDisconnect) {
			this.disconnect();
		}
	}

	public synchronized void connect() throws JCException, IOException {
		if(this.mConInfo == null)
			throw new JCNoConnectionInfoException();

		if(this.mJGate == null) {
			this.mJGate = new JavaGateway();
			this.mJGate.setAddress(this.mConInfo.getJGateAddress());
			this.mJGate.setPort(this.mConInfo.getJGatePort());
		}

		// An already open gateway is reused as is, which makes connect() cheap to call before
		// every flow.
		if(this.mJGate.isOpen()) return;
		
		// Example: with backup ports {2006, 2007}, a failure on the default port tries 2006 and
		// then 2007, stopping at the first one that opens. A null array means only the default
		// port is tried.
		if (!this.openJGate()) {
			int[] ports = this.mConInfo.getBackupPort();
			
			if(ports != null) {
				for(int i=0; i<ports.length; i++) {
					this.mJGate.setPort(ports[i]);
					if (this.openJGate()) break;
				}
			}
		
			if(!this.mJGate.isOpen()) {
				throw new JCUnableToConnectException();
			}
		}
	}

	public synchronized void disconnect() throws IOException {
		if(this.mJGate != null && this.mJGate.isOpen()) this.mJGate.close();
	}

	public static void dump(ECIRequest eciRequest) {
		System.out.println("ECIRequest.getCallTypeString()=" + eciRequest.getCallTypeString() + "("+eciRequest.getCallType()+")");
		System.out.println("ECIRequest.getRc()=" + eciRequest.getRc());
		System.out.println("ECIRequest.getRcString()=" + eciRequest.getCicsRcString() + "("+eciRequest.getCicsRc()+")");
		System.out.println("ECIRequest.getConnectionTypeString()=" + eciRequest.getConnectionTypeString());
		System.out.println("ECIRequest.getExtendModeString()=" + eciRequest.getExtendModeString() + "("+eciRequest.getExtendMode()+")");
		System.out.println("ECIRequest.getClientStatusString()=" + eciRequest.getClientStatusString());
		System.out.println("ECIRequest.getServerStatusString()=" + eciRequest.getServerStatusString());
	}

	/**
	 * Closes the gateway when the object is garbage collected, which covers instances that never
	 * called disconnect().
	 */
	protected void finalize() throws Throwable {
		this.disconnect();
		super.finalize();
	}

	public CICSConnectionInfo getConnectionInfo() {
		if(this.mConInfo == null) this.mConInfo = new CICSConnectionInfo();
		return this.mConInfo;
	}

	public long getInvokeTime() {
		return this.mInvokeTime;
	}

	public long getNetworkTime() {
		// Example: an invoke time of 250 and a server time of 180 give 70. A result of -1 means no
		// server time has been read yet.
		if (this.mServerTime == -1) return -1L;
		return this.mInvokeTime - this.mServerTime;
	}

	public long getServerTime() {
		return this.mServerTime;
	}

	protected long getServerTimeImpl(Commarea commarea) throws JCInvalidValueException {
		// Subclasses may override how the server time is read. Any failure here is swallowed by
		// invoke, which then keeps the previous server time.
		return Long.parseLong(commarea.get("TIME").getString());
	}

	public void invoke(CommareaObject input) throws CICSException, JCException, IOException {
		this.invoke(input, -1, -1);
	}

	public synchronized void invoke(CommareaObject input, int inboundSize, int outboundSize) throws CICSException, JCException, IOException {
		Commarea commarea = input.getCommarea();
		byte[] data = commarea.getBytes();
		
		ECIRequest eciRequest = new ECIRequest(12,
												this.mConInfo.getCicsID(),
												this.mConInfo.getUserID(),
												this.mConInfo.getPassword(),
												input.getProgramID(),
												input.getTranID(),
												data);
		eciRequest.setECITimeout(this.mConInfo.getSoTimeout());

		// A negative size leaves the request without an explicit inbound commarea length; zero or
		// more sets that length.
		if (inboundSize < 0) {
			eciRequest.setCommareaInboundLength(false);
		} else {
			eciRequest.setCommareaInboundLength(true);
			eciRequest.setCommareaInboundLength(inboundSize);
		}
		
		if (outboundSize < 0) {
			eciRequest.setCommareaOutboundLength(false);
		} else {
			eciRequest.setCommareaOutboundLength(true);
			eciRequest.setCommareaOutboundLength(outboundSize);
		}

		this.mInvokeTime = 0L;
		long start = System.currentTimeMillis();
		this.connect();
		int rc;
		// autoDisconnect runs in finally, so the gateway is closed even when flow throws. A
		// non-zero rc then raises CICSException carrying the CICS return code and text, and the
		// reply is not copied back.
		try { rc = this.mJGate.flow(eciRequest); } finally { this.autoDisconnect(); }
		this.mInvokeTime = System.currentTimeMillis() - start;
		if(rc != 0) throw new CICSException(eciRequest.getCicsRc(), eciRequest.getCicsRcString());

		// The same byte array handed to the request is written back into the input commarea, so
		// the input object also carries the reply.
		commarea.setBytes(data);
		
		try {
			this.mServerTime = this.getServerTimeImpl(commarea);
		} catch(Throwable t) {
		}
	}

	public synchronized void invoke(CommareaObject input, CommareaObject output) throws CICSException, JCException, IOException {
		this.invoke(input, output, -1);
	}

	public synchronized void invoke(CommareaObject input, CommareaObject output, int inboundSize) throws CICSException, JCException, IOException {
		Commarea commarea = input.getCommarea();
		// This is fixed at -1, so this overload always leaves the outbound length unset.
		byte outboundSize = -1;
		byte[] data = commarea.getBytes();
		
		ECIRequest eciRequest = new ECIRequest(12,
												this.mConInfo.getCicsID(),
												this.mConInfo.getUserID(),
												this.mConInfo.getPassword(),
												input.getProgramID(),
												input.getTranID(),
												data);
		eciRequest.setECITimeout(this.mConInfo.getSoTimeout());

		if (inboundSize < 0) {
			eciRequest.setCommareaInboundLength(false);
		} else {
			eciRequest.setCommareaInboundLength(true);
			eciRequest.setCommareaInboundLength(inboundSize);
		}
		
		if (outboundSize < 0) {
			eciRequest.setCommareaOutboundLength(false);
		} else {
			eciRequest.setCommareaOutboundLength(true);
			eciRequest.setCommareaOutboundLength(outboundSize);
		}

		this.mInvokeTime = 0L;
		long start = System.currentTimeMillis();
		this.connect();
		int rc;
		try { rc = this.mJGate.flow(eciRequest); } finally { this.autoDisconnect(); }
		this.mInvokeTime = System.currentTimeMillis() - start;
		if(rc != 0) throw new CICSException(eciRequest.getCicsRc(), eciRequest.getCicsRcString());

		// The reply goes into the output object's commarea, and the server time is read from there
		// rather than from the input.
		output.getCommarea().setBytes(data);
		
		try {
			this.mServerTime = this.getServerTimeImpl(output.getCommarea());
		} catch(Throwable t) {
		}
	}

	public boolean isAutoDisconnect() {
		return this.mAutoDisconnect;
	}

	private boolean openJGate() {
		// Open failures are swallowed; the caller learns the outcome only from isOpen().
		try { this.mJGate.open(); } catch(Exception e) { }
		return this.mJGate.isOpen();
	}

	public void setAutoDisconnect(boolean newAutoDisconnect) {
		this.mAutoDisconnect = newAutoDisconnect;
	}

	public void setConnectionInfo(CICSConnectionInfo conInf) {
		this.mConInfo = conInf;
	}
}
