/*
 * Supplies the Korean texts of a ListResourceBundle, pairing keys msg1 to msg7, msg10 and msg11
 * with messages; no entry exists for msg8 or msg9.
 */
package com.dortemex.pbf.ctg.util;

import java.util.ListResourceBundle;

public class MessageResourceBundle_ko extends ListResourceBundle {
    /**
     * The msg3 and msg5 texts carry a {0} placeholder in MessageFormat style for a name supplied
     * when the message is built.
     */
    static final Object[][] contents = { 
			{ "msg1",
					"지원되지 않는 메소드입니다."},
			{ "msg2",
					"이 타입에 적절하지 않은 크기(length)입니다."},
			{ "msg3",
					"존재하지 않는 Commarea 이름입니다.({0})"},
			{ "msg4",
					"데이터가 없거나 타입과 맞지 않습니다."},
			{ "msg5",
					"이름이 중복되었습니다({0})"},
			{ "msg6",
					"연결정보(ConnectionInfo)가 존재하지 않습니다."},			 
			{ "msg7",
					"서버에 연결할 수 없습니다"},			 
			{ "msg10",
					"지원되지 않는 인코딩 방식입니다."},			
			{ "msg11",
					"파싱도중 오류가 발생하였습니다."}
			};

    protected Object[][] getContents() {
        return contents;
    }
}
