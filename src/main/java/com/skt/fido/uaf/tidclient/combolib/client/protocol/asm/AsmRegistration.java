package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

/**
 * One registration of an ASM GetRegistrations response.
 */
public class AsmRegistration {
    public String appID;
    public java.util.List<String> keyIDs;
}
