package com.skt.fido.uaf.tidclient.combolib.client.protocol;

import java.util.List;

/**
 * The facet ids trusted for one protocol version.
 */
public class TrustedFacet {
    public ProtocolVersion version;
    public List<String> ids;

    public ProtocolVersion getVersion() {
        return version;
    }

    public List<String> getIds() {
        return ids;
    }
}
