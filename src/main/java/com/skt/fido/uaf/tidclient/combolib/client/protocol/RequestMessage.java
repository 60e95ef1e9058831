package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * An extension of a UAF message header.
 */
public class RequestMessage {
    public String id;
    public String data;

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }
}
