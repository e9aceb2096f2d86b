// Stand-in for IBM CICS Transaction Gateway's com.ibm.ctg.client.JavaGateway (not served by any registry).
// Opens a TCP connection to the gateway at address:port and flows ECI requests over it to the
// CICS stand-in (standin.CICSServer): the call goes out, the reply comes back into the request's own commarea.
package com.ibm.ctg.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class JavaGateway {
	private String address;
	private int port;
	private Socket socket;

	public JavaGateway() {
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void open() throws IOException {
		socket = new Socket(address, port);
	}

	public boolean isOpen() {
		return socket != null && !socket.isClosed();
	}

	public void close() throws IOException {
		if (socket != null)
			socket.close();
		socket = null;
	}

	/** sends the request to the gateway and returns its return code, 0 when the program ran */
	public int flow(ECIRequest request) throws IOException {
		if (!isOpen())
			throw new IOException("gateway is not open");
		socket.setSoTimeout(request.timeout * 1000);
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		out.writeUTF(request.server);
		out.writeUTF(request.user);
		out.writeUTF(request.password);
		out.writeUTF(request.program);
		out.writeUTF(request.tranId);
		out.writeInt(request.outboundLength);
		int length = request.inboundLength < 0 ? request.commarea.length : Math.min(request.inboundLength, request.commarea.length);
		out.writeInt(length);
		out.write(request.commarea, 0, length);
		out.flush();

		DataInputStream in = new DataInputStream(socket.getInputStream());
		request.rc = in.readInt();
		request.rcString = in.readUTF();
		byte[] reply = new byte[in.readInt()];
		in.readFully(reply);
		System.arraycopy(reply, 0, request.commarea, 0, Math.min(reply.length, request.commarea.length));
		return request.rc;
	}
}
