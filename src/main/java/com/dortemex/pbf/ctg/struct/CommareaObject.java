/*
 * Holds a program ID, a transaction ID and a commarea tree that a subclass builds in
 * createCommarea. The tree is built on the first getCommarea call and kept until setCommarea
 * replaces it; getLength also triggers that build.
 */
package com.dortemex.pbf.ctg.struct;

public abstract class CommareaObject {

    private Commarea mCommarea = null;
    private String mProgramID;
    private String mTranID;

    protected abstract Commarea createCommarea();
    
    public CommareaObject() {}

    public CommareaObject( String programId, String tranId ) {
        setProgramID( programId );
        setTranID( tranId );
    }
    
    public Commarea getCommarea() {
        if ( mCommarea == null ) {
            mCommarea = createCommarea();
        }
        return mCommarea;
    }
    
    public int getLength() {
        return getCommarea().getLength();
    }
    
    public String getProgramID() {
        return mProgramID;
    }
    
    public String getTranID() {
        return mTranID;
    }
        
    public void setCommarea( Commarea cos ) {
        mCommarea = cos;
    }

    public void setProgramID( String programId ) {
        mProgramID = programId;
    }
    
    public void setTranID( String tranId ) {
        mTranID = tranId;
    }
}
