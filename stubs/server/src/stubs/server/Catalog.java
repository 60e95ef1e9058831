// Stand-in replacement for the backend: the catalogue read from data/catalog.json, and the per-user state the services store in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.BackendServer.obj;

class Catalog {

    final JsonObject root;
    final Map<String, JsonObject> contents = new LinkedHashMap<>();
    final Map<String, JsonObject> people = new LinkedHashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();

    // ---- state kept in memory, per set-top box id ----
    /** stb id -> sris id -> bookmark */
    final Map<String, Map<String, JsonObject>> bookmarks = new ConcurrentHashMap<>();
    /** stb id -> reservations (sid, channelNo, ... as the app sends them) */
    final Map<String, List<JsonObject>> reservations = new ConcurrentHashMap<>();
    /** profile id -> conf_data saved by the profile-setting call */
    final Map<String, JsonObject> profileSettings = new ConcurrentHashMap<>();
    /** stb id -> profiles (seeded from the catalogue, changed by the Profile calls) */
    final Map<String, List<JsonObject>> profiles = new ConcurrentHashMap<>();
    /** stb id -> nickname */
    final Map<String, String> nicknames = new ConcurrentHashMap<>();
    /** stb id -> epsd id -> watch record (watch time, seconds) */
    final Map<String, Map<String, JsonObject>> watched = new ConcurrentHashMap<>();
    /** stb id -> sris id -> VOD alert registration */
    final Map<String, Map<String, JsonObject>> alerts = new ConcurrentHashMap<>();
    /** stb id -> membership / cashbag cards registered through EPS */
    final Map<String, Map<String, JsonObject>> cards = new ConcurrentHashMap<>();
    /** stb id -> pc id of a screen (a phone of the box) -> epsd id it plays, from the playback start and stop logs */
    final Map<String, Map<String, String>> playing = new ConcurrentHashMap<>();
    /** stb id + content id -> like ("1") / dislike ("2") */
    final Map<String, String> likes = new ConcurrentHashMap<>();

