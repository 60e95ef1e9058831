// Stand-in replacement for the backend: KES kids education (child study profiles, diagnosis questions from the catalogue, answers stored, reports computed from them).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.obj;
import static stubs.server.BackendServer.ok;
import static stubs.server.Catalog.s;

/**
 * Serves child study profiles, diagnosis questions, stored answers and reports from static maps,
 * which register clears. Each set-top box's profiles are seeded once from the catalogue user's
 * kids, with ages computed. Modify replaces profiles by id, drops those marked D and numbers new
 * ones from 2001. Answers are keyed by profile id and test, and each store raises retry_cnt; a
 * reading store picks its area by ep_no and is also kept under "reading". Scores count answers
 * equal to the bank's, peer averages are integer means over all stored sets of a test, and the
 * monthly report counts this month's watches of a menu's contents.
 */
class KesApi {

    /** stb id -> child study profiles */
    private static final Map<String, List<JsonObject>> KIDS = new ConcurrentHashMap<>();
    /**
     * profile id + "|" + test -> the stored answer set (test, ep_no, q_items, subm_dtm, retry_cnt); the reading test has one
     * test a development area (reading_21 to reading_25), and "reading" keeps the area test last taken
     */
    private static final Map<String, JsonObject> ANSWERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(2001);

    static void register(BackendServer srv) {
        Catalog cat = srv.catalog;
        KIDS.clear(); // a new server starts from the catalogue's profiles and no answers
        ANSWERS.clear();
        JsonObject bank = cat.root.getAsJsonObject("kids_tests");

        srv.route("POST kes/v5/profile/list", r -> profiles(cat, r));
        srv.route("POST kes/v5/profile/modify", r -> {
            List<JsonObject> list = kids(cat, r);
            if (r.json() != null && r.json().has("profiles")) {
                for (JsonElement e : r.json().getAsJsonArray("profiles")) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    String id = s(p, "profile_id", "");
                    synchronized (list) {
                        list.removeIf(o -> s(o, "profile_id").equals(id));
                        if ("D".equals(s(p, "event_typ"))) continue;
                        if (id.isEmpty()) p.addProperty("profile_id", String.valueOf(NEXT.getAndIncrement())); // the app ranks profiles by their numeric id
                        if (p.has("birth_ym") && !p.get("birth_ym").isJsonNull()) age(p);
                        list.add(p);
                    }
                }
            }
            return profiles(cat, r);
        });
        srv.route("POST kes/v5/profile/study", r -> {
            JsonArray menus = new JsonArray();
            for (String test : new String[]{"idea", "english", "reading"}) {
                JsonObject a = ANSWERS.get(r.p("profile_id", "") + "|" + test);
                JsonArray items = new JsonArray();
                items.add(obj("cw_id", cwId(test), "scn_mthd_cd", "518", "menu_title_add_info", s(bank.getAsJsonObject(test), "title"),
                        "recent_test_date", a == null ? "" : s(a, "subm_dtm"),
                        "test_result_sentence", a == null ? "" : score(bank, s(a, "test"), a) + " of " + a.getAsJsonArray("q_items").size() + " correct",
                        "guidance_sentence", a == null ? "Take the test" : "Try again next month"));
                menus.add(obj("svc_prop_cd", code(test), "ph_poster_url", "", "pw_poster_url", "", "is_test_result", a == null ? "N" : "Y",
                        "epsd_rslu_id", null, "items_cnt", items.size(), "items", items));
            }
            return ok("recomm_menus_cnt", menus.size(), "recomm_menus", menus);
        });

