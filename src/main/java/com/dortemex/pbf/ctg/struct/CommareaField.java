/*
 * A leaf node of the commarea tree that owns a fixed-size byte buffer, sized at construction.
 * Reads return copies of the buffer, and writes copy incoming bytes into it without resizing it.
 */
package com.dortemex.pbf.ctg.struct;

public abstract class CommareaField extends Commarea {

    public abstract static class Spec extends Commarea.Spec {

        private int mLength;
        
        public int getLength() {
            return mLength;
        }
        
        public void setLength( int length ) {
            mLength = length;
        }
        
        public Spec( String name ) {
            super( name );
        }
        
        public Spec( String name, int length ) {
            super( name );
            mLength = length;
        }
    }
    
    private byte[] mBytes;

    protected CommareaField( String name, Commarea parent, int offset, int length ) {
        super( name, parent, offset );
        setLength( length );
        // The buffer size is fixed here, and later writes never grow it.
        mBytes = new byte[length];
    }

    /**
     * A field has no children, so only its own exact name matches; null lets a parent keep
     * searching.
     */
    public Commarea find( String name ) {
        if ( getName().equals( name ) ) {
            return this;
        }
        return null;
    }
    
    public byte[] getBytes() {
        // Changing the returned copy does not change the field.
        byte[] bytes = new byte[mBytes.length];
        System.arraycopy( mBytes, 0, bytes, 0, mBytes.length );
        return bytes;
    }
    
    protected void setBytes( byte[] bytes, int offset, int length ) {
        if ( length > 0 ) {
            // Copies at most the buffer length, starting at offset. A shorter length leaves the
            // remaining old bytes in place, and a zero or negative length changes nothing.
            System.arraycopy( bytes, offset, mBytes, 0, Math.min( length, mBytes.length ) );
        }
    }
}
