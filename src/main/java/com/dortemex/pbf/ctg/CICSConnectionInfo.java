/*
 * Mutable holder for the gateway address, ports, CICS region ID, credentials and timeout used by
 * CICSCommunication. Strings default to empty, the port and timeout default to 0, and there are no
 * backup ports.
 */
package com.dortemex.pbf.ctg;

import com.dortemex.pbf.ctg.common.ConnectionInfo;

public class CICSConnectionInfo implements ConnectionInfo {
	/**
	 * Ports tried in order by connect() when the main port will not open. The array is kept as
	 * given rather than copied, so a shared array changes along with its owner.
	 */
	private int fieldBackupPort[];
	private String fieldCicsID = "";
	private String fieldJGateAddress = "";
	private int fieldJGatePort = 0;
	private String fieldPassword = "";
	private short fieldSoTimeout;
	private String fieldUserID = "";

	public int[] getBackupPort()    { return fieldBackupPort; }
	public String getCicsID()       { return fieldCicsID; }
	public String getJGateAddress() { return fieldJGateAddress; }
	public int getJGatePort()       { return fieldJGatePort; }
	public String getPassword()     { return fieldPassword; }
	public short getSoTimeout()     { return fieldSoTimeout; }
	public String getUserID()       { return fieldUserID; }

	public void setBackupPort(int[] newBackupPort) {
		fieldBackupPort = newBackupPort;
	}
	public void setCicsID(String newCicsID) {
		fieldCicsID = newCicsID;
	}
	public void setJGateAddress(String newJGateAddress) {
		fieldJGateAddress = newJGateAddress;
	}
	public void setJGatePort(int newJGatePort) {
		fieldJGatePort = newJGatePort;
	}
	public void setPassword(String newPassword) {
		fieldPassword = newPassword;
	}
	public void setSoTimeout(short newSoTimeout) {
		fieldSoTimeout = newSoTimeout;
	}
	public void setUserID(String newUserID) {
		fieldUserID = newUserID;
	}
}
