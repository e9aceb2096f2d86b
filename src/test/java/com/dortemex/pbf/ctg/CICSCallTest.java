/*
 * Calls programs through the CICS classes against a CICSServer started on a free port for each
 * test; the server knows program PBFTEST1 and logs one line per call. Requests use CommareaTest's
 * layout and values. The tests cover the settings-driven CICSProgram, a switched system id, backup
 * ports, reading the reply and the error for an unknown program. The default port goes through a
 * system property and the backup ports through a static array, and both are reset after use.
 */
package com.dortemex.pbf.ctg;

import static org.junit.Assert.*;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dortemex.pbf.ctg.common.CommunicationManager;
import com.dortemex.pbf.ctg.ims.IMSCommunication;
import com.dortemex.pbf.ctg.struct.Commarea;
import com.dortemex.pbf.ctg.struct.CommareaObject;

import standin.CICSServer;

public class CICSCallTest {
	private CICSServer cics;

	@Before
	public void startCics() throws Exception {
		cics = CICSServer.start(0, "PBFTEST1");
	}

	@After
	public void stopCics() throws Exception {
		cics.close();
		// Clears the port so the next test starts from the configured default.
		System.clearProperty("org.jsn.jdf.cics.gateway_default_port");
	}

	/**
	 * Binds a free port and closes it at once, giving a port with nothing listening.
	 */
	public static int closedPort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * The anonymous subclass supplies the commarea shape; the record carries the program name,
	 * transaction PB01 and the filled test values.
	 */
	static CommareaObject record(String program) throws Exception {
		CommareaObject rec = new CommareaObject(program, "PB01") {
			protected Commarea createCommarea() {
				return CommareaTest.layout().create();
			}
		};
		CommareaTest.fill(rec.getCommarea());
		return rec;
	}

	private int invokeProgram(int defaultPort, int[] backupPorts) throws Exception {
		System.setProperty("org.jsn.jdf.cics.gateway_default_port", String.valueOf(defaultPort));
		// GATEWAY_BACKUP_PORT is shared static state, so the old array is restored in finally even
		// when invoke throws.
		int[] saved = CICSParameter.GATEWAY_BACKUP_PORT;
		CICSParameter.GATEWAY_BACKUP_PORT = backupPorts;
		try {
			return new CICSProgram().invoke(record("PBFTEST1"));
		} finally {
			CICSParameter.GATEWAY_BACKUP_PORT = saved;
		}
	}

	@Test
	public void programRunsOnTheRegionWithTheSettings() throws Exception {
		assertEquals(CICSProgram.INVOKE_SUCCESS, invokeProgram(cics.getPort(), new int[0]));
		// The log shows the system id and user from the settings. The expected commarea is BYTES
		// with each single hex digit given a leading zero and the spaces removed, so "e" becomes
		// "0e".
		assertEquals("CICS CICSPBF user=PBFUSER program=PBFTEST1 tran=PB01 commarea="
				+ CommareaTest.BYTES.replaceAll("\\b(\\p{XDigit})\\b", "0$1").replace(" ", ""), cics.log.get(0));
	}

	@Test
	public void anotherSystemIdIsUsedForItsOwnCallOnly() throws Exception {
		System.setProperty("org.jsn.jdf.cics.gateway_default_port", String.valueOf(cics.getPort()));
		CICSProgram program = new CICSProgram();
		// A system id passed to invoke applies to that call only; the next call without one uses
		// the configured id again.
		assertEquals(CICSProgram.INVOKE_SUCCESS, program.invoke(record("PBFTEST1"), "CICSOTH"));
		assertEquals(CICSProgram.INVOKE_SUCCESS, program.invoke(record("PBFTEST1")));
		assertTrue(cics.log.get(0).startsWith("CICS CICSOTH "));
		assertTrue(cics.log.get(1).startsWith("CICS CICSPBF "));
	}

	@Test
	public void backupPortIsTriedWhenTheDefaultIsDown() throws Exception {
		// The default port and the first backup are closed. Success with exactly one logged call
		// shows the ports are tried in turn until one answers.
		assertEquals(CICSProgram.INVOKE_SUCCESS, invokeProgram(closedPort(), new int[] { closedPort(), cics.getPort() }));
		assertEquals(1, cics.log.size());
	}

	@Test
	public void nothingListeningFails() throws Exception {
		// With no port answering, invoke returns INVOKE_FAILED rather than throwing.
		assertEquals(CICSProgram.INVOKE_FAILED, invokeProgram(closedPort(), new int[] { closedPort() }));
	}

	@Test
	public void replyLandsInTheOutputRecord() throws Exception {
		CICSCommunication comm = new CICSCommunication("localhost", cics.getPort(), "CICSPBF", "U", "P");
		CommareaObject out = new CommareaObject() {
			protected Commarea createCommarea() {
				return CommareaTest.layout().create();
			}
		};
		comm.invoke(record("PBFTEST1"), out);
		// The output record holds the server's reply, here the same bytes as the request.
		assertEquals(CommareaTest.BYTES, Commarea.toHexString(out.getCommarea().getBytes()));
		comm.disconnect();
	}

	@Test
	public void unknownProgramThrowsTheCicsReturnCode() throws Exception {
		CICSCommunication comm = new CICSCommunication("localhost", cics.getPort(), "CICSPBF", "U", "P");
		try {
			comm.invoke(record("NOSUCH"));
			fail("no CICSException");
		} catch (CICSException e) {
			// The CICS return code and its text, which names the program, come back on the
			// exception.
			assertEquals(CICSServer.RC_PROGRAM_NOT_FOUND, e.getCicsRc());
			assertEquals("PGMIDERR NOSUCH", e.getCicsRcString());
		}
	}

	@Test
	public void managerGivesTheCommunicationOfEachHost() {
		assertTrue(CommunicationManager.getCommunication(CommunicationManager.CICS) instanceof CICSCommunication);
		assertTrue(CommunicationManager.getCommunication(CommunicationManager.IMS) instanceof IMSCommunication);
	}
}
