package com.skt.fido.uaf.tidclient.combolib.client.client.model;

import com.skt.fido.uaf.tidclient.combolib.client.protocol.UafHeader;

/**
 * One entry of a UAF message read for its header only.
 */
public class AuthenticatorModel {
    public UafHeader header;

    public UafHeader getHeader() {
        return header;
    }
}
