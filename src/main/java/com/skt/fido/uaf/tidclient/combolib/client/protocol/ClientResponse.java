package com.skt.fido.uaf.tidclient.combolib.client.protocol;

import java.util.List;

/**
 * A UAF registration response: header, final challenge params and the assertions.
 */
public class ClientResponse {
    public UafHeader header;
    public String fcParams;
    public List<AuthenticatorRecord> assertions;
}
