// Stand-in for the JDF framework's org.jsn.jdf.servlet.JDFBaseServlet (not served by any registry).
// GET and POST run performPreTask; the page and message helpers that PublicBaseServlet uses.
package org.jsn.jdf.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class JDFBaseServlet extends HttpServlet {

	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		doPost(req, res);
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try {
			performPreTask(req, res);
		} catch (ServletException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	protected abstract void performPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception;

	/** forwards the request to the JSP page */
	protected void printJspPage(HttpServletRequest req, HttpServletResponse res, String path) {
		try {
			req.getRequestDispatcher(path).forward(req, res);
		} catch (Exception e) {
			throw new IllegalStateException(path, e);
		}
	}

	/** sends the HTML page of the web application */
	protected void printHtmlPage(HttpServletRequest req, HttpServletResponse res, String path) throws IOException {
		InputStream in = getServletContext().getResourceAsStream(path);
		if (in == null) {
			res.sendError(HttpServletResponse.SC_NOT_FOUND, path);
			return;
		}
		PrintWriter out = res.getWriter();
		out.print(new String(in.readAllBytes(), "UTF-8"));
		in.close();
		out.flush();
	}

	protected void printMessagePage(HttpServletRequest req, HttpServletResponse res, String user_msg) {
		printMessagePage(req, res, user_msg, (String) null);
	}

	protected void printMessagePage(HttpServletRequest req, HttpServletResponse res, String user_msg, Exception e) {
		printMessagePage(req, res, user_msg, debugText(e));
	}

	protected void printPopupMessagePage(HttpServletRequest req, HttpServletResponse res, String user_msg, Exception e) {
		printPopupMessagePage(req, res, user_msg, debugText(e));
	}

	protected abstract void printMessagePage(HttpServletRequest req, HttpServletResponse res, String user_msg, String debug_msg);

	protected abstract void printPopupMessagePage(HttpServletRequest req, HttpServletResponse res, String user_msg, String debug_msg);

	private static String debugText(Exception e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
