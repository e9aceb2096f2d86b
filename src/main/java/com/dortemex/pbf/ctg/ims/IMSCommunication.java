package com.dortemex.pbf.ctg.ims;

import com.dortemex.pbf.ctg.common.Communication;
import com.dortemex.pbf.ctg.common.ConnectionInfo;
import com.dortemex.pbf.ctg.common.JCException;
import com.dortemex.pbf.ctg.common.JCNoConnectionInfoException;
import com.dortemex.pbf.ctg.common.JCUnableToConnectException;
import com.dortemex.pbf.ctg.common.JCUnsupportedEncodingException;
import com.dortemex.pbf.ctg.struct.Commarea;
import com.dortemex.pbf.ctg.struct.CommareaObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

/**
 * <class name="IMSCommunication" type="public">
 * <summary>
 * <info> The com.dortemex.pbf.ctg.ims.IMSCommunication class serves as the main communication
 *        with the invoked IMS program over a socket.
 *
 * This class provides these method calls:
 *  <col m="method">connect()</col>
 *  <col m="method">disconnect()</col> 
 *  <col m="method">getClientID()</col> 
 *  <col m="method">getConnectionInfo()</col> 
 *  <col m="method">getInvokeTime()</col> 
 *  <col m="method">getLtermName()</col>
 *  <col m="method">getNetworkTime()</col>
 *  <col m="method">getServerTime()</col>
 *  <col m="method">invoke()</col>
 *  <col m="method">setConnectionInfo()</col>
 *  <col m="method">setLtermName()</col>
 * </summary>
 */

public class IMSCommunication implements Communication {
	private Socket mSocket = null;
	private IMSConnectionInfo mConInfo = null;
	private DataInputStream mInputStream = null;
	private DataOutputStream mOutputStream = null;
	private IRMHeader mHeader = null;
	private String mClientID = null;
	private String mLtermName = null;
	/**
	 * Upper bound on segments read per response, counting the first segment; reading also stops
	 * early at the *CSMOKY* segment.
	 */
	private int maxSeg = 11;

	/**
	 * Set only when a *CSMOKY* segment is read; otherwise it keeps the previous call's value.
	 */
	private long mServerTime;
	private long mInvokeTime;

	/**
	 *  IMSCommunication()
	 *< summary> 
	 *<info> This is a default constructor that instantiates the IMSCommunication class.
	 *</info>
	 */
	public IMSCommunication() {
	}

	/**
	 *  IMSCommunication()
	 *< summary> 
	 *<info> This is a constructor that instantiates the IMSCommunication class
	 *       based on the connection information.
	 *
	 *@param connectionInfo identifies connection information.
	 *</info>
	 */
	public IMSCommunication(IMSConnectionInfo connectionInfo) {
		// Also builds the request header, so connect() does not need to.
		setConnectionInfo(connectionInfo);
	}

	/**
	 *  connect()
	 *< summary> 
	 *<info> This method opens a socket to the host of the connection information,
	 *       trying the backup ports when the primary port fails.
	 *
	 *@exception com.dortemex.pbf.ctg.common.JCException when no port could be connected.
	 *</info>
	 */
	public synchronized void connect()
		throws com.dortemex.pbf.ctg.common.JCException, java.io.IOException {
		if (mConInfo == null)
			throw new JCNoConnectionInfoException();
		if (mHeader == null) // getConnectionInfo()로 채운 접속 정보로 헤더를 만든다
			setConnectionInfo(mConInfo);

		// The primary port is tried first, then backups in array order; the first that opens wins.
		// openSocket() leaves mSocket null on failure, which is what the check below relies on.
		if (!openSocket(mConInfo.getHostName(), mConInfo.getPortNum())) {
			int backup[] = mConInfo.getBackupPort();
			if (backup != null) {
				for (int i = 0; i < backup.length; i++)
					if (openSocket(mConInfo.getHostName(), backup[i]))
						break;
			}
			if (mSocket == null)
				throw new JCUnableToConnectException();
		}

		// A timeout of 0 or less leaves the socket's default blocking behaviour.
		int timeout = mConInfo.getSoTimeout();
		if (timeout > 0)
			mSocket.setSoTimeout(timeout);

		getLtermName();

		// New streams are made on every connect, replacing those of any previous connection.
		mInputStream = new DataInputStream(mSocket.getInputStream());
		mOutputStream = new DataOutputStream(mSocket.getOutputStream());
	}

	/**
	 *  disconnect()
	 *< summary> 
	 *<info> This method closes the streams and the socket.
	 *
	 *@exception java.io.IOException when closing fails.
	 *</info>
	 */
	public synchronized void disconnect() throws IOException {
		// Only valid after connect(); clearing the fields makes the next connect() build fresh
		// streams.
		mInputStream.close();
		mOutputStream.close();
		mSocket.close();

		mInputStream = null;
		mOutputStream = null;
		mSocket = null;
	}

