// Stand-in replacement for the backend: VMS version check (server list), SCS purchase/product answers (always unpaid; free content plays; DRM and watermark flags per content), the content streams (HLS playlists, a key named for DRM content) and a DRM licence server that refuses, RVS reservations.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.BackendServer.arr;
import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.obj;
import static stubs.server.BackendServer.ok;
import static stubs.server.Catalog.s;

class CoreApi {

    static void register(BackendServer srv) {
        Catalog cat = srv.catalog;

        // ---- VMS: IF-VMS-001; server_list points every service at this server ----
        srv.route("POST metv/v5/vms/vmsapi/reqVersionCheck", r -> {
            String base = srv.baseUrl();
            String host = "http://127.0.0.1:" + srv.port();
            JsonObject list = new JsonObject();
            for (String key : new String[]{"rvs2", "metv2", "lgs", "btvplus", "mBtvAOS", "pss", "scs2", "euxp", "wepg",
                    "event", "upmc", "push", "idps", "uorps", "mgmrps", "profile"}) {
                list.addProperty(key, base);
            }
            list.addProperty("navilog", base + "api/logs");
            list.addProperty("navilognpi", base + "v2/btvplus/app/track");
            list.addProperty("kms", host);       // the identity pages: the app adds /view/...
            list.addProperty("nps", host);       // host and port only; the app adds /nps/...
            list.addProperty("npsv5", host);
            list.addProperty("stimage", host);   // images: the app adds /thumbnails/...; none is held, so cards show their placeholders
            list.addProperty("pucr", host);      // the app adds /push/v3/
            list.addProperty("zeroconf", "127.0.0.1:" + srv.port());
            JsonObject app = cat.root.getAsJsonObject("app");
            return ok("if", "IF-VMS-001", "ver", "5.0", "service_type", r.p("service_type", "mobileBtv_Android"),
                    "latest_version", s(app, "latest_version"), "update_mode", s(app, "update_mode"),
                    "update_msg", "", "update_button_msg", "", "update_url", base + "update",
                    "update_img_url_1", s(app, "update_img_url_1"), "review_mode", "N",
                    "device_id", r.p("device_id", ""), "server_list", list);
        });

        // ---- SCS: purchase state answers unpaid ----
        srv.route("POST scs/v523/directview/mobilebtv", r -> {
            JsonObject b = r.json();
            String stb = cat.stbOf(r);
            JsonArray ppv = states(cat, b == null ? null : b.getAsJsonArray("ppv_products"));
            JsonArray pps = states(cat, b == null ? null : b.getAsJsonArray("pps_products"));
            String sris = r.p("sris_id", "");
            boolean marked = cat.bookmarks.getOrDefault(stb, java.util.Map.of()).containsKey(sris);
            JsonObject last = null;
            for (JsonObject w : cat.watched.getOrDefault(stb, java.util.Map.of()).values()) {
                if (sris.equals(s(w, "sris_id"))) last = w;
            }
            return ok("is_bookmark", marked ? "Y" : "N", "yn_season_watch_all", "N",
                    "ppv_products", ppv, "pps_products", pps,
                    "last_watch_info", last == null ? null : obj("sris_id", s(last, "sris_id"), "epsd_id", s(last, "epsd_id"),
                            "epsd_rslu_id", s(last, "epsd_rslu_id"), "trans_type", "HLS",
                            "watch_rt", s(last, "watch_rt"), "watch_time", s(last, "watch_time")));
        });
        srv.route("POST scs/v523/directviewgateway/mobilebtv", r -> {
            JsonArray out = new JsonArray();
            JsonObject b = r.json();
            if (b != null && b.has("req_pidList")) {
                for (JsonElement pid : b.getAsJsonArray("req_pidList")) {
                    out.add(obj("resp_prod_id", pid.getAsString(), "resp_direct_result", "N"));
                }
            }
            return ok("yn_ppm", "N", "resp_directList", out);
        });
        srv.route("GET scs/v512/product/btvplus/mobilebtv", r -> productInfo(srv, r));
        srv.route("GET scs/v522/playcancelstb/mobilebtv", r -> productInfo(srv, r));
        srv.route("GET scs/v532/playmyoksusu/mobilebtv", r -> productInfo(srv, r));
        srv.route("GET scs/v520/preview/mobilebtv", r -> previewInfo(srv, r));
        srv.route("GET scs/v520/preplay/mobilebtv", r -> previewInfo(srv, r));
        // a content's stream: an HLS VOD playlist of 10 s segments over its running time; each segment is an MPEG-TS packet of padding
        srv.route("GET media/*", r -> {
            // Every segment path, whatever its content or index, gets this same single padding
            // packet, unlike a real stream server, whose segments carry the content's own media.
            if (r.path.endsWith(".ts")) return TS_PADDING;
            JsonObject c = cat.contentByResolution(r.path.substring("media/".length()).replace(".m3u8", ""));
            if (c == null) return fail("9404", "no such stream");
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            // a DRM content's segments are Widevine-protected: the player needs the licence server's licence
            if (drm(c).equals("Y")) m3u8.append("#EXT-X-KEY:METHOD=SAMPLE-AES,KEYFORMAT=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\",URI=\"data:text/plain,").append(s(c, "epsd_rslu_id")).append("\"\n");
            // The segment count follows the catalogue's running time, six 10-second segments per
            // minute: a content of 90 minutes lists 540 segments, and the padding branch above
            // answers every one of them.
            for (int i = 0; i < c.get("play_min").getAsInt() * 6; i++) m3u8.append("#EXTINF:10.0,\n").append(s(c, "epsd_rslu_id")).append('/').append(i).append(".ts\n");
            return m3u8.append("#EXT-X-ENDLIST\n").toString();
        });
        // the DRM licence server: keeps the key each request asks for; no licence is ever granted
        srv.route("POST drm/license", r -> {
            srv.licencesAsked.add(r.body);
            return fail("9403", "no licence");
        });
        srv.route("GET scs/v520/productunite", r -> {
            // nothing is ever bought here: every product of the series is listed as not possessed
            JsonObject c = cat.firstOfSeries(r.p("sris_id", ""));
            List<JsonObject> prods = new ArrayList<>();
            if (c != null) prods.add(obj("CLTYN", "N", "PCNT", "0", "PTYPE", "10", "PROD_DTL", new JsonArray()));
            return ok("CUR_TIME", now("yyyyMMddHHmmss"), "STB_ID", cat.stbOf(r), "sris_id", r.p("sris_id", ""),
                    "PREPAID_PID", "", "PROD_INFO", arr(prods));
        });
        srv.route("GET scs/v5/password/confirm/mobilebtv", r -> {
            JsonObject user = cat.user(r.p("stb_id"));
            boolean good = s(user, "password", "0000").equals(r.p("passwd"));
            return obj("result", good ? "0000" : "1003", "reason", good ? "OK" : "password mismatch",
                    "svc_name", "", "ui_name", r.p("ui_name", ""), "if", r.p("if", ""), "ver", r.p("ver", ""));
        });
        srv.route("POST scs/v522/mcancelstblink/mobilebtv", r -> {
            // a box of the catalogue is not terminated; any other id is
            String id = r.p("stb_id", "");
            boolean known = false;
            for (JsonElement u : cat.users()) known |= id.equals(s(u, "stb_id"));
            return known ? fail("1002", "not terminated")
                    : ok("stb_id", id, "ui_name", r.p("ui_name", ""), "mbtv_key", r.p("mbtv_key", ""));
        });
        srv.route("POST scs/v5/stbmapping", r -> {
            JsonObject u = cat.user(r.p("stb_id"));
            return ok("stb_id", s(u, "stb_id"), "status_code", "00", "mac_address", s(u, "mac"), "svc_num", s(u, "stb_id").substring(1, 9));
        });

        // ---- RVS: reservations stored per box ----
        srv.route("POST rvs/v5/reservation/get/mobilebtv", r -> rvs(cat, r, "IF-RVS-503"));
        srv.route("POST rvs/v5/reservation/add/mobilebtv", r -> rvs(cat, r, "IF-RVS-501"));
        srv.route("POST rvs/v5/reservation/del/mobilebtv", r -> rvs(cat, r, "IF-RVS-502"));
        srv.route("POST rvs/v5/reservation/update/mobilebtv", r -> rvs(cat, r, "IF-RVS-504"));
    }

