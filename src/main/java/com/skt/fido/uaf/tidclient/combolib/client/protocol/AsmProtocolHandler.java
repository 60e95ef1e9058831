package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * A UAF registration request; getRegisterRequest is the ASM Register payload made from it.
 */
public class AsmProtocolHandler {
    public UafHeader header;
    public String challenge;
    public String username;

    public Object getRegisterRequest() {
        return null;
    }
}
