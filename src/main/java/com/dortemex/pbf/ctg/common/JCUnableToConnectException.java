package com.dortemex.pbf.ctg.common;

import com.dortemex.pbf.ctg.util.Messages;

/**
 * <class name="JCUnableToConnectException" type="public">
 * <summary>
 * <info> Thrown when no connection to the host could be established.
 * </info>
 * </summary>
 */

public class JCUnableToConnectException extends JCException {

    /**
     * Thrown by connect() after the primary port and every backup port have failed; text from
     * Messages.
     */
    public JCUnableToConnectException() {
        super(Messages.getMessage(7));
    }

}
