/*
 * Maps UAF status codes to their names; getDescription looks a code up and gives the empty string
 * for null or for any code not in the table.
 */
package com.skt.fido.uaf.tidclient.uafmessage.transport.common;

import java.util.HashMap;
import java.util.Map;

public class StatusCodes {

    public static Map<Integer, String> descriptions = new HashMap<>();

    static {
        // The 12xx, 14xx and 1500 names match the HTTP status with 1000 added, e.g. 1404 NOT_FOUND
        // and HTTP 404; the 148x and 149x entries are UAF-specific.
        descriptions.put(1200, "OK");
        descriptions.put(1202, "ACCEPTED");
        descriptions.put(1400, "BAD_REQUEST");
        descriptions.put(1401, "UNAUTHORIZED");
        descriptions.put(1403, "FORBIDDEN");
        descriptions.put(1404, "NOT_FOUND");
        descriptions.put(1408, "REQUEST_TIMEOUT");
        descriptions.put(1480, "UNKNOWN_AAID");
        descriptions.put(1481, "UNKNOWN_KEYID");
        descriptions.put(1490, "CHANNEL_BINDING_REFUSED");
        descriptions.put(1491, "REQUEST_INVALID");
        descriptions.put(1492, "UNACCEPTABLE_AUTHENTICATOR");
        descriptions.put(1493, "REVOKED_AUTHENTICATOR");
        descriptions.put(1494, "UNACCEPTABLE_KEY");
        descriptions.put(1495, "UNACCEPTABLE_ALGORITHM");
        descriptions.put(1496, "UNACCEPTABLE_ATTESTATION");
        descriptions.put(1497, "UNACCEPTABLE_CLIENT_CAPABILITIES");
        descriptions.put(1498, "UNACCEPTABLE_CONTENT");
        descriptions.put(1500, "INTERNAL_SERVER_ERROR");
    }

    public static String getDescription(Integer code) {
        // Example: getDescription(1481) returns "UNKNOWN_KEYID", while getDescription(1402)
        // returns "" because 1402 has no entry.
        if (code != null && StatusCodes.descriptions.containsKey(code)) {
            return StatusCodes.descriptions.get(code);
        }
        return "";
    }
}
