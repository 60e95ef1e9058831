package com.skt.fido.uaf.tidclient.combolib.client.protocol;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A UAF authentication request; getAuthenticateRequest is the ASM Authenticate payload made from it.
 */
public class AuthOperation {
    public UafHeader header;
    public String challenge;
    /** The final challenge params, set by the client. */
    public transient String fcParams;

    public Object getAuthenticateRequest() {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("appID", header.getAppId());
        request.put("finalChallenge", fcParams);
        return request;
    }
}
