// Stand-in replacement for the backend: the remaining services (WEPG, NF, SMD, EPS, CBS, logs, IDPS, UORPS, MGMRPS, web STB lists, ME, VLS, LMS).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubs.server.Catalog.s;

class OtherApi {

    static void register(BackendServer srv) {
    }

    /** The programme on air now on a channel: [title, start, end], or null. */
    static JsonArray onAir(JsonObject ch) {
        String hm = BackendServer.now("HH:mm");
        for (com.google.gson.JsonElement p : ch.getAsJsonArray("programs")) {
            JsonArray a = p.getAsJsonArray();
            if (a.get(1).getAsString().compareTo(hm) <= 0 && hm.compareTo(a.get(2).getAsString()) < 0) return a;
        }
        return null;
    }
}
