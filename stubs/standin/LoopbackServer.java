// Part of the host stand-ins in stubs/standin (CICSServer, IMSConnectServer): the TCP listener on localhost they share,
// serving each connection on its own thread and keeping a log of the calls it saw.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class LoopbackServer implements Runnable {
	private final ServerSocket server;
	/** the programs or transactions the host knows */
	protected final Set<String> names;
	/** one line a call */
	public final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	protected LoopbackServer(int port, String[] names) throws IOException {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.names = new HashSet<String>(Arrays.asList(names));
	}

	/** runs the server on a background thread */
	protected void startThread() {
		Thread t = new Thread(this, getClass().getSimpleName());
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				Thread t = new Thread(() -> serve(s), getClass().getSimpleName() + "-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	/** answers the calls of one connection */
	protected abstract void serve(Socket s);

	protected void log(String line) {
		log.add(line);
		System.out.println(line);
	}

	static String hex(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (byte x : b)
			sb.append(String.format("%02x", x & 0xff));
		return sb.toString();
	}
}
