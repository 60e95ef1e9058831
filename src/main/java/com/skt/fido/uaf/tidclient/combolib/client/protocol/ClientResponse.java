package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * A UAF registration response.
 */
public class ClientResponse {
}
