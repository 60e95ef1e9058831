package com.skt.fido.uaf.tidclient.combolib.client.protocol;

import java.util.List;

/**
 * The trusted facet list served for an appID.
 */
public class TrustedFacetList {
    public List<TrustedFacet> trustedFacets;

    public List<TrustedFacet> getTrustedFacets() {
        return trustedFacets;
    }
}
