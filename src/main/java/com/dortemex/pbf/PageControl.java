package com.dortemex.pbf;

/**
 * 페이지 정보 (CommUtil.getPageInfo 참조)
 */
public class PageControl {
	// 한번에 읽어오는 건수
	public int unitCount;
	// 페이지당 건수
	public int countPerPage;
	// 현재 페이지
	public int currPage;
	// 전체 건수
	public int totalCount;
	// 전체 건수가 없는 첫 조회
	public boolean isFirst;
}
