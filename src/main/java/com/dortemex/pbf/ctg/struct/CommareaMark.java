/*
 * A zero-length marker node in the commarea tree: it adds no bytes when the tree is read, and it
 * ignores any bytes written to it, so it takes no space in the layout.
 */
package com.dortemex.pbf.ctg.struct;

public class CommareaMark extends Commarea {

    public static class Spec extends Commarea.Spec {

        protected Commarea create( Commarea parent, int offset ) {
            return new CommareaMark( getName(), parent, offset );
        }

        public Spec( String name ) {
            super( name );
        }
    }
    
    protected CommareaMark( String name, Commarea parent, int offset ) {
        super( name, parent, offset );
        setType( MARK );
    }
    
    public byte[] getBytes() {
        return new byte[0];
    }

    protected void setBytes( byte[] bytes, int offset, int length ) {}
}
