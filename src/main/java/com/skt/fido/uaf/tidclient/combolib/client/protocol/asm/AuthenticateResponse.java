package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

import java.util.List;

/**
 * ASM Authenticate response data.
 */
public class AuthenticateResponse {
    public List<String> records;
    public List<String> responses;

    public List<String> getRecords() {
        return records;
    }

    public List<String> getResponses() {
        return responses;
    }
}
