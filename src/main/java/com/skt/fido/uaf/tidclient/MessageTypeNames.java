/*
 * Maps the numeric UAF message type ids 0 to 6 to display names. getTypeName returns "" for null
 * or unmapped ids.
 */
package com.skt.fido.uaf.tidclient;

import java.util.HashMap;
import java.util.Map;

public class MessageTypeNames {
    public static Map<Integer, String> typeNames = new HashMap<Integer, String>();

    static {
        typeNames.put(0, "DISCOVER");
        typeNames.put(1, "DISCOVER_RESULT");
        typeNames.put(2, "CHECK_POLICY");
        typeNames.put(3, "CHECK_POLICY_RESULT");
        typeNames.put(4, "UAF_OPERATION");
        typeNames.put(5, "UAF_OPERATION_RESULT");
        typeNames.put(6, "UAF_OPERATION_COMPLETION_STATUS");
    }

    /**
     * For example, 4 gives "UAF_OPERATION", while 7 or null gives "".
     */
    public static String getTypeName(Integer typeId) {
        if (typeId != null && typeNames.containsKey(typeId)) {
            return typeNames.get(typeId);
        } else {
            return "";
        }
    }
}
