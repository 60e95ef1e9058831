package com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict;

/**
 * An authenticator's metadata as the GetInfo response carries it.
 */
public class DictInfo {
    public byte[] value;

    public DictInfo(byte[] value) {
        this.value = value;
    }
}
