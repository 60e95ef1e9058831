// Stand-in replacement for the FIDO UAF server (the sign-in service the FIDO client's relay talks to): issues Reg/Auth/Dereg requests with fresh challenges, checks the responses' final challenge and signature, keeps the registered keys.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.BackendServer.obj;
import static stubs.server.Catalog.s;

/**
 * Runs a FIDO UAF exchange in memory. getUafRequest answers Reg and Auth with a fresh random
 * 32-byte challenge, stored per username; Auth without registered keys gets status 1481 and an
 * unknown op gets 1491. Dereg removes the user's keys that match the context's aaid list, or all
 * keys when the list is absent, and lists them. sendUafResponse consumes that challenge and checks
 * fcParams, its SHA-256 under tag 0x2E0A and the SHA256withECDSA signature. A Reg key is stored
 * only after its signature verifies, and every failed check throws IllegalArgumentException.
 */
class FidoApi {

    /** username -> the challenge last issued to it */
    private static final Map<String, String> CHALLENGES = new ConcurrentHashMap<>();
    /** username -> its registered keys (aaid, keyID, publicKey) */
    private static final Map<String, List<JsonObject>> KEYS = new ConcurrentHashMap<>();

    static void register(BackendServer srv) {
        srv.route("POST uaf/v10/fido/getUafRequest", r -> {
            JsonObject context = JsonParser.parseString(r.p("context", "{}")).getAsJsonObject();
            String user = s(context, "username", "");
            String op = r.p("op", "");
            JsonObject request = obj("header", obj("upv", obj("major", 1, "minor", 0), "op", op, "appID", "",
                    "serverData", s(context, "transactionId", "")));
            List<JsonObject> keys = KEYS.computeIfAbsent(user, k -> new ArrayList<>());
            if (op.equals("Reg") || op.equals("Auth")) {
                if (op.equals("Auth") && keys.isEmpty()) return obj("statusCode", 1481, "op", op);
                byte[] challenge = new byte[32];
                new SecureRandom().nextBytes(challenge);
                String c = b64(challenge);
                CHALLENGES.put(user, c);
                request.addProperty("challenge", c);
                if (op.equals("Reg")) request.addProperty("username", user);
            } else if (op.equals("Dereg")) {
                List<String> aaids = new ArrayList<>();
                if (context.has("aaid")) context.getAsJsonArray("aaid").forEach(e -> aaids.add(e.getAsString()));
                JsonArray authenticators = new JsonArray();
                synchronized (keys) {
                    keys.removeIf(k -> {
                        if (!aaids.isEmpty() && !aaids.contains(s(k, "aaid"))) return false;
                        authenticators.add(obj("aaid", s(k, "aaid"), "keyID", s(k, "keyID")));
                        return true;
                    });
                }
                request.add("authenticators", authenticators);
            } else {
                return obj("statusCode", 1491, "op", op);
            }
            JsonArray uafRequest = new JsonArray();
            uafRequest.add(request);
            return obj("statusCode", 1200, "uafRequest", uafRequest.toString(), "op", op, "lifetimeMillis", 60000);
        });
        // the SDK's error log: kept in the server's output
        srv.route("GET trace/v10/sdk/error", r -> {
            System.out.println("FIDO SDK error: " + r.query);
            return obj("code", r.p("code", ""));
        });
        srv.route("POST uaf/v10/fido/sendUafResponse", r -> {
            JsonObject context = JsonParser.parseString(r.p("context", "{}")).getAsJsonObject();
            String user = s(context, "username", "");
            JsonObject response = JsonParser.parseString(r.p("uafResponse", "[]")).getAsJsonArray().get(0).getAsJsonObject();
            String fcParams = s(response, "fcParams");
            JsonObject fc = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(fcParams), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!s(fc, "challenge").equals(CHALLENGES.remove(user))) throw new IllegalArgumentException("challenge was not issued to " + user);
            byte[] assertion = Base64.getUrlDecoder().decode(s(response.getAsJsonArray("assertions").get(0).getAsJsonObject(), "assertion"));
            Map<Integer, byte[]> tlv = new HashMap<>();
            Map<Integer, byte[]> whole = new HashMap<>();
            parse(assertion, 0, assertion.length, tlv, whole);
            if (!MessageDigest.isEqual(tlv.get(0x2E0A), sha256(fcParams))) throw new IllegalArgumentException("final challenge differs");
            String keyID = b64(tlv.get(0x2E09));
            String op = s(response.getAsJsonObject("header"), "op");
            List<JsonObject> keys = KEYS.computeIfAbsent(user, k -> new ArrayList<>());
            JsonObject key;
            if (op.equals("Reg")) {
                key = obj("aaid", new String(tlv.get(0x2E0B), StandardCharsets.UTF_8), "keyID", keyID, "publicKey", b64(tlv.get(0x2E0C)));
            } else {
                key = keys.stream().filter(k -> s(k, "keyID").equals(keyID)).findFirst().orElseThrow(() -> new IllegalArgumentException("unknown keyID"));
            }
            // a registration is signed over its key registration data, an authentication over its signed data
            verify(key, op.equals("Reg") ? whole.get(0x3E03) : whole.get(0x3E04), tlv.get(0x2E06));
            if (op.equals("Reg")) synchronized (keys) { keys.add(key); }
            return obj("message", op + " OK", "callbackUrl", srv.baseUrl() + "uaf/v10/fido/result?tid=" + s(context, "transactionId", ""));
        });
    }

    /** Little-endian UAF TLV: values by tag, and each element's whole tag-length-value bytes; a constructed tag (0x1000) is read into. */
    private static void parse(byte[] b, int from, int to, Map<Integer, byte[]> values, Map<Integer, byte[]> whole) {
        ByteBuffer buf = ByteBuffer.wrap(b, from, to - from).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.position() + 4 <= to) {
            int start = buf.position();
            int tag = buf.getShort() & 0xffff;
            int len = buf.getShort() & 0xffff;
            int at = buf.position();
            values.putIfAbsent(tag, java.util.Arrays.copyOfRange(b, at, at + len));
            whole.putIfAbsent(tag, java.util.Arrays.copyOfRange(b, start, at + len));
            if ((tag & 0x1000) != 0) parse(b, at, at + len, values, whole);
            buf.position(at + len);
        }
    }

    private static void verify(JsonObject key, byte[] signed, byte[] signature) {
        try {
            PublicKey pub = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getUrlDecoder().decode(s(key, "publicKey"))));
            Signature v = Signature.getInstance("SHA256withECDSA");
            v.initVerify(pub);
            v.update(signed);
            if (!v.verify(signature)) throw new IllegalArgumentException("signature does not verify");
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
