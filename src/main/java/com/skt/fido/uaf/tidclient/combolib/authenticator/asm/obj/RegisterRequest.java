package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

/**
 * The args of an ASM Register request.
 */
public class RegisterRequest {
    public String appID;
    public String username;
    public String finalChallenge;
    public int attestationType;
}
