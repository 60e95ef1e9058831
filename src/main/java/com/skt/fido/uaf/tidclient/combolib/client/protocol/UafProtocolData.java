package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * The channel binding and facet data a UAF request came with.
 */
public class UafProtocolData {
}
