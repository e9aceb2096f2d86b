/*
 * Unchecked exception carrying a repeated child name, with its message text looked up through
 * Messages.
 */
package com.dortemex.pbf.ctg.struct;

import com.dortemex.pbf.ctg.util.Messages;

public class JCDuplicateNameException extends RuntimeException {

    public JCDuplicateNameException( String name ) {
        super( Messages.getMessage( 5, name ) );
    }
}