    /** One MPEG-TS packet of padding (PID 0x1FFF): a segment that holds no picture. */
    static final byte[] TS_PADDING = new byte[188];
    static {
        java.util.Arrays.fill(TS_PADDING, (byte) 0xFF);
        TS_PADDING[0] = 0x47; TS_PADDING[1] = 0x1F; TS_PADDING[3] = 0x10;
    }

    /** Nothing is bought here: only a product of price 0 (free) is watchable as it is. */
    private static JsonArray states(Catalog cat, JsonArray asked) {
        JsonArray out = new JsonArray();
        if (asked == null) return out;
        for (JsonElement e : asked) {
            JsonObject p = cat.products.get(s(e, "prd_prc_id"));
            String free = p != null && p.get("prd_prc").getAsInt() == 0 ? "Y" : "N";
            out.add(obj("prd_prc_id", s(e, "prd_prc_id"), "epsd_id", s(e, "epsd_id"),
                    "yn_directview", free, "yn_purchase", free, "use_ppv_omni_ppm_info", new JsonArray()));
        }
        return out;
    }

    /** The content's DRM and watermark flags of the catalogue ("Y" or "N"). */
    private static String drm(JsonObject c) {
        return c == null ? "N" : s(c, "drm_yn", "N");
    }

    private static String waterMark(JsonObject c) {
        return c == null ? "N" : s(c, "water_mark_yn", "N");
    }

