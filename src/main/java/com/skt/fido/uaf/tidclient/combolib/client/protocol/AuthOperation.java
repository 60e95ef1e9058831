package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * A UAF authentication request; getAuthenticateRequest is the ASM Authenticate payload made from it.
 */
public class AuthOperation {
    public UafHeader header;
    public String challenge;

    public Object getAuthenticateRequest() {
        return null;
    }
}
