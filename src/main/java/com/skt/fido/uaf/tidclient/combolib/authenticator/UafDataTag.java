package com.skt.fido.uaf.tidclient.combolib.authenticator;

import java.util.HashMap;

/**
 * Enum of data tags used inside command TLVs, such as the authenticator index, app id, username
 * and access token. Most values are 0x28xx; TAG_USERNAME_AND_KEYHANDLE and TAG_AUTHENTICATOR_INFO
 * use 0x38xx.
 */
public enum UafDataTag {
    NONE(-1),
    TAG_KEYHANDLE(0x2801),
    TAG_USERNAME_AND_KEYHANDLE(0x3802),

    TAG_USERVERIFY_TOKEN(0x2803),
    TAG_APPID(0x2804),
    TAG_KEYHANDLE_ACCESS_TOKEN(0x2805),
    TAG_USERNAME(0x2806),
    TAG_ATTESTATION_TYPE(0x2807),
    TAG_STATUS_CODE(0x2808),
    TAG_AUTHENTICATOR_METADATA(0x2809),
    TAG_ASSERTION_SCHEME(0x280A),
    TAG_TC_DISPLAY_PNG_CHARACTERISTICS(0x280B),
    TAG_TC_DISPLAY_CONTENT_TYPE(0x280C),
    TAG_AUTHENTICATOR_INDEX(0x280D),
    TAG_API_VERSION(0x280E),
    TAG_AUTHENTICATOR_ASSERTION(0x280F),
    TAG_TRANSACTION_CONTENT(0x2810),
    TAG_AUTHENTICATOR_INFO(0x3811),
    TAG_SUPPORTED_EXTENSION_ID(0x2812);
    private int value;
    private static HashMap<Integer, UafDataTag> hashTable = new HashMap<Integer, UafDataTag>();

    private UafDataTag(int value) {
        this.value = value;
    }

    /**
     * The map is filled from values() on the first call. A value with no constant, for example
     * 0x2811, gives NONE rather than null.
     */
    public static UafDataTag fromValue(int value) {
        if (hashTable.isEmpty()){
            for (UafDataTag signAlgorithm: UafDataTag.values()) {
                hashTable.put(signAlgorithm.value, signAlgorithm);
            }
        }
        UafDataTag ret =  hashTable.get(value);
        return ret == null ? NONE :ret;
    }

    public int getValue() {
        return value;
    }
}
