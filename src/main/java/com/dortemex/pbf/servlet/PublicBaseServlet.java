/*
 * Wraps each servlet request so that failures become a page instead of an uncaught exception.
 * performPreTask sets the KSC5601 HTML content type, runs the subclass's performTask and catches
 * what it throws. Authority failures are matched on their number, either to a frame redirect or to
 * an error page. Invalid-value failures show only their message, and any other failure also passes
 * the exception on. The two message helpers blank the debug text unless the jspDebugMessageMode
 * setting is true: printMessagePage hands both texts to a JSP through a request attribute, while
 * printPopupMessagePage writes a script that builds a popup, escaping both texts through
 * escapeScriptText.
 */
package com.dortemex.pbf.servlet;

import com.dortemex.pbf.AuthorityException;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.ctg.struct.JCInvalidValueException;

import java.io.PrintWriter;
import java.util.Hashtable;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.Logger;
import org.jsn.jdf.servlet.JDFBaseServlet;

/**
 * Subclasses only implement performTask; the error handling in performPreTask lets their code
 * throw freely.
 */
public abstract class PublicBaseServlet extends JDFBaseServlet {

	/**
	 * Static, so one table is shared by every instance and subclass loaded by the same class
	 * loader; Hashtable methods are synchronized.
	 */
	public static Hashtable hsID = new Hashtable();