        // question lists and answer stores: idea, english, reading (the asked area's test, stored by its episode), series evaluation
        for (String test : new String[]{"idea", "english"}) {
            srv.route("POST kes/v5/diagnosis/" + test + "/list", r -> ok("contents", questions(bank, test, r.p("profile_id", ""))));
            srv.route("POST kes/v5/diagnosis/" + test + "/store", r -> store(r, test));
        }
        srv.route("POST kes/v5/diagnosis/reading/list", r -> bank.has(area(r)) ? ok("contents", questions(bank, area(r), r.p("profile_id", "")))
                : fail("9999", "no such area"));
        srv.route("POST kes/v5/diagnosis/reading/store", r -> {
            for (int cd = 21; cd <= 25; cd++) {
                if (r.p("ep_no", "").equals(s(bank.getAsJsonObject("reading_" + cd), "ep_no"))) return store(r, "reading_" + cd);
            }
            return fail("9999", "no such episode");
        });
        srv.route("POST kes/v5/evaluation/series/list", r -> ok("contents", questions(bank, "series", r.p("profile_id", ""))));
        srv.route("POST kes/v5/evaluation/series/store", r -> store(r, "series"));

        // reports computed from the stored answers
        srv.route("POST kes/v5/report/idea", r -> {
            JsonObject a = ANSWERS.get(r.p("profile_id", "") + "|idea");
            JsonObject c = report(bank, "idea", a);
            int right = a == null ? 0 : score(bank, "idea", a);
            c.add("parents", BackendServer.GSON.toJsonTree(List.of(right, 0)));
            c.add("childs", BackendServer.GSON.toJsonTree(List.of(right, 0)));
            c.add("labels", BackendServer.GSON.toJsonTree(List.of("correct", "other")));
            return ok("contents", c);
        });
        srv.route("POST kes/v5/report/english", r -> {
            JsonObject a = ANSWERS.get(r.p("profile_id", "") + "|english");
            JsonObject c = report(bank, "english", a);
            int right = a == null ? 0 : score(bank, "english", a);
            c.addProperty("level_cd", String.valueOf(right));
            c.add("level_avgs", BackendServer.GSON.toJsonTree(List.of(right)));
            c.add("level_labels", BackendServer.GSON.toJsonTree(List.of("level")));
            c.add("peer_avgs", level(peerAverage(bank, "english"))); // eight levels, the one reached marked 1
            c.add("my_levels", level(a == null ? -1 : right));
            c.addProperty("max_val", bank.getAsJsonObject("english").getAsJsonArray("questions").size());
            return ok("contents", c);
        });
        srv.route("POST kes/v5/report/reading", r -> {
            JsonArray areas = new JsonArray(); // the report's five development areas, codes 21 to 25, each with its own test
            for (int cd = 21; cd <= 25; cd++) {
                JsonObject a = ANSWERS.get(r.p("profile_id", "") + "|reading_" + cd);
                areas.add(obj("hcls_area_cd", String.valueOf(cd), "hcls_area_nm", s(bank.getAsJsonObject("reading_" + cd), "title"),
                        "result_msg", a == null ? "" : score(bank, "reading_" + cd, a) + " correct", "subm_dtm", a == null ? "" : s(a, "subm_dtm")));
            }
            return ok("contents", obj("menu_msg", s(bank.getAsJsonObject("reading"), "title"), "areas_cnt", areas.size(), "areas", areas));
        });
        srv.route("POST kes/v5/report/reading/area", r -> {
            if (!bank.has(area(r))) return fail("9999", "no such area");
            JsonObject a = ANSWERS.get(r.p("profile_id", "") + "|" + area(r));
            JsonObject c = report(bank, area(r), a);
            c.add("graphs", BackendServer.GSON.toJsonTree(List.of(peerAverage(bank, area(r)), a == null ? 0 : score(bank, area(r), a)))); // the peers' average bar, then the child's
            return ok("contents", c);
        });
        // monthly study: the watch history this month of the contents in each study menu (svc_prop_cd) of the kids home,
        // against the menu's contents watched through (the recommendation)
        srv.route("POST kes/v5/report/monthly", r -> {
            String month = r.p("yyyymm", now("yyyyMM"));
            JsonArray infos = new JsonArray();
            for (String test : new String[]{"english", "reading", "idea"}) {
                int cnt = 0, sec = 0, recommendMm = 0;
                JsonObject menu = studyMenu(cat.root.getAsJsonArray("kids_menus"), code(test));
                for (JsonObject c : cat.contentsOfBlock(menu)) recommendMm += c.get("play_min").getAsInt();
                for (JsonObject w : MetvApi.watched(cat, cat.stbOf(r)).values()) {
                    if (menu != null && cat.contentsOfBlock(menu).contains(cat.contents.get(s(w, "epsd_id"))) && s(w, "reg_date", "").startsWith(month)) {
                        cnt++;
                        sec += Integer.parseInt(s(w, "watch_time", "0"));
                    }
                }
                infos.add(obj("total_cn", cnt + " videos", "svc_prop_cd", code(test), "svc_prop_nm", menu == null ? test : s(menu, "menu_nm"), "learning_mm", sec / 60,
                        "learning_cnt", cnt, "avg_mm", sec / 60, "avg_cnt", cnt, "yyyy_mm", month, "recommend_mm", recommendMm, "recommend_cnt", cat.contentsOfBlock(menu).size()));
            }
            return ok("contents", obj("infos_cnt", infos.size(), "infos", infos));
        });
    }

    /** The reading test of the development area asked (hcls_area_cd). */
    private static String area(BackendServer.Req r) {
        return "reading_" + r.p("hcls_area_cd", "");
    }

    /** The kids menu block holding one study service (svc_prop_cd). */
    private static JsonObject studyMenu(JsonArray list, String code) {
        if (list == null) return null;
        for (JsonElement e : list) {
            if (code.equals(s(e, "svc_prop_cd"))) return e.getAsJsonObject();
            JsonObject inner = studyMenu(e.getAsJsonObject().getAsJsonArray("blocks"), code);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The call id of a study service's recommendation grid (IF-EUXP-091). */
    private static String cwId(String test) {
        return "KES." + test.toUpperCase();
    }

    /** The kids menu of the study service whose recommendation grid [cwId] calls, or null. */
    static JsonObject studyMenuOf(Catalog cat, String cwId) {
        for (String test : new String[]{"idea", "english", "reading"}) {
            if (cwId(test).equals(cwId)) return studyMenu(cat.root.getAsJsonArray("kids_menus"), code(test));
        }
        return null;
    }

    private static List<JsonObject> kids(Catalog cat, BackendServer.Req r) {
        String stb = cat.stbOf(r);
        return KIDS.computeIfAbsent(stb, k -> {
            List<JsonObject> list = java.util.Collections.synchronizedList(new ArrayList<>());
            JsonArray seed = cat.user(stb).getAsJsonArray("kids");
            if (seed != null) {
                for (JsonElement e : seed) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    age(p);
                    list.add(p);
                }
            }
            return list;
        });
    }

    private static JsonObject profiles(Catalog cat, BackendServer.Req r) {
        List<JsonObject> list = kids(cat, r);
        synchronized (list) {
            return ok("profiles_cnt", list.size(), "profiles", BackendServer.arr(list));
        }
    }

    /** age_y and age_m from birth_ym (yyyyMM) as of today. */
    private static void age(JsonObject p) {
        try {
            String b = s(p, "birth_ym");
            int months = (Integer.parseInt(now("yyyy")) - Integer.parseInt(b.substring(0, 4))) * 12
                    + Integer.parseInt(now("MM")) - Integer.parseInt(b.substring(4, 6));
            p.addProperty("age_y", String.valueOf(months / 12));
            p.addProperty("age_m", String.valueOf(months % 12));
        } catch (RuntimeException e) {
            p.addProperty("age_y", "0");
            p.addProperty("age_m", "0");
        }
    }

    private static String code(String test) {
        switch (test) {
            case "english": return "513";
            case "reading": return "514";
            default: return "515";
        }
    }

    /** One episode of questions from the catalogue's bank, with the child's last answers filled in. */
    private static JsonObject questions(JsonObject bank, String test, String profileId) {
        JsonObject t = bank.getAsJsonObject(test);
        JsonObject a = ANSWERS.get(profileId + "|" + test);
        JsonArray items = new JsonArray();
        int i = 0;
        for (JsonElement q : t.getAsJsonArray("questions")) {
            JsonObject qo = q.getAsJsonObject();
            items.add(obj("q_id", s(qo, "q_id"), "q_sort_or", ++i, "q_bdlt_tp_cd", "01", "q_cans_cn", s(qo, "text"),
                    "q_img_url", "", "q_aud_url", "", "q_ex_cnt", qo.getAsJsonArray("options").size(), "tgt_per_cd", "",
                    "subm_ansr_cn", a == null ? "" : answerOf(a, s(qo, "q_id"))));
        }
        return obj("sris_id", s(t, "sris_id", ""), "ep_no", s(t, "ep_no"), "ep_tit_nm", s(t, "title"), "ep_tp_no", 1,
                "q_items_cnt", items.size(), "q_items", items, "q_cnt", items.size(), "cans_cnt", a == null ? 0 : score(bank, test, a));
    }

    private static JsonObject store(BackendServer.Req r, String test) {
        JsonObject b = r.json();
        String key = r.p("profile_id", "") + "|" + test;
        JsonObject old = ANSWERS.get(key);
        JsonObject answer = obj("test", test, "ep_no", r.p("ep_no", ""), "q_items", b != null && b.has("q_items") ? b.get("q_items") : new JsonArray(),
                "subm_dtm", now("yyyy.MM.dd"), "retry_cnt", old == null ? 0 : old.get("retry_cnt").getAsInt() + 1); // the date as the app reads it (dots dropped, an integer)
        ANSWERS.put(key, answer);
        if (test.startsWith("reading_")) ANSWERS.put(r.p("profile_id", "") + "|reading", answer);
        return ok();
    }

    private static String answerOf(JsonObject a, String qid) {
        for (JsonElement e : a.getAsJsonArray("q_items")) if (qid.equals(s(e, "q_id"))) return s(e, "subm_ansr_cn", "");
        return "";
    }

    private static int score(JsonObject bank, String test, JsonObject a) {
        int right = 0;
        for (JsonElement q : bank.getAsJsonObject(test).getAsJsonArray("questions")) {
            if (s(q, "answer").equals(answerOf(a, s(q, "q_id")))) right++;
        }
        return right;
    }

    private static JsonArray level(int reached) {
        JsonArray levels = new JsonArray();
        for (int i = 0; i < 8; i++) levels.add(i == Math.min(reached, 7) ? 1 : 0);
        return levels;
    }

    private static int peerAverage(JsonObject bank, String test) {
        int sum = 0, n = 0;
        for (Map.Entry<String, JsonObject> e : ANSWERS.entrySet()) {
            if (e.getKey().endsWith("|" + test)) {
                sum += score(bank, test, e.getValue());
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** The fields every report shares: whether a result exists, when, the questions and the summary lines. */
    private static JsonObject report(JsonObject bank, String test, JsonObject a) {
        JsonObject q = questions(bank, test, "");
        JsonArray lines = new JsonArray();
        int total = bank.getAsJsonObject(test).getAsJsonArray("questions").size();
        if (a != null) lines.add(obj("title", s(bank.getAsJsonObject(test), "title"), "cn", score(bank, test, a) + " / " + total));
        JsonArray answered = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("q_items")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("subm_ansr_cn", a == null ? "" : answerOf(a, s(item, "q_id")));
            answered.add(item);
        }
        return obj("test_rslt_yn", a == null ? "N" : "Y", "subm_dtm", a == null ? "" : s(a, "subm_dtm"),
                "retry_cnt", a == null ? 0 : a.get("retry_cnt").getAsInt(), "total_cn", a == null ? "" : score(bank, test, a) + " / " + total,
                "cn_items_cnt", lines.size(), "cn_items", lines, "ep_no", s(q, "ep_no"), "ep_tit_nm", s(q, "ep_tit_nm"),
                "ep_tp_no", 1, "q_items_cnt", answered.size(), "q_items", answered, "call_url", "");
    }
}
