package com.skt.fido.uaf.tidclient.combolib.client.exception;

/**
 * A failed client operation with the error code the client finishes with; fromAsm tells that the
 * code is an ASM status.
 */
public class AsmException extends RuntimeException {
    public int errorCode;
    public boolean fromAsm;

    public AsmException(int errorCode, boolean fromAsm) {
        super("error code " + errorCode);
        this.errorCode = errorCode;
        this.fromAsm = fromAsm;
    }
}
