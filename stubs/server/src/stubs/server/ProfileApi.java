// Stand-in replacement for the backend: Profile service (read/ and oper/ calls), profiles kept per set-top box in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.obj;
import static stubs.server.BackendServer.ok;
import static stubs.server.Catalog.s;

class ProfileApi {

    /** The interface paths sit under the base URL itself (the custom-server setting replaces every service's base). */
    private static final String P = "";
    private static final int PAIR_MAX = 5;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(100);

    static void register(BackendServer srv) {
        Catalog cat = srv.catalog;

        // IF-PROF-002: the profiles of a box
        srv.route("GET " + P + "read/profiles-by-stb", r -> {
            String stb = cat.stbOf(r);
            JsonArray list = new JsonArray();
            JsonArray paired = new JsonArray();
            JsonArray nps = new JsonArray();
            for (JsonObject p : profiles(cat, stb)) {
                list.add(dto(cat, stb, p));
                if (!p.has("pair_id")) continue;
                paired.add(s(p, "profile_id"));
                // the pairings known here are the ones mapped to a profile
                if ("Y".equals(r.p("on_nps_pairs"))) {
                    nps.add(obj("pairingid", s(p, "pair_id"), "pairing_deviceid", s(p, "device_id", ""),
                            "pairing_list_deviceid", s(p, "device_id", ""), "pairing_time", s(p, "pair_insert_dt", ""),
                            "user_name", s(p, "profile_name"), "service_type", "MOBILE"));
                }
            }
            return resp(r, "reg_device_cd", r.p("reg_device_cd", "M"), "profiles", list,
                    "pair_profile_list", paired, "pair_nps_list", nps);
        });
        // IF-PROF-003: one profile by id, or (option_key "S") by the T-ID account mapped to it
        srv.route("GET " + P + "read/profile-by-prof", r -> {
            Found f = "S".equals(r.p("option_key")) ? find(cat, "sns_id", r.p("sns_id", "")) : find(cat, r.p("profile_id", ""));
            return f == null ? fail("4004", "no such profile") : resp(r, "profile", dto(cat, f.stb, f.profile));
        });
        // IF-PROF-011: the profile mapped to a pairing
        srv.route("GET " + P + "read/profile-by-pair", r -> {
            String stb = cat.stbOf(r);
            for (JsonObject p : profiles(cat, stb)) {
                if (p.has("pair_id") && (r.p("pair_id", "").isEmpty() || r.p("pair_id").equals(s(p, "pair_id")))) {
                    return resp(r, "profile", dto(cat, stb, p));
                }
            }
            return fail("4004", "no profile for this pairing");
        });
        srv.route("GET " + P + "read/profile-images", r -> {
            JsonArray imgs = cat.root.getAsJsonArray("profile_images");
            String first = imgs.get(0).getAsString();
            return resp(r, "profile_image_server", srv.baseUrl(), "profile_images",
                    obj("code", "01", "image_path", first, "image_dim_path", first, "image_typ_cd", "01", "seq_no", 1));
        });
        srv.route("GET " + P + "read/count-pair-by-stb", r -> {
            int n = 0;
            for (JsonObject p : profiles(cat, cat.stbOf(r))) if (p.has("pair_id")) n++;
            return resp(r, "pair_max_count", PAIR_MAX, "pair_count", n);
        });
        srv.route("GET " + P + "read/pair-map-by-prof", r -> {
            Found f = find(cat, r.p("profile_id", ""));
            if (f == null || !f.profile.has("pair_id")) return fail("4004", "no pairing for this profile");
            return resp(r, "profile_pair", pair(f));
        });
        srv.route("GET " + P + "read/terms-by-prof", r -> {
            Found f = find(cat, r.p("profile_id", ""));
            if (f == null) return fail("4004", "no such profile");
            JsonObject p = f.profile;
            return resp(r, "profile_terms", obj("profile_id", s(p, "profile_id"), "svc_use_cst_yn", "Y", "svc_use_cst_dt", "20240101",
                    "psnl_info_colt_use_cst_yn", "Y", "psnl_info_colt_use_cst_dtm", "20240101",
                    "noti_rcv_cst_yn", s(p, "noti_rcv_cst_yn", "N"), "noti_rcv_cst_dt", s(p, "noti_rcv_cst_dt", ""),
                    "makt_rcv_cst_yn", s(p, "makt_rcv_cst_yn", "N"), "makt_rcv_cst_dt", s(p, "makt_rcv_cst_dt", "")));
        });
        srv.route("GET " + P + "read/tastes-by-prof", r -> {
            Found f = find(cat, r.p("profile_id", ""));
            JsonArray tastes = new JsonArray();
            if (f != null && f.profile.has("tastes")) {
                for (JsonElement id : f.profile.getAsJsonArray("tastes")) {
                    JsonObject c = cat.contents.get(id.getAsString());
                    if (c != null) tastes.add(obj("epsd_id", s(c, "epsd_id"), "sris_id", s(c, "sris_id"), "insert_dt", now("yyyyMMddHHmmss")));
                }
            }
            return resp(r, "profile_tastes", tastes);
        });
        srv.route("POST " + P + "read/profile-by-prof-pwd", r -> {
            Found f = find(cat, r.p("profile_id", ""));
            if (f == null || !s(f.profile, "lock_password", "").equals(r.p("lock_password"))) return fail("4003", "password mismatch");
            return resp(r, "profile", dto(cat, f.stb, f.profile));
        });

        // ---- changes ----
        srv.route("POST " + P + "oper/mk-profile", r -> {
            String stb = cat.stbOf(r);
            JsonObject p = obj("profile_id", "PF" + String.format("%06d", NEXT_ID.incrementAndGet()),
                    "profile_name", r.p("profile_name", ""), "img", img(cat, r.p("profile_img_type", "01")),
                    "profile_img_type", r.p("profile_img_type", "01"), "stb_default_yn", "N",
                    "wat_lvl_cd", r.p("wat_lvl_cd", "19"), "lock_password", r.p("lock_password", ""),
                    "lock_use_yn", r.p("lock_use_yn", "N"), "lock_cell_num", r.p("lock_cell_num", ""));
            terms(p, r.json() == null ? null : r.json().getAsJsonObject("terms"));
            profiles(cat, stb).add(p);
            return resp(r, "profile_id", s(p, "profile_id"));
        });
        srv.route("POST " + P + "oper/rm-profile", r -> {
            Found f = find(cat, r.p("profile_id", ""));
            if (f == null) return fail("4004", "no such profile");
            if ("Y".equals(s(f.profile, "stb_default_yn"))) return fail("4005", "the box's default profile stays");
            profiles(cat, f.stb).remove(f.profile);
            return resp(r);
        });
        srv.route("POST " + P + "oper/set-map-by-pair", r -> {
            String stb = cat.stbOf(r);
            Found f = find(cat, r.p("profile_id", ""));
            if (f != null && !f.stb.equals(stb)) f = null; // a pairing maps only to a profile of its own box
            // a pairing already mapped keeps its profile
            for (JsonObject x : profiles(cat, stb)) if (f == null && x.has("pair_id") && s(x, "pair_id").equals(r.p("pair_id"))) f = new Found(stb, x);
            JsonObject p;
            if (f == null) {
                p = obj("profile_id", "PF" + String.format("%06d", NEXT_ID.incrementAndGet()), "stb_default_yn", "N",
                        "profile_name", r.p("profile_name", "Me"), "wat_lvl_cd", "19", "lock_password", "");
                profiles(cat, stb).add(p);
                f = new Found(stb, p);
            }
            p = f.profile;
            if (!r.p("profile_name", "").isEmpty()) p.addProperty("profile_name", r.p("profile_name"));
            if (!r.p("profile_img_type", "").isEmpty()) {
                p.addProperty("profile_img_type", r.p("profile_img_type"));
                p.addProperty("img", img(cat, r.p("profile_img_type")));
            }
            p.addProperty("pair_id", r.p("pair_id", ""));
            p.addProperty("device_id", r.p("device_id", ""));
            p.addProperty("device_info", r.p("device_info", ""));
            p.addProperty("pair_insert_dt", now("yyyyMMddHHmmss"));
            terms(p, r.json() == null ? null : r.json().getAsJsonObject("terms"));
            JsonObject d = dto(cat, stb, p);
            return resp(r, "profile", d, "profile_pair", pair(f));
        });
        srv.route("POST " + P + "oper/rm-map-by-pair", r -> {
            for (JsonObject p : profiles(cat, cat.stbOf(r))) {
                if (p.has("pair_id") && (s(p, "pair_id").equals(r.p("pair_id")) || s(p, "device_id", "").equals(r.p("device_id"))
                        || s(p, "profile_id").equals(r.p("profile_id")))) {
                    p.remove("pair_id");
                    p.remove("device_id");
                }
            }
            return resp(r);
        });
        set(srv, cat, "oper/set-actv", "stb_active_yn", null, "Y");
        set(srv, cat, "oper/set-lock", "lock_use_yn", "lock_use_yn", null);
        set(srv, cat, "oper/cls-lock", "lock_use_yn", null, "N");
        set(srv, cat, "oper/set-pwd", "lock_password", "lock_password", null);
        set(srv, cat, "oper/set-watcd", "wat_lvl_cd", "wat_lvl_cd", null);
        set(srv, cat, "oper/set-purch", "purc_auth_yn", "purc_auth_yn", null);
        set(srv, cat, "oper/set-adult-auth", "adult_auth_yn", null, "Y");
        set(srv, cat, "oper/rm-auth", "adult_auth_yn", null, "N");
        set(srv, cat, "oper/set-self-adult-auth", "self_auth_yn", null, "Y");
        srv.route("POST " + P + "oper/set-sns-map-tid", r -> change(cat, r, p -> { // the T ID's sub is the profile's sns_id
            p.addProperty("sns_type_cd", "T");
            p.addProperty("sns_id", s(r.json().getAsJsonObject("sns_tid_privacy"), "sub"));
        }));
        srv.route("POST " + P + "oper/rm-sns-map-by-prof", r -> change(cat, r, p -> {
            p.addProperty("sns_type_cd", "");
            p.addProperty("sns_id", "");
        }));
        srv.route("POST " + P + "oper/set-lock-pwd", r -> change(cat, r, p -> {
            p.addProperty("lock_password", r.p("lock_password", ""));
            p.addProperty("lock_cell_num", r.p("lock_cell_num", ""));
            p.addProperty("lock_use_yn", "Y");
        }));
        srv.route("POST " + P + "oper/set-prof-info", r -> r.p("profile_id", "").isEmpty() ? stbNickname(cat, r) : change(cat, r, p -> {
            if (!r.p("profile_name", "").isEmpty()) p.addProperty("profile_name", r.p("profile_name"));
            if (!r.p("profile_img_type", "").isEmpty()) {
                p.addProperty("profile_img_type", r.p("profile_img_type"));
                p.addProperty("img", img(cat, r.p("profile_img_type")));
            }
        }));
        srv.route("POST " + P + "oper/set-tastes", r -> change(cat, r, p -> {
            JsonArray t = p.has("tastes") ? p.getAsJsonArray("tastes") : new JsonArray();
            for (String id : r.p("taste_contents", "").split("[,^| ]+")) if (!id.isEmpty() && !EuxpApi.has(t, id)) t.add(id);
            p.add("tastes", t);
        }));
        srv.route("POST " + P + "oper/rm-tastes-by-prof", r -> change(cat, r, p -> p.remove("tastes")));
        srv.route("POST " + P + "oper/set-terms-option-by-prof", r -> change(cat, r,
                p -> terms(p, r.json() == null ? null : r.json().getAsJsonObject("terms"))));
        srv.route("POST " + P + "oper/change-prof-owner", r -> {
            Found f = find(cat, r.p("profile_id", ""));
            if (f == null) return fail("4004", "no such profile");
            String to = s(cat.user(r.p("stb_id")), "stb_id");
            profiles(cat, f.stb).remove(f.profile);
            profiles(cat, to).add(f.profile);
            return resp(r);
        });
    }

