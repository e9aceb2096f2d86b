/*
 * Base for decimal fields that keep a bare digit string in their bytes, with the sign and the
 * scale held separately. Subclasses turn that digit string into their own byte layout through
 * getValue and setValue. setString strips a leading sign into fSigned and pads or cuts the
 * fraction to the scale before handing the digits to setValue. getString asks getValue for digits,
 * puts back the decimal point fScale places from the right and adds a minus sign. The int, long,
 * BigDecimal and formatted accessors all go through these two methods.
 */
package com.dortemex.pbf.ctg.struct;

import com.dortemex.pbf.ctg.util.Formatter;

import java.math.BigDecimal;

public abstract class CommareaDecimal extends CommareaField {

    public abstract static class Spec extends CommareaField.Spec {

        /**
         * Number of digits after the implied decimal point in fields built from this spec.
         */
        private int fScale;
        
        public int getScale() {
            return fScale;
        }
        
        public void setScale( int scale ) {
            fScale = scale;
        }
        
        public Spec( String name ) {
            super( name );
        }
        
        public Spec( String name, int length ) {
            super( name, length );
        }
        
        public Spec( String name, int length, int scale ) {
            super( name, length );
            fScale = scale;
        }
    }
    
    /**
     * Values held in fSigned; setString assigns only PLUS or MINUS.
     */
    public static final int PLUS  =  1;
    public static final int MINUS = -1;
    public static final int ZERO  =  0;
    
    protected CommareaDecimal( String name, Commarea parent, int offset, int length ) {
        super( name, parent, offset, length );
        fScale = 0;
    }
    
    /**
     * Created lazily by getFormatter.
     */
    Formatter  fFormatter = null;
    /**
     * After setString, the digit string passed to setValue always ends in exactly this many
     * fraction digits.
     */
    int        fScale     = 0;
    /**
     * Set by setString before setValue, and by the packed and zoned getValue when they read the
     * stored sign.
     */
    int        fSigned    = PLUS;
    
    protected CommareaDecimal( String name, Commarea parent, int offset, int length, int scale ) {
        super( name, parent, offset, length );
        fScale = scale;
    }
    
    /**
     * Left-pads with '0' to exactly the field length; a longer input keeps only its first
     * getLength() characters. Example: length 5 and "42" give "00042".
     */
    protected String addPrecedingZero( String string ) {
        char[] chars = new char[getLength()];
        int tl = string.length();
        
        for ( int i = 0; i < getLength() - tl; i++ ) {
            chars[i] = '0';
        }
        string.getChars( 0, Math.min( getLength(), tl ), chars, Math.max( 0, getLength() - tl ) );
        return new String( chars );
    }
    
    /**
     * Calls setValue directly and skips setString, so fSigned keeps its current value; any
     * JCInvalidValueException is discarded.
     */
    public void clear() {
        try {
            setValue( "0" );
        } catch ( JCInvalidValueException e ) {}
    }
    
    public BigDecimal getBigDecimal() throws JCInvalidValueException {
        BigDecimal bigdecimal = null;
        try {
            // Parses the signed text that getString builds, with its decimal point; a
            // NumberFormatException becomes JCInvalidValueException.
            bigdecimal = new BigDecimal( getString() );
        } catch ( NumberFormatException e ) {
            throw new JCInvalidValueException();
        }
        return bigdecimal;
    }
    
    public String getFormatString( int digit ) throws JCInvalidValueException {
        String value = getString();
        
        return getFormatter().format( value, digit );
    }
    
    protected Formatter getFormatter() {
        if ( fFormatter == null ) {
            fFormatter = new Formatter();
        }
        return fFormatter;
    }
    
    public int getInt() throws JCInvalidValueException {
        int ret = 0;
        try {
            // With a positive scale the text contains a point, so parseInt fails and
            // JCInvalidValueException is thrown.
            ret = Integer.parseInt( getString() );
        } catch ( NumberFormatException e ) {
            throw new JCInvalidValueException();
        }
        return ret;
    }
    
