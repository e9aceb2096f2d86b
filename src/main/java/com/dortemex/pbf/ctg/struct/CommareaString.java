/*
 * Plain text field. Reads drop trailing half-width and full-width spaces from the decoded string,
 * and writes go straight to the inherited setString.
 */
package com.dortemex.pbf.ctg.struct;

public class CommareaString extends CommareaField {
    
    public static class Spec extends CommareaField.Spec {

        protected Commarea create( Commarea parent, int offset ) {
            return new CommareaString( getName(), parent, offset, getLength() );
        }

        public Spec( String name, int length ) {
            super( name, length );
        }
    }        

    protected CommareaString( String name, Commarea parent, int offset, int length ) {
        super( name, parent, offset, length );
        setType( STRING );
    }

    public String getString( String charsetName ) throws JCInvalidValueException {
        String string = super.getString( charsetName );
        
        if ( string != null ) {
            int len = string.length();
            char[] chars = new char[len];
        
            // strip trailing half-width and full-width spaces
            string.getChars( 0, len, chars, 0 );
            // Scans back from the end past spaces; the first other character cuts the string just
            // after it, and an all-space value becomes "". Example: "ab" followed by a full-width
            // and a half-width space gives "ab".
            for ( int i = len - 1; i >= 0; i-- ) {
                if ( chars[i] == ' ' || chars[i] == '\u3000' ) { 
                    if ( i == 0 ) {
                        string = "";
                    }
                    continue;
                }
                string = string.substring( 0, i + 1 );
                break;
            }
        }
        return string; 
    }    
    
    public void setString( String string, String charsetName ) throws JCInvalidValueException {
        super.setString( string, charsetName );
    }
}
