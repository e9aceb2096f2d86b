/*
 * Text field that right-aligns its value: input is trimmed and left-padded with spaces to the
 * field length before the inherited setString encodes it.
 */
package com.dortemex.pbf.ctg.struct;

public class CommareaMaskPic extends CommareaField {
    
    public static class Spec extends CommareaField.Spec {

        protected Commarea create( Commarea parent, int offset ) {
            return new CommareaMaskPic( getName(), parent, offset, getLength() );
        }

        public Spec( String name, int length ) {
            super( name, length );
        }
    }

    protected CommareaMaskPic( String name, Commarea parent, int offset, int length ) {
        super( name, parent, offset, length );
        setType( MASK_PIC );
    }

    /**
     * 文字列をバイトに変換して内部に設定します。
     * @param string 設定する文字列
     */
    public void setString( String string, String codePage ) throws JCInvalidValueException {

        // Trimming first means spaces around the input do not count toward the length.
        string = string.trim();
        
        if ( string.length() < getLength() ) {
        	StringBuffer sb = new StringBuffer( string );
        	// The bound uses the unchanged trimmed length, so exactly getLength() minus that many
        	// spaces are added. Example: length 5 and "ab" give "   ab".
        	for ( int i = 0; i < getLength() - string.length(); i++ ) {
        		sb.insert( 0, ' ' );
        	}
        	string = sb.toString();
        }
        
        super.setString( string, codePage );
    }
}
