// Stand-in replacement for the backend: V5SCH search (results, autocomplete, ranking, popularity) filtering the catalogue.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.obj;
import static stubs.server.BackendServer.ok;
import static stubs.server.Catalog.s;

class SearchApi {

    static void register(BackendServer srv) {
        Catalog cat = srv.catalog;

        // IF-V512SCH-002: contents (one per series), episodes, clips, people and channels matching the query
        srv.route("GET css/v512/v5sch/if-v5sch-002", r -> {
            String q = r.p("qry", "").trim().toLowerCase(Locale.ROOT);
            boolean kids = r.p("context") != null;
            Map<String, JsonObject> series = new LinkedHashMap<>();
            JsonArray vod = new JsonArray(), tseq = new JsonArray(), clips = new JsonArray(), people = new JsonArray(), tv = new JsonArray();
            for (JsonObject c : cat.contents.values()) {
                if (q.isEmpty() || !matches(cat, c, q) || (kids && !"Y".equals(s(c, "kids_yn")))) continue;
                if ("003".equals(s(c, "meta_typ_cd"))) {
                    clips.add(obj("code", "CLIP", "title", s(c, "title"), "title_sris", cat.seriesTitle(c), "no_epsd", s(c, "epsd_no", ""),
                            "hd_flag", "HD", "level", s(c, "wat_lvl_cd"), "sris_cmpt_yn", "N", "thumb", s(c, "poster"),
                            "synon_typ_cd", s(c, "synon_typ_cd"), "epsd_id", s(c, "epsd_id"), "epsd_rslu_id", s(c, "epsd_rslu_id"),
                            "running_time", String.valueOf(c.get("play_min").getAsInt() * 60)));
                    continue;
                }
                if (cat.isSeries(c)) {
                    tseq.add(obj("code", "VOD", "title", s(c, "title"), "title_sub", cat.seriesTitle(c), "hd_flag", "HD",
                            "level", s(c, "wat_lvl_cd"), "price", price(cat, c), "price_use_yn", "Y", "poster", s(c, "poster"),
                            "poster_tseq", s(c, "poster"), "poster_flag", "V", "badge_img", "", "synon_typ_cd", s(c, "synon_typ_cd"),
                            "meta_typ_cd", s(c, "meta_typ_cd"), "epsd_id", s(c, "epsd_id"), "epsd_rslu_id", s(c, "epsd_rslu_id"),
                            "duplicate_id", s(c, "sris_id")));
                }
                series.putIfAbsent(s(c, "sris_id"), c);
            }
            for (JsonObject c : series.values()) vod.add(vodItem(cat, c));
            if (!q.isEmpty() && !kids) {
                for (JsonObject p : cat.people.values()) {
                    if (s(p, "prs_nm").toLowerCase(Locale.ROOT).contains(q) || s(p, "prs_eng_nm").toLowerCase(Locale.ROOT).contains(q)) {
                        people.add(obj("code", "PEOPLE", "prs_id", s(p, "prs_id"), "birth", s(p, "birth"), "job", s(p, "job"), "title", s(p, "prs_nm")));
                    }
                }
                for (JsonElement ch : cat.root.getAsJsonArray("channels")) {
                    JsonArray prog = OtherApi.onAir(ch.getAsJsonObject());
                    String title = prog == null ? "" : prog.get(0).getAsString();
                    if (s(ch, "name").toLowerCase(Locale.ROOT).contains(q) || title.toLowerCase(Locale.ROOT).contains(q)) {
                        tv.add(obj("code", "TV", "con_id", s(ch, "svc_id"), "title", title, "thumb_live", "", "channel_name", s(ch, "name"),
                                "channel_code", s(ch, "ch_no"), "start_time", prog == null ? "" : prog.get(1).getAsString(),
                                "end_time", prog == null ? "" : prog.get(2).getAsString(), "hd_flag", "HD", "level", "0", "thumb", ""));
                    }
                }
            }
            int total = vod.size() + tseq.size() + clips.size() + people.size() + tv.size();
            return ok("ui_name", r.p("ui_name", ""), "total_result_no", String.valueOf(total), "category_name", "ALL",
                    "results_vod", vod, "results_vod_tseq", tseq, "results_clip", clips, "results_people", people,
                    "results_tv", tv, "results_corner", new JsonArray(), "results_related_contents", new JsonArray(),
                    "results_unsupplied_related_contents", new JsonArray(), "results_unsupplied_2_related_contents", new JsonArray());
        });

        // IF-V512SCH-001: titles containing the typed text, with the match's position
        srv.route("GET css/v512/v5sch/if-v5sch-001", r -> {
            String q = r.p("qry", "").toLowerCase(Locale.ROOT);
            boolean kids = r.p("context") != null;
            List<String> titles = new ArrayList<>();
            for (JsonObject c : cat.contents.values()) {
                String t = cat.seriesTitle(c);
                if (!q.isEmpty() && t.toLowerCase(Locale.ROOT).contains(q) && !titles.contains(t) && (!kids || "Y".equals(s(c, "kids_yn")))) titles.add(t);
            }
            if (!kids) for (JsonObject p : cat.people.values()) if (!q.isEmpty() && s(p, "prs_nm").toLowerCase(Locale.ROOT).contains(q)) titles.add(s(p, "prs_nm"));
            int size = Integer.parseInt(r.p("doc_page", "20"));
            JsonArray out = new JsonArray();
            for (int i = 0; i < Math.min(size, titles.size()); i++) {
                int at = titles.get(i).toLowerCase(Locale.ROOT).indexOf(q);
                out.add(obj("idx", i + 1, "title", titles.get(i), "start_pos", at, "end_pos", at + q.length()));
            }
            return ok("ui_name", r.p("ui_name", ""), "total_pg", 1, "total_result_no", titles.size(), "pg", 1,
                    "result_no", out.size(), "results", out);
        });

        // IF-V5SCH-004: the most watched and bookmarked series, one list per genre and one over all
        srv.route("GET css/v5/v5sch/if-v5sch-004", r -> {
            boolean kids = r.p("context") != null;
            int size = Integer.parseInt(r.p("doc_page", "10"));
            Map<String, List<JsonObject>> byGenre = new LinkedHashMap<>();
            byGenre.put("All", new ArrayList<>());
            for (JsonObject c : popular(cat, kids)) {
                byGenre.get("All").add(c);
                byGenre.computeIfAbsent(s(c, "genre"), k -> new ArrayList<>()).add(c);
            }
            JsonArray genres = new JsonArray();
            int g = 0;
            for (Map.Entry<String, List<JsonObject>> e : byGenre.entrySet()) {
                JsonArray items = new JsonArray();
                int i = 0;
                for (JsonObject c : e.getValue()) {
                    if (i >= size) break;
                    items.add(obj("idx", ++i, "epsd_id", s(c, "epsd_id"), "title", cat.seriesTitle(c), "epsd_rslu_id", s(c, "epsd_rslu_id"),
                            "synon_typ_cd", s(c, "synon_typ_cd"), "relation", "", "sris_id", s(c, "sris_id"),
                            "meta_typ_cd", s(c, "meta_typ_cd"), "duplicate_id", s(c, "sris_id")));
                }
                JsonObject genre = obj("idx", ++g, "create_time", now("yyyyMMddHHmm"), "genre_nm", e.getKey());
                genre.add("", items);
                genres.add(genre);
            }
            return ok("ui_name", r.p("ui_name", ""), "result_no", String.valueOf(genres.size()), "category_name", "RANKING",
                    "results_ranking", genres);
        });

        // IF-V513SCH-011: the same order as one VOD list
        srv.route("GET css/v513/v5sch/if-v5sch-011", r -> {
            JsonArray vod = new JsonArray();
            for (JsonObject c : popular(cat, false)) vod.add(vodItem(cat, c));
            return ok("ui_name", r.p("ui_name", ""), "vod_name", "Popular now", "result_no", String.valueOf(vod.size()), "results_vod", vod);
        });
    }

