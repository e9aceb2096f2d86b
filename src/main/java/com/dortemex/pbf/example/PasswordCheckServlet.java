package com.dortemex.pbf.example;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.PageControl;
import com.dortemex.pbf.servlet.BoxUtility;
import com.dortemex.pbf.servlet.EntityBox;
import com.dortemex.pbf.servlet.PublicBaseServlet;

/**
 * 예제 화면: 요청을 EntityBox 로 읽고 비밀번호 규칙을 검사한다.
 * 규칙에 맞지 않으면 AuthorityException 으로 권한 오류 화면이 나온다.
 */
public class PasswordCheckServlet extends PublicBaseServlet {

	protected void performTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
		EntityBox box = BoxUtility.getEntityBox(req);
		PageControl page = CommUtil.getPageInfo(box, 10);

		String history = CommUtil.passwordCheck(box.getString("password"), box.getString("history"));

		printMessagePage(req, res, "비밀번호가 확인되었습니다.\n이전 비밀번호: " + history
				+ "\n" + page.currPage + " 페이지 (" + page.countPerPage + "건씩)");
	}
}
