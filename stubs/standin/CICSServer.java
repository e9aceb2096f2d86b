// Stand-in for a CICS Transaction Gateway with its CICS region behind it (a host that is not rebuilt here).
// It speaks the wire format of the com.ibm.ctg.client replacement in stubs/: a program it knows runs as an
// echo, returning its commarea as it received it; an unknown program ends with a non-zero CICS return code.
// Every call is logged with the program name and the commarea bytes in hex.
//   java -cp target/classes standin.CICSServer <port> [programs...]
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;

public class CICSServer extends LoopbackServer {
	/** CICS return code of a call to a program the region does not know */
	public static final int RC_PROGRAM_NOT_FOUND = -7;

	public CICSServer(int port, String... programs) throws IOException {
		super(port, programs);
	}

	/** starts the server on a background thread */
	public static CICSServer start(int port, String... programs) throws IOException {
		CICSServer s = new CICSServer(port, programs);
		s.startThread();
		return s;
	}

	protected void serve(Socket s) {
		try (Socket socket = s) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			while (true) {
				String server = in.readUTF();
				String user = in.readUTF();
				in.readUTF(); // password
				String program = in.readUTF();
				String tranId = in.readUTF();
				int outbound = in.readInt();
				byte[] commarea = new byte[in.readInt()];
				in.readFully(commarea);
				String line = "CICS " + server + " user=" + user + " program=" + program + " tran=" + tranId + " commarea=" + hex(commarea);
				log(line);

				if (names.contains(program)) {
					int length = outbound < 0 ? commarea.length : Math.min(outbound, commarea.length);
					out.writeInt(0);
					out.writeUTF("");
					out.writeInt(length);
					out.write(commarea, 0, length);
				} else {
					out.writeInt(RC_PROGRAM_NOT_FOUND);
					out.writeUTF("PGMIDERR " + program);
					out.writeInt(0);
				}
				out.flush();
			}
		} catch (EOFException e) {
			// client closed
		} catch (IOException e) {
			System.err.println("CICS stand-in: " + e);
		}
	}

	public static void main(String[] args) throws IOException {
		CICSServer s = new CICSServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("CICS stand-in listening on localhost:" + s.getPort() + " programs " + s.names);
		s.run();
	}
}
