package com.dortemex.pbf.ctg.ims;

import com.dortemex.pbf.ctg.common.ConnectionInfo;

/**
 * <class name="IMSConnectionInfo" type="public">
 * <summary>
 * <info> The com.dortemex.pbf.ctg.ims.IMSConnectionInfo class holds the settings
 *        used to connect to and address an IMS program.
 * </info>
 * <fields>
 * <title>Constant Field Values</title>
 * <jump>ACK</jump>
 * <jump>COMMIT_THEN_SEND</jump> 
 * <jump>DEALLOCATE</jump> 
 * <jump>NACK</jump> 
 * <jump>NONE</jump>
 * <jump>RESUME</jump>
 * <jump>SEND_ONLY</jump>
 * <jump>SEND_THEN_COMMIT</jump>
 * <jump>SYNC_CONFIRM</jump>
 * <jump>SYNC_NONE</jump>
 * </fields>
 * </summary>
 */
public class IMSConnectionInfo implements ConnectionInfo {
	/**
	 * Written to the SYNC_LEVEL header byte; SYNC_CONFIRM makes invoke() send an ack after the
	 * response.
	 */
	public static byte SYNC_CONFIRM = (byte) 0x01;
	public static byte SYNC_NONE = (byte) 0x00;
	/**
	 * Values for the COMMIT_MODE header byte.
	 */
	public static byte SEND_THEN_COMMIT = (byte) 0x20;
	public static byte COMMIT_THEN_SEND = (byte) 0x40;

	/**
	 * Single-character NAD values; NONE marks a normal request and is what triggers a new client
	 * ID.
	 */
	public static String ACK = "A";
	public static String NACK = "N";
	public static String RESUME = "R";
	public static String SEND_ONLY = "S";
	public static String DEALLOCATE = "D";
	public static String NONE = " ";

	/**
	 * Header fields are copied from here when setConnectionInfo() is called. Later changes reach
	 * the header only after another such call. Host, ports and timeout are read at every
	 * connect().
	 */
	private String fieldTranCode = "";
	private String fieldDatastoreID = "";
	private String fieldLtermName = "";
	private String fieldRACFUserID = "";
	private String fieldClientID = "";
	private String fieldRACFGroupName = "";
	private String fieldHostName = "";
	private String fieldPassword = "";
	/**
	 * Defaults: confirm sync level and commit-then-send.
	 */
	private byte fieldSynclevel = SYNC_CONFIRM;
	private byte fieldCommitmode = COMMIT_THEN_SEND;
	/**
	 * Port 0 by default, so a port must be set before connect().
	 */
	private int fieldPortNum = 0;
	private String fieldIdentifier = "";

	/**
	 * Socket timeout in milliseconds, applied only when positive.
	 */
	private int fieldSoTimeout = 0;
	/**
	 * Null means no fallback ports.
	 */
	private int [] fieldBackupPort;

	public IMSConnectionInfo() {
		initialize();
	}

	/**
	 *  getBackupPort()
	 *< summary> 
	 *<info> This method returns the backup ports tried when the primary port fails.
	 *
	 *@returns int[].
	 *</info>
	 */
	public int [] getBackupPort() {
		// Returns the stored array itself, not a copy.
		return fieldBackupPort;
	}

	/**
	 *  getCommitmode()
	 *< summary> 
	 *<info> This method returns the commit mode.
	 *
	 *@returns byte.
	 *</info>
	 */
	public byte getCommitmode() {
		return fieldCommitmode;
	}

	/**
	 *  getDatastoreID()
	 *< summary> 
	 *<info> This method returns the datastore ID.
	 *
	 *@returns String.
	 *</info>
	 */
	public String getDatastoreID() {
		return fieldDatastoreID;
	}

	/**
	 *  getHostName()
	 *< summary> 
	 *<info> This method returns the host name.
	 *
	 *@returns String.
	 *</info>
	 */
	public String getHostName() {
		return fieldHostName;
	}

	/**
	 *  getIdentifier()
	 *< summary> 
	 *<info> This method returns the header identifier.
	 *
	 *@returns String.
	 *</info>
	 */
	public String getIdentifier() {
		return fieldIdentifier;
	}

	/**
	 *  getLtermName()
	 *< summary> 
	 *<info> This method returns the terminal name in context.
	 *
	 *@returns String.
	 *</info>
	 */
	public String getLtermName() {
		// Needs at least 8 characters when IMSCommunication builds a client ID from it.
		return fieldLtermName;
	}

	/**
	 *  getPassword()
	 *< summary> 
	 *<info> This method returns the password.
	 *
	 *@returns String.
	 *</info>
	 */
	public String getPassword() {
		return fieldPassword;
	}

