package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * A UAF authentication response.
 */
public class ProtocolMessage {
}
