// Stand-in replacement for the backend: EUXP (GNB menu, banners, grids, synopsis, related contents, people), computed from the catalogue.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.obj;
import static stubs.server.BackendServer.ok;
import static stubs.server.Catalog.s;

class EuxpApi {

    static void register(BackendServer srv) {
        Catalog cat = srv.catalog;

        // IF-EUXP-030: the GNB menus and their block trees; the kids app gets the catalogue's kids menus
        srv.route("GET euxp/v5/menu/gnbBlock/mobilebtv", r -> {
            JsonArray gnbs = new JsonArray();
            boolean kids = "BTVPLUS_KIDS".equals(r.p("app_typ_cd"));
            for (JsonElement g : kids ? cat.root.getAsJsonArray("kids_menus") : cat.menus()) {
                JsonObject o = gnb(g.getAsJsonObject(), kids ? "BP_07" : s(g, "gnb_typ_cd"));
                if (kids) o.addProperty("kidsz_gnb_cd", s(g, "kidsz_gnb_cd"));
                gnbs.add(o);
            }
            return stamp(ok("total_count", String.valueOf(gnbs.size()), "gnbs", gnbs));
        });

        // IF-EUXP-003: the child blocks of one menu
        srv.route("GET euxp/v5/menu/block", r -> {
            List<JsonObject> chain = cat.chain(r.p("menu_id"));
            if (chain == null) return fail("9001", "no such menu");
            JsonObject b = chain.get(chain.size() - 1);
            String path = chain.stream().map(m -> "||" + s(m, "menu_nm")).collect(Collectors.joining()); // the blocks' page_path starts here
            JsonArray list = blocks(b.getAsJsonArray("blocks"), gnbCode(cat, b), path);
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("is_leaf", o.has("blocks") ? "N" : "Y");
                if (o.has("blocks")) o.add("menus", o.get("blocks"));
            }
            return stamp(ok("menu_id", s(b, "menu_id"), "menu_nm", s(b, "menu_nm"), "block_count", list.size(),
                    "block_version", "1", "banner_count", 0, "banner_version", "1", "banners", new JsonArray(), "blocks", list));
        });

        // IF-EUXP-091 (kids): a study service's recommendation (the cw_id KES gives it) is its study menu's contents;
        // another call gets one grid per block holding kids contents
        srv.route("GET euxp/v5/inter/kesgrid", r -> {
            JsonArray grids = new JsonArray();
            JsonObject study = KesApi.studyMenuOf(cat, r.p("cw_call_id", ""));
            for (JsonObject g : study != null ? List.of(study) : kidsBlocks(cat)) {
                JsonObject b = cat.block(s(g, "menu_id"));
                JsonArray items = new JsonArray();
                int i = 0;
                for (JsonObject c : cat.contentsOfBlock(b)) {
                    JsonObject item = cat.gridItem(c, ++i);
                    item.addProperty("episode_title", s(c, "title"));
                    item.addProperty("quiz_yn", "N");
                    items.add(item);
                }
                grids.add(obj("block", items, "block_cnt", items.size(), "block_id", s(b, "menu_id"), "cw_call_id", r.p("cw_call_id", ""),
                        "highlight_pos_in_items", "0", "kes_sris_yn", "N", "sub_title", s(b, "menu_nm"), "btrack_id", "BT" + s(b, "menu_id")));
            }
            return stamp(ok("IF", "IF-EUXP-091", "status_code", "0000", "status_reason", "OK", "total_count", grids.size(), "grid", grids));
        });

