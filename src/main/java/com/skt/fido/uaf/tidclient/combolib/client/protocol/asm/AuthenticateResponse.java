/*
 * Assertion and scheme of an Authenticate answer; getRecords returns the assertion, getResponses
 * the scheme.
 */
package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

/**
 * ASM Authenticate response data.
 */
public class AuthenticateResponse {
    public String assertion;
    public String assertionScheme;

    public String getRecords() {
        return assertion;
    }

    public String getResponses() {
        return assertionScheme;
    }
}
