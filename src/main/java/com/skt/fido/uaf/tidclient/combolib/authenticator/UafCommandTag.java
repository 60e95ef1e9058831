/*
 * Enum of command tags (0x34xx) and response tags (0x36xx) for the authenticator command protocol.
 * Static helpers classify a raw tag by range, and fromValue maps an exact value to its constant.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator;

import java.util.HashMap;

public enum UafCommandTag {
    NONE(-1),
    TAG_CMD_MIN(0x3400),
    TAG_CMD_MAX(0x34ff),
    TAG_CMD_RESPONSE_MIN(0x3600),
    TAG_CMD_RESPONSE_MAX(0x36ff),
    TAG_UAFV1_GETINFO_CMD(0x3401),
    TAG_UAFV1_GETINFO_CMD_RESPONSE(0x3601),
    TAG_UAFV1_REGISTER_CMD(0x3402),
    TAG_UAFV1_REGISTER_CMD_RESPONSE(0x3602),
    TAG_UAFV1_SIGN_CMD(0x3403),
    TAG_UAFV1_SIGN_CMD_RESPONSE(0x3603),
    TAG_UAFV1_DEREGISTER_CMD(0x3404),
    TAG_UAFV1_DEREGISTER_CMD_RESPONSE(0x3604),
    TAG_UAFV1_OPEN_SETTINGS_CMD(0x3406),
    TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE(0x3606);
    private int value;

    private static HashMap<Integer, UafCommandTag> hashTable = new HashMap<Integer, UafCommandTag>();

    private UafCommandTag(int value) {
        this.value = value;
    }

    /**
     * The range runs from 0x3601 to 0x3606 inclusive, so 0x3605, which has no constant, also
     * returns true. TAG_CMD_RESPONSE_MIN and TAG_CMD_RESPONSE_MAX are not used here.
     */
    public static boolean isResponseTag(int code) {
        return code >= UafCommandTag.TAG_UAFV1_GETINFO_CMD_RESPONSE.value && code <= UafCommandTag.TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE.value;
    }

    /**
     * The range runs from 0x3401 to 0x3406, so TAG_CMD_MIN (0x3400) itself returns false.
     */
    public static boolean isCommandTag(int code) {
        return code >= UafCommandTag.TAG_UAFV1_GETINFO_CMD.value && code <= UafCommandTag.TAG_UAFV1_OPEN_SETTINGS_CMD.value;

    }

    /**
     * Exact lookup only. 0x3605 passes isResponseTag but gives NONE here.
     */
    public static UafCommandTag fromValue(int value) {
        if (hashTable.isEmpty()){
            for (UafCommandTag signAlgorithm: UafCommandTag.values()) {
                hashTable.put(signAlgorithm.value, signAlgorithm);
            }
        }
        UafCommandTag ret =  hashTable.get(value);
        return ret == null ? NONE :ret;
    }

    public int getValue() {
        return value;
    }
}