        // IF-EUXP-007: banners of a menu
        srv.route("GET euxp/v5/grid/event/mobilebtv", r -> {
            JsonObject g = cat.gnbOf(r.p("menu_id"));
            JsonArray banners = new JsonArray();
            if (g != null && g.has("banners")) {
                int i = 0;
                for (JsonElement e : g.getAsJsonArray("banners")) {
                    JsonObject c = cat.contents.get(s(e, "epsd_id"));
                    banners.add(obj("menu_id", s(g, "menu_id") + "_B" + (++i), "menu_nm", s(e, "title"),
                            "bnr_typ_cd", r.p("bnr_typ_cd", "10"), "bnr_det_typ_cd", "01", "bbnr_exps_mthd_cd", "01", "gnb_typ_cd", s(g, "gnb_typ_cd"),
                            "bnr_on_img_path", s(e, "img"), "bnr_off_img_path", s(e, "img"), "img_path", s(e, "img"),
                            "call_typ_cd", "503", "call_url", "", "synon_typ_cd", s(c, "synon_typ_cd"),
                            "shcut_epsd_id", s(c, "epsd_id"), "shcut_sris_id", s(c, "sris_id"), "shcut_menu_id", "",
                            "bnr_epsd_rslu_id", s(c, "epsd_rslu_id"), "lim_lvl_yn", "N", "img_dist_yn", "Y",
                            "dist_fr_dt", "20240101000000", "dist_to_dt", "99991231235959", "bnr_expl", s(e, "title"),
                            "bnr_img_expl", s(e, "title"), "bnr_img_btm_expl", s(c, "title")));
                }
            }
            return stamp(ok("menu_id", r.p("menu_id", ""), "total_count", String.valueOf(banners.size()), "banners", banners));
        });

        // IF-EUXP-024: the contents of a block, paged and sorted (10 as listed, 20 newest first, 30 by title, 40 by price, lowest first)
        srv.route("GET euxp/v5/grid/gridEvent/mobilebtv", r -> {
            JsonObject b = cat.block(r.p("menu_id"));
            List<JsonObject> list = cat.contentsOfBlock(b);
            if ("20".equals(r.p("sort_typ_cd"))) list.sort(Comparator.comparing((JsonObject c) -> s(c, "year")).reversed());
            if ("30".equals(r.p("sort_typ_cd"))) list.sort(Comparator.comparing(c -> s(c, "title")));
            if ("40".equals(r.p("sort_typ_cd"))) list.sort(Comparator.comparingInt(cat::price));
            JsonArray page = page(cat, list, r);
            return stamp(ok("menu_id", r.p("menu_id", ""), "total_content_count", list.size(), "contents", page, "banners", new JsonArray()));
        });

        // IF-EUXP-009: one grid per block, the block's contents as its items
        srv.route("GET euxp/v5/inter/cwgrid/mobilebtv", r -> {
            JsonObject b = cat.block(r.p("menu_id"));
            JsonArray grids = new JsonArray();
            if (b != null) {
                JsonArray items = new JsonArray();
                int i = 0;
                for (JsonObject c : cat.contentsOfBlock(b)) items.add(cat.gridItem(c, ++i));
                grids.add(obj("block_cnt", items.size(), "session_id", "SS" + s(b, "menu_id"),
                        "cw_call_id", s(b, "cw_call_id_val", r.p("cw_call_id", "")), "sectionId", s(b, "menu_id"),
                        "btrack_id", "BT" + s(b, "menu_id"), "sub_title", s(b, "menu_nm"), "block", items));
            }
            return stamp(ok("menu_stb_svc_id", r.p("menu_stb_svc_id", ""), "total_banner_count", 0,
                    "banners", new JsonArray(), "grid", grids));
        });

        // IF-EUXP-012: contents sharing a genre or a keyword with the asked one
        srv.route("GET euxp/v5/inter/cwrelation/mobilebtv", r -> {
            JsonObject c = cat.contents.get(r.p("epsd_id", ""));
            if (c == null) c = cat.contentByResolution(r.p("epsd_rslu_id", ""));
            if (c == null) return fail("9001", "no such content");
            JsonArray block = new JsonArray();
            int i = 0;
            for (JsonObject o : related(cat, c)) block.add(cat.gridItem(o, ++i));
            JsonObject info = obj("btrack_id", "BT" + s(c, "epsd_id"), "cw_call_id", r.p("cw_call_id", ""),
                    "sectionId", "RELATED", "session_id", "SS" + s(c, "epsd_id"), "sub_title", "More like this",
                    "t_cnt", String.valueOf(block.size()), "block", block);
            JsonArray infos = new JsonArray();
            infos.add(info);
            return stamp(ok("status_code", "0000", "total_count", String.valueOf(block.size()),
                    "related_info", infos, "relation_contents", block));
        });