    private static boolean matches(Catalog cat, JsonObject c, String q) {
        if (cat.seriesTitle(c).toLowerCase(Locale.ROOT).contains(q) || s(c, "title").toLowerCase(Locale.ROOT).contains(q)
                || s(c, "genre").toLowerCase(Locale.ROOT).contains(q)) {
            return true;
        }
        for (JsonElement k : c.getAsJsonArray("keywords")) if (k.getAsString().toLowerCase(Locale.ROOT).contains(q)) return true;
        for (JsonElement role : c.getAsJsonArray("people")) {
            JsonObject p = cat.people.get(role.getAsJsonArray().get(0).getAsString());
            if (p != null && s(p, "prs_nm").toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        return false;
    }

    /** One content per series, most watched and bookmarked first (catalogue order on ties); clips left out. */
    static List<JsonObject> popular(Catalog cat, boolean kidsOnly) {
        Map<String, Integer> score = new LinkedHashMap<>();
        Map<String, JsonObject> first = new LinkedHashMap<>();
        for (JsonObject c : cat.contents.values()) {
            if ("003".equals(s(c, "meta_typ_cd")) || (kidsOnly && !"Y".equals(s(c, "kids_yn")))) continue;
            first.putIfAbsent(s(c, "sris_id"), c);
            score.putIfAbsent(s(c, "sris_id"), 0);
        }
        for (Map<String, JsonObject> m : cat.bookmarks.values()) for (String sris : m.keySet()) score.computeIfPresent(sris, (k, v) -> v + 2);
        for (Map<String, JsonObject> m : cat.watched.values()) {
            for (JsonObject w : m.values()) score.computeIfPresent(s(w, "sris_id"), (k, v) -> v + 1);
        }
        List<String> ids = new ArrayList<>(score.keySet());
        ids.sort((a, b) -> score.get(b) - score.get(a));
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) out.add(first.get(id));
        return out;
    }

    private static String price(Catalog cat, JsonObject c) {
        JsonObject p = cat.products.get(c.getAsJsonArray("products").get(0).getAsString());
        return p == null ? "0" : p.get("prd_prc").getAsString();
    }

    private static JsonObject vodItem(Catalog cat, JsonObject c) {
        return obj("code", "VOD", "title", cat.seriesTitle(c), "hd_flag", "HD", "level", s(c, "wat_lvl_cd"),
                "price", price(cat, c), "price_sris", price(cat, c), "sris_cmpt_yn", "N", "price_use_yn", "Y",
                "poster", s(c, "poster"), "poster_tseq", s(c, "poster"), "poster_flag", "V", "badge_img", "",
                "synon_typ_cd", s(c, "synon_typ_cd"), "meta_typ_cd", s(c, "meta_typ_cd"), "sris_id", s(c, "sris_id"),
                "epsd_id", s(c, "epsd_id"), "epsd_rslu_id", s(c, "epsd_rslu_id"), "duplicate_id", s(c, "sris_id"),
                "svc_fr_dt", s(c, "year") + "0101", "svc_yn", "Y", "epsd_rslu_id_focus", s(c, "epsd_rslu_id"),
                "epsd_id_focus", s(c, "epsd_id"), "prvw_yn", "N");
    }
}
