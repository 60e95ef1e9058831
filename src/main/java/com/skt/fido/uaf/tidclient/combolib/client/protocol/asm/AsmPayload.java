/*
 * Assertion and scheme of a Register answer; getAuthenticatorInfo returns the assertion,
 * getPreference the scheme.
 */
package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

/**
 * ASM Register response data.
 */
public class AsmPayload {
    public String assertion;
    public String assertionScheme;

    public String getAuthenticatorInfo() {
        return assertion;
    }

    public String getPreference() {
        return assertionScheme;
    }
}
