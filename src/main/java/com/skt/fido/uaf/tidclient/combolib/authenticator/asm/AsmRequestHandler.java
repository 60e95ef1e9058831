package com.skt.fido.uaf.tidclient.combolib.authenticator.asm;

/**
 * Serves one ASM request.
 */
public interface AsmRequestHandler {
    void handleRequest(String jsonRequest, String callerId, byte[] channelBinding);
}
