package com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict;

/**
 * A supported extension id of an authenticator.
 */
public class DictEntry {
    public byte[] value;

    public DictEntry(byte[] value) {
        this.value = value;
    }
}
