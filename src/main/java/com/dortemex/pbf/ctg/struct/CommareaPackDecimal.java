/*
 * Packed-decimal field: each byte holds two digits, one in each nibble, and the low nibble of the
 * last byte holds the sign, 0x0C for plus and 0x0D for minus. getValue unpacks the digits and
 * records the sign. setValue packs digits from the right and zero-fills the leading nibbles.
 */
package com.dortemex.pbf.ctg.struct;

public class CommareaPackDecimal extends CommareaDecimal {

    public static class Spec extends CommareaDecimal.Spec {

        protected Commarea create( Commarea parent, int offset ) {
            return new CommareaPackDecimal( getName(), parent, offset, getLength(), getScale() );
        }
        
        public Spec( String name, int length ) {
            this( name, length, 0 );
        }

        /**
         * The length given here is a digit count and becomes a byte count: digits plus one,
         * rounded up to even, then halved. Example: 5 digits give 3 bytes, and 4 digits also give
         * 3.
         */
        public Spec( String name, int length, int scale ) {
            super( name );
            int l = length + 1;
            if ( l % 2 != 0 ) {
                l += 1; 
            }
            setLength( l / 2 );
            setScale( scale );
        }        
    }
    
    protected CommareaPackDecimal( String name, Commarea parent, int offset, int length, int scale ) {
        super( name, parent, offset, length, scale );
        setType( PACK_DECIMAL );
    }

    protected String getValue() throws JCInvalidValueException {
        StringBuffer sb = new StringBuffer();
        byte[] bytes = getBytes();

        if ( bytes == null ) {
            throw new JCInvalidValueException();
        }
        // Every byte but the last gives two digits and the last gives only its high nibble, so n
        // bytes yield 2n-1 digits.
        for ( int i = 0; i < bytes.length - 1; i++ ) {
            int k; 
            // The byte is widened to int before the shift, so the mask removes the sign-extended
            // bits.
            k = ( bytes[i] >>> 4 ) & 0x0f;
            sb.append( k );
            k = bytes[i] & 0x0f;
            sb.append( k );
        }
        int k = ( bytes[bytes.length - 1] >>> 4 ) & 0x0f;
        sb.append( k );

        sb = new StringBuffer( trimPrecedingZero( sb.toString() ) );
        
        // Any sign nibble other than C or D is rejected.
        if ( ( bytes[bytes.length - 1] & 0x0f ) == 0x0d ) {
            setSigned( MINUS );
        } else if ( ( bytes[bytes.length - 1] & 0x0f ) == 0x0c ) {
            setSigned( PLUS );
        } else {
            throw new JCInvalidValueException();
        }
        return sb.toString();
    }
    
    protected void setValue( String string ) throws JCInvalidValueException {
        byte[] bytes = new byte[getLength()];
        byte sign;
        
        if ( getSigned() == MINUS ) {
            sign = ( byte )0x0d;
        } else {
            sign = ( byte )0x0c;
        }
        try {
            // The last digit shares the final byte with the sign. Example: "123" with plus in a
            // 3-byte field gives 0x00, 0x12, 0x3C.
            int c0 = Integer.parseInt( String.valueOf( string.charAt( string.length() - 1 ) ) );
            int c1;
            int c2;
        
            bytes[bytes.length - 1] = ( byte )( ( ( c0 << 4 ) & 0x000000f0 ) | sign );
            int p = string.length() - 2;
            for ( int i = bytes.length - 2; i >= 0; i-- ) {
                if ( p >= 0 ) {
                    c1 = Integer.parseInt( String.valueOf( string.charAt( p ) ) );
                    if ( --p >= 0 ) {
                        c2 = Integer.parseInt( String.valueOf( string.charAt( p ) ) );
                        p--;
                    } else {
                        c2 = 0;
                    }
                } else {
                    c1 = 0;
                    c2 = 0;
                }
                bytes[i] = ( byte )( ( ( c2 << 4 ) & 0x000000f0 ) | c1 );
            }
            // Digits left over after every byte is filled mean the value does not fit.
            if ( p >= 0 ) {
                throw new JCInvalidLengthException();
            }
        } catch ( NumberFormatException e ) {
            // Any character that is not a digit makes parseInt fail.
            throw new JCInvalidValueException();
        }                
        setBytes( bytes );
    }
}
