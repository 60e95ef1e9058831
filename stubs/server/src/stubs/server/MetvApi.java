// Stand-in replacement for the backend: METV (bookmarks, watch history, settings, nicknames; the purchase lists are in MyApi), event attendance and the LGS playback log that feeds the watch history and what each screen plays.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.BackendServer.arr;
import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.obj;
import static stubs.server.BackendServer.ok;
import static stubs.server.Catalog.s;

class MetvApi {

    /** stb id -> survey id -> answers */
    private static final Map<String, Map<String, JsonElement>> SURVEYS = new ConcurrentHashMap<>();
    /** stb id -> attendance days (yyyyMMdd) */
    private static final Map<String, List<String>> ATTENDANCE = new ConcurrentHashMap<>();

    static void register(BackendServer srv) {
        Catalog cat = srv.catalog;

        // ---- bookmarks (IF-ME-011 list, add, del) ----
        srv.route("GET metv/v5/bookmark/bookmark/mobilebtv", r -> {
            String stb = cat.stbOf(r);
            List<JsonObject> list = new ArrayList<>(marks(cat, stb).values());
            int entry = Integer.parseInt(r.p("entry_no", "60"));
            List<JsonObject> shown = list.subList(0, Math.min(entry, list.size()));
            return ok("stb_id", stb, "page_tot", "1", "pageNo", "1", "bookmark_tot", String.valueOf(list.size()),
                    "bookmark_no", String.valueOf(shown.size()), "group", r.p("group", "VOD"), "ch_type", "",
                    "bookmarkList", arr(shown));
        });
        srv.route("POST metv/v5/bookmark/bookmark/add/mobilebtv", r -> {
            String stb = cat.stbOf(r);
            JsonObject c = r.p("epsd_id") != null ? cat.contents.get(r.p("epsd_id")) : null;
            if (c == null) c = cat.firstOfSeries(r.p("sris_id", ""));
            if (c == null) return BackendServer.fail("9001", "no such content");
            marks(cat, stb).put(s(c, "sris_id"), bookmark(cat, c, r.p("yn_kzone", "N"), now("yyyyMMddHHmmss")));
            return ok();
        });
        srv.route("POST metv/v5/bookmark/bookmark/del/mobilebtv", r -> {
            Map<String, JsonObject> m = marks(cat, cat.stbOf(r));
            if ("1".equals(r.p("isAll_type"))) {
                m.clear();
            } else if (r.json() != null && r.json().has("deleteList")) {
                for (JsonElement id : r.json().getAsJsonArray("deleteList")) m.remove(id.getAsString());
            }
            return ok();
        });

        // ---- profile settings (IF-ME-054 and its add) ----
        srv.route("GET metv/v5/setting/profilesetting/mobilebtv", r -> {
            String id = r.p("profile_id", "");
            JsonObject conf = cat.profileSettings.getOrDefault(id, new JsonObject());
            return ok("profile_id", id, "profile_typ_cd", r.p("profile_typ_cd", "P"),
                    "wat_set_vis", s(conf, "wat_set_vis", "Y"), "dt_insert", s(conf, "dt", ""), "dt_update", s(conf, "dt", ""));
        });
        srv.route("POST metv/v5/setting/profilesetting/add/mobilebtv", r -> {
            String id = r.p("profile_id", "");
            JsonObject conf = r.json() != null && r.json().has("conf_data") ? r.json().getAsJsonObject("conf_data").deepCopy() : new JsonObject();
            conf.addProperty("dt", now("yyyyMMddHHmmss"));
            cat.profileSettings.merge(id, conf, (old, add) -> {
                add.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
                return old;
            });
            return ok("profile_id", id, "profile_typ_cd", r.p("profile_typ_cd", ""),
                    "wat_set_vis", s(cat.profileSettings.get(id), "wat_set_vis", "Y"));
        });

        // ---- set-top box nicknames (IF-ME-051) ----
        srv.route("GET metv/v5/setting/stbnickname", r -> {
            JsonArray list = new JsonArray();
            boolean all = "ALL".equals(r.p("nickname_select_type"));
            String asked = cat.stbOf(r);
            for (JsonElement u : cat.users()) {
                String id = s(u, "stb_id");
                if (all || id.equals(asked)) {
                    list.add(obj("joined_user_service_num", id.substring(1, 9), "joined_stb_id", id,
                            "joined_nickname", cat.nicknames.get(id)));
                }
            }
            return ok("user_num", asked.substring(1, 9), "stbList", list);
        });
        srv.route("POST metv/v5/setting/stbnickname/change", r -> {
            String stb = s(cat.user(r.headers.getOrDefault("Client_id", r.p("stb_id"))), "stb_id");
            cat.nicknames.put(stb, r.p("change_nickname", ""));
            return ok();
        });

        // ---- purchases: the lists are MyApi's; the PPM menu list has nothing ----
        srv.route("GET metv/v5/setting/fixedchargelist/mobilebtv", r -> ok("stb_id", cat.stbOf(r), "page_tot", "0", "page_no", r.p("page_no", "1"),
                "purchase_tot", "0", "purchase_no", "0", "purchaseList", new JsonArray(), "m_pidList", new JsonArray(), "m_perdList", new JsonArray()));
        srv.route("POST metv/v5/setting/chargeconfirm/mobilebtv", r -> {
            JsonObject p = cat.products.get(r.p("prd_prc_id", ""));
            JsonArray purchases = new JsonArray();
            purchases.add(obj("owned_prd_prc_id", "", "owned_prd_nm", "", "owned_prd_typ_cd", "", "owned_asis_prd_typ_cd", "",
                    "purchase_yn", "N", "free_ppm_use_yn", "N", "ppm_free_join_yn", "N", "ppm_free_join_perd_cd", "", "kzone_yn", "N"));
            JsonArray req = new JsonArray();
            req.add(obj("req_prd_prc_id", r.p("prd_prc_id", ""), "req_prd_nm", p == null ? "" : s(p, "title"),
                    "req_prd_typ_cd", p == null ? "" : s(p, "prd_typ_cd"), "req_asis_prd_typ_cd", p == null ? "" : s(p, "prd_typ_cd")));
            return ok("purchaseList", purchases, "reqPPMInfo", req);
        });

        // ---- watch history (filled by the LGS playback log) ----
        srv.route("GET metv/v5/watch/season/mobilebtv", r -> {
            String stb = cat.stbOf(r);
            List<JsonObject> list = new ArrayList<>(watched(cat, stb).values());
            java.util.Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (JsonObject w : list) {
                JsonObject c = cat.contents.get(s(w, "epsd_id"));
                if (c == null) continue;
                if ("KZONE".equals(r.p("svc_code")) && !"Y".equals(s(c, "kids_yn"))) continue;
                out.add(obj("watch_share_yn", "N", "watch_share_id", "", "watch_share_nm", "",
                        "sris_id", s(c, "sris_id"), "epsd_id", s(c, "epsd_id"), "epsd_rslu_id", s(c, "epsd_rslu_id"),
                        "yn_series", cat.isSeries(c) ? "Y" : "N", "yn_kzone", s(c, "kids_yn"), "series_no", s(c, "epsd_no", ""),
                        "title", s(c, "title"), "level", s(c, "wat_lvl_cd"), "adult", "N", "thumbnail", s(c, "poster"),
                        "catchup", "N", "trans_type", "3", "watch_rt", s(w, "watch_rt"), "watch_time", s(w, "watch_time"),
                        "reg_date", s(w, "reg_date"), "material_cd", "", "prod_id", "", "running_time", String.valueOf(c.get("play_min").getAsInt() * 60),
                        "genre_cd", s(c, "genre")));
            }
            return ok("stb_id", stb, "page_tot", "1", "page_no", "1", "watch_tot", String.valueOf(out.size()),
                    "watch_no", String.valueOf(out.size()), "profile_id", r.p("profile_id", ""), "profile_typ_cd", r.p("profile_typ_cd", ""),
                    "dvc_typ_cd", r.p("dvc_typ_cd", ""), "nickname", cat.nicknames.get(stb), "watchList", out);
        });
        srv.route("POST metv/v5/watch/season/del/mobilebtv", r -> {
            Map<String, JsonObject> m = watched(cat, cat.stbOf(r));
            if ("Y".equals(r.p("isAll"))) {
                m.clear();
            } else if (r.json() != null && r.json().has("deleteList")) {
                for (JsonElement e : r.json().getAsJsonArray("deleteList")) {
                    String sris = e.isJsonObject() ? s(e, "sris_id") : e.getAsString();
                    m.values().removeIf(w -> sris.equals(s(w, "sris_id")));
                }
            }
            return ok();
        });
        srv.route("GET metv/v5/watch/lastplaytime/mobliebtv", r -> {
            JsonObject w = watched(cat, cat.stbOf(r)).get(r.p("epsd_id", ""));
            return ok("epsd_id", r.p("epsd_id", ""), "trans_type", "3", "watch_rt", w == null ? "0" : s(w, "watch_rt"),
                    "watch_time", w == null ? "0" : s(w, "watch_time"));
        });
        srv.route("POST metv/v5/setting/watchshare/add/mobilebtv", r -> ok("profile_id", r.p("profile_id", ""),
                "sris_id", r.p("sris_id", ""), "epsd_id", r.p("epsd_id", ""), "epsd_rslu_id", r.p("epsd_rslu_id", ""),
                "watch_share_yn", r.p("watch_share_yn", "N")));

        srv.route("POST LGS/v5/cdrLogNs.jsp", r -> {
            String epsd = r.p("epsd_id", "");
            JsonObject c = cat.contents.get(epsd);
            if (c != null) {
                int pos = parse(r.p("play_position", "0"));
                watched(cat, cat.stbOf(r)).remove(epsd);
                watched(cat, cat.stbOf(r)).put(epsd, watchRecord(c, pos, now("yyyyMMddHHmmss")));
            }
            // what each screen of the box plays: a start (3, 10 for previews and clips) until its stop (5, 11)
            Map<String, String> screens = cat.playing.computeIfAbsent(cat.stbOf(r), k -> new ConcurrentHashMap<>());
            if (List.of("3", "10").contains(r.p("event_type", ""))) screens.put(r.p("pcid", ""), epsd);
            if (List.of("5", "11").contains(r.p("event_type", ""))) screens.remove(r.p("pcid", ""));
            return obj("if", r.p("if", ""), "ver", r.p("ver", ""), "ui_name", r.p("ui_name", ""), "svc_name", "LGS",
                    "result", "0000", "reason", "OK");
        });

        // ---- surveys ----
        srv.route("GET metv/v5/vodcomments/checksurvey", r -> ok("isParticipate",
                SURVEYS.getOrDefault(cat.stbOf(r), Map.of()).containsKey(r.p("surveyId", "")) ? "Y" : "N"));
        srv.route("POST metv/v5/vodcomments/registsurvey", r -> {
            SURVEYS.computeIfAbsent(cat.stbOf(r), k -> new ConcurrentHashMap<>())
                    .put(r.p("surveyId", ""), r.json() != null && r.json().has("answers") ? r.json().get("answers") : new JsonArray());
            return ok();
        });
        srv.route("GET metv/v5/vodcomments/participatenumber", r -> {
            int n = 0;
            for (Map<String, JsonElement> m : SURVEYS.values()) if (m.containsKey(r.p("surveyId", ""))) n++;
            return ok("count", String.valueOf(n));
        });

        // ---- attendance event (IF-EVENT-001/002/003) ----
        srv.route("POST metv/v5/vodcomments/setevent/mobilebtv", r -> {
            List<String> days = ATTENDANCE.computeIfAbsent(cat.stbOf(r), k -> new ArrayList<>());
            String today = now("yyyyMMdd");
            if (days.contains(today)) return BackendServer.fail("2001", "already checked today");
            days.add(today);
            return ok();
        });
        srv.route("POST metv/v5/vodcomments/getevent/mobilebtv", r -> {
            List<String> days = ATTENDANCE.getOrDefault(cat.stbOf(r), List.of());
            String month = now("yyyyMM");
            long count = days.stream().filter(d -> d.startsWith(month)).count();
            return ok("event_month", month, "total_event_cnt", "20", "check_cnt", String.valueOf(count),
                    "today_check_yn", days.contains(now("yyyyMMdd")) ? "Y" : "N");
        });
        srv.route("POST metv/v5/vodcomments/watch-event/mobilebtv", r -> {
            Map<String, JsonObject> w = watched(cat, cat.stbOf(r));
            JsonArray out = new JsonArray();
            if (r.json() != null && r.json().has("contentList")) {
                for (JsonElement e : r.json().getAsJsonArray("contentList")) {
                    String id = s(e, "epsd_id");
                    JsonObject rec = w.get(id);
                    JsonObject c = cat.contents.get(id);
                    out.add(obj("epsd_id", id, "title", c == null ? "" : s(c, "title"),
                            "watch_date_time", rec == null ? "" : s(rec, "reg_date"), "watch_time", rec == null ? "0" : s(rec, "watch_time"),
                            "watch_yn", rec == null ? "N" : "Y"));
                }
            }
            return ok("watch_tot", String.valueOf(out.size()), "contentList", out);
        });
    }

