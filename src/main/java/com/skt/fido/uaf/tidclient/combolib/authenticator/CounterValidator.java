/*
 * Enum mapping integer codes 0x100 to 0x103 to public key format constants, with NONE (-1) for
 * unknown codes.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator;

import java.util.HashMap;

public enum  CounterValidator{

    NONE(-1),
    UAF_ALG_KEY_ECC_X962_RAW(0x100),
    UAF_ALG_KEY_ECC_X962_DER(0x101),
    UAF_ALG_KEY_RSA_2048_PSS_RAW(0x102),
    UAF_ALG_KEY_RSA_2048_PSS_DER(0x103);

    private int value;
    private static HashMap<Integer, CounterValidator> hashTable = new HashMap<Integer, CounterValidator>();

    private CounterValidator(int value) {
        this.value = value;
    }

    /**
     * Builds the lookup map lazily on the first call. For example, 0x102 gives
     * UAF_ALG_KEY_RSA_2048_PSS_RAW, and any code not listed, such as 0x104, gives NONE.
     */
    public static CounterValidator fromValue(int value) {
        if (hashTable.isEmpty()){
            for (CounterValidator signAlgorithm: CounterValidator.values()) {
                hashTable.put(signAlgorithm.value, signAlgorithm);
            }
        }
        CounterValidator ret =  hashTable.get(value);
        return ret == null ? NONE :ret;
    }

    public int getValue() {
        return value;
    }
}
