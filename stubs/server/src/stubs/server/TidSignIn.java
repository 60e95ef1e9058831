// Stand-in for the T-ID sign-in service (OIDC with PKCE) and its SDK error log; the accounts are the "tid" entries of the
// catalogue's users. Not the real service.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import static stubs.server.Catalog.s;

/**
 * Under "/tid/": GET authorize shows the login form for the SDK's authorize request; POST authorize checks the
 * account and password and redirects to the request's redirect_uri with a one-time code (a wrong password shows
 * the form again with a message); POST token trades the code (its PKCE verifier must match) for tokens; GET
 * userinfo answers the account's claims for a Bearer access token. Under "/trace/v10/sdk/": the SDK's gzip error
 * log, kept in {@link #errorLogs}.
 */
public class TidSignIn implements HttpHandler {

    private final Catalog catalog;
    /** code -> the authorize request it answers, with "sub" of the signed-in account */
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    /** access token -> the account's "tid" object */
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** The SDK error logs received, as JSON text. */
    public final List<String> errorLogs = new CopyOnWriteArrayList<>();

    TidSignIn(Catalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/trace/")) {
            errorLogs.add(new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8));
            send(ex, 200, "application/json", "{\"success\":true}");
            return;
        }
        Map<String, String> p = new LinkedHashMap<>();
        BackendServer.parseForm(ex.getRequestURI().getRawQuery(), p);
        BackendServer.parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String op = ex.getRequestMethod() + " " + path.substring("/tid/".length());
        switch (op) {
            case "GET authorize":
                send(ex, 200, "text/html", page(p, ""));
                break;
            case "POST authorize": {
                JsonObject account = account("login_id", p.get("login_id"));
                if (account == null || !s(account, "password").equals(p.get("password"))) {
                    send(ex, 200, "text/html", page(p, "The ID or password is wrong."));
                    break;
                }
                String code = UUID.randomUUID().toString();
                p.put("sub", s(account, "sub"));
                codes.put(code, p);
                ex.getResponseHeaders().set("Location", redirectUri(p) + "?code=" + code + "&state=" + p.get("state"));
                send(ex, 302, "text/plain", "");
                break;
            }
            case "POST token": {
                Map<String, String> req = codes.remove(p.getOrDefault("code", ""));
                if (req == null || !req.get("client_id").equals(p.get("client_id"))
                        || !sha256(p.getOrDefault("code_verifier", "")).equals(req.get("code_challenge"))) {
                    send(ex, 400, "application/json", "{\"error\":\"invalid_grant\"}");
                    break;
                }
                String access = UUID.randomUUID().toString();
                tokens.put(access, account("sub", req.get("sub")));
                send(ex, 200, "application/json", BackendServer.GSON.toJson(BackendServer.obj("access_token", access,
                        "refresh_token", UUID.randomUUID().toString(), "expires_in", 3600, "id_token", req.get("nonce"))));
                break;
            }
            case "GET userinfo": {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                JsonObject account = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
                if (account == null) {
                    send(ex, 401, "application/json", "{\"error\":\"invalid_token\"}");
                    break;
                }
                JsonObject claims = account.deepCopy();
                claims.remove("login_id");
                claims.remove("password");
                send(ex, 200, "application/json", claims.toString());
                break;
            }
            default:
                send(ex, 404, "application/json", "{\"error\":\"not_found\"}");
        }
    }

    /** The account whose field [key] is [value]. */
    private JsonObject account(String key, String value) {
        for (JsonElement u : catalog.users()) {
            JsonObject tid = u.getAsJsonObject().getAsJsonObject("tid");
            if (tid != null && s(tid, key).equals(value)) return tid;
        }
        return null;
    }

    /** The SDK encodes redirect_uri once more than the query needs; one more decoding gives the app's scheme. */
    private static String redirectUri(Map<String, String> p) {
        return URLDecoder.decode(p.get("redirect_uri"), StandardCharsets.UTF_8);
    }

    private static String sha256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The login form; the authorize request's fields ride along hidden. */
    private static String page(Map<String, String> p, String message) {
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[]{"client_id", "redirect_uri", "state", "nonce", "code_challenge"}) {
            hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"")
                    .append(p.getOrDefault(k, "").replace("\"", "&quot;")).append("\">");
        }
        return "<!DOCTYPE html><html><body><h1>T ID</h1><p>" + message + "</p><form method=\"post\" action=\"/tid/authorize\">"
                + hidden + "<input name=\"login_id\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Log in</button></form></body></html>";
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
