package com.skt.fido.uaf.tidclient.combolib.authenticator.asm;

/**
 * An ASM request that cannot be served, with the status code the ASM answers.
 */
public class AsmException extends Exception {
    public int statusCode;

    public AsmException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
