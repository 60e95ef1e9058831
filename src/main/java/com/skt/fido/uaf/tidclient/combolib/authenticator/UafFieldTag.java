package com.skt.fido.uaf.tidclient.combolib.authenticator;

import java.util.HashMap;

/**
 * Enum of field tags for assertion, key registration data and signed data structures, bounded by
 * TAG_MIN and TAG_MAX. Values with 0x3e in the high byte mark composite structures, and 0x2e
 * values mark leaf fields.
 */
public enum UafFieldTag {
    NONE(-1),
    TAG_MIN(0x2e00),										// lower bound of the field tags
    TAG_UAFV1_REG_ASSERTION (0x3e01),
    TAG_UAFV1_AUTH_ASSERTION(0x3e02),
    TAG_UAFV1_KRD(0x3e03),
    TAG_UAFV1_SIGNED_DATA(0x3e04),
    TAG_ATTESTATION_CERT(0x2e05),
    TAG_SIGNATURE(0x2e06),
    TAG_ATTESTATION_BASIC_FULL(0x3e07),
    TAG_ATTESTATION_BASIC_SURROGATE(0x3e08),
    TAG_KEYID(0x2e09),
    TAG_FINAL_CHALLENGE(0x2e0a),
    TAG_AAID (0x2e0b),
    TAG_PUB_KEY (0x2e0c),
    TAG_COUNTERS (0x2e0d),
    TAG_ASSERTION_INFO (0x2e0e),
    TAG_AUTHENTICATOR_NONCE (0x2e0f),
    TAG_TRANSACTION_CONTENT_HASH (0x2e10),
    TAG_EXTENSION_1 (0x3e11),
    TAG_EXTENSION_2 (0x3e12),
    TAG_EXTENSION_ID (0x2e13),
    TAG_EXTENSION_DATA (0x2e14),
    TAG_MAX(0x3eff);									// upper bound of the field tags

    private int value;
    private static HashMap<Integer, UafFieldTag> hashTable = new HashMap<Integer, UafFieldTag>();

    private UafFieldTag(int value) {
        this.value = value;
    }

    /**
     * Exact match only: a value inside the TAG_MIN to TAG_MAX range with no constant, such as
     * 0x2e15, still gives NONE.
     */
    public static UafFieldTag fromValue(int value) {
        if (hashTable.isEmpty()) {
            for (UafFieldTag fieldTag : UafFieldTag.values()) {
                hashTable.put(fieldTag.value, fieldTag);
            }
        }
        UafFieldTag ret =  hashTable.get(value);
        return ret == null ? NONE :ret;
    }

    public int getValue() {
        return value;
    }


}
