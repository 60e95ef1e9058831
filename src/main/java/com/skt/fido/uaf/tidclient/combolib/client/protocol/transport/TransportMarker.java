package com.skt.fido.uaf.tidclient.combolib.client.protocol.transport;

/**
 * Has no fields or methods, so it carries no state.
 */
public class TransportMarker {
}
