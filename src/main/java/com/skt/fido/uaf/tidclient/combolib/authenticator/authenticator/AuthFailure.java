package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator;

/**
 * A command the authenticator could not serve, with the status code it answers.
 */
public class AuthFailure extends Exception {
    public int errorCode;

    public AuthFailure(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