        // IF-EUXP-010: synopsis of an episode (search_type 1: epsd_id, 2: epsd_rslu_id)
        srv.route("GET euxp/v5/contents/synopsis/mobilebtv", r -> {
            JsonObject c = "2".equals(r.p("search_type")) ? cat.contentByResolution(r.p("epsd_rslu_id", ""))
                    : cat.contents.get(r.p("epsd_id", ""));
            if (c == null) return fail("9001", "no such content");
            JsonObject content = synopsis(cat, c);
            JsonArray seasons = new JsonArray();
            if (cat.isSeries(c)) {
                seasons.add(obj("sris_id", s(c, "sris_id"), "epsd_id", s(cat.firstOfSeries(s(c, "sris_id")), "epsd_id"),
                        "sson_choic_nm", cat.seriesTitle(c), "sort_seq", 1));
            }
            int likes = 0, dislikes = 0;
            for (java.util.Map.Entry<String, String> e : cat.likes.entrySet()) {
                if (e.getKey().endsWith("|" + s(c, "sris_id"))) {
                    if ("1".equals(e.getValue())) likes++; else dislikes++;
                }
            }
            return stamp(ok("contents", content, "seasons", seasons, "purchares", content.get("products"),
                    "btv_like_cnt", likes, "btv_ngood_cnt", dislikes));
        });

