package com.dortemex.pbf.ctg.qb;

/**
 * Field 객체와 Commarea Field 간의 Linkage 관련 Runtime Exception 객체
 * <p>
 * Description: - 컴포넌트내 연결 정보와 동작 방식 에러 처리
 * </p>
 */

@SuppressWarnings("serial")
public class LinkageException extends RuntimeException
{
	/**
	 * Unchecked, so the LinkageTable update methods can report link setup errors without declaring
	 * them.
	 */
	public LinkageException()
	{
		super();
	}

	public LinkageException(String msg)
	{
		super(msg);
	}

}
