/*
 * Runs screens on the embedded web server to pin how PublicBaseServlet turns exceptions from
 * performTask into pages. AuthorityException codes 1 and 2 redirect the parent frame to the
 * session-end and previous-login pages, and other codes show the no-permission text.
 * JCInvalidValueException shows its text with newlines turned into <BR>. Other exceptions show
 * their message, with the stack trace added only when the jspDebugMessageMode system property is
 * true.
 */
package com.dortemex.pbf.servlet;

import static org.junit.Assert.*;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dortemex.pbf.AuthorityException;
import com.dortemex.pbf.WebServer;
import com.dortemex.pbf.ctg.struct.JCInvalidValueException;

public class PublicBaseServletTest {

	/** a screen that fails as its request asks */
	public static class Screen extends PublicBaseServlet {
		protected void performTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
			String fail = req.getParameter("fail");
			// "se" followed by a number makes that number the AuthorityException code, so se7
			// throws with code 7.
			if (fail.startsWith("se"))
				throw new AuthorityException("권한", Integer.parseInt(fail.substring(2)));
			if (fail.equals("invalid"))
				throw new JCInvalidValueException("값이 <틀렸습니다>\n다시 입력하십시오");
			if (fail.equals("popup")) {
				printPopupMessagePage(req, res, "팝업 '오류'", new IllegalStateException("popup debug"));
				return;
			}
			throw new IllegalStateException("debug detail");
		}
	}

	@BeforeClass
	public static void deploy() throws Exception {
		WebServer.start();
		// Registered once for the class, at a path that only these tests use.
		WebServer.context.addServlet(Screen.class, "/test/screen");
	}

	@After
	public void debugOff() {
		// Runs after each test, so that debug mode switched on by one test cannot leak into the
		// next.
		System.clearProperty("com.dortemex.pbf.jspDebugMessageMode");
	}

	@Test
	public void authorityErrorsRedirectOrShowTheErrorPage() throws Exception {
		assertTrue(WebServer.fetch("/test/screen?fail=se1", null).contains("parent.location = \"/comm/login_session_err.html\""));
		assertTrue(WebServer.fetch("/test/screen?fail=se2", null).contains("parent.location = \"/comm/login_previous_err.html\""));
		// Code 7 is neither 1 nor 2, so no redirect happens and the no-permission text is shown in
		// place.
		assertTrue(WebServer.fetch("/test/screen?fail=se7", null).contains("이 화면을 사용할 권한이 없습니다."));
		assertTrue(WebServer.fetch("/comm/login_session_err.html", null).contains("세션이 끝났습니다"));
	}

	@Test
	public void invalidValueShowsItsMessage() throws Exception {
		String page = WebServer.fetch("/test/screen?fail=invalid", null);
		// An error page is still answered with status 200.
		assertEquals(200, WebServer.status);
		// The message is not HTML-escaped: < and > pass through, and only the newline becomes
		// <BR>.
		assertTrue(page, page.contains("<p class=\"user_msg\">값이 <틀렸습니다><BR>다시 입력하십시오</p>"));
		// With debug mode off, the debug block is present but empty.
		assertTrue(page, page.contains("<pre class=\"debug_msg\"></pre>"));
	}

	@Test
	public void otherExceptionShowsDebugTextOnlyInDebugMode() throws Exception {
		String page = WebServer.fetch("/test/screen?fail=other", null);
		assertTrue(page, page.contains("<p class=\"user_msg\">debug detail</p>"));
		assertTrue(page, page.contains("<pre class=\"debug_msg\"></pre>"));

		// The property takes effect on the very next request, so the mode is read per request and
		// not at deployment.
		System.setProperty("com.dortemex.pbf.jspDebugMessageMode", "true");
		page = WebServer.fetch("/test/screen?fail=other", null);
		assertTrue(page, page.contains("<pre class=\"debug_msg\">java.lang.IllegalStateException: debug detail"));
	}

	@Test
	public void popupMessageWritesAnEscapedWindow() throws Exception {
		System.setProperty("com.dortemex.pbf.jspDebugMessageMode", "true");
		String page = WebServer.fetch("/test/screen?fail=popup", null);
		// The popup text is written into a new window with document.write, and its single quotes
		// become &#39; so they cannot end the script string.
		assertTrue(page, page.contains("winobject.document.write('팝업 &#39;오류&#39;')"));
		assertTrue(page, page.contains("java.lang.IllegalStateException: popup debug"));
	}

	@Test
	public void exampleScreenChecksThePassword() throws Exception {
		// The screen takes the password, a comma-separated history and a page number; the reply
		// names the last history entry (old2) and page 2 at 10 rows per page.
		String page = WebServer.fetch("/example/password", "password=abc123&history=old1,old2&currPage=2");
		assertTrue(page, page.contains("비밀번호가 확인되었습니다.<BR>이전 비밀번호: old2<BR>2 페이지 (10건씩)"));
		// A password that fails the check ends in the same no-permission text as authority code 7.
		page = WebServer.fetch("/example/password", "password=abc&history=old1,old2");
		assertTrue(page, page.contains("이 화면을 사용할 권한이 없습니다."));
	}
}
