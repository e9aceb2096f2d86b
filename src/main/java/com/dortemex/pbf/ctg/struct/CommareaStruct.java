/*
 * Composite node with named children. Its Spec holds child specs with distinct names and builds
 * the tree recursively, placing each child right after the previous one. get resolves a plain
 * name, or for a slash path hands the rest of the path to the matching child.
 */
package com.dortemex.pbf.ctg.struct;

/**
 * 内部に含む多数の{@link com.dortemex.pbf.ctg.struct.Commarea Commarea}の複合体の
 * ための具象クラスです。
 */
public class CommareaStruct extends CommareaList {

    /**
     * Commareaスペック。
     */
    static public class Spec extends CommareaList.Spec {

        /**
         * Child specs in layout order; the constructor checks that their names are distinct.
         */
        private Commarea.Spec[] mElements;

        protected Commarea create( Commarea parent, int offset ) {
            CommareaStruct struct = new CommareaStruct( getName(), parent, offset );
            Commarea[] cos = new Commarea[mElements.length];
            for ( int i = 0; i < mElements.length; i++ ) {
                // Each child gets the running offset, so children of lengths 2 and 3 built at
                // offset 10 start at 10 and 12.
                cos[i] = mElements[i].create( struct, offset );
                offset += cos[i].getLength();
            }
            struct.setElements( cos );
            return struct;
        }
    
        public Commarea merge( Commarea[] children ) {
            int offset = 0;
            // The given children replace whatever the created struct held, with offsets laid out
            // from 0 in array order.
            CommareaStruct struct = ( CommareaStruct )create();
            
            for ( int i = 0; i < children.length; i++ ) {
                children[i].setOffset( offset );
                offset += children[i].getLength();
            }
            struct.setElements( children );
            return struct;
        }
    
        public Spec( String name, Commarea.Spec[] spec ) {
            super( name );
            mElements = spec;
            
            // Each name is compared with every later name, so a repeated name throws
            // JCDuplicateNameException when the spec is built.
            for ( int i = 0; i < mElements.length; i++ ) {
                int cnt = 0;
                for ( int k = i + 1; k < mElements.length; k++ ) {
                    if ( mElements[i].getName().equals( mElements[k].getName() ) ) {
                        cnt++;
                    }
                }
                if ( cnt > 0 ) {
                    throw new JCDuplicateNameException( mElements[i].getName() );
                }
            }
        }
    }

    protected CommareaStruct( String name, Commarea parent, int offset ) {
        super( name, parent, offset );
        setType( STRUCT );
    }

    public Commarea get( String name ) {
        String bname = null;
    	// Only the first '/' splits the name: "a/b/c" looks up "a" and passes "b/c" to that
    	// child's get.
    	int pos = name.indexOf( '/' );
        if ( pos >= 0 ) {
        	bname = name.substring( pos + 1 );
        	name  = name.substring( 0, pos );
        }
        
        int cnt = getElementCount();
        for ( int i = 0; i < cnt; i++ ) {
            Commarea cos = get( i );
            if ( cos.getName().equals( name ) ) {
            	if ( bname == null ) {
            		return cos; 
            	}
            	return cos.get( bname );
            }
        }
        // The exception names only the first segment, not the whole path.
        throw new JCNoSuchNameException( name );
    }
}