    private static final class Found {
        final String stb;
        final JsonObject profile;

        Found(String stb, JsonObject profile) {
            this.stb = stb;
            this.profile = profile;
        }
    }

    private static List<JsonObject> profiles(Catalog cat, String stb) {
        return cat.profiles.computeIfAbsent(stb, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private static Found find(Catalog cat, String profileId) {
        return find(cat, "profile_id", profileId);
    }

    private static Found find(Catalog cat, String field, String value) {
        for (java.util.Map.Entry<String, List<JsonObject>> e : cat.profiles.entrySet()) {
            for (JsonObject p : e.getValue()) if (!value.isEmpty() && value.equals(s(p, field))) return new Found(e.getKey(), p);
        }
        return null;
    }

    private static String img(Catalog cat, String type) {
        JsonArray imgs = cat.root.getAsJsonArray("profile_images");
        int i;
        try {
            i = Math.floorMod(Integer.parseInt(type) - 1, imgs.size());
        } catch (NumberFormatException e) {
            i = 0;
        }
        return imgs.get(i).getAsString();
    }

    private static void terms(JsonObject p, JsonObject terms) {
        if (terms == null) return;
        for (String k : new String[]{"makt_rcv_cst_yn", "noti_rcv_cst_yn", "noti_rcv_cst_dt", "makt_rcv_cst_dt"}) {
            if (terms.has(k) && !terms.get(k).isJsonNull()) p.add(k, terms.get(k));
        }
    }

    /** A route that sets one field of the profile named in the body, from a body field or to a fixed value. */
    private static void set(BackendServer srv, Catalog cat, String path, String field, String from, String value) {
        srv.route("POST " + P + path, r -> change(cat, r, p -> p.addProperty(field, from == null ? value : r.p(from, ""))));
    }

    private static Object change(Catalog cat, BackendServer.Req r, java.util.function.Consumer<JsonObject> edit) {
        Found f = find(cat, r.p("profile_id", ""));
        if (f == null) return fail("4004", "no such profile");
        synchronized (f.profile) {
            edit.accept(f.profile);
            f.profile.addProperty("update_dt", now("yyyyMMddHHmmss"));
        }
        return resp(r);
    }

    /** set-prof-info with a box and no profile: the box's nickname (read back from METV's stbnickname). */
    private static Object stbNickname(Catalog cat, BackendServer.Req r) {
        cat.nicknames.put(cat.stbOf(r), r.p("profile_name", ""));
        return resp(r);
    }

    private static JsonObject resp(BackendServer.Req r, Object... kv) {
        JsonObject o = ok(kv);
        o.addProperty("IF", r.p("IF", ""));
        o.addProperty("response_format", "json");
        o.addProperty("stb_id", r.p("stb_id", ""));
        o.addProperty("request_id", now("yyyyMMddHHmmssSSS"));
        o.addProperty("elapsed_time", "1");
        return o;
    }

    private static JsonObject pair(Found f) {
        return obj("pair_id", s(f.profile, "pair_id"), "pair_max_count", PAIR_MAX, "device_id", s(f.profile, "device_id", ""),
                "device_info", s(f.profile, "device_info", ""), "insert_dt", s(f.profile, "pair_insert_dt", ""),
                "profile_id", s(f.profile, "profile_id"), "stb_id_list", List.of(f.stb));
    }

    private static JsonObject dto(Catalog cat, String stb, JsonObject p) {
        return obj("profile_id", s(p, "profile_id"), "profile_name", s(p, "profile_name"),
                "profile_img_path", s(p, "img", ""), "profile_img_dim_path", s(p, "img", ""), "profile_img_server", "",
                "profile_img_type", s(p, "profile_img_type", "01"), "reg_device_cd", "M",
                "stb_default_yn", s(p, "stb_default_yn", "N"), "stb_id_list", List.of(stb),
                "stb_active_yn", s(p, "stb_active_yn", "Y"), "stb_active_dt", "",
                "pair_id", s(p, "pair_id"), "device_id", s(p, "device_id"), "device_info", s(p, "device_info"),
                "pair_insert_dt", s(p, "pair_insert_dt"), "insert_dt", "20240101000000", "update_dt", s(p, "update_dt", ""),
                "wat_lvl_cd", s(p, "wat_lvl_cd", "19"), "lock_use_yn", s(p, "lock_use_yn", "N"),
                "lock_password_yn", s(p, "lock_password", "").isEmpty() ? "N" : "Y", "lock_cell_num", s(p, "lock_cell_num", ""),
                "purc_auth_yn", s(p, "purc_auth_yn", "N"), "adult_auth_yn", s(p, "adult_auth_yn", "N"), "adult_auth_dt", "",
                "self_auth_yn", s(p, "self_auth_yn", "N"), "self_auth_dt", "", "self_auth_birth_ymd", "", "self_auth_gender_cd", "",
                "sns_type_cd", s(p, "sns_type_cd", ""), "sns_id", s(p, "sns_id", ""),
                "noti_rcv_cst_yn", s(p, "noti_rcv_cst_yn", "N"), "noti_rcv_cst_dt", s(p, "noti_rcv_cst_dt", ""),
                "makt_rcv_cst_yn", s(p, "makt_rcv_cst_yn", "N"), "makt_rcv_cst_dt", s(p, "makt_rcv_cst_dt", ""),
                "tobe_del_dt", "", "tst_reg_yn", p.has("tastes") ? "Y" : "N");
    }
}
