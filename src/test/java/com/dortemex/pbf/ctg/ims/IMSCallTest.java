/*
 * Sends transactions through IMSCommunication to an IMSConnectServer on a free port, started fresh
 * for each test with the one transaction code PBFTXN01. Requests and responses use CommareaTest's
 * layout. The tests check the echoed reply, the server's log of the request and its
 * acknowledgement, and settings filled in after construction. They also check error codes, backup
 * ports and the error for missing settings.
 */
package com.dortemex.pbf.ctg.ims;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dortemex.pbf.ctg.CommareaTest;
import com.dortemex.pbf.ctg.common.JCNoConnectionInfoException;
import com.dortemex.pbf.ctg.common.JCUnableToConnectException;
import com.dortemex.pbf.ctg.struct.Commarea;
import com.dortemex.pbf.ctg.struct.CommareaObject;

import standin.IMSConnectServer;

public class IMSCallTest {
	private IMSConnectServer ims;

	@Before
	public void startIms() throws Exception {
		ims = IMSConnectServer.start(0, "PBFTXN01");
	}

	@After
	public void stopIms() throws Exception {
		ims.close();
	}

	private static IMSConnectionInfo info(String txn, int port) {
		return info(new IMSConnectionInfo(), txn, port);
	}

	/**
	 * Fills the given settings object and returns it, so it also works on the one taken from an
	 * existing IMSCommunication.
	 */
	private static IMSConnectionInfo info(IMSConnectionInfo info, String txn, int port) {
		info.setHostName("localhost");
		info.setPortNum(port);
		info.setIdentifier("*IRMREQ*");
		info.setTranCode(txn);
		info.setDatastoreID("IMSA");
		info.setLtermName("LTERM001");
		info.setSoTimeout(5000);
		return info;
	}

	private static CommareaObject record() {
		// The transaction code is empty here; the logged txn shows the code comes from the
		// connection settings.
		return new CommareaObject("PBFIMS", "") {
			protected Commarea createCommarea() {
				return CommareaTest.layout().create();
			}
		};
	}

	@Test
	public void transactionRepliesIntoTheResponseRecord() throws Exception {
		IMSCommunication comm = new IMSCommunication(info("PBFTXN01", ims.getPort()));
		CommareaObject req = record();
		CommareaTest.fill(req.getCommarea());
		CommareaObject resp = record();
		comm.invoke(req, resp);

		// The response bytes equal the request bytes.
		assertEquals(Commarea.toHexString(req.getCommarea().getBytes()), Commarea.toHexString(resp.getCommarea().getBytes()));
		// The server logs on its own thread, so the test waits up to 50 × 100 ms = 5 seconds for
		// the request line and the acknowledgement line.
		for (int i = 0; i < 50 && ims.log.size() < 2; i++)
			Thread.sleep(100);
		String line = ims.log.get(0);
		// The logged data begins with the hex of the first record bytes, those of NAME.
		assertTrue(line, line.startsWith("IMS txn=PBFTXN01 datastore=IMSA lterm=LTERM001 sync=1 data=c1c2"));
		// The time the client reports must match the time the server logged.
		assertTrue(line, line.endsWith(" time=" + comm.getServerTime()));
		assertEquals("IMS ack NAD=A", ims.log.get(1));
	}

	@Test
	public void connectionInfoFilledAfterTheDefaultConstructor() throws Exception {
		IMSCommunication comm = new IMSCommunication();
		// getConnectionInfo gives the communication's own settings object, so filling it here
		// configures the call.
		info(comm.getConnectionInfo(), "PBFTXN01", ims.getPort());
		comm.invoke(record(), record());
		for (int i = 0; i < 50 && ims.log.isEmpty(); i++)
			Thread.sleep(100);
		assertTrue(ims.log.get(0), ims.log.get(0).startsWith("IMS txn=PBFTXN01 datastore=IMSA lterm=LTERM001 "));
	}

	@Test
	public void unknownTransactionThrowsReturnAndReasonCodes() throws Exception {
		IMSCommunication comm = new IMSCommunication(info("NOSUCH", ims.getPort()));
		try {
			comm.invoke(record(), record());
			fail("no IMSException");
		} catch (IMSException e) {
			// The server's return and reason codes come back on IMSException.
			assertEquals(IMSConnectServer.RC_UNKNOWN_TRANSACTION, e.getRC());
			assertEquals(IMSConnectServer.RS_UNKNOWN_TRANSACTION, e.getRS());
		}
	}

	@Test
	public void backupPortIsTriedAndNoneListeningIsAnError() throws Exception {
		int closed = com.dortemex.pbf.ctg.CICSCallTest.closedPort();
		IMSConnectionInfo info = info("PBFTXN01", closed);
		info.setBackupPort(new int[] { closed, ims.getPort() });
		new IMSCommunication(info).invoke(record(), record());

		// The same settings object is reused with only a closed backup port, so no port answers.
		info.setBackupPort(new int[] { closed });
		try {
			new IMSCommunication(info).invoke(record(), record());
			fail("no JCUnableToConnectException");
		} catch (JCUnableToConnectException e) {
			assertEquals("서버에 연결할 수 없습니다", e.getMessage());
		}
	}

	@Test(expected = JCNoConnectionInfoException.class)
	public void noConnectionInfoIsAnError() throws Exception {
		// Left with empty settings, invoke throws JCNoConnectionInfoException.
		new IMSCommunication().invoke(record(), record());
	}
}