	/**
	 * 권한 예외 종류에 따라서 에러 페이지를 출력하는 메소드
	 */
	private void authorityExceptionProcess(HttpServletRequest req,
			HttpServletResponse res, AuthorityException ae) {
		// Any failure while writing the error response is ignored, so the client may get partial
		// or no output.
		try {
			PrintWriter out = res.getWriter();
			// Numbers 1 and 2 navigate the parent frame rather than the current frame, so a page
			// shown inside a frameset is replaced as a whole by the session or previous-login
			// error page.
			if (ae.getSe_Num() == 1) { // 세션타임오버 시 리다이렉션 처리
				out
						.println("<SCRIPT>parent.location = \"/comm/login_session_err.html\";</SCRIPT>");
			} else if (ae.getSe_Num() == 2) {
				out
						.println("<SCRIPT>parent.location = \"/comm/login_previous_err.html\";</SCRIPT>");

			} else if (ae.getSe_Num() == 3) { // 공용 Exception 처리
				// Numbers 3, 4 and 5 and every other value all print the same authority error
				// page.
				printHtmlPage(req, res, "/comm/authority_err.html");
			} else if (ae.getSe_Num() == 4) {
				printHtmlPage(req, res, "/comm/authority_err.html");
			} else if (ae.getSe_Num() == 5) {
				printHtmlPage(req, res, "/comm/authority_err.html");
			} else {
				printHtmlPage(req, res, "/comm/authority_err.html");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 수행중 에러 발생시 사용자 메시지와 디버그메시지를 브라우저에 보여주는 메서드
	 */
	protected void performPreTask(HttpServletRequest req, HttpServletResponse res)
			throws Exception {

		try {
			// The content type must be set before anything calls getWriter, otherwise the writer
			// would not encode the Korean text as KSC5601.
			res.setContentType("text/html; charset=KSC5601");
			performTask(req, res);
		} catch (AuthorityException e) {
			// The specific handlers must come before the general Exception handler, or they would
			// never be reached.
			authorityExceptionProcess(req, res, e);
		} catch (JCInvalidValueException e) {
			// Invalid-value failures pass only the message text, so no debug detail from the
			// exception is shown for them.
			printMessagePage(req, res, e.getMessage());
		} catch (Exception e) {
			printMessagePage(req, res, e.getMessage(), e);
		}
	}

	/**
	 * Implementations may throw any exception; performPreTask turns it into a message or error
	 * page.
	 */
	protected abstract void performTask(HttpServletRequest req, HttpServletResponse res)
			throws Exception;

	protected void printMessagePage(HttpServletRequest req, HttpServletResponse res,
			String user_msg, String debug_msg) {
		ColumnList list = new ColumnList();

		// A null message becomes a fixed placeholder so the page always has user text.
		if (user_msg == null) {
			user_msg = "message is null";
		}
		user_msg = MessageUtility.conv2Tag(user_msg, "<BR>");
		if (debug_msg == null) {
			debug_msg = "";
		} else {
			// The debug setting is read on every call. If reading it throws, the catch leaves
			// debug_msg as it was passed in, so the text is shown without being logged.
			try {
				Config conf = new Configuration();
				boolean mode = conf.getBoolean("com.dortemex.pbf.jspDebugMessageMode");
				if (mode) {
					Logger.debug.println(debug_msg);
				} else {
					// When the mode is false the detail is dropped, so only the user message
					// reaches the page.
					debug_msg = "";
				}
			} catch (Exception ee) {}
		}
		list.setData("user_msg", user_msg);
		list.setData("debug_msg", debug_msg);
		// message.jsp is expected to read both texts from the "list" attribute under the keys
		// user_msg and debug_msg.
		req.setAttribute("list", list);
		printJspPage(req, res, "/comm/message.jsp");

	}

	protected void printPopupMessagePage(HttpServletRequest req, HttpServletResponse res,
			String user_msg, String debug_msg) {

		// Both texts are made non-null here because escapeScriptText calls length() on its
		// argument.
		if (user_msg == null) {
			user_msg = "message is null";
		}
		if (debug_msg == null) {
			debug_msg = "";
		} else {
			// Same rule as in printMessagePage: the debug text is kept and logged only when
			// jspDebugMessageMode is true, and is kept unlogged if the setting cannot be read.
			try {
				Config conf = new Configuration();
				boolean mode = conf.getBoolean("com.dortemex.pbf.jspDebugMessageMode");
				if (mode) {
					Logger.debug.println(debug_msg);
				} else {
					debug_msg = "";
				}
			} catch (Exception ee) {}
		}
		try {
			PrintWriter out = res.getWriter();
			out.println("<SCRIPT>");
			// Opening a window with the fixed name 'popup' reuses an already open window of that
			// name instead of opening another one.
			out
					.println("  winobject = window.open('','popup','top=150, left=150, width=678, height=437, scrollbars=yes');");
			// window.open returns null when the browser blocks the popup; in that case nothing is
			// written and no message is shown.
			out.println("  if ( winobject != null) {");
			out
					.println("  	winobject.document.write('<HTML>                                      \\n')");
			out
					.println("  	winobject.document.write('<HEAD>                                      \\n')");
			out
					.println("  	winobject.document.write('<TITLE>오류 메세지</TITLE>                  \\n')");
			out
					.println("  	winobject.document.write('<META HTTP-EQUIV=Content-Type CONTENT=text/html; charset=euc-kr>\\n')");
			out
					.println("  	winobject.document.write('<STYLE>                                     \\n')");
			out
					.println("  	winobject.document.write('<!--                                        \\n')");
			out
					.println("  	winobject.document.write('table                                       \\n')");
			out
					.println("  	winobject.document.write('{                                           \\n')");
			out
					.println("  	winobject.document.write('   font-size:9pt;                           \\n')");
			out
					.println("  	winobject.document.write('}                                           \\n')");
			out
					.println("  	winobject.document.write('.tarea                                      \\n')");
			out
					.println("  	winobject.document.write('{                                           \\n')");
			out
					.println("  	winobject.document.write('	 font-size:9pt;                           \\n')");
			out
					.println("  	winobject.document.write('   Background-color: mintcream;             \\n')");
			out
					.println("  	winobject.document.write('	 Border:1x SOLID #b0082;                  \\n')");
			out
					.println("  	winobject.document.write('   scrollbar-face-color: #b0c4de;           \\n')");
			out
					.println("  	winobject.document.write('	 scrollbar-darkshadow-color: #e6e6fa;     \\n')");
			out
					.println("  	winobject.document.write('   scrollbar-arrow-color: #6a5acd;          \\n')");
			out
					.println("  	winobject.document.write('	 scrollbar-3dlight-color: #6a5acd;        \\n')");
			out
					.println("  	winobject.document.write('}                                           \\n')");
			out
					.println("  	winobject.document.write('-->                                         \\n')");
			out
					.println("  	winobject.document.write('</STYLE>                                    \\n')");
			out
					.println("  	winobject.document.write('</HEAD>                                     \\n')");
			out
					.println("  	winobject.document.write('<BODY BGCOLOR=#FFFFFF TEXT=#000000 TOPMARGIN=0 LEFTMARGIN=0> \\n')");
			out
					.println("  	winobject.document.write('<TABLE WIDTH=661 HEIGHT=285 BORDER=0 CELLSPACING=0 CELLPADDING=0 BGCOLOR=#B6C5D8> \\n')");
			out
					.println("  	winobject.document.write('<TR>                                        \\n')");
			out
					.println("  	winobject.document.write('<TD>                                        \\n')");
			out
					.println("  	winobject.document.write('<TABLE WIDTH=661 BORDER=0 CELLSPACING=0 CELLPADDING=0 BGCOLOR=#B6C5D8> \\n')");
			out
					.println("  	winobject.document.write('<TR>                                        \\n')");
			out
					.println("  	winobject.document.write('<TD WIDTH=17><IMG SRC=\"/insa/img/comm_Ltop.gif\" WIDTH=17 HEIGHT=17></TD> \\n')");
			out
					.println("  	winobject.document.write('<TD WIDTH=627></TD>                         \\n')");
			out
					.println("  	winobject.document.write('<TD WIDTH=17><IMG SRC=\"/insa/img/comm_Rtop.gif\" WIDTH=17 HEIGHT=17></TD> \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('</TABLE>                                    \\n')");
			out
					.println("  	winobject.document.write('</TD>                                       \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('<TR>                                        \\n')");
			out
					.println("  	winobject.document.write('<TD HEIGHT=5></TD>                          \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('<TR>                                        \\n')");
			out
					.println("  	winobject.document.write('<TD ALIGN=center>                           \\n')");
			out
					.println("  	winobject.document.write('<TABLE WIDTH=634 BORDER=0 CELLSPACING=0 CELLPADDING=0 ALIGN=center> \\n')");
			out
					.println("  	winobject.document.write('<TR VALIGN=MIDDLE>                          \\n')");
			out
					.println("  	winobject.document.write('<TABLE  WIDTH=634 BORDER=0 CLASS=black>     \\n')");
			out
					.println("  	winobject.document.write('<TR ALIGN=CENTER>                           \\n')");
			out
					.println("  	winobject.document.write('<TD><FONT COLOR=red>                        \\n')");
			// The user text sits inside a single-quoted JavaScript string, so it must be escaped.
			// For example, "it's\nbad" is written as it&#39;s\nbad, where \n is a script escape,
			// so neither the quote nor the line break can end the literal.
			out
					.println("  	winobject.document.write('"
							+ escapeScriptText(user_msg)
							+ "')");
			out
					.println("  	winobject.document.write('</FONT></TD>                                \\n')");
			out
					.println("  	winobject.document.write('<TR>                                        \\n')");
			out
					.println("  	winobject.document.write('<TD><HR WIDTH=70%></HR></TD>                \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('</TABLE>                                    \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('<TR ALIGN=center>                           \\n')");
			out
					.println("  	winobject.document.write('<TD>                                        \\n')");
			out
					.println("  	winobject.document.write('<TEXTAREA NAME=message WRAP=OFF cols=86 rows=20 class=tarea> \\n')");
			// The debug text goes into the TEXTAREA through the same escaping. The browser decodes
			// entities such as &lt; when the written markup is parsed, so the original characters
			// appear in the box.
			out
					.println("  	winobject.document.write('"
							+ escapeScriptText(debug_msg)
							+ "')");
			out
					.println("  	winobject.document.write('</TEXTAREA>')");
			out
					.println("  	winobject.document.write('</TD>                                       \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('<TR>                                        \\n')");
			out
					.println("  	winobject.document.write('<TD HEIGHT=10></TD>                         \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('<TR ALIGN=center>                           \\n')");
			out
					.println("  	winobject.document.write('<TD><a href=\"javascript:window.top.close()\"><img src=\"/evt/img/comm_close.gif\" border=0 alt=닫기 width=40 height=20></a></TD> \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('<TR>                                        \\n')");
			out
					.println("  	winobject.document.write('<TD HEIGHT=4></TD>                          \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('</TABLE>                                    \\n')");
			out
					.println("  	winobject.document.write('</TD>                                       \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('<TR>                                        \\n')");
			out
					.println("  	winobject.document.write('<TD>                                        \\n')");
			out
					.println("  	winobject.document.write('<TABLE WIDTH=661 BORDER=0 CELLSPACING=0 CELLPADDING=0 BGCOLOR=#B6C5D8> \\n')");
			out
					.println("  	winobject.document.write('<TR>                                        \\n')");
			out
					.println("  	winobject.document.write('<TD WIDTH=17><IMG SRC=\"/insa/img/comm_Lbottom.gif\" WIDTH=17 HEIGHT=17></TD> \\n')");
			out
					.println("  	winobject.document.write('<TD WIDTH=627></TD>                         \\n')");
			out
					.println("  	winobject.document.write('<TD WIDTH=17><IMG SRC=\"/insa/img/comm_Rbottom.gif\" WIDTH=17 HEIGHT=17></TD> \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('</TABLE>                                    \\n')");
			out
					.println("  	winobject.document.write('</TD>                                       \\n')");
			out
					.println("  	winobject.document.write('</TR>                                       \\n')");
			out
					.println("  	winobject.document.write('</TABLE>                                    \\n')");
			out
					.println("  	winobject.document.write('</BODY>                                     \\n')");
			out
					.println("  	winobject.document.write('</HTML>                                     \\n')");
			out.println("     winobject.focus();");
			out.println("	}");
			out.println("</SCRIPT>");
			// Closing the writer ends the response, so nothing further can be written to it after
			// this method.
			out.close();
		} catch (Exception e) {
			// On a write failure the method reports it through another printPopupMessagePage
			// overload, labelled with this method's name and the exception.
			printPopupMessagePage(req, res, "messagePopupView()", e);
		}

	}

	/**
	 * 메시지 텍스트를 HTML 문자와 자바스크립트 문자열용으로 변환하는 메소드
	 */
	private static String escapeScriptText(String s) {
		// The sixteen extra characters leave room for a few escapes before the buffer has to grow.
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			// Markup characters and both quote kinds become HTML entities. This keeps them from
			// ending the JavaScript string or opening a tag, while the browser still shows them as
			// the original characters.
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			// A backslash is doubled so that the JavaScript literal keeps it as a single backslash
			// instead of reading it as the start of an escape.
			case '\\': sb.append("\\\\"); break;
			// Raw CR and LF would end the JavaScript string literal in the middle of the line, so
			// they are written as the escapes \r and \n.
			case '\r': sb.append("\\r"); break;
			case '\n': sb.append("\\n"); break;
			// U+2028 and U+2029 also count as line terminators inside JavaScript string literals
			// in older engines, so they are escaped the same way.
			case 0x2028: sb.append("\\u2028"); break;
			case 0x2029: sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
