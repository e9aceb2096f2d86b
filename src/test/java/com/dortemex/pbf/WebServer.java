/*
 * Starts one Jetty server for the whole test run, serving src/main/webapp with JSP support on a
 * free localhost port, and gets or posts pages on it. start builds and starts the server once and
 * keeps its base URL. fetch calls start itself, so tests only call fetch and then read the shared
 * status field.
 */
package com.dortemex.pbf;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.webapp.WebAppContext;

/** the war of src/main/webapp served by embedded Jetty on a free localhost port, once for all tests */
public class WebServer {
	/**
	 * Static so that the startup bean can reach the servlet context.
	 */
	public static WebAppContext context;
	public static int status;
	private static String url;

	public static synchronized void start() throws Exception {
		// A stored URL marks a started server, and synchronized keeps two callers from starting
		// two servers.
		if (url != null)
			return;
		// Port 0 lets the system choose a free port; the real port is read after start.
		Server server = new Server(new InetSocketAddress("localhost", 0));
		context = new WebAppContext("src/main/webapp", "/");
		// Classes load from the test class path first, so the webapp shares them with the tests,
		// H2 in-memory databases included.
		context.setParentLoaderPriority(true);
		// Jasper takes the InstanceManager from this attribute when it creates JSP servlets.
		context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		context.addBean(new AbstractLifeCycle() { // JSP support: the initializer jetty-annotations would otherwise start
			protected void doStart() throws Exception {
				new JettyJasperInitializer().onStartup(null, context.getServletContext());
			}
		}, true);
		server.setHandler(context);
		server.start();
		url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** GET (form null) or POST of the form; the page's text, status in {@link #status} */
	public static String fetch(String path, String form) throws Exception {
		start();
		HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
		}
		status = c.getResponseCode();
		String type = String.valueOf(c.getContentType());
		// Uses the charset named in Content-Type, or UTF-8 when there is none.
		String charset = type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "UTF-8";
		// Responses of 400 and up are read from the error stream, which may be null.
		try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
			return in == null ? "" : new String(in.readAllBytes(), charset);
		}
	}
}
