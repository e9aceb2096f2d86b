/*
 * Checked exception that carries a message and an optional int code, read back by getSe_Num;
 * constructors without the code leave it 0.
 */
package com.dortemex.pbf;

public class AuthorityException extends Exception
{
    
    private int se_Num;
    
    public AuthorityException() {
        super();
    }
    
    public AuthorityException(String msg)   {
        super(msg);
    }
    
    public AuthorityException(String msg, int se_Num) {
        super(msg);
        this.se_Num = se_Num;
    }
    
    public int getSe_Num()  {
        return this.se_Num;
    }
    
}
