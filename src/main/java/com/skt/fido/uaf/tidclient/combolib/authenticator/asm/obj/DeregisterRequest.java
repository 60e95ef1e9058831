package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

/**
 * The args of an ASM Deregister request.
 */
public class DeregisterRequest {
    public String appID;
    public String keyID;
}
