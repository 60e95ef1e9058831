package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * An authenticator signed assertion of a UAF authentication response.
 */
public class UafRecord {
    public String assertionScheme;
    public String assertion;
}
