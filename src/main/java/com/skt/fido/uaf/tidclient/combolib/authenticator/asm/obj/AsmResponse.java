package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

/**
 * A parsed authenticator command response.
 */
public class AsmResponse {
    public int statusCode;
}
