/*
 * Enum mapping integer codes 1 to 6 to signature algorithm constants, with NONE (-1) for any code
 * that has no constant.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator;

import java.util.HashMap;

public enum AssertionInfoValidator{

    NONE(-1),
    UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW(1),
    UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_DER(2),
    UAF_ALG_SIGN_RSASSA_PSS_SHA256_RAW(3),
    UAF_ALG_SIGN_RSASSA_PSS_SHA256_DER(4),
    UAF_ALG_SIGN_SECP256K1_ECDSA_SHA256_RAW(5),
    UAF_ALG_SIGN_SECP256K1_ECDSA_SHA256_DER(6);

    private int value;
    private static HashMap<Integer, AssertionInfoValidator> hashTable = new HashMap<Integer, AssertionInfoValidator>();

    private AssertionInfoValidator(int value) {
        this.value = value;
    }

    /**
     * Fills the static map from values() on the first call, then looks the code up. For example, 2
     * gives UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_DER, while 7 is not in the map and gives NONE.
     */
    public static AssertionInfoValidator fromValue(int value) {
        if (hashTable.isEmpty()){
            for (AssertionInfoValidator signAlgorithm: AssertionInfoValidator.values()) {
                hashTable.put(signAlgorithm.value, signAlgorithm);
            }
        }
        AssertionInfoValidator ret =  hashTable.get(value);
        return ret == null ? NONE :ret;
    }

    public int getValue() {
        return value;
    }
}