    Catalog(Path file) throws IOException {
        root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("contents")) contents.put(s(e, "epsd_id"), e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("people")) people.put(s(e, "prs_id"), e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("products")) products.put(s(e, "prd_prc_id"), e.getAsJsonObject());
        for (JsonElement u : root.getAsJsonArray("users")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement p : u.getAsJsonObject().getAsJsonArray("profiles")) list.add(p.getAsJsonObject().deepCopy());
            profiles.put(s(u, "stb_id"), list);
            nicknames.put(s(u, "stb_id"), s(u, "stb_name"));
        }
    }

    static String s(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static String s(JsonElement o, String key, String def) {
        String v = s(o, key);
        return v == null ? def : v;
    }

    JsonArray users() {
        return root.getAsJsonArray("users");
    }

    /** The user of a set-top box id; an unknown or empty id is the first user's (the box paired by default). */
    JsonObject user(String stbId) {
        for (JsonElement u : users()) if (s(u, "stb_id").equals(stbId)) return u.getAsJsonObject();
        return users().get(0).getAsJsonObject();
    }

    String stbOf(BackendServer.Req r) {
        String id = r.p("stb_id");
        if (id == null) id = r.p("stbID");
        if (id == null) id = r.headers.get("Client_id");
        return s(user(id), "stb_id");
    }

    JsonArray menus() {
        return root.getAsJsonArray("menus");
    }

    /** A GNB menu or a block anywhere in the menu tree or the kids app's. */
    JsonObject block(String menuId) {
        List<JsonObject> chain = chain(menuId);
        return chain == null ? null : chain.get(chain.size() - 1);
    }

    /** The menus from the top of the menu tree, or else the kids app's, down to a menu; null when in neither. */
    List<JsonObject> chain(String menuId) {
        List<JsonObject> chain = chain(menus(), menuId);
        return chain != null ? chain : chain(root.getAsJsonArray("kids_menus"), menuId);
    }

    private List<JsonObject> chain(JsonArray list, String menuId) {
        if (list == null || menuId == null) return null;
        for (JsonElement e : list) {
            JsonObject b = e.getAsJsonObject();
            List<JsonObject> inner = menuId.equals(s(b, "menu_id")) ? new ArrayList<>() : chain(b.getAsJsonArray("blocks"), menuId);
            if (inner != null) {
                inner.add(0, b);
                return inner;
            }
        }
        return null;
    }

    /** The GNB menu that holds a menu id. */
    JsonObject gnbOf(String menuId) {
        List<JsonObject> chain = chain(menus(), menuId);
        return chain == null ? null : chain.get(0);
    }

    List<JsonObject> contentsOfBlock(JsonObject block) {
        List<JsonObject> out = new ArrayList<>();
        if (block == null || !block.has("contents")) return out;
        for (JsonElement id : block.getAsJsonArray("contents")) {
            JsonObject c = contents.containsKey(id.getAsString()) ? contents.get(id.getAsString()) : seriesPackage(id.getAsString());
            if (c != null) out.add(c);
        }
        return out;
    }

    /** A series id in a block's contents: the series' package card (synon_typ_cd 03, its id and title), the rest from its first episode. */
    JsonObject seriesPackage(String srisId) {
        JsonObject first = firstOfSeries(srisId);
        if (first == null) return null;
        JsonObject p = first.deepCopy();
        p.addProperty("title", seriesTitle(first));
        p.addProperty("synon_typ_cd", "03");
        p.remove("epsd_no");
        return p;
    }

    List<JsonObject> episodesOfSeries(String srisId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : contents.values()) if (c.get("sris_id").getAsString().equals(srisId)) out.add(c);
        return out;
    }

    JsonObject contentByResolution(String rsluId) {
        for (JsonObject c : contents.values()) if (c.get("epsd_rslu_id").getAsString().equals(rsluId)) return c;
        return null;
    }

    JsonObject firstOfSeries(String srisId) {
        List<JsonObject> list = episodesOfSeries(srisId);
        return list.isEmpty() ? null : list.get(0);
    }

    boolean isSeries(JsonObject c) {
        return c.has("sris_title");
    }

    String seriesTitle(JsonObject c) {
        return s(c, "sris_title", s(c, "title"));
    }

    /** The price (VAT out) of a content's first product, 0 without one. */
    int price(JsonObject c) {
        JsonObject prd = products.get(c.getAsJsonArray("products").get(0).getAsString());
        return prd == null ? 0 : prd.get("prd_prc").getAsInt();
    }

    /** The fields the EUXP grid, related-content and people answers share for one content. */
    JsonObject gridItem(JsonObject c, int seq) {
        JsonObject prd = products.get(c.getAsJsonArray("products").get(0).getAsString());
        int price = price(c);
        return obj(
                "sort_seq", seq,
                "sris_id", s(c, "sris_id"),
                "epsd_id", s(c, "epsd_id"),
                "epsd_rslu_id", s(c, "epsd_rslu_id"),
                "first_epsd_id", s(firstOfSeries(s(c, "sris_id")), "epsd_id"),
                "title", isSeries(c) ? seriesTitle(c) : s(c, "title"),
                "meta_typ_cd", s(c, "meta_typ_cd"),
                "meta_sub_typ_cd", "",
                "synon_typ_cd", s(c, "synon_typ_cd"),
                "wat_lvl_cd", s(c, "wat_lvl_cd"),
                "adlt_lvl_cd", s(c, "adlt_lvl_cd"),
                "kids_yn", s(c, "kids_yn"),
                "rslu_typ_cd", "20",
                "poster_filename_v", s(c, "poster"),
                "poster_filename_h", s(c, "poster"),
                "sris_cmpt_yn", "N",
                "brcast_tseq_nm", c.has("epsd_no") ? c.get("epsd_no").getAsString() : "",
                "epsd_title", s(c, "title"),
                "play_tms_hms", String.format("%02d%02d00", c.get("play_min").getAsInt() / 60, c.get("play_min").getAsInt() % 60),
                "prd_prc_id", prd == null ? "" : s(prd, "prd_prc_id"),
                "prd_prc", String.valueOf(price),
                "prd_prc_vat", String.valueOf(price * 11 / 10),
                "sale_prc", String.valueOf(price),
                "sale_prc_vat", String.valueOf(price * 11 / 10),
                "ppv_uabl_yn", "N",
                "rsv_orgnz_yn", "N",
                "tseq_orgnz_yn", "N",
                "cacbro_yn", "N",
                "epsd_dist_fir_svc_dt", s(c, "year") + "0101",
                "sris_dist_fir_svc_dt", s(c, "year") + "0101",
                "svc_fr_dt", s(c, "year") + "0101",
                "svc_to_dt", "99991231");
    }
}
