// Stand-in replacement for the backend: the remaining services (WEPG, NF, SMD, EPS wallet, CBS, AppLoad, logs, event surveys, IDPS, UORPS, MGMRPS, web portal (STB lists, terminated boxes, oksusu verification, notices), ME, VLS, LMS).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.obj;
import static stubs.server.BackendServer.ok;
import static stubs.server.Catalog.s;

/**
 * Registers handlers that answer the remaining backend routes from the shared catalogue and from
 * maps in memory, not from real services. What the app sends (alerts, likes, cards, survey
 * answers, referral records, push registrations, logs) is kept in static maps here or in catalogue
 * fields and read back by later requests. Each handler reads its request parameters and builds its
 * JSON, HTML or XML reply on the spot. Helper methods further down turn catalogue entries into the
 * reply shapes the handlers return.
 */
class OtherApi {

    /** event id -> stb id -> logged event bodies */
    private static final Map<String, Map<String, JsonArray>> EVENTS = new ConcurrentHashMap<>();
    /** "stb|DATA" of each CBS issue already made */
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();
    /** phone number -> last message the LMS stand-in "sent" */
    static final Map<String, String> SENT_SMS = new ConcurrentHashMap<>();
    /** navigation and app logs received, newest last */
    static final List<String> LOGS = java.util.Collections.synchronizedList(new ArrayList<>());