	/**
	 *  getClientID()
	 *< summary> 
	 *<info> This method builds the client ID from characters 6 to 8 of the
	 *       terminal name and digits 6 to 12 of the current time in milliseconds.
	 *
	 *@returns client ID string.
	 *</info>
	 */
	public String getClientID() {
		// The terminal name needs at least 8 characters. Example: terminal "ABCDEFGH" and time
		// 1700000123456 give "GH" + "012345" = "GH012345", which fits the 8-byte CLIENT_ID.
		StringBuffer clientID = new StringBuffer(getLtermName().substring(6, 8));
		clientID.append(
			Long.toString(System.currentTimeMillis()).substring(6, 12));
		return clientID.toString();
	}

	/**
	 *  getConnectionInfo()
	 *< summary> 
	 *<info> This method returns the IMS connection information.
	 *
	 *@returns IMSConnectionInfo class object.
	 *</info>
	 */
	public IMSConnectionInfo getConnectionInfo() {
		// Creates an empty info without building the header; connect() builds it later when
		// mHeader is still null.
		if (null == mConInfo)
			mConInfo = new IMSConnectionInfo();
		return mConInfo;
	}

	/**
	 * getInvokeTime()
	 * <summary>
	 * <info> This method returns the time taken by the last invocation.
	 *
	 * @returns invoke time. 
	 *</info> 
	 */
	public long getInvokeTime() {
		return mInvokeTime;
	}

	/**
	 * getLtermName()
	 * <summary>
	 * <info> This method returns the terminal name in context with the connection information.
	 *
	 * @returns terminal name in context with the connection information.
	 *</info> 
	 */
	public String getLtermName() {
		return mLtermName;
	}

	/**
	 * getNetworkTime()
	 * <summary>
	 * <info> This method returns the invoke time minus the server processing time.
	 *
	 * @returns network transmission time.
	 *</info> 
	 */
	public long getNetworkTime() {
		// Example: invoke time 250 and server time 180 give 70.
		return mInvokeTime - mServerTime;
	}

	/**
	 * getServerTime()
	 * <summary>
	 * <info> This method returns the server processing time reported by the server.
	 *
	 * @returns server processing time.
	 *</info> 
	 */
	public long getServerTime() {
		return mServerTime;
	}

	/**
	 * Only prints, so header setup errors do not stop the caller.
	 */
	private void handleException(Throwable t) {
		t.printStackTrace(System.out);
	}

	private void initHeader() {
		if (null == mHeader)
			mHeader = new IRMHeader();
		try {
			Commarea area = mHeader.getCommarea();
			// Header length only; sendHeader() adds the payload length. With the 84-byte
			// IRMHeader, LLLL is 84 and LL is 80.
			area.get("LLLL").setInt(area.getLength());
			// LL excludes the 4-byte LLLL field.
			area.get("LL").setShort((short) (area.getLength() - 4));
			area.get("ZZ").setShort((short) 0);
			// CLIENT_ID is left unset here; sendHeader() fills it per request.
			area.get("IDENTIFIER").setString(mConInfo.getIdentifier());
			area.get("EXTRA").setInt(0);
			area.get("RESV").setInt(0);
			area.get("MFS_MODE").setByte((byte) 0);
			area.get("COMMIT_MODE").setByte(mConInfo.getCommitmode());
			area.get("SYNC_LEVEL").setByte(mConInfo.getSynclevel());
			area.get("NAD").setString(IMSConnectionInfo.NONE);
			area.get("TXN_CODE").setString(mConInfo.getTranCode());
			area.get("DATASTORE_ID").setString(mConInfo.getDatastoreID());
			area.get("LTERM_NAME").setString(mConInfo.getLtermName());
			area.get("RACF_ID").setString(mConInfo.getRACFUserID());
			area.get("RACF_GROUP").setString(mConInfo.getRACFGroupName());
			area.get("PASSWORD").setString(mConInfo.getPassword());
		}
		catch (Throwable t) {
			handleException(t);
		}
	}

	/**
	 *  invoke()
	 *< summary> 
	 *<info> Invokes the program, using the same commarea for request and response.
	 *
	 *@param commarea  the commarea to be sent and then returned.
	 *
	 *@param commareaLen  the length of the commarea.
	 *
	 *@param switchType not used by this implementation.
	 *
	 *@exception com.dortemex.pbf.ctg.common.JCException handles any exception in invoking
	 *the connector.
	 *</info>
	 */
	public synchronized void invoke(
		CommareaObject commarea,
		int commareaLen,
		int switchType)
		throws IMSException, JCException, IOException {
		// The response overwrites the request commarea; switchType is ignored.
		invoke(commarea, commarea, commareaLen);
	}

