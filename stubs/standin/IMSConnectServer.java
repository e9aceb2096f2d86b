// Stand-in for IBM IMS Connect with an IMS region behind it (a host that is not rebuilt here).
// It speaks the wire format of com.dortemex.pbf.ctg.ims.IMSCommunication: the 84-byte IRM header (Cp933 text fields),
// the request's data segments (LL ZZ data) up to the end marker (4 0). A transaction it knows runs as an echo: it
// replies with a data segment holding the request's data and a *CSMOKY*<processing time in ms> segment; an unknown
// transaction gets a *REQSTS* status segment with return and reason codes. When the header's sync level is confirm
// it reads the client's ACK header before closing. Every call is logged.
//   java -cp target/classes standin.IMSConnectServer <port> [transactions...]
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;

public class IMSConnectServer extends LoopbackServer {
	/** return and reason codes of a transaction IMS does not know */
	public static final int RC_UNKNOWN_TRANSACTION = 4;
	public static final int RS_UNKNOWN_TRANSACTION = 64;
	private static final String CP = "Cp933";
	private static final int HEADER = 84;
	private static final int SYNC_CONFIRM = 1;

	public IMSConnectServer(int port, String... transactions) throws IOException {
		super(port, transactions);
	}

	/** starts the server on a background thread */
	public static IMSConnectServer start(int port, String... transactions) throws IOException {
		IMSConnectServer s = new IMSConnectServer(port, transactions);
		s.startThread();
		return s;
	}

	private static String text(byte[] header, int offset) throws IOException {
		return new String(header, offset, 8, CP).trim();
	}

	protected void serve(Socket s) {
		try (Socket socket = s) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			byte[] header = new byte[HEADER];
			in.readFully(header);
			long start = System.currentTimeMillis();
			String txn = text(header, 36);
			int sync = header[34];

			ByteArrayOutputStream data = new ByteArrayOutputStream();
			for (int ll = in.readShort(); ll != 4; ll = in.readShort()) {
				in.readShort(); // ZZ
				byte[] segment = new byte[ll - 4];
				in.readFully(segment);
				data.write(segment);
			}
			in.readShort(); // ZZ of the end marker
			byte[] request = data.toByteArray();

			String line = "IMS txn=" + txn + " datastore=" + text(header, 44) + " lterm=" + text(header, 52)
					+ " sync=" + sync + " data=" + hex(request);
			if (names.contains(txn)) {
				segment(out, request);
				long time = System.currentTimeMillis() - start;
				segment(out, ("*CSMOKY*" + time).getBytes(CP));
				line += " time=" + time;
			} else {
				out.writeShort(20);
				out.writeShort(0);
				out.write("*REQSTS*".getBytes(CP));
				out.writeInt(RC_UNKNOWN_TRANSACTION);
				out.writeInt(RS_UNKNOWN_TRANSACTION);
				line += " rc=" + RC_UNKNOWN_TRANSACTION + " rs=" + RS_UNKNOWN_TRANSACTION;
			}
			out.flush();
			log(line);

			if (sync == SYNC_CONFIRM) {
				in.readFully(header);
				log("IMS ack NAD=" + new String(header, 35, 1, CP));
			}
		} catch (IOException e) {
			System.err.println("IMS stand-in: " + e);
		}
	}

	private static void segment(DataOutputStream out, byte[] data) throws IOException {
		out.writeShort(data.length + 4);
		out.writeShort(0);
		out.write(data);
	}

	public static void main(String[] args) throws IOException {
		IMSConnectServer s = new IMSConnectServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("IMS Connect stand-in listening on localhost:" + s.getPort() + " transactions " + s.names);
		s.run();
	}
}
