package com.skt.fido.uaf.tidclient.combolib.client.protocol.transport;

/**
 * One authenticator of the discovery data.
 */
public class TransportMarker {
    public String aaid;
    public String title;
    public String description;
    public boolean isUserEnrolled;
}
