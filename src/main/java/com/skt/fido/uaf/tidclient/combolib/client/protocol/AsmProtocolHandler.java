package com.skt.fido.uaf.tidclient.combolib.client.protocol;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A UAF registration request; getRegisterRequest is the ASM Register payload made from it.
 */
public class AsmProtocolHandler {
    public UafHeader header;
    public String challenge;
    public String username;
    /** The final challenge params, set by the client. */
    public transient String fcParams;

    public Object getRegisterRequest() {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("appID", header.getAppId());
        request.put("username", username);
        request.put("finalChallenge", fcParams);
        // TAG_ATTESTATION_BASIC_SURROGATE
        request.put("attestationType", 0x3E08);
        return request;
    }
}
