/*
 * Zoned-decimal field: one digit per byte in the default code page, with the sign in the high
 * nibble of the last byte, C for plus and D for minus; an F there is read as plus. Reading sets
 * that nibble to F before decoding, and writing encodes the padded digits and then overwrites it.
 */
package com.dortemex.pbf.ctg.struct;

import com.dortemex.pbf.ctg.common.JCUnsupportedEncodingException;

import java.io.UnsupportedEncodingException;

public class CommareaZoneDecimal extends CommareaDecimal {

    public static class Spec extends CommareaDecimal.Spec {

        protected Commarea create( Commarea parent, int offset ) {
            return new CommareaZoneDecimal( getName(), parent, offset, getLength(), getScale() );
        }
        
        public Spec( String name, int length ) {
            super( name, length );
        }

        public Spec( String name, int length, int scale ) {
            super( name, length, scale );
        }        
    }
    
    protected CommareaZoneDecimal( String name, Commarea parent, int offset, int length, int scale ) {
        super( name, parent, offset, length, scale );
        setType( ZONE_DECIMAL );
    }
    
    protected String getValue() throws JCInvalidValueException {
        String string = null;
        // getBytes returns a copy, so changing the sign nibble here leaves the stored bytes
        // unchanged.
        byte[] bytes = getBytes();
        int k = ( bytes[bytes.length - 1] >>> 4 ) & 0x0f;
        if ( k == 0x0d ) {
            setSigned( MINUS );
            // Example: a last byte of 0xD5 becomes 0xF5, and the value reads as negative.
            bytes[bytes.length - 1] = ( byte )( 0xf0 | ( bytes[bytes.length - 1] & 0x0f ) );
        } else if ( k == 0x0c ) {
            setSigned( PLUS );
            bytes[bytes.length - 1] = ( byte )( 0xf0 | ( bytes[bytes.length - 1] & 0x0f ) );
        } else if ( k == 0x0f ) {
            setSigned( PLUS );
        } else {
            throw new JCInvalidValueException();
        }
        try {
            string = new String( bytes, Commarea.getDefaultCodePage() );
        } catch ( UnsupportedEncodingException e ) {
            throw new JCUnsupportedEncodingException();
        }
        return trimPrecedingZero( string );
    }
    
    protected void setValue( String string ) throws JCInvalidValueException {
        // Too many digits raise a length error instead of being cut by addPrecedingZero.
        if ( string.length() > getLength() ) {
            throw new JCInvalidLengthException();
        }
        setString( addPrecedingZero( string ), Commarea.getDefaultCodePage() );
        byte[] bytes = getBytes();
        // The sign from setString is applied after encoding by replacing the high nibble of the
        // last byte: 0xF7 becomes 0xC7 for plus or 0xD7 for minus.
        byte k = bytes[bytes.length - 1];
        if ( getSigned() == PLUS ) {
            k = ( byte )( 0xc0 | ( k & 0x0f ) );
        } else if ( getSigned() == MINUS ) {
            k = ( byte )( 0xd0 | ( k & 0x0f ) );
        }
        bytes[bytes.length - 1] = k;
        setBytes( bytes );
    }    
}