    /** SCS product info: the purchase choices of a content; its play URLs only when it is free (nothing is paid). */
    private static JsonObject productInfo(BackendServer srv, BackendServer.Req r) {
        Catalog cat = srv.catalog;
        JsonObject c = cat.contentByResolution(r.p("cid", ""));
        JsonArray info = new JsonArray();
        JsonObject cts = obj("CID", r.p("cid", ""), "REQ_DRM", drm(c), "YN_WATER_MARK", waterMark(c), "NSCREEN", "Y", "FGQUALITY", "20");
        if (c != null) {
            for (JsonElement pid : c.getAsJsonArray("products")) {
                JsonObject p = cat.products.get(pid.getAsString());
                int price = p.get("prd_prc").getAsInt();
                if (price == 0) streams(srv, cts, c);
                JsonArray dtl = new JsonArray();
                dtl.add(obj("PID", s(p, "prd_prc_id"), "PNAME", s(p, "title"), "PRICE", String.valueOf(price),
                        "V_PRICE", String.valueOf(price * 11 / 10), "IFTYN", "N", "DUETIME", s(p, "period_days"),
                        "DUETIME_PERIOD", s(p, "period_days"), "DUETIME_STR", s(p, "period_days") + " days",
                        "CLTYN", "N", "PROD_DESC", s(p, "title")));
                info.add(obj("PTYPE", s(p, "prd_typ_cd"), "PTYPE_STR", s(p, "title"), "TARGET_PAYMENT", "N", "PROD_DTL", dtl));
            }
        }
        return ok("ui_name", r.p("ui_name", ""), "STB_ID", r.p("stb_id", ""), "CUR_TIME", now("yyyyMMddHHmmss"),
                "epsd_id", c == null ? "" : s(c, "epsd_id"), "sris_id", c == null ? "" : s(c, "sris_id"),
                "POPUP", "0", "PREPAID", "N", "PURCHASE_TIME", "",
                "CTS_INFO", cts, "PROD_INFO", info, "verf_res_data", r.p("verf_req_data", ""));
    }

