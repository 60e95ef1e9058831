package com.skt.fido.uaf.tidclient.combolib.client.protocol;

import java.util.List;

/**
 * A UAF authentication response: header, final challenge params and the assertions.
 */
public class ProtocolMessage {
    public UafHeader header;
    public String fcParams;
    public List<UafRecord> assertions;
}