        // IF-EUXP-014: package synopsis of a series (search_type 1) or a product (2)
        srv.route("GET euxp/v5/contents/gwsynop/mobilebtv", r -> {
            String sris = r.p("sris_id", "");
            String prd = r.p("prd_prc_id", "");
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject c : cat.contents.values()) {
                boolean in = "2".equals(r.p("search_type")) ? has(c.getAsJsonArray("products"), prd) : sris.equals(s(c, "sris_id"));
                if (in) members.add(c);
            }
            if (members.isEmpty()) return fail("9001", "no such package");
            JsonObject first = members.get(0);
            JsonObject p = cat.products.get(prd.isEmpty() ? first.getAsJsonArray("products").get(0).getAsString() : prd);
            JsonArray list = new JsonArray();
            for (JsonObject c : members) {
                list.add(obj("epsd_id", s(c, "epsd_id"), "sris_id", s(c, "sris_id"), "title", s(c, "title"),
                        "synon_typ_cd", s(c, "synon_typ_cd"), "poster_filename_v", s(c, "poster"),
                        "wat_lvl_cd", s(c, "wat_lvl_cd"), "adlt_lvl_cd", s(c, "adlt_lvl_cd"), "lag_capt_typ_cd", "01",
                        "PKG_SRIS_ID", s(c, "sris_id")));
            }
            int price = p == null ? 0 : p.get("prd_prc").getAsInt();
            JsonObject pkg = obj("sris_id", prd.isEmpty() ? sris : "", "prd_prc_id", p == null ? "" : s(p, "prd_prc_id"),
                    "title", p == null ? cat.seriesTitle(first) : s(p, "title"), "prd_typ_cd", p == null ? "" : s(p, "prd_typ_cd"),
                    "asis_prd_typ_cd", p == null ? "" : s(p, "prd_typ_cd"), "sris_typ_cd", "01",
                    "prd_prc", price, "prd_prc_vat", price * 11 / 10, "sale_prc", price, "sale_prc_vat", price * 11 / 10,
                    "poster_filename_v", s(first, "poster"), "poster_filename_h", s(first, "poster"),
                    "bg_img_path", s(first, "poster"), "mbtv_bg_img_path", s(first, "poster"), "mbtv_bg_img_path_h", s(first, "poster"),
                    "kids_yn", s(first, "kids_yn"), "meta_typ_cd", s(first, "meta_typ_cd"), "dist_sts_cd", "65",
                    "svc_fr_dt", "20240101000000", "svc_to_dt", "99991231235959", "contents", list);
            return ok("package", pkg, "response_time", now("yyyyMMddHHmmss"));
        });

        // IF-EUXP-011: a person and the contents he or she is in
        srv.route("GET euxp/v5/people/info", r -> {
            JsonObject p = cat.people.get(r.p("prs_id", ""));
            if (p == null) return fail("9001", "no such person");
            JsonArray byYear = new JsonArray();
            java.util.Map<String, JsonArray> years = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (JsonObject c : cat.contents.values()) {
                for (JsonElement role : c.getAsJsonArray("people")) {
                    if (role.getAsJsonArray().get(0).getAsString().equals(s(p, "prs_id"))) {
                        years.computeIfAbsent(s(c, "year"), k -> new JsonArray()).add(obj(
                                "epsd_id", s(c, "epsd_id"), "sris_id", s(c, "sris_id"), "title", s(c, "title"),
                                "synon_typ_cd", s(c, "synon_typ_cd"), "poster_filename_v", s(c, "poster"),
                                "poster_filename_h", s(c, "poster"), "wat_lvl_cd", s(c, "wat_lvl_cd"),
                                "adlt_lvl_cd", s(c, "adlt_lvl_cd"), "prs_role_nm", role.getAsJsonArray().get(1).getAsString(),
                                "has_inside_meta", "N", "has_scene_meta", "N", "prize_dts_cts", ""));
                    }
                }
            }
            years.forEach((y, list) -> byYear.add(obj("manuf_yr", y, "contents", list)));
            JsonObject person = obj("prs_id", s(p, "prs_id"), "prs_nm", s(p, "prs_nm"), "prs_eng_nm", s(p, "prs_eng_nm"),
                    "rnm", s(p, "prs_nm"), "job_nm", s(p, "job"), "brth_ymd", s(p, "birth"), "death_dy", "",
                    "blood_nm", "", "hght_val", "", "wgt_val", "", "mngco_nm", "", "dbu_cts", "", "filmogrps", byYear);
            return stamp(ok("menus", person));
        });

        // IF-EUXP-031: coming-soon trailers (contents with a coming_soon date), paged
        srv.route("GET euxp/v5/grid/gridPreview/mobilebtv", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : cat.contents.values()) if (c.has("coming_soon")) list.add(c);
            list.sort(Comparator.comparing(c -> s(c, "coming_soon")));
            int no = Math.max(1, Integer.parseInt(r.p("page_no", "1")));
            int cnt = Math.max(1, Integer.parseInt(r.p("page_cnt", "20")));
            JsonArray out = new JsonArray();
            for (int i = (no - 1) * cnt; i < Math.min(list.size(), no * cnt); i++) {
                JsonObject c = list.get(i);
                JsonObject p = cat.products.get(c.getAsJsonArray("products").get(0).getAsString());
                out.add(obj("sris_id", s(c, "sris_id"), "epsd_id", s(c, "epsd_id"), "epsd_rslu_id", s(c, "epsd_rslu_id"),
                        "title", s(c, "title"), "synopsis", s(c, "synopsis"), "svc_fr_dt", s(c, "coming_soon"),
                        "poster_filename_h", s(c, "poster"), "wat_lvl_cd", Integer.parseInt(s(c, "wat_lvl_cd")),
                        "rating_cd", s(c, "wat_lvl_cd"), "adlt_lvl_cd", s(c, "adlt_lvl_cd"),
                        "is_monthly", p != null && "30".equals(s(p, "prd_typ_cd")), "ppm_grid_icon_img_path", "",
                        "prd_prc_id", p == null ? "" : s(p, "prd_prc_id"), "noti_typ_cd", "movie"));
            }
            return ok("menu_id", r.p("menu_id", ""), "total_count", list.size(), "contents", out);
        });

        // IF-EUXP-097: one item per series, its latest episode first in line
        srv.route("GET euxp/v5/inter/raceprefergrid", r -> {
            java.util.Map<String, JsonObject> latest = new java.util.LinkedHashMap<>();
            for (JsonObject c : cat.contents.values()) if (cat.isSeries(c)) latest.put(s(c, "sris_id"), c);
            JsonArray items = new JsonArray();
            for (JsonObject c : latest.values()) {
                items.add(obj("id", s(c, "sris_id"), "name", cat.seriesTitle(c), "comment", s(c, "synopsis"),
                        "epsd_id", s(c, "epsd_id"), "epsd_title", s(c, "title"), "img_path", s(c, "poster"),
                        "poster_filename_v", s(c, "poster")));
            }
            JsonArray grid = new JsonArray();
            grid.add(obj("session_id", "SS" + r.p("cw_call_id", ""), "cw_call_id", r.p("cw_call_id", ""),
                    "btrack_id", "BT" + r.p("cw_call_id", ""), "sub_title", "New episodes", "items", items));
            return stamp(ok("grid", grid));
        });

        // IF-EUXP-019: scene data; the catalogue holds none, so the lists are empty
        srv.route("GET euxp/v5/inside/info/mobilebtv", r -> stamp(ok("inside_info",
                obj("epsd_id", r.p("epsd_id", ""), "meta_id", "", "people_scenes", new JsonArray(),
                        "scenes", new JsonArray(), "music_info", new JsonArray()))));
    }

    private static JsonObject stamp(JsonObject o) {
        o.addProperty("version", now("yyyyMMddHHmmss"));
        o.addProperty("request_time", now("yyyyMMddHHmmss"));
        o.addProperty("response_time", now("yyyyMMddHHmmss"));
        return o;
    }

    private static JsonObject gnb(JsonObject g, String code) {
        String path = "||" + s(g, "menu_nm");
        return obj("menu_id", s(g, "menu_id"), "menu_nm", s(g, "menu_nm"), "page_path", path,
                "gnb_typ_cd", code, "gnb_sub_typ_cd", "", "lim_lvl_yn", "N", "bnr_use_yn", s(g, "bnr_use_yn", "N"),
                "menu_on_img_path", "", "menu_off_img_path", "", "bnr_exps_mthd_cd", "01",
                "dist_fr_dt", "20240101000000", "dist_to_dt", "99991231235959",
                "blocks", blocks(g.getAsJsonArray("blocks"), code, path));
    }

    /** The blocks' page_path names the GNB and each menu down to the block, "||" before each name, as the app writes it. */
    private static JsonArray blocks(JsonArray src, String gnbCode, String parentPath) {
        JsonArray out = new JsonArray();
        if (src == null) return out;
        for (JsonElement e : src) {
            JsonObject b = e.getAsJsonObject();
            String path = parentPath + "||" + s(b, "menu_nm");
            JsonObject o = obj("menu_id", s(b, "menu_id"), "menu_nm", s(b, "menu_nm"), "page_path", path,
                    "blk_typ_cd", s(b, "blk_typ_cd"), "gnb_typ_cd", gnbCode, "pst_exps_typ_cd", s(b, "pst_exps_typ_cd", "10"),
                    "menu_nm_exps_yn", "Y", "lim_lvl_yn", "N", "bnr_use_yn", "N", "exps_mthd_cd", "01",
                    "cw_call_id_val", s(b, "cw_call_id_val", ""), "scn_mthd_cd", s(b, "scn_mthd_cd", ""),
                    "prd_prc_id", s(b, "prd_prc_id", ""), "svc_prop_cd", s(b, "svc_prop_cd", null), "btm_bnr_blk_exps_cd", s(b, "btm_bnr_blk_exps_cd", "01"),
                    "menu_exps_prop_cd", s(b, "menu_exps_prop_cd", null), "gnb_sub_typ_cd", s(b, "gnb_sub_typ_cd", ""),
                    "dist_fr_dt", "20240101000000", "dist_to_dt", "99991231235959");
            if (b.has("blocks")) o.add("blocks", blocks(b.getAsJsonArray("blocks"), gnbCode, path));
            out.add(o);
        }
        return out;
    }

    private static String gnbCode(Catalog cat, JsonObject block) {
        JsonObject g = cat.gnbOf(s(block, "menu_id"));
        return g == null ? "" : s(g, "gnb_typ_cd");
    }

    /** The kids app's content blocks: the blocks of its menus that hold contents. */
    private static List<JsonObject> kidsBlocks(Catalog cat) {
        List<JsonObject> out = new ArrayList<>();
        collectKids(cat, cat.root.getAsJsonArray("kids_menus"), out);
        return out;
    }

    private static void collectKids(Catalog cat, JsonArray list, List<JsonObject> out) {
        if (list == null) return;
        for (JsonElement e : list) {
            JsonObject b = e.getAsJsonObject();
            if (!cat.contentsOfBlock(b).isEmpty()) out.add(b);
            collectKids(cat, b.getAsJsonArray("blocks"), out);
        }
    }

    private static JsonArray page(Catalog cat, List<JsonObject> list, BackendServer.Req r) {
        int no = Math.max(1, Integer.parseInt(r.p("page_no", "1")));
        int cnt = Math.max(1, Integer.parseInt(r.p("page_cnt", "20")));
        JsonArray out = new JsonArray();
        for (int i = (no - 1) * cnt; i < Math.min(list.size(), no * cnt); i++) out.add(cat.gridItem(list.get(i), i + 1));
        return out;
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    /** Other contents of the same genre or sharing a keyword, other episodes of its series left out. */
    static List<JsonObject> related(Catalog cat, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : cat.contents.values()) {
            if (s(o, "sris_id").equals(s(c, "sris_id"))) continue;
            boolean shared = s(o, "genre").equals(s(c, "genre"));
            for (JsonElement k : c.getAsJsonArray("keywords")) shared |= has(o.getAsJsonArray("keywords"), k.getAsString());
            if (shared) out.add(o);
        }
        return out;
    }

    /** The synopsis of one episode: its resolutions, products, people, trailers and the other episodes of its series. */
    static JsonObject synopsis(Catalog cat, JsonObject c) {
        int min = c.get("play_min").getAsInt();
        JsonArray rslu = new JsonArray();
        rslu.add(obj("epsd_rslu_id", s(c, "epsd_rslu_id"), "rslu_typ_cd", "20", "lag_capt_typ_cd", "01"));
        JsonArray products = new JsonArray();
        int rank = 0;
        for (JsonElement pid : c.getAsJsonArray("products")) {
            JsonObject p = cat.products.get(pid.getAsString());
            int price = p.get("prd_prc").getAsInt();
            products.add(obj("prd_prc_id", s(p, "prd_prc_id"), "epsd_id", s(c, "epsd_id"), "sris_id", s(c, "sris_id"),
                    "epsd_rslu_id", s(c, "epsd_rslu_id"), "prd_typ_cd", s(p, "prd_typ_cd"), "asis_prd_typ_cd", s(p, "prd_typ_cd"),
                    "ppm_prd_nm", "30".equals(s(p, "prd_typ_cd")) ? s(p, "title") : "", "rslu_typ_cd", "20", "lag_capt_typ_cd", "01",
                    "prd_prc", price, "prd_prc_vat", price * 11 / 10, "sale_prc", price, "sale_prc_vat", price * 11 / 10,
                    "yn_prd_nscreen", "Y", "purc_pref_rank", String.valueOf(++rank), "possn_yn", "N", "use_yn", "Y",
                    "purc_able_yn", "Y", "gwave_yn", "N", "omni_pack_yn", "N", "prd_prc_fr_dt", "20240101000000", "prd_prc_to_dt", "99991231235959"));
        }
        JsonArray people = new JsonArray();
        for (JsonElement role : c.getAsJsonArray("people")) {
            JsonObject p = cat.people.get(role.getAsJsonArray().get(0).getAsString());
            people.add(obj("prs_id", s(p, "prs_id"), "prs_nm", s(p, "prs_nm"), "prs_role_nm", role.getAsJsonArray().get(1).getAsString(),
                    "prs_role_cd", role.getAsJsonArray().get(1).getAsString().equals("Director") ? "01" : "02",
                    "prs_plrl_nm", "", "img_path", "/people/" + s(p, "prs_id") + ".png"));
        }
        JsonArray series = new JsonArray();
        String next = "";
        if (cat.isSeries(c)) {
            List<JsonObject> eps = cat.episodesOfSeries(s(c, "sris_id"));
            for (int i = 0; i < eps.size(); i++) {
                JsonObject e = eps.get(i);
                if (e == c && i + 1 < eps.size()) next = s(eps.get(i + 1), "epsd_id");
                int price = cat.products.get(e.getAsJsonArray("products").get(0).getAsString()).get("prd_prc").getAsInt();
                series.add(obj("epsd_id", s(e, "epsd_id"), "sub_title", s(e, "title"), "brcast_tseq_nm", s(e, "epsd_no"),
                        "brcast_exps_dy", s(e, "year") + "0101", "play_tms_val", s(e, "play_min"),
                        "poster_filename_h", s(e, "poster"), "poster_filename_v", s(e, "poster"), "sale_prc_vat", price * 11 / 10));
            }
        }
        JsonArray trailers = new JsonArray();
        for (JsonObject t : cat.contents.values()) {
            if (s(c, "epsd_id").equals(s(t, "trailer_of"))) {
                trailers.add(obj("epsd_rslu_id", s(t, "epsd_rslu_id"), "title", s(t, "title"), "play_tms_val", s(t, "play_min")));
            }
        }
        return obj("sris_id", s(c, "sris_id"), "epsd_id", s(c, "epsd_id"), "orgn_epsd_id", s(c, "epsd_id"), "next_epsd_id", next,
                "title", cat.seriesTitle(c), "sub_title", s(c, "title"), "sson_choic_nm", cat.isSeries(c) ? cat.seriesTitle(c) : "",
                "sris_cmpt_yn", "N", "synon_typ_cd", s(c, "synon_typ_cd"), "meta_typ_cd", s(c, "meta_typ_cd"), "svc_typ_cd", "",
                "cp_id", "", "wat_lvl_cd", s(c, "wat_lvl_cd"), "adlt_lvl_cd", s(c, "adlt_lvl_cd"), "wat_lmt_yn", "N", "pink_movie_yn", "N",
                "play_tms_val", String.valueOf(min), "brcast_tseq_nm", s(c, "epsd_no", ""), "open_yr", s(c, "year"),
                "epsd_snss_cts", s(c, "synopsis"), "poster_filename_v", s(c, "poster"), "poster_filename_h", s(c, "poster"),
                "sris_poster_filename_v", s(c, "poster"), "still_cut_img_path", s(c, "poster"), "dist_sts_cd", "65",
                "free_ctgr_yn", has(c.getAsJsonArray("products"), "FREE0001") ? "Y" : "N", "preview_yn", trailers.size() > 0 ? "Y" : "N",
                "recmd_yn", "Y", "quiz_yn", "N", "capt_yn", "N", "cw_call_id_val", "RELATED.MOVIE.PAGE",
                "epsd_rslu_info", rslu, "products", products, "peoples", people, "series_info", series, "preview", trailers);
    }
}