    /** The stream URLs of every definition and their licence server, both on this server. */
    private static JsonObject streams(BackendServer srv, JsonObject cts, JsonObject c) {
        for (String q : new String[]{"SD", "HD", "FHD", "AUTO"}) {
            cts.addProperty("CNT_URL_NS_" + q, srv.baseUrl() + "media/" + s(c, "epsd_rslu_id") + ".m3u8");
            cts.addProperty("HLS_" + q + "_LICENSE_URL", srv.baseUrl() + "drm/license");
        }
        return cts;
    }

    /** SCS preview info: a preview or trailer plays unbought, so its play URLs are always given. */
    private static JsonObject previewInfo(BackendServer srv, BackendServer.Req r) {
        JsonObject c = srv.catalog.contentByResolution(r.p("cid", ""));
        return ok("ui_name", r.p("ui_name", ""), "STB_ID", r.p("stb_id", ""), "CUR_TIME", now("yyyyMMddHHmmss"),
                "epsd_id", c == null ? "" : s(c, "epsd_id"), "sris_id", c == null ? "" : s(c, "sris_id"),
                "CTS_INFO", c == null ? null : streams(srv, obj("CID", r.p("cid", ""), "PREVIEW_TIME", "180", "REQ_DRM", drm(c), "YN_WATER_MARK", waterMark(c), "NSCREEN", "Y"), c),
                "verf_res_data", r.p("verf_req_data", ""));
    }

    private static JsonObject rvs(Catalog cat, BackendServer.Req r, String ifNo) {
        JsonObject params = r.json() == null ? new JsonObject() : r.json().getAsJsonObject("RVSRequest");
        if (params == null) params = new JsonObject();
        String stb = s(cat.user(s(params, "stbID")), "stb_id");
        List<JsonObject> list = cat.reservations.computeIfAbsent(stb, k -> new ArrayList<>());
        String result = "0000";
        JsonObject contents = params.getAsJsonObject("contents");
        synchronized (list) {
            switch (ifNo) {
                case "IF-RVS-501":
                    for (JsonObject item : items(contents)) {
                        if (find(list, item) != null) result = "2004"; else list.add(item);
                    }
                    break;
                case "IF-RVS-502":
                    for (JsonObject item : items(contents)) list.remove(find(list, item));
                    break;
                case "IF-RVS-504":
                    if (contents != null && contents.has("delItem")) list.remove(find(list, contents.getAsJsonObject("delItem")));
                    if (contents != null && contents.has("addItem") && find(list, contents.getAsJsonObject("addItem")) == null) {
                        list.add(contents.getAsJsonObject("addItem"));
                    }
                    break;
                default:
                    break;
            }
            List<JsonObject> out = new ArrayList<>(list);
            String sort = s(params, "sort", "startTime");
            out.sort((a, b) -> s(a, sort, "").compareTo(s(b, sort, "")));
            if ("Desc".equals(s(params, "order"))) java.util.Collections.reverse(out);
            JsonObject info = obj("if_no", ifNo, "ver", s(params, "ver", "5.0"), "result", result, "status", "",
                    "reason", "0000".equals(result) ? "OK" : "duplicated", "method", "post", "message", "",
                    "count", String.valueOf(out.size()), "totalCount", String.valueOf(out.size()),
                    "sort", sort, "order", s(params, "order", "Asc"), "contents", obj("item", arr(out)));
            return obj("RVSResponse", info);
        }
    }

    private static List<JsonObject> items(JsonObject contents) {
        List<JsonObject> out = new ArrayList<>();
        if (contents != null && contents.has("item")) {
            for (JsonElement e : contents.getAsJsonArray("item")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The stored reservation for the same channel and start time. */
    private static JsonObject find(List<JsonObject> list, JsonObject item) {
        for (JsonObject o : list) {
            if (s(o, "channelNo", "").equals(s(item, "channelNo", "")) && s(o, "startTime", "").equals(s(item, "startTime", ""))
                    && s(o, "sid", "").equals(s(item, "sid", ""))) {
                return o;
            }
        }
        return null;
    }
}