    static JsonObject bookmark(Catalog cat, JsonObject c, String kzone, String date) {
        return obj("sris_id", s(c, "sris_id"), "epsd_id", s(c, "epsd_id"),
                "epsd_rslu_id", s(c, "epsd_rslu_id"), "title", cat.seriesTitle(c), "level", s(c, "wat_lvl_cd"),
                "adult", "N", "catchup", "N", "poster", s(c, "poster"), "material_cd", "", "yn_kzone", kzone,
                "reg_date", date, "is_marked", true, "is_will_added", false);
    }

    /** A watch record of a content watched to [pos] seconds. */
    static JsonObject watchRecord(JsonObject c, int pos, String date) {
        int total = c.get("play_min").getAsInt() * 60;
        return obj("sris_id", s(c, "sris_id"), "epsd_id", s(c, "epsd_id"), "epsd_rslu_id", s(c, "epsd_rslu_id"), "watch_time", String.valueOf(pos),
                "watch_rt", String.valueOf(Math.min(100, pos * 100 / Math.max(1, total))), "reg_date", date);
    }

    static Map<String, JsonObject> marks(Catalog cat, String stb) {
        return cat.bookmarks.computeIfAbsent(stb, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    static Map<String, JsonObject> watched(Catalog cat, String stb) {
        return cat.watched.computeIfAbsent(stb, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static int parse(String v) {
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
