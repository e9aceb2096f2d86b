/*
 * Base for composite nodes that hold an ordered array of children laid end to end. setElements
 * must run before the other methods use the children, and it sets the list's length to the sum of
 * the child lengths. Reading bytes joins the children's bytes in order. Writing bytes splits the
 * incoming range across the children by their lengths, and setOffset lays out the children's
 * offsets again. find resolves a plain name by depth-first search, and a slash or bracket path
 * step by step through parseName.
 */
package com.dortemex.pbf.ctg.struct;

import java.util.StringTokenizer;

public abstract class CommareaList extends Commarea {

    public abstract static class Spec extends Commarea.Spec {

        public Spec( String name ) {
            super( name );        	
        }
    }

    /**
     * Null until setElements runs.
     */
    private Commarea[] mElements;

    protected CommareaList( String name, Commarea parent, int offset ) {
        super( name, parent, offset );
    }

    public void clear() {
        for ( int i = 0; i < getElementCount(); i++ ) {
            // Each child is cleared, and nested lists clear their own children in turn.
            getElements()[i].clear();
        }
    }

    public void dumpChild( String codePage, int level ) {
        for ( int i = 0; i < mElements.length; i++ ) {
            mElements[i].dump( codePage, level );
        }
    }
    
    public Commarea find( String name ) {
        Commarea cos;
        
        if ( getName().equals( name ) ) {
            return this;
        }
        // A path is used only when '/' or '[' appears after the first character; a name that
        // starts with one takes the plain search.
        if ( name.indexOf( '/' ) > 0 || name.indexOf( '[' ) > 0 ) {
            cos = null;
            // Tokens are split on '/', '[' and ']', so "a/b[2]" gives a, b and 2. The first is
            // resolved by a recursive plain find and each later one by parseName.
            StringTokenizer st = new StringTokenizer( name, "/[]" );
            cos = find( st.nextToken() );
            if ( cos == null ) {
                throw new JCNoSuchNameException( name );
            }
            while ( st.hasMoreTokens() ) {
                String token = st.nextToken();
                cos = parseName( name, token, cos );
            }
            if ( cos == null ) {
                throw new JCNoSuchNameException( name );
            }
            return cos;
        } else {
            // A plain name is checked against this node first, then against the children in order;
            // the first match found depth-first is returned, or null.
            for ( int i = 0; i < getElementCount(); i++ ) {
                Commarea k = getElements()[i].find( name );
                if ( k != null ) {
                    return k;
                }
            }
            return null;
        }
    }

    public Commarea get( int pos ) {
        // An out-of-range position throws ArrayIndexOutOfBoundsException.
        return mElements[pos];
    }

    public byte[] getBytes() {
        // Sized to the list length, the sum of the child lengths, so the child copies fill it
        // exactly.
        byte[] bytes = new byte[getLength()];
        int offset = 0;
        for ( int i = 0; i < mElements.length; i++ ) {
            byte[] k = mElements[i].getBytes();
            System.arraycopy( k, 0, bytes, offset, k.length );
            offset += k.length;
        }
        return bytes;
    }

    public int getElementCount() {
        return mElements.length;
    }

    public Commarea[] getElements() {
        return mElements;
    }
    
    private Commarea parseName( String path, String token, Commarea parent ) {
        if ( token.charAt( 0 ) == '/' ) {
            token = token.substring( 1 );
        }
        Commarea child = null;
        try {
            // A numeric token picks a child by position and any other token picks one by name;
            // both failures report the whole path.
            int i = Integer.parseInt( token );
            try {
                child = parent.get( i );
            } catch ( ArrayIndexOutOfBoundsException e ) {
                throw new JCNoSuchNameException( path );
            }
        } catch ( NumberFormatException e ) {
            try {
                child = parent.get( token );
            } catch ( JCNoSuchNameException e1 ) {
                throw new JCNoSuchNameException( path );
            }
        }
        return child;
    }
    
    protected void setBytes( byte[] bytes, int offset, int length ) {
        int k = 0;
        // Example: children of lengths 3 and 4, given length 5 at offset 10, receive bytes 10-12
        // and 13-14; the loop stops once the length runs out.
        for ( int i = 0; i < mElements.length && length > 0; i++ ) {
            k = mElements[i].getLength();
            mElements[i].setBytes( bytes, offset, Math.min( k, length ) );
            length -= k;
            offset += k;
        }
    }

    protected void setElements( Commarea[] cosArray ) {
        mElements = cosArray;
        int length = 0;
        for ( int i = 0; i < mElements.length; i++ ) {
            // The list length is the sum of the child lengths.
            length += mElements[i].getLength();
        }
        setLength( length );
    }

    protected void setOffset( int offset ) {
        super.setOffset( offset );
        
        for ( int i = 0; i < mElements.length; i++ ) {
            // Each child starts where the previous one ended, beginning at this list's own offset.
            mElements[i].setOffset( offset );
            offset += mElements[i].getLength();
        }
    }
}