	/**
	 *  invoke()
	 *< summary> 
	 *<info> Invokes the program, sending the whole commarea.
	 *
	 *@param commareaObject  the sent commarea.
	 *
	 *@param commareaObjectResp  the returned commarea.
	 *
	 *@exception com.dortemex.pbf.ctg.common.JCException handles any exception in invoking
	 *the connector.
	 *</info>
	 */
	public synchronized void invoke(
		CommareaObject commareaObject,
		CommareaObject commareaObjectResp)
		throws IMSException, JCException, IOException {
		// Sends the whole commarea, taking the length from its own size.
		invoke(
			commareaObject,
			commareaObjectResp,
			commareaObject.getCommarea().getLength());
	}

	/**
	 *  invoke()
	 *< summary> 
	 *<info> Connects, sends the header and the request segment and reads the response.
	 *
	 *@param commareaObject  the sent commarea.
	 *
	 *@param commareaObjectResp  the returned commarea.
	 *
	 *@param commareaLen  the number of bytes of the sent commarea.
	 *
	 *@exception com.dortemex.pbf.ctg.common.JCException handles any exception in invoking
	 *the connector.
	 *</info>
	 */
	public synchronized void invoke(
		CommareaObject commareaObject,
		CommareaObject commareaObjectResp,
		int commareaLen)
		throws IMSException, JCException, IOException {
		// Started before connect(), so the invoke time includes connecting.
		long timer = System.currentTimeMillis();

		connect();

		Commarea commarea = commareaObject.getCommarea();
		Commarea responseCommarea = commareaObjectResp.getCommarea();

		// The extra 8 bytes are the segment's LL/ZZ prefix and the 4-byte end marker written by
		// sendSegment(). Example: commareaLen 100 gives 108 sent bytes and LLLL = 84 + 108 = 192.
		sendHeader(commareaLen + 8);
		sendSegment(commarea, commareaLen);

		// Read Process
		try {
			receiveSegment(responseCommarea);
		}
		catch (IMSException ie) {
			ie.printStackTrace(System.out);
			// Rethrown after printing, so the finally block still acknowledges and times the call.
			throw ie;
		}
		finally {
			// Acknowledge the response when the sync level is CONFIRM
			if (mHeader.getCommarea().get("SYNC_LEVEL").getByte()
				== IMSConnectionInfo.SYNC_CONFIRM)
				sendAck();

			// Recorded even when receiving failed.
			mInvokeTime = System.currentTimeMillis() - timer;

			System.out.println(
				"*** "
					+ commareaObject.getProgramID()
					+ " ***");
			System.out.println(
				"ServerTime="
					+ getServerTime()
					+ " | NetworkTime="
					+ getNetworkTime()
					+ " | InvokeTime="
					+ mInvokeTime);

		}
	}

	/**
	 * Any failure, unknown host included, is swallowed and reported as false.
	 */
	private boolean openSocket(String host, int port) {
		try {
			mSocket = new Socket(host, port);
			return true;
		}
		catch (Exception e) {
			mSocket = null;
			return false;
		}
	}

	/**
	 * Each segment starts with LL (counting its own 4-byte LL/ZZ prefix) and ZZ, so the payload is
	 * LL - 4 bytes.
	 */
	protected void receiveSegment(Commarea area)
		throws com.dortemex.pbf.ctg.common.JCException, java.io.IOException {
		byte [] b = null;
		byte b8 [] = new byte[8];

		int segment = 0;
		int buflen = 0;
		int i = 0;

		String [] segments = new String[maxSeg];
		String retStrs = null;
		try {
			String ccsid = Commarea.getDefaultCodePage();
			DataInputStream in = mInputStream;

			// HEADER SEGMENT
			buflen = in.readShort();
			in.readShort(); // ZZ
			System.out.println("length: " + buflen);
			// Payloads shorter than 8 bytes are read whole as a status string.
			if (buflen < 12) { // short status string only
				b = new byte[buflen - 4];
				in.readFully(b);
				try {
					retStrs = new String(b, ccsid);
				}
				catch (UnsupportedEncodingException e) {
					throw new JCUnsupportedEncodingException();
				}
			}
			else {
				in.readFully(b8);
				retStrs = new String(b8, ccsid);
			}

			// The status reply carries a return code and a reason code as two ints.
			if (retStrs.equals("*REQSTS*")) {
				int rc = in.readInt();
				int rs = in.readInt();
				throw new IMSException(rc, rs);
			}

			segment++;

			// An 8-byte payload is kept as a string; a longer one becomes the response data.
			if (buflen <= 12) {
				segments[segment - 1] = retStrs;
			}
			else {
				// Example: buflen 108 gives a 104-byte buffer, 8 bytes already read and 96 still
				// to read.
				b = new byte[buflen - 4];
				System.arraycopy(b8, 0, b, 0, b8.length);
				in.readFully(b, 8, b.length - 8);
				segments[segment - 1] = "DATA SEGMENT";
				System.out.println(
					"segment[" + (segment - 1) + "]:" + segments[segment - 1]);

				// DATA SEGMENT --
				area.setBytes(b);
			}

			// READ REST SEGMENTS
			for (i = segment; i < maxSeg; i++) {
				// Each later segment is decoded as text in the default code page.
				short len = in.readShort();
				in.readShort(); // ZZ

				b = new byte[len - 4];
				in.readFully(b);
				segments[i] = new String(b, ccsid);
				segment++;

				String sbuf = segments[i];

				// the *CSMOKY* segment carries the server processing time
				if (sbuf.length() >= 8 && sbuf.substring(0, 8).equals("*CSMOKY*")) {
					// Example: "*CSMOKY*125" sets the server time to 125; text that is not a
					// number sets it to 0.
					String svalue = sbuf.substring(8);
					try {
						mServerTime = Long.parseLong(svalue);
					}
					catch (NumberFormatException nfe) {
						mServerTime = 0;
					}
					break;
				}
			}

		}
		catch (EOFException eof) {
			// End of stream ends reading quietly, keeping whatever was stored so far.
			return;
		}
	}

