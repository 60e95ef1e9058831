package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

import java.util.List;

/**
 * The authenticator's Sign response: an assertion, or the user names and key handles to choose from.
 */
public class SignResponse extends AsmResponse {
    public byte[] assertion;
    public List<SignedKeyEntry> signedKeyEntries;
}
