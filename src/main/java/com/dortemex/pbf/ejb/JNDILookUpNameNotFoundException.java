package com.dortemex.pbf.ejb;

/**
 * 찾는 EJBHome 에 대한 LookUp Name 이 없을 때 생기는 예외
 */
public class JNDILookUpNameNotFoundException extends Exception {
    public JNDILookUpNameNotFoundException() {
        super();
    }
    /**
     * Thrown by JNDIInfo.getEJBHomeName when a bind name is missing or blank.
     */
    public JNDILookUpNameNotFoundException(String message) {
        super(message);
    }
}
