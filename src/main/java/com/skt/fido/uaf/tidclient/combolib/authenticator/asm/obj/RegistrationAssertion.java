package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

import java.util.List;

/**
 * What the ASM reads from a registration assertion.
 */
public class RegistrationAssertion {
    public byte[] keyId;
    public List<byte[]> attestationCerts;
}
