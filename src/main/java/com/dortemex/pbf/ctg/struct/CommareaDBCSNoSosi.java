/*
 * Holds double-byte text whose stored bytes carry no shift-out or shift-in markers. Reading wraps
 * the bytes in 14 and 15 and then decodes them. Writing lets the superclass encode the text,
 * removes those marker bytes and fills the freed tail with the encoded space byte. Both directions
 * use Cp933 whatever code page the caller passes. Spec builds instances and passes along the
 * convertable flag.
 */
package com.dortemex.pbf.ctg.struct;

import com.dortemex.pbf.ctg.common.JCUnsupportedEncodingException;

import java.io.UnsupportedEncodingException;

public class CommareaDBCSNoSosi extends CommareaDBCS {

    static public class Spec extends CommareaDBCS.Spec {

        protected Commarea create( Commarea parent, int offset ) {
            // Creates the field at the offset chosen by the parent's layout, with this spec's
            // length and convertable flag.
            return new CommareaDBCSNoSosi( getName(), parent, offset, getLength(), mConvertable );
        }
        
        public Spec( String name, int length ) {
            super( name, length );
        }
        
        public Spec( String name, int length, boolean convertable ) {
            super( name, length, convertable );
        }
    }
        
    protected CommareaDBCSNoSosi( String name, Commarea parent, int offset, int length ) {
        super( name, parent, offset, length );
        setType( DBCS_NO_SOSI );
    }
    
    protected CommareaDBCSNoSosi( String name, Commarea parent, int offset, int length, boolean convertable ) {
        super( name, parent, offset, length, convertable );
        setType( DBCS_NO_SOSI );
    }
    
    public String getString( String codePage ) {
        // The codePage argument is overwritten, so every caller decodes with Cp933.
        codePage = "Cp933";
        
        // wrap the raw bytes in shift-out (14) / shift-in (15) before decoding
        int l = getLength();
        // Two extra bytes hold the markers: a 4-byte field is decoded from the six bytes 14, b0,
        // b1, b2, b3, 15.
        byte[] bytes = new byte[l+2];
        bytes[0] = 14;
        System.arraycopy( getBytes(), 0, bytes, 1, l );
        bytes[l+1] = 15;

        String string = null;
        try {
            string = new String( bytes, codePage );
            if ( mConvertable ) {
                string = convertDBCS( string );
            }
        } catch ( UnsupportedEncodingException e ) {
            // The replacement exception is unchecked, since getString declares no checked
            // exceptions.
            throw new JCUnsupportedEncodingException();
        }
        return string;
    }
        
    public void setString( String string, String codePage ) throws JCInvalidValueException {
    	
        codePage = "Cp933";
        
        // The superclass encodes the text into the field's bytes, and those bytes may include
        // marker bytes.
        super.setString( string, codePage );
        
        // drop shift-out / shift-in bytes and pad the tail with spaces
        int k = 0;
        int p = 0;
        byte padding;
        try {
            // The filler is the first byte of a space encoded in the same code page.
            padding = " ".getBytes( codePage )[0];
        } catch ( UnsupportedEncodingException e ) {
            throw new JCUnsupportedEncodingException();
        }
        byte[] src = getBytes();
        byte[] dst = new byte[getLength()];
        // Bytes that are not markers are packed to the left in order, and each marker writes one
        // filler byte from the right end, so k plus p ends equal to src.length. Example: src 14,
        // A, B, 15 in a 4-byte field gives A, B, pad, pad.
        for ( int i = 0; i < src.length; i++ ) {
            if ( src[i] == 14 || src[i] == 15 ) {
                p++;
                dst[dst.length - p] = padding;
            } else {
                dst[k] = src[i];
                k++;
            }
        }
        setBytes( dst );
    }
}