	/**
	 *  getPortNum()
	 *< summary> 
	 *<info> This method returns the port number.
	 *
	 *@returns int.
	 *</info>
	 */
	public int getPortNum() {
		return fieldPortNum;
	}

	/**
	 *  getRACFGroupName()
	 *< summary> 
	 *<info> This method returns the RACF Group name.
	 *
	 *@returns String.
	 *</info>
	 */
	public String getRACFGroupName() {
		return fieldRACFGroupName;
	}

	/**
	 *  getRACFUserID()
	 *< summary> 
	 *<info> This method returns the RACF User ID.
	 *
	 *@returns String.
	 *</info>
	 */
	public String getRACFUserID() {
		return fieldRACFUserID;
	}

	/**
	 *  getSoTimeout()
	 *< summary> 
	 *<info> This method returns SO time-out of the socket connection.
	 *
	 *@returns int.
	 *</info>
	 */
	public int getSoTimeout() {
		return fieldSoTimeout;
	}

	/**
	 *  getSynclevel()
	 *< summary> 
	 *<info> This method returns synchronize level of the IMS program.
	 *
	 *@returns byte.
	 *</info>
	 */
	public byte getSynclevel() {
		return fieldSynclevel;
	}

	/**
	 *  getTranCode()
	 *< summary> 
	 *<info> This method returns the transaction code.
	 *
	 *@returns String.
	 *</info>
	 */
	public String getTranCode() {
		return fieldTranCode;
	}

	private void initialize() {
	}

	/**
	 *  setBackupPort()
	 *< summary> 
	 *<info> This method sets the backup ports.
	 *
	 *@param int[].
	 *</info>
	 */
	public void setBackupPort(int [] p) {
		// Stores the caller's array, so later changes to it are seen by connect().
		fieldBackupPort = p;
	}

	/**
	 *  setCommitmode()
	 *< summary> 
	 *<info> This method sets the commit mode of the IMS program.
	 *
	 *@param byte.
	 *</info>
	 */
	public void setCommitmode(byte p) {
		fieldCommitmode = p;
	}

	/**
	 *  setDatastoreID()
	 *< summary> 
	 *<info> This method sets the datastore ID.
	 *
	 *@param String.
	 *</info>
	 */
	public void setDatastoreID(String p) {
		fieldDatastoreID = p;
	}

	/**
	 *  setHostName()
	 *< summary> 
	 *<info> This method sets the name of the host.
	 *
	 *@param String.
	 *</info>
	 */
	public void setHostName(String p) {
		fieldHostName = p;
	}

	/**
	 *  setIdentifier()
	 *< summary> 
	 *<info> This method sets the header identifier.
	 *
	 *@param String.
	 *</info>
	 */
	public void setIdentifier(String p) {
		fieldIdentifier = p;
	}

	/**
	 *  setLtermName()
	 *< summary> 
	 *<info> This method sets the terminal name in context.
	 *
	 *@param String.
	 *</info>
	 */
	public void setLtermName(String p) {
		fieldLtermName = p;
	}

	/**
	 *  setPassword()
	 *< summary> 
	 *<info> This method sets the password.
	 *
	 *@param String.
	 *</info>
	 */
	public void setPassword(String p) {
		fieldPassword = p;
	}

	/**
	 *  setPortNum()
	 *< summary> 
	 *<info> This method sets the port number.
	 *
	 *@param int.
	 *</info>
	 */
	public void setPortNum(int p) {
		fieldPortNum = p;
	}

	/**
	 *  setRACFGroupName()
	 *< summary> 
	 *<info> This method sets the RACF Group name.
	 *
	 *@param String.
	 *</info>
	 */
	public void setRACFGroupName(String p) {
		fieldRACFGroupName = p;
	}

	/**
	 *  setRACFUserID()
	 *< summary> 
	 *<info> This method sets the RACF User ID.
	 *
	 *@param String.
	 *</info>
	 */
	public void setRACFUserID(String p) {
		fieldRACFUserID = p;
	}

	/**
	 *  setSoTimeout()
	 *< summary> 
	 *<info> This method sets the socket connection time-out.
	 *
	 *@param int.
	 *</info>
	 */
	public void setSoTimeout(int p) {
		fieldSoTimeout = p;
	}

	/**
	 *  setSynclevel()
	 *< summary> 
	 *<info> This method sets the synchronize level of the IMS program.
	 *
	 *@param byte.
	 *</info>
	 */
	public void setSynclevel(byte p) {
		fieldSynclevel = p;
	}

	/**
	 *  setTranCode()
	 *< summary> 
	 *<info> This method sets the transaction code.
	 *
	 *@param String.
	 *</info>
	 */
	public void setTranCode(String p) {
		fieldTranCode = p;
	}
}
