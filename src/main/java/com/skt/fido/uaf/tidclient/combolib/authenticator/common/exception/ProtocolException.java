package com.skt.fido.uaf.tidclient.combolib.authenticator.common.exception;

/**
 * A TLV message that does not hold the tags its command needs.
 */
public class ProtocolException extends Exception {
    public int errorCode;

    public ProtocolException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
