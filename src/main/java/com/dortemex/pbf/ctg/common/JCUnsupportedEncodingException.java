/*
 * Unchecked wrapper raised when the code page cannot decode response bytes.
 */
package com.dortemex.pbf.ctg.common;

import com.dortemex.pbf.ctg.util.Messages;

public class JCUnsupportedEncodingException extends RuntimeException {
    public JCUnsupportedEncodingException() {
        super(Messages.getMessage(10));
    }
}
