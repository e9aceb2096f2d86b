/*
 * Tests BoxUtility's entity copy and the script-message helpers through a servlet on the embedded
 * web server. Given msg, Helpers writes the output of each MessageUtility and CommUtil script
 * helper in order, one after another. Otherwise it builds an EntityBox from the request and copies
 * it into Row objects keyed by the name parameter, optionally limited to the indexes in ch. It
 * prints each row as pipe-separated fields.
 */
package com.dortemex.pbf.servlet;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.WebServer;

public class RequestHelpersTest {

	/**
	 * The copy fills public fields by parameter name, so every field stays public; there is one
	 * field of each type that the copy converts.
	 */
	public static class Row {
		public String name;
		public int qty;
		public long big;
		public double amount;
		public float rate;
		public boolean ok;
	}

	/** copies its request into rows, or answers with the script messages of its msg */
	public static class Helpers extends HttpServlet {
		protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
			res.setContentType("text/html; charset=UTF-8");
			PrintWriter out = res.getWriter();
			String msg = req.getParameter("msg");
			if (msg != null) {
				MessageUtility.alertMessage(res, msg);
				MessageUtility.historyMessage(res, msg);
				MessageUtility.popupMessage(res, msg);
				CommUtil.msgAlert(res, msg);
				// The quote in the path checks that this.location's string is escaped too.
				CommUtil.nextPage(res, "/a\"b");
				CommUtil.closeMovePage(res, "/x");
				CommUtil.historyBack(res);
				return;
			}
			try {
				EntityBox box = BoxUtility.getEntityBox(req);
				String[] ch = req.getParameterValues("ch");
				// The values of name decide how many rows there are: one Row per value.
				Vector rows = ch == null ? box.copyToEntity(Row.class, "name") : box.copyToEntity(Row.class, "name", ch);
				for (int i = 0; i < rows.size(); i++) {
					Row r = (Row) rows.elementAt(i);
					out.println(r.name + "|" + r.qty + "|" + r.big + "|" + r.amount + "|" + r.rate + "|" + r.ok);
				}
			} catch (Exception e) {
				// doPost may only throw IOException here, so any other failure from the box is
				// wrapped.
				throw new IOException(e);
			}
		}
	}

	@BeforeClass
	public static void deploy() throws Exception {
		WebServer.start();
		WebServer.context.addServlet(Helpers.class, "/test/helpers");
	}

	@Test
	public void oneRowWithCommaNumbers() throws Exception {
		// Commas are stripped before parsing: "1,234" gives 1234, and 12,345,678,901 fits the long
		// field, though it is beyond int range.
		assertEquals("kim|1234|12345678901|1234.5|0.5|true\n",
				WebServer.fetch("/test/helpers", "name=kim&qty=1%2C234&big=12%2C345%2C678%2C901&amount=1%2C234.5&rate=0.5&ok=true"));
	}

	@Test
	public void severalRowsAndChosenRows() throws Exception {
		String form = "name=a&name=b&name=c&qty=1%2C000&qty=2&qty=x&amount=&amount=2.5&amount=3&ok=true&ok=false&ok=TRUE";
		// Row i takes the i-th value of each parameter. "x" and "" leave 0, parameters that are
		// absent (big, rate) stay 0, and "TRUE" reads as true.
		assertEquals("a|1000|0|0.0|0.0|true\nb|2|0|2.5|0.0|false\nc|0|0|3.0|0.0|true\n", WebServer.fetch("/test/helpers", form));
		// The ch indexes pick the rows and set their order: 2 then 0.
		assertEquals("c|0|0|3.0|0.0|true\na|1000|0|0.0|0.0|true\n", WebServer.fetch("/test/helpers", form + "&ch=2&ch=0"));
		// Without any name value there are no rows, even though qty is given.
		assertEquals("", WebServer.fetch("/test/helpers", "qty=1"));
	}

	@Test
	public void scriptMessagesAreEscaped() throws Exception {
		String page = WebServer.fetch("/test/helpers", "msg=" + java.net.URLEncoder.encode("it's \"x\" <b>\nline", "UTF-8"));
		String[] lines = page.split("\n");
		// alertMessage backslash-escapes ' and ", writes < and > as \x3c and \x3e, and writes the
		// newline as \n.
		assertEquals("<script>alert('it\\'s \\\"x\\\" \\x3cb\\x3e\\nline');</script>", lines[0]);
		assertEquals("<script>alert('it\\'s \\\"x\\\" \\x3cb\\x3e\\nline'); history.back(); </script>", lines[1]);
		assertEquals("<script>alert('it\\'s \\\"x\\\" \\x3cb\\x3e\\nline'); this.close(); </script>", lines[2]);
		assertEquals("<script> alert(\"it\\'s \\\"x\\\" \\u003Cb\\u003E\\nline\"); </script>", lines[3]);
		assertEquals("<script> this.location = \"/a\\\"b\";</script>", lines[4]);
		assertEquals("  opener.location = \"/x\";", lines[6]);
		assertEquals("<script> history.back() ; </script>", lines[8]);
		// conv2Tag replaces the separator with the tag.
		assertEquals("a<BR>b", MessageUtility.conv2Tag("a--b", "--", "<BR>"));
	}
}
