/*
 * Unsigned display-digit field. Digits are stored as text in the default code page, left-padded
 * with '0' to the field length, and read back with leading zeros removed before CommareaDecimal
 * inserts the point.
 */
package com.dortemex.pbf.ctg.struct;

public class CommareaNumeric extends CommareaDecimal {

    static public class Spec extends CommareaDecimal.Spec {

        protected Commarea create( Commarea parent, int offset ) {
            return new CommareaNumeric( getName(), parent, offset, getLength(), getScale() );
        }

        public Spec( String name, int length ) {
            super( name, length );
        }

        public Spec( String name, int length, int scale ) {
            super( name, length, scale );
        }
    }

    protected CommareaNumeric( String name, Commarea parent, int offset, int length, int scale ) {
        super( name, parent, offset, length, scale );
        setType( NUMERIC );
    }
    
    public String getValue() throws JCInvalidValueException {
        return trimPrecedingZero( getString( Commarea.getDefaultCodePage() ) );
    }

    public void setValue( String string ) throws JCInvalidValueException {
        if ( getSigned() == MINUS ) {
            // This field stores no sign, so a MINUS recorded by setString is rejected.
            throw new JCInvalidValueException();
        }
        // Too many digits raise a length error instead of being cut by addPrecedingZero.
        if ( string.length() > getLength() ) {
            throw new JCInvalidLengthException();
        }
        setString( addPrecedingZero( string ), Commarea.getDefaultCodePage() );
    }
}
