/*
 * An IbisException subtype that also carries an integer code alongside its message.
 */
package com.lantalia.media.ibis;

public class CodedException extends IbisException {
    private final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
