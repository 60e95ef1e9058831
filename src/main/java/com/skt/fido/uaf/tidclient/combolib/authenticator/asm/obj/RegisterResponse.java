/*
 * Adds the parsed assertion, the raw assertion bytes and the new key handle to the status code.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

/**
 * The authenticator's Register response.
 */
public class RegisterResponse extends AsmResponse {
    public RegistrationAssertion assertion;
    public byte[] rawAssertion;
    public byte[] keyHandle;
}
