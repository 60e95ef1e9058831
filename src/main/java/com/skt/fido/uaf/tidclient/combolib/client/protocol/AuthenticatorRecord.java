package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * A registration assertion of a UAF registration response.
 */
public class AuthenticatorRecord {
    public String assertionScheme;
    public String assertion;
}
