package com.skt.fido.uaf.tidclient.combolib.client.protocol.transport;

import com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolVersion;

import java.util.List;

/**
 * The discovery data: the UAF versions and client version supported, and the authenticators
 * available.
 */
public class TransportExtra {
    public List<ProtocolVersion> supportedUAFVersions;
    public ProtocolVersion clientVersion;
    public List<TransportMarker> availableAuthenticators;
}
