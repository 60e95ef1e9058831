// Stand-in replacement for the backend: the My lists of each box (METV purchases, former-box and oksusu purchases,
// tickets; EPS coupons, B points, B cash; CBS coupon numbers), computed from the "my" data of the catalogue's users; registrations and
// deletions are kept in memory. The user's favourites and watch history seed the METV bookmark and history stores.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.obj;
import static stubs.server.BackendServer.ok;
import static stubs.server.Catalog.s;

class MyApi {

    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(BackendServer srv) {
        Catalog cat = srv.catalog;
        Map<String, JsonObject> state = new ConcurrentHashMap<>(); // stb id -> its "my" data as changed since the start
        java.util.function.Function<String, JsonObject> myOf = stbId -> state.computeIfAbsent(stbId, stb -> {
            JsonObject u = cat.user(stb);
            return u.has("my") ? u.getAsJsonObject("my").deepCopy() : new JsonObject();
        });
        java.util.function.Function<BackendServer.Req, JsonObject> my = r -> myOf.apply(cat.stbOf(r));
        for (JsonElement u : cat.users()) {
            JsonObject m = u.getAsJsonObject().getAsJsonObject("my");
            if (m == null) continue;
            for (JsonElement sris : list(m, "favourites")) {
                JsonObject c = cat.firstOfSeries(sris.getAsString());
                MetvApi.marks(cat, s(u, "stb_id")).put(s(c, "sris_id"), MetvApi.bookmark(cat, c, "N", now("yyyyMMddHHmmss")));
            }
            for (JsonElement w : list(m, "watched")) {
                JsonObject c = cat.contents.get(s(w, "epsd_id"));
                MetvApi.watched(cat, s(u, "stb_id")).put(s(c, "epsd_id"), MetvApi.watchRecord(c, w.getAsJsonObject().get("watch_time").getAsInt(), s(w, "reg_date")));
            }
        }

        // ---- purchases: rentals (IF-ME-031, deleted from the list by IF-ME-037), owned, former box, oksusu ----
        srv.route("GET metv/v5/purchase/general/mobilebtv", r -> {
            JsonArray rentals = list(my.apply(r), "rentals");
            synchronized (rentals) { // a deletion may come in at the same time, on another of the server's threads
                return purchases(cat, r, rentals, "0000");
            }
        });
        srv.route("GET metv/v5/purchase/unlimited/mobilebtv", r -> purchases(cat, r, list(my.apply(r), "owned"), "0000"));
        // a terminated box taken over (its stb_id) lists the purchases of the person who held it: none for a box no user held
        srv.route("GET metv/v5/purchase/closeduser-unlimited", r -> {
            String box = r.p("stb_id", "");
            JsonArray held = box.isEmpty() ? list(my.apply(r), "former_box") : new JsonArray();
            for (JsonElement u : cat.users())
                for (JsonElement t : u.getAsJsonObject().has("terminated") ? u.getAsJsonObject().getAsJsonArray("terminated") : new JsonArray())
                    if (box.equals(s(t, "stb_id"))) held = list(myOf.apply(s(u, "stb_id")), "former_box");
            return purchases(cat, r, held, "0000");
        });
        // the oksusu list answers in that service's own code ("0")
        srv.route("GET metv/v5/purchase/unlimited-oksusu/mobilebtv", r -> {
            JsonObject o = my.apply(r).getAsJsonObject("oksusu");
            JsonObject out = purchases(cat, r, o == null ? new JsonArray() : list(o, "purchases"), "0");
            out.addProperty("oksusu_user_nm", o == null ? "" : s(o, "user_nm"));
            return out;
        });
        srv.route("POST metv/v5/purchase/dispctrl/mobilebtv", r -> {
            JsonArray rentals = list(my.apply(r), "rentals");
            synchronized (rentals) {
                for (JsonElement idx : r.json().getAsJsonArray("purchaseList")) {
                    for (int i = rentals.size() - 1; i >= 0; i--) if (s(rentals.get(i), "idx").equals(idx.getAsString())) rentals.remove(i);
                }
            }
            return ok();
        });

        // ---- tickets (IF-ME-033): the monthly products the box holds; with req_perd=Y, its period-limited ones ----
        srv.route("GET metv/v5/purchase/fixedcharge/mobilebtv", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : list(my.apply(r), "tickets")) {
                boolean perd = t.getAsJsonObject().has("perd_end");
                if (perd != "Y".equals(r.p("req_perd"))) continue;
                JsonObject prd = cat.products.get(s(t, "prd_prc_id"));
                Date reg = date(s(t, "reg_date"));
                Date end = perd ? date(s(t, "perd_end")) : new Date(reg.getTime() + prd.get("period_days").getAsInt() * DAY);
                String price = won(prd.get("prd_prc").getAsInt());
                String full = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(end);
                out.add(obj("prod_type", perd ? "\uae30\uac04 \uc81c\ud55c \uc0c1\ud488" : "monthly", "prod_code", s(prd, "prd_prc_id"),
                        "ncms_prod_code", s(prd, "prd_prc_id"), "prod_id", s(prd, "prd_prc_id"), "subs_id", s(t, "subs_id", ""),
                        "title", s(prd, "title"), "adult", "N", "amt_price", price, "price", price, "selling_price", price,
                        "expired", perd && end.before(new Date()) ? "Y" : "N", "reg_date", dot(reg), "end_date", dot(end),
                        "period", dot(reg) + "~" + dot(end), "period_detail", "", "method_pay_cd", "01", "method_pay_nm", s(t, "pay", "Card"),
                        "ppm_poster", "", "yn_kzone", "N", "free_ppm_use_yn", "N", "gift_yn", "N", "agmt_yn", "N",
                        "title_perd", perd ? s(prd, "title") : "", "flag_perd", perd ? "Y" : "N",
                        "dd_start_perd", perd ? new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(reg) : "", "dd_end_perd", perd ? full : ""));
            }
            return ok("stb_id", cat.stbOf(r), "page_tot", out.size() == 0 ? "0" : "1", "page_no", "1",
                    "purchase_tot", String.valueOf(out.size()), "purchase_no", String.valueOf(out.size()),
                    "purchase_cancel_svc", "N", "yn_perd", r.p("req_perd", "N"), "purchaseList", out);
        });

        // ---- EPS wallet: coupons, B points and B cash of the box; a number of the catalogue's vouchers registers one ----
        srv.route("GET eps/v5/points/total", r -> {
            JsonObject m = my.apply(r);
            int usable = list(m, "coupons").size();
            return OtherApi.eps(r, "coupon", obj("totalCount", usable, "usableCount", usable, "expireCount", 0),
                    "bcash", obj("useBcashRun", false, "usableBcash", balance(list(m, "bcash")), "expireBcash", balance(new JsonArray())),
                    "newBpoint", obj("usableNewBpoint", sum(list(m, "bpoints")), "expireNewBpoint", 0),
                    "tmembership", OtherApi.card(cat, r, "tmembership"), "universe", OtherApi.card(cat, r, "universe"),
                    "ocbMasterSequence", OtherApi.ocbMaster(cat, r), "ocbList", OtherApi.ocb(cat, r), "tvpoint", obj("useTvpoint", false, "balance", 0), "tvpay", obj());
        });
        srv.route("GET eps/v5/coupons", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : list(my.apply(r), "coupons")) {
                out.add(obj("couponNo", s(c, "no"), "masterNo", s(c, "no"), "title", s(c, "title"), "couponType", "01",
                        "expireMessage", s(c, "end"), "confirmDate", s(c, "reg_date", ""), "applyEndDate", s(c, "end"),
                        "discountType", "AMOUNT", "discountValue", c.getAsJsonObject().get("value").getAsInt(),
                        "landingType", null, "landingId", "", "landingName", "", "detailInfomation", s(c, "title")));
            }
            return OtherApi.eps(r, "totalCount", String.valueOf(out.size()), "page", r.p("page", "1"), "count", out.size(),
                    "usableCount", out.size(), "expiredCount", 0, "coupons", obj("coupon", out));
        });
        srv.route("GET eps/v5/newBpoints", r -> bpoints(r, list(my.apply(r), "bpoints")));
        srv.route("GET eps/v5/newBpoints/history", r -> bpoints(r, list(my.apply(r), "bpoints")));
        srv.route("GET eps/v5/bcash", r -> {
            JsonArray mine = list(my.apply(r), "bcash");
            JsonArray out = new JsonArray();
            for (JsonElement b : mine) {
                int v = b.getAsJsonObject().get("balance").getAsInt();
                out.add(obj("bcashNo", s(b, "no"), "title", s(b, "title"), "masterNo", s(b, "no"), "supplyBalance", v, "totalBalance", v,
                        "useRate", 0, "expireMessage", s(b, "end"), "confirmDate", s(b, "reg_date", ""), "supplyAmount", v, "totalAmount", v));
            }
            return OtherApi.eps(r, "totalCount", out.size(), "page", Integer.parseInt(r.p("page", "1")), "count", out.size(),
                    "usableBcash", balance(mine), "expireBcash", balance(new JsonArray()), "bcashList", obj("bcash", out));
        });
        for (String[] kind : new String[][]{{"mobilebtv/eps/v5/coupons/", "coupons"}, {"eps/v5/bcash/", "bcash"}, {"eps/v5/newBpoints/", "bpoints"}}) {
            srv.route("POST " + kind[0] + "*", r -> {
                String no = r.path.substring(kind[0].length()).replaceFirst("^gifticon/", "");
                return voucher(my.apply(r), no, kind[1]) ? OtherApi.eps(r) : fail("4001", "unknown number");
            });
        }
        // ---- CBS: a 16-digit coupon number, sent encrypted under the request's UUID for the box of its service number;
        // the result and the URL-encoded reason are answered in the headers ----
        srv.route("POST mpoc/v1/confirmCoupon/", r -> {
            String uuid = r.headers.getOrDefault("Uuid", "");
            String no = cbsPlain(uuid, r.p("noConfirm", ""));
            String svcNum = cbsPlain(uuid, r.headers.getOrDefault("User-service-num", ""));
            JsonObject m = null;
            for (JsonElement u : cat.users()) if (s(u, "stb_id").substring(1, 9).equals(svcNum)) m = myOf.apply(s(u, "stb_id"));
            boolean used = false;
            if (m != null) for (JsonElement c : list(m, "coupons")) used |= no.equals(s(c, "no"));
            String result = m == null ? "999" : voucher(m, no, "coupons") ? "000" : used ? "4002" : "4001";
            String reason = "000".equals(result) ? "registered" : used ? "This coupon number is already registered." : "This coupon number does not exist.";
            r.replyHeaders.put("result", result);
            r.replyHeaders.put("reason", URLEncoder.encode(reason, StandardCharsets.UTF_8));
            return obj("name", "", "cpnBpnNo", no, "fgCd", cbsPlain(uuid, r.p("fgCd", "")), "result", result, "reason", reason);
        });
    }

    /** Registers the catalogue voucher of that number and kind in the box's list (its number and today's date); false when the box holds no such voucher. */
    private static boolean voucher(JsonObject m, String no, String kind) {
        JsonObject v = m.has("vouchers") ? m.getAsJsonObject("vouchers").getAsJsonObject(no) : null;
        if (v == null || !kind.equals(s(v, "kind"))) return false;
        m.getAsJsonObject("vouchers").remove(no);
        JsonObject added = v.deepCopy();
        added.addProperty("no", no);
        added.addProperty("reg_date", now("yyyyMMdd"));
        list(m, kind).add(added);
        return true;
    }

    /** A value the app sent encrypted for CBS (Encryptor.encryptForUrl: AES under the UUID's SHA-256, URL-encoded), in the clear. */
    private static String cbsPlain(String uuid, String sent) {
        String hash;
        try {
            hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(uuid.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
        return BackendServer.aesPlain(hash.substring(0, 32), "BWORLD" + hash.substring(hash.length() - 10), URLDecoder.decode(sent, StandardCharsets.UTF_8));
    }

    /** The METV purchase list answer for purchase records ({idx, epsd_id, prd_prc_id, reg_date}). */
    private static JsonObject purchases(Catalog cat, BackendServer.Req r, JsonArray records, String code) {
        JsonArray out = new JsonArray();
        for (JsonElement p : records) {
            JsonObject c = cat.contents.get(s(p, "epsd_id"));
            JsonObject prd = cat.products.get(s(p, "prd_prc_id"));
            int days = prd.get("period_days").getAsInt();
            Date reg = date(s(p, "reg_date"));
            Date end = new Date(reg.getTime() + days * DAY);
            boolean rental = "10".equals(s(prd, "prd_typ_cd"));
            String price = won(prd.get("prd_prc").getAsInt());
            out.add(obj("purchase_idx", s(p, "idx", s(p, "epsd_id")), "sris_id", s(c, "sris_id"), "epsd_id", s(c, "epsd_id"),
                    "epsd_rslu_id", s(c, "epsd_rslu_id"), "content_id", "{" + s(c, "epsd_rslu_id") + "}", "prod_id", s(prd, "prd_prc_id"),
                    "prod_type", rental ? "rental" : "owned", "prod_type_nm", rental ? "rental" : "owned", "prod_type_cd", s(prd, "prd_typ_cd"),
                    "title", s(c, "title"), "yn_series", cat.isSeries(c) ? "Y" : "N", "series_no", s(c, "epsd_no", ""),
                    "level", s(c, "wat_lvl_cd"), "adult", "N", "poster", s(c, "poster"), "nscreen", "Y", "quality", "HD",
                    "amt_price", price, "price", price, "selling_price", price, "expired", rental && end.before(new Date()) ? "Y" : "N",
                    "reg_date", dot(reg), "end_date", rental ? dot(end) : "", "period", String.valueOf(rental ? days : 0),
                    "period_detail", rental ? dot(end) : "", "material_cd", "", "method_pay_cd", "01", "method_pay_nm", "Card",
                    "omni_use_flag", "N", "purchase_typ_cd", "0".equals(code) ? "OKSUSU" : ""));
        }
        String n = String.valueOf(out.size());
        return ok("result", code, "stb_id", cat.stbOf(r), "page_tot", out.size() == 0 ? "0" : "1", "page_no", r.p("page_no", "1"),
                "purchase_tot", n, "purchase_no", n, "purchaseList", out);
    }

    private static JsonObject bpoints(BackendServer.Req r, JsonArray mine) {
        JsonArray out = new JsonArray();
        for (JsonElement b : mine) {
            out.add(obj("newBpointNo", s(b, "no"), "title", s(b, "title"), "masterNo", s(b, "no"), "balance", b.getAsJsonObject().get("balance").getAsInt(),
                    "useRate", 0, "expireMessage", s(b, "end"), "confirmDate", s(b, "reg_date", "")));
        }
        return OtherApi.eps(r, "totalCount", out.size(), "page", Integer.parseInt(r.p("page", "1")), "count", out.size(),
                "usableNewBpoint", sum(mine), "expireNewBpoint", 0, "newBpoints", obj("newBpoint", out));
    }

    static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static int sum(JsonArray items) {
        int total = 0;
        for (JsonElement e : items) total += e.getAsJsonObject().get("balance").getAsInt();
        return total;
    }

    private static JsonObject balance(JsonArray items) {
        return obj("supplyBalance", sum(items), "totalBalance", sum(items));
    }

    private static Date date(String yyyyMMddHHmmss) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(yyyyMMddHHmmss);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String dot(Date d) {
        return new SimpleDateFormat("yyyy.MM.dd").format(d);
    }

    private static String won(int amount) {
        return new DecimalFormat("#,##0").format(amount);
    }
}