    public long getLong() throws JCInvalidValueException {
        long ret = 0;
        try {
            ret = Long.parseLong( getString() );
        } catch ( NumberFormatException e ) {
            throw new JCInvalidValueException();
        }
        return ret;
    }
    
    protected int getScale() {
        return fScale;
    }
    
    protected int getSigned() {
        return fSigned;
    }
    
    public String getString() throws JCInvalidValueException {
        String value = getValue();
        
        StringBuffer sb = new StringBuffer( value );
        
        // The digit string needs at least scale digits, or there is no place for the point.
        if ( value.length() < fScale ) {
            throw new JCInvalidValueException();
        }
        if ( fScale > 0 ) {
            // Example: value "12345" with scale 2 gives "123.45".
            sb.insert( value.length() - fScale, '.' );
        }
        // The sign is checked after getValue because the packed and zoned getValue set it from the
        // stored bytes.
        if ( getSigned() == MINUS ) {
            sb.insert( 0, "-" );
        }
        return sb.toString();
    }

    protected abstract String getValue() throws JCInvalidValueException;
    
    public void setBigDecimal( BigDecimal bigdecimal ) throws JCInvalidValueException {
        setString( bigdecimal.toString() );
    }
    
    public void setFormatString( String value ) throws JCInvalidValueException {
        setString( getFormatter().parse( value ) );
    }
        
    public void setInt( int value ) throws JCInvalidValueException {
        setString( Integer.toString( value ) );
    }
    
    public void setLong( long value ) throws JCInvalidValueException {
        setString( Long.toString( value ) );
    }
    
    protected void setScale( int scale ) {
        fScale = scale;
    }
    
    protected void setSigned( int signed ) {
        fSigned = signed;
    }
    
    public void setString( String string ) throws JCInvalidValueException {
        // A leading sign is removed and recorded; no sign means PLUS.
        if ( string.startsWith( "+" ) ) {
            setSigned( PLUS );
            string = string.substring( 1 );
        } else if ( string.startsWith( "-" ) ) {
            setSigned( MINUS );
            string = string.substring( 1 );
        } else {
            setSigned( PLUS );
        }
        
        String integerPart = null;
        String fractionPart = null;
        // Splits at the first '.'; without one the whole text is the integer part.
        int position = string.indexOf( '.' );
        if ( position >= 0 ) {
            integerPart = string.substring( 0, position );
            fractionPart = string.substring( position + 1 );
        } else {
            integerPart = string;
            fractionPart = "";
        }
        // Extra fraction digits are dropped, not rounded, and missing ones are filled with zeros.
        // Example: with scale 2, "-3.456" gives MINUS and "345", and "7" gives "700".
        if ( fractionPart.length() > getScale() ) {
        	fractionPart = fractionPart.substring( 0, getScale() );
        } else if ( fractionPart.length() < getScale() ) {
            int l = getScale() - fractionPart.length();
            for ( int i = 0; i < l; i++ ) {
            	fractionPart += "0";
            }
        }
        setValue( new StringBuffer( integerPart ).append( fractionPart ).toString() );
    }
    
    protected abstract void setValue( String string ) throws JCInvalidValueException;
    
    /**
     * Removes leading zeros but keeps at least scale+1 characters, so a scaled value keeps a digit
     * before the point. Example: with scale 2, "00005" gives "005", which getString shows as
     * "0.05".
     */
    protected String trimPrecedingZero( String string ) {
    	char[] chars = string.toCharArray();
        int cnt = 0;
        
        for ( int i = 0; i < chars.length - fScale - 1; i++ ) {
            if ( chars[i] == '0' ) {
                cnt++;
            } else {
                break;
            }
        }
    	// With a non-negative scale the loop stops at least one character early, so this holds
    	// only for an empty string, which gives "0".
    	if ( chars.length == cnt ) {
    		return "0";
    	}
    	return new String( chars, cnt, chars.length - cnt );
    }
}