	protected void sendAck()
		throws com.dortemex.pbf.ctg.common.JCException, java.io.IOException {
		// Header only with no payload, NAD "A", reusing the request's client ID.
		sendHeader(0, IMSConnectionInfo.ACK);
	}

	protected void sendHeader(int buflen)
		throws com.dortemex.pbf.ctg.common.JCException, java.io.IOException {
		sendHeader(buflen, IMSConnectionInfo.NONE);
	}

	protected void sendHeader(int buflen, String naValue)
		throws JCException, IOException {

		try {
			Commarea area = mHeader.getCommarea();
			// Example: a 0-byte ack sends LLLL = 84.
			area.get("LLLL").setInt(area.getLength() + buflen);

			// Only normal requests get a new client ID, so ack and nak keep the one from the
			// request.
			if (naValue.equals(IMSConnectionInfo.NONE))
				mClientID = getClientID();
			area.get("CLIENT_ID").setString(mClientID);
			// The current terminal name overrides the one written by initHeader().
			area.get("LTERM_NAME").setString(getLtermName());
			System.out.println(
				"LTERM: "
					+ getLtermName()
					+ "  ClientID: "
					+ mClientID);
			area.get("NAD").setString(naValue);

			byte [] bytes = area.getBytes();
			mOutputStream.write(bytes);

		}
		catch (EOFException eof) {
			return;
		}
	}

	protected void sendNak()
		throws com.dortemex.pbf.ctg.common.JCException, java.io.IOException {
		sendHeader(0, IMSConnectionInfo.NACK);
	}

	protected void sendSegment(Commarea area)
		throws com.dortemex.pbf.ctg.common.JCException, java.io.IOException {
		sendSegment(area, area.getLength());
	}

	protected void sendSegment(Commarea area, int buflen)
		throws JCException, IOException {
		try {
			byte [] bytes = area.getBytes();

			// LL counts its own prefix; only the first buflen bytes are sent, so buflen must not
			// exceed the commarea size.
			mOutputStream.writeShort(buflen + 4);
			mOutputStream.writeShort(0);
			mOutputStream.write(bytes, 0, buflen);
			// An empty segment (LL = 4) marks the end of the message.
			mOutputStream.writeShort(4);
			mOutputStream.writeShort(0);

		}
		catch (EOFException eof) {
			return;
		}
	}

	public void setConnectionInfo(ConnectionInfo connectionInfo) {
		// Any ConnectionInfo other than IMSConnectionInfo throws ClassCastException.
		setConnectionInfo((IMSConnectionInfo) connectionInfo);
	}
	
	/**
	 * setConnectionInfo()
	 * <summary>
	 * <info> This method sets the IMSConnectionInfo for use with the connect method.
	 *
	 * @param cinfo identifies the IMSConnectionInfo object to be assigned 
	 *to the IMSCommunication class object used in the invoke method.
	 *</info> 
	 */
	public void setConnectionInfo(IMSConnectionInfo cinfo) {
		// Must be assigned before initHeader(), which reads it; cinfo must not be null.
		mConInfo = cinfo;

		// The terminal name is copied, so later changes on the info need another
		// setConnectionInfo().
		setLtermName(cinfo.getLtermName());
		initHeader();
	}

	/**
	 * setLtermName()
	 * <summary>
	 * <info> This method sets the terminal name in context for the IMS commarea.
	 *
	 * @param str identifies the IMS terminal.
	 *</info> 
	 */
	public void setLtermName(String str) {
		// Used by sendHeader() and getClientID() in place of the info's terminal name.
		mLtermName = str;
	}
}
