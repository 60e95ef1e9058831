/*
 * Maps the integer UAF request types 0 to 6 to two sets of labels: the static names table holds
 * upper-case constant names, while nameOf returns a shorter operation label.
 */
package com.skt.fido.uaf.tidclient.network.request;

import java.util.HashMap;
import java.util.Map;

/**
 * リクエストタイプ種別。
 */
public class RequestTypes {

    /**
     * names of the uaf request types
     */
    public static Map<Integer, String> names = new HashMap<>();

    static {
        names.put(0, "CHECK_POLICY");
        names.put(1, "DISCOVER");
        names.put(2, "REGISTER");
        names.put(3, "AUTHENTICATE");
        names.put(4, "TRANSACTION_CONFIRM");
        names.put(5, "DEREGISTER");
        names.put(6, "NOTIFY");
    }

    /**
     * The labels differ from names: 3 and 4 both give "Auth", and 6, like any value outside 0 to
     * 5, gives "undefined", so nameOf(4) is "Auth" while names.get(4) is "TRANSACTION_CONFIRM".
     */
    public static String nameOf(int requestType) {
        switch (requestType) {
            case 0:
                return "CheckPolicy";
            case 1:
                return "Discover";
            case 2:
                return "Reg";
            case 3:
            case 4:
                return "Auth";
            case 5:
                return "Dereg";
            default:
                return "undefined";
        }
    }
}
