/*
 * A JCInvalidValueException for a value that does not fit its field, with text from Messages.
 */
package com.dortemex.pbf.ctg.struct;

import com.dortemex.pbf.ctg.util.Messages;

public class JCInvalidLengthException extends JCInvalidValueException {

    public JCInvalidLengthException() {
        super( Messages.getMessage( 2 ) );
    }
}
