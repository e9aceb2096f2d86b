/*
 * Runs a CICS program from a CommareaObject using gateway settings held in CICSParameter. The
 * constructor reloads those settings. Each invoke builds a fresh CICSCommunication from them,
 * wraps the caller's object in a merged commarea under the chosen program and transaction IDs, and
 * reports INVOKE_SUCCESS or INVOKE_FAILED instead of throwing. The protected getters walk the
 * DFHCOMMAREA group to reach its header, key, data and message parts.
 */
package com.dortemex.pbf.ctg;

import com.dortemex.pbf.ctg.struct.Commarea;
import com.dortemex.pbf.ctg.struct.CommareaObject;
import com.dortemex.pbf.ctg.struct.JCInvalidValueException;
import com.dortemex.pbf.ctg.struct.MergedCommareaObject;

import org.jsn.jdf.ConfigurationException;
import org.jsn.jdf.Logger;

public class CICSProgram {
	/**
	* COMMAREA의 Header 구분자 - 정상, 비정상
	*/
	protected static final int HEAD_ABNORMAL = 0;
	protected static final int HEAD_NORMAL = 1;
	/**
	* Invoke Method의 리턴 값 - 실패, 성공
	*/
	public static final int INVOKE_FAILED = -99;
	public static final int INVOKE_SUCCESS = 99;
public static int[] GATEWAY_BACKUP_PORT = {
		2006,
		2007
	};
public static short GATEWAY_SO_TIMEOUT = 200;
	/**
	* Invoke Fail의 원인을 쿼리할 것인지
	*/
	boolean fMsgEnabled = false;
	/**
	* CICSProgram 생성자
	*/
	public CICSProgram() 
	{
		// Configuration에 저장된 parameter로 reset
		CICSParameter.getParameters();
	}

	private String getCicsID() { return CICSParameter.CICS_ID; }

	protected Commarea getCommData(Commarea comm) {
		return comm.get("DFHCOMMAREA").get("COMM-DATA");
	}
	
	protected Commarea getCommHeader(Commarea comm) {
		return comm.get("DFHCOMMAREA").get("COMM-HEAD");
	}
	
	protected Commarea getCommKey(Commarea comm) {
		return comm.get("DFHCOMMAREA").get("COMM-KEY");
	}

	protected String getCommMsg(Commarea comm) throws JCInvalidValueException {
		return comm.get("DFHCOMMAREA").get("COMM-TAIL").get("COMM-MESG").getString();
	}
	
	/**
	 * Each call returns a new instance with auto-disconnect off, so its gateway stays open after
	 * invoke until disconnect() or finalization. Any setup failure is rethrown as
	 * CICSProgramException with the original message.
	 */
	protected CICSCommunication getCommunication() throws CICSProgramException {
		CICSCommunication comm = null;
		CICSConnectionInfo connInfo = new CICSConnectionInfo(); // CICS Gateway의 접속 기본정보, 호출마다 새로 만든다

		try {
			comm = new CICSCommunication();
			connInfo.setJGateAddress(CICSParameter.GATEWAY_IP);
			connInfo.setJGatePort(CICSParameter.GATEWAY_DEFAULT_PORT);
			connInfo.setBackupPort(CICSParameter.GATEWAY_BACKUP_PORT);
			connInfo.setSoTimeout(CICSParameter.GATEWAY_SO_TIMEOUT);
			connInfo.setCicsID(CICSParameter.CICS_ID);
			connInfo.setUserID(CICSParameter.CICS_USER_ID);
			connInfo.setPassword(CICSParameter.CICS_PASSWORD);
			
			comm.setConnectionInfo(connInfo);
		} catch(Exception e) {
			throw new CICSProgramException(e.getMessage());
		}
		
		return comm;
	}

	protected CICSCommunication getCommunication(String cicsID) throws CICSProgramException, ConfigurationException {
		CICSCommunication comm = getCommunication();
		// The given CICS ID replaces the one from CICSParameter; the other settings stay as
		// loaded.
		comm.getConnectionInfo().setCicsID(cicsID);
		return comm;
	}
	
	/**
	* @param comm CommareaObject
	* @return int
	*/
	public int invoke(CommareaObject comm) {
		// Uses the configured CICS ID and the object's own program and transaction IDs, with
		// neither an inbound nor an outbound length.
		return this.invoke(comm, this.getCicsID(), comm.getProgramID(), comm.getTranID(), -1, -1);
	}

	public int invoke(CommareaObject comm, int outboundSize) {
		return this.invoke(comm, this.getCicsID(), comm.getProgramID(), comm.getTranID(), -1, outboundSize);
	}
	
	/**
	* @param comm CommareaObject
	* @param cicsID String
	* @return int
	*/
	public int invoke(CommareaObject comm, String cicsID) {
		return this.invoke(comm, cicsID, comm.getProgramID(), comm.getTranID(), -1, -1);
	}

	/**
	* @param comm CommareaObject
	* @param cicsID String
	* @param type int - ABNORMAL=비정상, NORMAL=정상
	* @return int
	*/
	protected int invoke(CommareaObject comm, String cicsID, int type) {
		// Both header types are sent the same way, with default lengths.
		if(type == CICSProgram.HEAD_ABNORMAL) {
			return this.invoke(comm, cicsID, comm.getProgramID(), comm.getTranID(), -1, -1);
		} else {
			return this.invoke(comm, cicsID, comm.getProgramID(), comm.getTranID(), -1, -1);
		}
	}    
		
	/**
	* @param comObj CommareaObject
	* @param cicsID String
	* @param programID String
	* @param tranID String
	* @return int
	*/
	protected int invoke(CommareaObject comObj, String cicsID, String programID, String tranID, int inboundSize, int outboundSize) {
		CommareaObject comm = null;
		boolean msgOK = true;

		// An outbound size of 0 is treated like a negative one, so the outbound length is left
		// unset rather than set to zero.
		if (outboundSize == 0) outboundSize = -1;

		try {
			// Failures from merging, connection setup, connect or a non-zero CICS return code are
			// all logged and returned as INVOKE_FAILED.
			comm = MergedCommareaObject.merge("", programID, tranID, new CommareaObject[] { comObj } );
			this.getCommunication(cicsID).invoke(comm, inboundSize, outboundSize);
		} catch(Exception e) {
			Logger.err.println(e.getMessage());
			return CICSProgram.INVOKE_FAILED;
		}

		if(!msgOK) return CICSProgram.INVOKE_FAILED;

		return CICSProgram.INVOKE_SUCCESS;
	}
}
