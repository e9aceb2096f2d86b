/*
 * Unchecked error thrown by connect when no connection info is set.
 */
package com.dortemex.pbf.ctg.common;

import com.dortemex.pbf.ctg.util.Messages;

public class JCNoConnectionInfoException extends RuntimeException {
    public JCNoConnectionInfoException() {
        super(Messages.getMessage(6));
    }
}