    static void register(BackendServer srv) {
        Catalog cat = srv.catalog;

        // ---- WEPG: channels, programmes on air now, programme images ----
        srv.route("GET wepg/epg-stbservice", r -> {
            JsonArray list = new JsonArray();
            int rank = 0;
            boolean guides = "getDetailAllChannelsAndAllGuides".equals(r.p("m"));
            List<String> svcIds = Arrays.asList(r.p("svc_ids", "").split(","));
            for (JsonElement e : cat.root.getAsJsonArray("channels")) {
                JsonObject ch = e.getAsJsonObject();
                if (guides && !r.p("svc_ids", "").isEmpty() && !svcIds.contains(s(ch, "svc_id"))) continue;
                if (guides) {
                    list.add(obj("ID_SVC", s(ch, "svc_id"), "EventInfoArray", events(ch)));
                } else {
                    JsonArray now = events(ch);
                    list.add(obj("NO_CH", s(ch, "ch_no"), "NM_CH", s(ch, "name"), "ID_SVC", s(ch, "svc_id"), "TP_SVC", "1",
                            "CD_PROC", "1", "RANK", String.valueOf(++rank), "CD_GENRE", "1", "CD_AREA", r.p("region_code", "0"),
                            "CD_HDSD", "HD", "NM_MCIP", "", "CNT_PORT", "", "ID_CAS", "", "ID_ISUPKG", "", "PAY", "N", "SVCPOC", "",
                            "EVENT_INFO", now.size() == 0 ? null : now.get(0)));
                }
            }
            return obj("result", "MP-10000", "IF", r.p("IF", ""), "ver", "1.0", "reason", "OK", "version", now("yyyyMMddHHmm"),
                    "poc_name", "BTVPLUS", "ServiceInfoArray", list);
        });
        srv.route("GET wepg/epg-stbui5service", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat.root.getAsJsonArray("channels")) {
                JsonArray imgs = new JsonArray();
                JsonArray prog = onAir(e.getAsJsonObject());
                if (prog != null) {
                    imgs.add(obj("ID_EVENT", eventId(e.getAsJsonObject(), prog), "NM_TITLE", prog.get(0).getAsString(), "ID_VOD", "",
                            "IMG_URL", srv.baseUrl() + "epg/" + s(e, "svc_id") + ".png"));
                }
                list.add(obj("ID_SVC", s(e, "svc_id"), "EventInfoArray", imgs));
            }
            return obj("result", "MP-10000", "IF", r.p("IF", ""), "reason", "OK", "ServiceInfoArray", list);
        });

        // ---- NF: VOD alerts, stored per device ----
        srv.route("GET nfapi/notification/vod/mobilebtv", r -> {
            JsonArray out = new JsonArray();
            JsonObject a = alerts(cat, r.p("dvc_id", "")).get(r.p("sris_id", ""));
            if (a != null) out.add(a);
            return nf(r, out);
        });
        srv.route("POST nfapi/notification/vod/register/mobilebtv", r -> {
            String now = now("yyyyMMddHHmmss");
            alerts(cat, r.p("dvc_id", "")).put(r.p("sris_id", ""), obj("sris_id", r.p("sris_id", ""), "epsd_id", r.p("epsd_id", ""),
                    "epsd_rslu_id", r.p("epsd_rslu_id", ""), "contents_nm", r.p("contents_nm", ""), "dvc_id", r.p("dvc_id", ""),
                    "noti_type", r.p("noti_type", ""), "dt_noti_str", "", "dt_insert_str", now, "dt_update_str", now));
            return nf(r, new JsonArray());
        });
        srv.route("POST nfapi/notification/vod/unregister/mobilebtv", r -> {
            alerts(cat, r.p("dvc_id", "")).remove(r.p("sris_id", ""));
            return nf(r, new JsonArray());
        });

        // ---- SMD: like / dislike per box and series, with totals over all boxes ----
        srv.route("GET delivery/UI5/sd-ui5service", r -> {
            String stb = cat.stbOf(r);
            switch (r.p("m", "")) {
                case "registerLikeHate": {
                    String key = stb + "|" + r.p("series_id", "");
                    if ("0".equals(r.p("like_action"))) cat.likes.remove(key); else cat.likes.put(key, r.p("like_action", "0"));
                    return obj("result", "OK", "reason", "", "IF", r.p("IF", ""), "like_action", r.p("like_action", "0"),
                            "series_id", r.p("series_id", ""));
                }
                case "getLikeHateMulti": {
                    JsonArray out = new JsonArray();
                    for (String sris : r.p("series_id_lst", "").split(",")) {
                        if (sris.isEmpty()) continue;
                        String mine = cat.likes.getOrDefault(stb + "|" + sris, "0");
                        out.add(obj("series_id", sris, "like", "1".equals(mine) ? "1" : "0", "dislike", "2".equals(mine) ? "1" : "0",
                                "updateDate", now("yyyyMMddHHmmss")));
                    }
                    return obj("result", "OK", "reason", "", "if", r.p("IF", ""), "contents", out);
                }
                default: {
                    String sris = r.p("series_id", "");
                    String mine = cat.likes.getOrDefault(stb + "|" + sris, "0");
                    int likes = 0, dislikes = 0;
                    for (Map.Entry<String, String> e : cat.likes.entrySet()) {
                        if (e.getKey().endsWith("|" + sris)) {
                            if ("1".equals(e.getValue())) likes++; else dislikes++;
                        }
                    }
                    return obj("result", "OK", "reason", "", "IF", r.p("IF", ""), "like", "1".equals(mine) ? "1" : "0",
                            "dislike", "2".equals(mine) ? "1" : "0", "updateDate", now("yyyyMMddHHmmss"),
                            "like_total", String.valueOf(likes), "dislike_total", String.valueOf(dislikes), "updateDate_total", now("yyyyMMddHHmmss"));
                }
            }
        });

        // ---- EPS: the cards of the box (the coupons, points and cash are MyApi's) ----
        srv.route("GET eps/v5/tvpoints", r -> eps(r, "tvpoint", obj("useTvpoint", false, "id", "", "url", "", "balance", 0)));
        srv.route("GET eps/v5/tmembership", r -> eps(r, "tmembership", card(cat, r, "tmembership"), "discountRate", 0));
        srv.route("GET eps/v5/universe/membership", r -> eps(r, "universe", card(cat, r, "universe"), "discountRate", 0, "useRate", 0, "saveRate", 0));
        srv.route("GET eps/v5/okcashbag", r -> {
            JsonObject asked = cards(cat, r).get("ocb" + r.p("sequence", ""));
            return eps(r, "ocbMasterSequence", ocbMaster(cat, r), "ocbList", ocb(cat, r),
                    "ocb", asked == null ? null : obj("cardNo", s(asked, "cardNo"), "sequence", r.p("sequence", ""), "balance", s(asked, "balance", "0")));
        });
        srv.route("GET eps/v5/migration/oksusu", r -> eps(r));
        srv.route("POST eps/v5/migration/oksusu", r -> fail("1404", "no account to migrate"));
        srv.route("POST eps/v5/tmembership", r -> cardChange(cat, r, "tmembership"));
        srv.route("POST eps/v5/universe/membership", r -> cardChange(cat, r, "universe"));
        srv.route("POST eps/v5/okcashbag/*", r -> cardChange(cat, r, "ocb" + r.path.substring(r.path.lastIndexOf('/') + 1)));

        // ---- CBS: point issue, once per box and request (coupon numbers are MyApi's) ----
        srv.route("POST CPAS/issue", r -> {
            String key = r.p("STB_ID", "") + "|" + r.p("DATA", "");
            return ISSUED.putIfAbsent(key, now("yyyyMMddHHmmss")) == null ? obj("code", "000", "msg", "issued")
                    : obj("code", "203", "msg", "already provided");
        });

        // ---- app start time, navigation log, event logs and surveys ----
        srv.route("GET api/app/loadingtime", r -> {
            LOGS.add("loadingtime " + r.query);
            return obj("IF", r.p("if-no", ""), "ver", r.p("ver", "1.0"), "result", "0000", "message", "OK",
                    "root", obj("time", r.p("time", ""), "device_info", r.p("device_info", ""), "seq_no", LOGS.size()));
        });
        srv.route("POST v2/btvplus/app/track", r -> {
            LOGS.add(r.body);
            return obj("result", "0000", "reason", "OK");
        });
        srv.route("POST api/logs", r -> {
            LOGS.add(r.body);
            String event = r.p("event_id");
            if (event != null) {
                JsonElement body = r.json().get("event_body");
                EVENTS.computeIfAbsent(event, k -> new ConcurrentHashMap<>())
                        .merge(surveyStb(r), body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray(), (a, b) -> {
                            a.addAll(b);
                            return a;
                        });
            }
            return ok();
        });
        srv.route("POST api/survey/check", r -> ok("is_participate",
                EVENTS.getOrDefault(r.p("event_id", ""), Map.of()).containsKey(surveyStb(r)) ? "Y" : "N"));
        srv.route("POST api/survey/headcount", r -> ok("user_num", String.valueOf(EVENTS.getOrDefault(r.p("event_id", ""), Map.of()).size())));
        srv.route("POST api/survey/result", r -> {
            Map<String, JsonArray> byStb = EVENTS.getOrDefault(r.p("event_id", ""), Map.of());
            JsonArray mine = new JsonArray();
            for (JsonElement e : byStb.getOrDefault(surveyStb(r), new JsonArray())) {
                if (e.isJsonObject() && e.getAsJsonObject().has("q_number")) {
                    mine.add(obj("q_number", s(e, "q_number"), "answer", s(e, "answer", "")));
                }
            }
            // votes per question and answer over all boxes
            Map<String, Map<String, Integer>> votes = new LinkedHashMap<>();
            for (JsonArray list : byStb.values()) {
                for (JsonElement e : list) {
                    if (e.isJsonObject() && e.getAsJsonObject().has("q_number")) {
                        votes.computeIfAbsent(s(e, "q_number"), k -> new LinkedHashMap<>()).merge(s(e, "answer", ""), 1, Integer::sum);
                    }
                }
            }
            JsonArray total = new JsonArray();
            votes.forEach((q, answers) -> {
                int sum = answers.values().stream().mapToInt(Integer::intValue).sum();
                List<Map.Entry<String, Integer>> sorted = new ArrayList<>(answers.entrySet());
                sorted.sort((a, b) -> b.getValue() - a.getValue());
                JsonArray items = new JsonArray();
                int rank = 0;
                for (Map.Entry<String, Integer> a : sorted) {
                    items.add(obj("answer", a.getKey(), "rank", String.valueOf(++rank), "vote", String.valueOf(a.getValue()),
                            "rate", String.valueOf(a.getValue() * 100 / sum)));
                }
                total.add(obj("q_number", q, "result_item", items));
            });
            return ok("user_num", String.valueOf(byStb.size()), "user_result", mine, "total_result", total);
        });

        // ---- IDPS: an oksusu account is bound to the box whose user has oksusu purchases ----
        srv.route("GET api/idps/auth/oksusu/check/mobilebtv", r -> {
            JsonObject my = cat.user(cat.stbOf(r)).getAsJsonObject("my");
            return obj("code", "0000", "message", "OK", "result", "0",
                    "body", my != null && my.has("oksusu") ? obj("authYn", "Y", "closeYn", "N") : obj("authYn", "N"));
        });

        // ---- UORPS: family plan; no box of the catalogue has it ----
        srv.route("GET chkPairing", r -> {
            JsonArray boxes = new JsonArray();
            for (JsonElement u : cat.users()) boxes.add(obj("recv_stb_id", s(u, "stb_id"), "recv_snr_gft_yn", "N"));
            return ok("single_signup_yn", "N", "snr_pairing_yn", "N", "stb_info", boxes, "tgt_stb_info", new JsonArray());
        });

        // ---- MGMRPS: refer a friend; ids are made per box and content, history is kept ----
        Map<String, JsonObject> mgm = new ConcurrentHashMap<>();
        String mgmBase = "";
        for (JsonElement u : cat.users()) { // the user's recommendations of the catalogue, each with the dates friends took it
            JsonObject my = u.getAsJsonObject().getAsJsonObject("my");
            if (my == null || !my.has("recommended")) continue;
            for (JsonElement rec : my.getAsJsonArray("recommended")) {
                JsonArray used = new JsonArray();
                for (JsonElement d : rec.getAsJsonObject().getAsJsonArray("used")) used.add(mgmUse(cat, d.getAsString(), s(rec, "epsd_id")));
                mgm.put(mgmId(s(u, "stb_id"), s(rec, "epsd_id")),
                        obj("stb_id", s(u, "stb_id"), "epsd_id", s(rec, "epsd_id"), "used", used));
            }
        }
        JsonObject benefit = mgmBenefit(cat);
        srv.route("GET " + mgmBase + "benefitInfo/mobilebtv", r -> obj("IF", "IF-MGMRPS-001", "result", "0000", "reason", "OK",
                "bpoint", s(benefit, "bpoint"), "coupon_cd", s(benefit, "coupon_cd"), "coupon_val", s(benefit, "coupon_val")));
        srv.route("GET " + mgmBase + "recommendUrl/mobilebtv", r -> {
            String id = mgmId(r.p("stb_id", ""), r.p("epsd_id", ""));
            mgm.putIfAbsent(id, obj("stb_id", r.p("stb_id", ""), "nick_nm", r.p("nick_nm", ""), "epsd_id", r.p("epsd_id", ""),
                    "sris_id", r.p("sris_id", ""), "used", new JsonArray()));
            return obj("IF", "IF-MGMRPS-002", "result", "0000", "reason", "OK", "mgm_id", id);
        });
        srv.route("GET " + mgmBase + "couponPayment/mobilebtv", r -> {
            JsonObject m = mgm.get(r.p("mgm_id", ""));
            if (m == null) return obj("IF", "IF-MGMRPS-003", "result", "MP-8001", "reason", "unknown or expired recommendation");
            if (s(m, "stb_id").equals(r.p("tgt_stb_id"))) return obj("IF", "IF-MGMRPS-003", "result", "MP-8006", "reason", "same set-top box");
            JsonObject c = cat.contents.get(s(m, "epsd_id"));
            m.getAsJsonArray("used").add(mgmUse(cat, now("yyyyMMddHHmmss"), s(m, "epsd_id")));
            return obj("IF", "IF-MGMRPS-003", "result", "OK", "reason", "OK", "nick_nm", s(m, "nick_nm"), "title", c == null ? "" : s(c, "title"));
        });
        srv.route("GET " + mgmBase + "recommendHistory/mobilebtv", r -> {
            JsonArray done = new JsonArray();
            int total = 0, points = 0;
            for (JsonObject m : mgm.values()) {
                if (!s(m, "stb_id").equals(r.p("stb_id"))) continue;
                total++;
                done.addAll(m.getAsJsonArray("used"));
            }
            for (JsonElement d : done) points += Integer.parseInt(s(d, "bpoint"));
            return obj("if", "IF-MGMRPS-004", "result", "OK", "reason", "OK", "rec_total_cnt", String.valueOf(total),
                    "rec_succ_cnt", String.valueOf(done.size()), "bpoint_total", String.valueOf(points), "rec_succ_list", done);
        });

        // ---- web portal: the boxes of the owner whose identity (CI) is given ----
        srv.route("GET api/v3.0/userstb/list", r -> {
            JsonArray boxes = new JsonArray();
            JsonObject u = userOfCi(cat, r.p("ci", ""));
            if (u != null) boxes.add(obj("model_name", s(u, "model"), "stb_id", s(u, "stb_id"), "mac_address", s(u, "mac"),
                    "svc_num", s(u, "stb_id").substring(1, 9), "status_code", "00"));
            return ok("data", obj("stb_infos", boxes));
        });
        // the terminated boxes of the person the identity page verified (its ci); none for a person the catalogue doesn't know
        srv.route("GET api/v3.0/terminatestb/list", r -> {
            JsonObject u = userOfCi(cat, r.p("ci", ""));
            return ok("statusCode", "0000", "statusMessage", "OK", "data", obj("result", "0000", "if", "", "ver", "3.0", "reason", "OK",
                    "stb_infos", u != null && u.has("terminated") ? u.getAsJsonArray("terminated") : new JsonArray()));
        });
        // the former service (oksusu) account of the person the verification page verified: the box it is bound to
        srv.route("GET api/v3.0/oksusu/verification", r -> {
            JsonObject u = userOfCi(cat, r.p("ci", ""));
            boolean oksusu = u != null && u.has("my") && u.getAsJsonObject("my").has("oksusu");
            return ok("oksusu", oksusu, "stbid", oksusu ? s(u, "stb_id") : "");
        });
        // the customer centre's notices (the notice page lists them)
        srv.route("GET api/v3.0/notice/list", r -> ok("notices", cat.root.getAsJsonArray("notices")));

        // ---- ME: marketing event of the day (none in the catalogue) ----
        srv.route("GET common/inc/Marketing_Event.do", r -> obj("DATE", r.p("date", now("yyyyMMdd")), "event_data", "",
                "result", "0000", "reason", "OK", "ver", "1.0"));

        // ---- VLS: the simultaneous-viewing limit: the other screens of the box playing (from the playback logs) against
        // the screens the user may watch at once; the reason of a refusal: the same content (R3), else the same
        // provider (R2: the catalogue's contents are all of one) ----
        srv.route("POST vls/v5/execute/mobilebtv", r -> {
            Map<String, String> others = new LinkedHashMap<>(cat.playing.getOrDefault(cat.stbOf(r), Map.of()));
            others.remove(r.p("pc_id", ""));
            boolean allowed = others.size() < Integer.parseInt(s(cat.user(cat.stbOf(r)), "screens", "1"));
            return ok("has_authority", allowed ? "Y" : "N", "es_count", others.size(), "es_result", "OK",
                    "has_authority_reason", allowed ? "" : others.containsValue(r.p("episode_id", "")) ? "R3" : "R2",
                    "process_time", now("yyyyMMddHHmmss"));
        });

        // ---- PSS: the subscriber status of the box (its pack, network and model from the box's catalogue user) ----
        srv.route("GET epg/serviceAction.hm", r -> {
            JsonObject u = cat.user(r.p("stb_id"));
            return obj("user", obj("svc", "IPTV", "status_code", "0000", "pack", s(u, "pack"), "pack_desc", s(u, "pack_desc"),
                    "iptv_pack", s(u, "pack"), "sub_pack", "", "co_pack", "", "pd_pack", "", "cas_type", "N", "network_type", s(u, "network_type"),
                    "multiview_type", "N", "region_code", "MBC=1^KBS=41^SBS=61^HD=0", "update_mode", "N", "yn_emergency", "N",
                    "menu_stb_svc_id", "BTVMOBV470", "cug_menu_stb_svc_id", "", "registered_date", "20240101",
                    "new_registered_yn", "N", "model", s(u, "model"), "combine_product_list", "", "combine_product_use", "N",
                    "ukey_prod_id", "", "join_prod_name", "", "tvp_use_status", "N", "s_time", "0000", "e_time", "2400"),
                    "option", obj("scramble", obj("http_type", "N", "id", "", "url", "", "yn_open", "N")));
        });

        // ---- Push: notification info per endpoint (IF-PUSH-101 register, 102 update, 103 check) ----
        Map<String, JsonObject> pushInfo = new ConcurrentHashMap<>();
        for (String op : new String[]{"register", "update"}) {
            srv.route("POST push/v5/notification/" + op, r -> {
                JsonObject info = pushInfo.computeIfAbsent(r.p("endpoint", ""), k -> new JsonObject());
                for (String k : new String[]{"agr_yn_mkt_info", "agr_yn_push"}) if (r.p(k) != null) info.addProperty(k, r.p(k));
                return obj("if_id", r.p("if_id", ""), "ver", "1.0", "result", "0000", "reason", "Success");
            });
        }
        srv.route("POST push/v5/notification/check", r -> {
            JsonObject info = pushInfo.get(r.p("endpoint", ""));
            if (info == null) return obj("if_id", r.p("if_id", ""), "ver", "1.0", "result", "PUSH-002", "reason", "not registered");
            return obj("if_id", r.p("if_id", ""), "ver", "1.0", "result", "0000", "reason", "Success", "cuid", "",
                    "endpoint", r.p("endpoint", ""), "app_id", "", "agr_yn_mkt_info", s(info, "agr_yn_mkt_info", "N"),
                    "sender_name", "Stand-in");
        });

        // ---- PUCR: push core endpoints, tokens, message acks (under push/v3/, or at the root with the custom server) ----
        Map<String, JsonObject> endpoints = new ConcurrentHashMap<>();
        for (String base : new String[]{"push/v3/", ""}) {
            srv.route("POST " + base + "endpoints", r -> {
                String id = "EP" + Integer.toHexString((r.p("app_id", "") + "|" + r.p("device_id", "")).hashCode());
                endpoints.putIfAbsent(id, obj("device_id", r.p("device_id", "")));
                return obj("endpoint_id", id);
            });
            srv.route("POST " + base + "endpoints/*", r -> {
                String id = r.path.replaceAll(".*endpoints/([^/]+)/token$", "$1");
                JsonObject ep = endpoints.get(id);
                if (ep == null) return fail("1404", "unknown endpoint");
                ep.addProperty("token", r.p("token", ""));
                return new JsonObject();
            });
            srv.route("POST " + base + "messages/*", r -> {
                LOGS.add("push " + r.path + " " + r.body);
                return new JsonObject();
            });
        }

        // ---- web portal pages (AppConfig.serverUrl + /view/..., *.do): data/pages/PATH.html where one is
        // written for the path, else a plain page listing the catalogue contents of its GNB menu ----
        for (String page : new String[]{"GET view/*", "GET vodList.do", "GET channelFavor.do", "GET customerHelp.do", "GET playInfo.do", "GET update"}) {
            srv.route(page, r -> page(cat, r));
        }

        // ---- LMS: the verify-code SMS; kept, answered in XML ----
        srv.route("GET mms/mms/LMS", r -> lms(r));
        srv.route("GET mms/LMS", r -> lms(r));
    }

    /** The catalogue user whose identity the identity pages send as ci (its T-ID's ci), or null. */
    private static JsonObject userOfCi(Catalog cat, String ci) {
        for (JsonElement u : cat.users()) {
            JsonObject t = u.getAsJsonObject().getAsJsonObject("tid");
            if (t != null && ci.equals(s(t, "ci"))) return u.getAsJsonObject();
        }
        return null;
    }

    private static String page(Catalog cat, BackendServer.Req r) {
        Path file = BackendServer.dataFile().resolveSibling("pages/" + r.path.replaceFirst("^view/", "") + ".html");
        if (Files.isRegularFile(file)) {
            try {
                String text = Files.readString(file);
                return text.contains(GUIDE) ? text.replace(GUIDE, guide(cat, r.p("svcId", ""))) : text;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String gnb = r.path.contains("home/free") ? "BP_04" : r.path.contains("monthly") ? "BP_02" : r.path.contains("category") ? "BP_03"
                : r.path.contains("ocean") ? "BP_08" : r.path.contains("home/now") ? "BP_01" : null;
        StringBuilder items = new StringBuilder();
        for (JsonElement g : cat.menus()) {
            if (!s(g, "gnb_typ_cd").equals(gnb)) continue;
            List<JsonObject> all = new ArrayList<>();
            collect(cat, g.getAsJsonObject().getAsJsonArray("blocks"), all);
            for (JsonObject c : all) {
                items.append("<li data-epsd-id=\"").append(s(c, "epsd_id")).append("\">").append(esc(s(c, "title"))).append("</li>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(r.path) + "</title></head><body><h1>"
                + esc(r.path) + "</h1><ul>" + items + "</ul></body></html>";
    }

    /** Where a page (the EPG page) takes the guide of today: the programmes of the catalogue's channels, of svcId's alone when given. */
    private static final String GUIDE = "<!-- guide -->";

    /** Each programme with its reserve and cancel links calling the app's bridge (requestReservationFunction), its reply beside them. */
    private static String guide(Catalog cat, String svcId) throws java.io.UnsupportedEncodingException {
        StringBuilder out = new StringBuilder();
        int id = 0;
        for (JsonElement ch : cat.root.getAsJsonArray("channels")) {
            if (!svcId.isEmpty() && !svcId.equals(s(ch, "svc_id"))) continue;
            out.append("<h2>").append(s(ch, "ch_no")).append(' ').append(esc(s(ch, "name"))).append("</h2><ul>");
            for (JsonElement p : ch.getAsJsonObject().getAsJsonArray("programs")) {
                JsonArray a = p.getAsJsonArray();
                JsonObject item = obj("serviceId", s(ch, "svc_id"), "channelNo", s(ch, "ch_no"), "channelName", s(ch, "name"),
                        "programName", a.get(0).getAsString().replace("%", "%25").replace("+", "%2B"), // the bridge URL-decodes the name
                        "startTime", at(a.get(1).getAsString()), "endTime", at(a.get(2).getAsString()));
                out.append("<li>").append(a.get(1).getAsString()).append('-').append(a.get(2).getAsString()).append(' ')
                        .append(esc(a.get(0).getAsString())).append(" <a href=\"").append(reservation(++id, 1, item)).append("\">Reserve</a> <a href=\"")
                        .append(reservation(id, 2, item)).append("\">Cancel</a> <span id=\"r").append(id).append("\"></span></li>");
            }
            out.append("</ul>");
        }
        return out.toString();
    }

    private static String reservation(int transactionId, int functionType, JsonObject item) throws java.io.UnsupportedEncodingException {
        JsonObject call = obj("transactionId", transactionId, "functionType", functionType, "item", item);
        return "btvplusapp://requestReservationFunction?jsonParam=" + java.net.URLEncoder.encode(call.toString(), "UTF-8");
    }

    /** Today's time HH:mm in milliseconds. */
    private static long at(String hm) {
        try {
            return new java.text.SimpleDateFormat("yyyyMMddHH:mm").parse(now("yyyyMMdd") + hm).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void collect(Catalog cat, JsonArray blocks, List<JsonObject> into) {
        if (blocks == null) return;
        for (JsonElement b : blocks) {
            for (JsonObject c : cat.contentsOfBlock(b.getAsJsonObject())) if (!into.contains(c)) into.add(c);
            collect(cat, b.getAsJsonObject().getAsJsonArray("blocks"), into);
        }
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /**
     * Keeps the message per phone number and replies with Result 1 without delivering anything,
     * whereas a real SMS gateway sends the text to the phone.
     */
    private static String lms(BackendServer.Req r) {
        SENT_SMS.put(r.p("RcvPhoneNum", ""), r.p("SendMsg", ""));
        String msg = r.p("SendMsg", "").replace("&", "&amp;").replace("<", "&lt;");
        return "<MMS><Msg><SendMsg>" + msg + "</SendMsg><Result>1</Result></Msg></MMS>";
    }

    /** The programme on air now on a channel: [title, start, end], or null. */
    static JsonArray onAir(JsonObject ch) {
        String hm = now("HH:mm");
        for (JsonElement p : ch.getAsJsonArray("programs")) {
            JsonArray a = p.getAsJsonArray();
            if (a.get(1).getAsString().compareTo(hm) <= 0 && hm.compareTo(a.get(2).getAsString()) < 0) return a;
        }
        return null;
    }

    private static String eventId(JsonObject ch, JsonArray prog) {
        return s(ch, "svc_id") + "_" + prog.get(1).getAsString().replace(":", "");
    }

    /** Today's guide of a channel, the programme on air first. */
    private static JsonArray events(JsonObject ch) {
        String day = now("yyyyMMdd");
        JsonArray out = new JsonArray();
        JsonArray on = onAir(ch);
        List<JsonArray> progs = new ArrayList<>();
        if (on != null) progs.add(on);
        for (JsonElement p : ch.getAsJsonArray("programs")) if (!p.getAsJsonArray().equals(on)) progs.add(p.getAsJsonArray());
        for (JsonArray a : progs) {
            out.add(obj("ID_EVENT", eventId(ch, a), "ID_MASTER", "", "NM_TITLE", a.get(0).getAsString(), "NM_SYNOP", "",
                    "DT_EVNT_START", day + a.get(1).getAsString().replace(":", "") + "00",
                    "DT_EVNT_END", day + a.get(2).getAsString().replace(":", "") + "00",
                    "CD_CATEGORY", "1", "CD_GENRE", "1", "CD_RATING", "0", "ID_VOD", "", "AdditionalInfoArray", new JsonArray()));
        }
        return out;
    }

    private static Map<String, JsonObject> alerts(Catalog cat, String device) {
        return cat.alerts.computeIfAbsent(device, k -> new ConcurrentHashMap<>());
    }

    private static JsonObject nf(BackendServer.Req r, JsonArray list) {
        return obj("result", "0000", "reason", "OK", "if", r.p("if", ""), "ver", "1.0", "NotiVodList", list);
    }

    /** The catalogue's friend-recommendation offer: the friend's coupon (percent off) and the B points (percent) the recommender earns. */
    private static JsonObject mgmBenefit(Catalog cat) {
        return cat.root.getAsJsonObject("app").getAsJsonObject("mgm_benefit");
    }

    /** A friend's use of a recommended content on a date: its title and the B points earned, the offer's percent of the content's price. */
    private static JsonObject mgmUse(Catalog cat, String date, String epsdId) {
        JsonObject c = cat.contents.get(epsdId);
        JsonArray products = c == null ? null : c.getAsJsonArray("products");
        int price = products == null || products.size() == 0 ? 0 : cat.products.get(products.get(0).getAsString()).get("prd_prc").getAsInt();
        return obj("rec_date", date, "title", c == null ? "" : s(c, "title"),
                "bpoint", String.valueOf(price * Integer.parseInt(s(mgmBenefit(cat), "bpoint")) / 100));
    }

    /** A recommendation's id: one per box and content. */
    private static String mgmId(String stb, String epsd) {
        return "MGM" + Integer.toHexString((stb + epsd).hashCode());
    }

    static JsonObject eps(BackendServer.Req r, Object... kv) {
        JsonObject o = ok(kv);
        o.addProperty("IF", r.p("if", ""));
        o.addProperty("ver", r.p("ver", ""));
        o.addProperty("ui_name", r.p("ui_name", ""));
        o.addProperty("svc_name", "EPS");
        o.addProperty("response_format", "json");
        return o;
    }

    /** The membership / cashbag cards of the box ("tmembership", "universe", "ocb" + sequence), seeded from its "my" cards. */
    private static Map<String, JsonObject> cards(Catalog cat, BackendServer.Req r) {
        return cat.cards.computeIfAbsent(cat.stbOf(r), stb -> {
            Map<String, JsonObject> cards = new ConcurrentHashMap<>();
            JsonObject my = cat.user(stb).getAsJsonObject("my");
            if (my != null && my.has("cards")) my.getAsJsonObject("cards").entrySet().forEach(e -> cards.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy()));
            return cards;
        });
    }

    static JsonObject card(Catalog cat, BackendServer.Req r, String kind) {
        JsonObject c = cards(cat, r).get(kind);
        return c == null ? null : obj("cardNo", s(c, "cardNo"), "grade", s(c, "grade", "S"), "balance", Integer.parseInt(s(c, "balance", "0")), "typeCode", "01");
    }

    static JsonObject ocb(Catalog cat, BackendServer.Req r) {
        JsonArray list = new JsonArray();
        cards(cat, r).forEach((k, v) -> {
            if (k.startsWith("ocb")) list.add(obj("sequence", k.substring(3), "cardNo", s(v, "cardNo"), "balance", s(v, "balance", "0"),
                    "isMaster", Boolean.parseBoolean(s(v, "isMaster", "false"))));
        });
        return obj("ocb", list);
    }

    /** The sequence of the box's master OK Cashbag card; 0 when none is. */
    static int ocbMaster(Catalog cat, BackendServer.Req r) {
        for (Map.Entry<String, JsonObject> e : cards(cat, r).entrySet()) {
            if (e.getKey().startsWith("ocb") && "true".equals(s(e.getValue(), "isMaster", "false"))) return Integer.parseInt(e.getKey().substring(3));
        }
        return 0;
    }

    /** POST with ?method=POST / PUT / DELETE: registers, changes or removes a card of the box. */
    private static JsonObject cardChange(Catalog cat, BackendServer.Req r, String kind) {
        Map<String, JsonObject> cards = cards(cat, r);
        String method = r.query.getOrDefault("method", "POST");
        if (kind.startsWith("ocb") && "true".equals(r.p("isMaster")) && !"DELETE".equals(method)) { // one master card: the others leave it
            cards.forEach((k, v) -> { if (k.startsWith("ocb")) v.addProperty("isMaster", "false"); });
        }
        if ("DELETE".equals(method)) {
            cards.remove(kind);
        } else if ("POST".equals(method)) {
            if (r.p("cardNo", "").isEmpty()) return fail("4002", "card number missing");
            cards.put(kind, obj("cardNo", plain(r, r.p("cardNo")), "isMaster", r.p("isMaster", "false")));
        } else if (cards.containsKey(kind)) {
            cards.get(kind).addProperty("isMaster", r.p("isMaster", "false"));
        }
        return eps(r);
    }

    /** A value the app sent AES-encrypted under "SK" + its requestDateTime (Encryptor.encryptEpsBase64), in the clear. */
    private static String plain(BackendServer.Req r, String sent) {
        if (r.p("requestDateTime") == null) return sent;
        return BackendServer.aesPlain("SK" + r.p("requestDateTime"), "1161266980123456", sent);
    }

    private static String surveyStb(BackendServer.Req r) {
        return r.p("stb_id", "") + "|" + r.p("device_id", "");
    }
}
