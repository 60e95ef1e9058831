package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * A UAF deregistration request.
 */
public class AssertionInfo {
    public UafHeader header;
}
