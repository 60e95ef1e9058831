/*
 * Pairs a user name with its key handle, both as raw bytes, as entries of a Sign response.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

/**
 * A user name with its key handle.
 */
public class SignedKeyEntry {
    public byte[] username;
    public byte[] keyHandle;

    /**
     * Leaves both fields null for callers that set them afterwards.
     */
    public SignedKeyEntry() {
    }

    public SignedKeyEntry(byte[] username, byte[] keyHandle) {
        this.username = username;
        this.keyHandle = keyHandle;
    }

    public byte[] getUsername() {
        return username;
    }

    public byte[] getKeyHandle() {
        return keyHandle;
    }
}
