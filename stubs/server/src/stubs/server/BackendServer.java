// Stand-in replacement for the app's backend services (VMS, EUXP, METV, SCS, EPS, V5SCH, Profile, ...): one loopback HTTP server, answers computed from data/catalog.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * All services answer on one base URL, http://127.0.0.1:PORT/, each under its interface's own path.
 * The version check's server_list points the app's every service back here. "/nps/" is left to the
 * NPS relay handler, mounted with {@link #mount}.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One request as the dispatcher hands it to a route. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** Headers a route answers with, besides its body. */
        public final Map<String, String> replyHeaders = new LinkedHashMap<>();
        public final String body;
        JsonObject json;

        Req(String method, String path, String rawQuery, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
            parseForm(rawQuery, query);
        }

        /** A query parameter, else a field of the JSON or form body. */
        public String p(String name) {
            String v = query.get(name);
            if (v != null) return v;
            JsonObject j = json();
            if (j != null && j.has(name) && j.get(name).isJsonPrimitive()) return j.get(name).getAsString();
            return null;
        }

        public String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        /** The body parsed as a JSON object (a form body is read as one too); null when neither. */
        public JsonObject json() {
            if (json == null && body != null && !body.isEmpty()) {
                if (body.trim().startsWith("{")) {
                    JsonElement e = JsonParser.parseString(body);
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                } else if (!body.trim().startsWith("[") && !body.trim().startsWith("\"")) {
                    Map<String, String> form = new LinkedHashMap<>();
                    parseForm(body, form);
                    json = GSON.toJsonTree(form).getAsJsonObject();
                }
            }
            return json;
        }
    }

    private final HttpServer server;
    final Catalog catalog;
    /** The NPS relay stand-in and the box behind it, under "/nps/". */
    public final NpsRelay relay;
    /** The T-ID sign-in service stand-in and the SDK's error log, under "/tid/" and "/trace/v10/sdk/". */
    public final TidSignIn tid;
    /** The speech recognition server stand-in, on the same port: it passes the HTTP connections on to {@link #server}. */
    public final TycheSpeech speech;
    /** The keys the DRM licence server was asked for, oldest first. */
    public final List<String> licencesAsked = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();

    private BackendServer(int port, Path data) throws IOException {
        catalog = new Catalog(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        speech = new TycheSpeech(port, server.getAddress().getPort());
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::dispatch);
        relay = new NpsRelay(catalog);
        mount("/nps/", relay);
        tid = new TidSignIn(catalog);
        mount("/tid/", tid);
        mount("/trace/v10/sdk/", tid);
        CoreApi.register(this);
        EuxpApi.register(this);
        MetvApi.register(this);
        ProfileApi.register(this);
        SearchApi.register(this);
        OtherApi.register(this);
        MyApi.register(this);
        KesApi.register(this);
        FidoApi.register(this);
        AdApi.register(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port, dataFile());
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return speech.port();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The navigation and app logs received, newest last. */
    public java.util.List<String> logs() {
        return OtherApi.LOGS;
    }

    /** The last text message the LMS stand-in "sent" to a phone number (digits only), as the phone would receive it; null when none. */
    public String sms(String phoneNumber) {
        return OtherApi.SENT_SMS.get(phoneNumber);
    }

    public void stop() {
        speech.stop();
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Gives a path prefix (such as "/nps/") to another handler. */
    public void mount(String prefix, HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    /** Registers a route: "GET euxp/v5/menu/gnbBlock/mobilebtv" (no leading slash); a trailing "*" matches any rest. */
    void route(String methodAndPath, Function<Req, Object> handler) {
        routes.put(methodAndPath, handler);
    }

    static Path dataFile() {
        String prop = System.getProperty("stubs.server.data");
        if (prop != null) return Paths.get(prop);
        for (Path p : new Path[]{Paths.get("stubs/server/data/catalog.json"), Paths.get("data/catalog.json")}) {
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("catalog.json not found; set -Dstubs.server.data=PATH");
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.startsWith("/")) path = path.substring(1);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req req = new Req(ex.getRequestMethod(), URLDecoder.decode(path, StandardCharsets.UTF_8),
                    ex.getRequestURI().getRawQuery(), body);
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, v.isEmpty() ? "" : v.get(0)));
            Function<Req, Object> h = routes.get(req.method + " " + req.path);
            if (h == null) {
                // a route ending in "*" takes the paths that carry an id in their last segments
                String best = null;
                for (String k : routes.keySet()) {
                    if (k.endsWith("*") && (req.method + " " + req.path).startsWith(k.substring(0, k.length() - 1))
                            && (best == null || k.length() > best.length())) {
                        best = k;
                    }
                }
                if (best != null) h = routes.get(best);
            }
            if (h == null) {
                send(ex, 404, GSON.toJson(obj("result", "9404", "reason", "no such endpoint: " + req.method + " " + req.path)));
                return;
            }
            Object out = h.apply(req);
            req.replyHeaders.forEach(ex.getResponseHeaders()::set);
            if (out instanceof byte[]) {
                ex.sendResponseHeaders(200, ((byte[]) out).length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write((byte[]) out);
                }
                return;
            }
            send(ex, 200, out instanceof String ? (String) out : GSON.toJson(out));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, GSON.toJson(obj("result", "9999", "reason", String.valueOf(e))));
        }
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        String type = text.startsWith("#EXTM3U") ? "application/vnd.apple.mpegurl" : text.startsWith("<!DOCTYPE html") ? "text/html" : text.startsWith("<") ? "application/xml" : "application/json";
        ex.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- JSON helpers shared by the service files ----

    /** An object from key, value pairs; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** The AGW success answer ("result" "0000") with the given fields. */
    static JsonObject ok(Object... kv) {
        JsonObject o = obj("result", "0000", "reason", "OK");
        JsonObject rest = obj(kv);
        for (Map.Entry<String, JsonElement> e : rest.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static JsonObject fail(String code, String reason) {
        return obj("result", code, "reason", reason);
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A Base64 value AES/CBC-encrypted under [key] and [iv] (their UTF-8 bytes), in the clear. */
    static String aesPlain(String key, String iv, String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String now(String pattern) {
        return new java.text.SimpleDateFormat(pattern).format(new java.util.Date());
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer s = start(port);
        System.out.println("backend stand-in on " + s.baseUrl() + " (custom server setting: http://127.0.0.1:" + s.port() + ")");
    }
}
