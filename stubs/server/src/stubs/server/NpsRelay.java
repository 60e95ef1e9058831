// Stand-in for the NPS v5 relay and the set-top boxes behind it (the catalogue's boxes, state in memory); not the real relay.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers POST /nps/v5/reqRepresent as the app's NPSManager sends it: the request JSON
 * {"header": {"if_no": ...}, "body": {...}}, AES/CBC + Base64 encrypted with the placeholder keys
 * of res/values/nps.xml (or plain JSON when it starts with '{'), signed in the "Sign" header.
 * The reply is encrypted the same way. Result codes are those of the app's NPSResultCode.
 *
 * Each pairing is with one catalogue box, and its answers (pairing list, unpairing, session info,
 * user information) are that box's. The first box shows a pairing code ({@link #getPairingCode()}),
 * a new one after each use; one channel, volume, current content and reservations, changed by the
 * remote-control messages, stand for every box's.
 *
 * Its presence on the local network: it answers a service search sent to 127.0.0.1:5353 by the
 * discovery stand-ins of stubs/native (a unicast UDP query whose text is the service type, never
 * multicast) with the boxes' records as JSON, one datagram each (every catalogue user's box answers a
 * pairing search and an audio-mirror search, and pairs by it), and streams sound (silence) to an earphone-mode
 * connection on its audio port, which every box's audio-mirror record names.
 */
public class NpsRelay implements HttpHandler {

    // res/values/nps.xml
    static final String KEY = "NPS_PLACEHOLDER1";
    static final String IV = "NPS_PLACEHOLD_IV";
    static final String SIGN_PW = "nps-placeholder-sign";

    static final String OK = "0000";
    static final String INVALID_SESSION_ID = "1001";
    static final String NOT_PAIRED = "1003";
    static final String MISMATCH_CHAR_ID = "1004";
    static final String EXIST_PAIRED_DEVICE = "1006";
    static final String MAX_PAIRED = "1007";
    static final String INVALID_TOKEN = "1008";
    static final String UNKNOWN = "9999";

    static final int MAX_PAIRING_COUNT = 4;
    static final long TOKEN_VALID_MILLIS = 24L * 60 * 60 * 1000;

    // The first box, which shows the pairing code: the catalogue's first user's set-top box
    public final String stbId;
    final String stbMac;
    final String stbUiVersion;
    final String stbPatchVersion;
    final String stbAgentVersion;
    final String ip = "127.0.0.1";
    final String port = "8899";
    private final Random random = new Random();
    private String pairingCode = newCode();
    private int channel = 7;
    private int volume = 10;
    private boolean muted;
    private String svcType = "IPTV";
    private String curCid = "";
    private String playCtrl = "";
    private String inputText = "";
    private final List<Map<String, String>> reservations = new ArrayList<>();
    private final JsonArray channels;
    private final JsonArray boxes;

    // The relay
    private final Set<String> sessions = new HashSet<>();
    private final Map<String, Pairing> pairings = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new LinkedHashMap<>();

    static class Pairing {
        String pairingId, guestDeviceId, userName, type, time, stb;
        JsonObject agreement;
    }

    static class Token {
        String pairingId;
        long expires;
    }

    /** The box of the catalogue's first user, and the phones each box's profiles are paired with (pair_id, device_id). */
    NpsRelay(Catalog catalog) {
        JsonObject box = catalog.users().get(0).getAsJsonObject();
        stbId = Catalog.s(box, "stb_id");
        stbMac = Catalog.s(box, "mac");
        stbUiVersion = Catalog.s(box, "ui_version");
        stbPatchVersion = Catalog.s(box, "patch_version");
        stbAgentVersion = Catalog.s(box, "agent_version");
        channels = catalog.root.getAsJsonArray("channels");
        boxes = catalog.users();
        present = this;
        for (JsonElement b : boxes) {
            for (JsonElement e : b.getAsJsonObject().getAsJsonArray("profiles")) {
                if (Catalog.s(e, "pair_id") == null) continue;
                Pairing p = new Pairing();
                p.pairingId = Catalog.s(e, "pair_id");
                p.guestDeviceId = Catalog.s(e, "device_id");
                p.userName = Catalog.s(e, "profile_name");
                p.type = "owner";
                p.time = Catalog.s(e, "pair_insert_dt");
                p.stb = Catalog.s(b, "stb_id");
                pairings.put(p.pairingId, p);
            }
        }
    }

    /** The box the latest relay stands for answers the searches on this host. */
    private static volatile NpsRelay present;
    private ServerSocket audio;

    static {
        Thread t = new Thread(NpsRelay::answerSearches, "stb-presence");
        t.setDaemon(true);
        t.start();
    }

    private static void answerSearches() {
        try (DatagramSocket socket = new DatagramSocket(null)) {
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress("127.0.0.1", 5353));
            byte[] buf = new byte[512];
            while (true) {
                DatagramPacket query = new DatagramPacket(buf, buf.length);
                socket.receive(query);
                if (present == null) continue;
                for (String record : present.records(new String(query.getData(), 0, query.getLength(), StandardCharsets.UTF_8).trim())) {
                    byte[] out = record.getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(out, out.length, query.getSocketAddress()));
                }
            }
        } catch (IOException e) {
            System.err.println("stand-in box: no presence on 127.0.0.1:5353: " + e);
        }
    }

    /** The records for a service type: pairing (MDNSSearchDto's keys) or audio mirror, one a catalogue box. */
    private synchronized List<String> records(String serviceType) throws IOException {
        List<String> records = new ArrayList<>();
        if ("_stbpairing._tcp.".equals(serviceType)) {
            for (JsonElement box : boxes) {
                JsonObject r = new JsonObject();
                r.addProperty("stbid", Catalog.s(box, "stb_id"));
                r.addProperty("stb_mac_address", Catalog.s(box, "mac"));
                r.addProperty("stb_mac_view", Catalog.s(box, "mac"));
                r.addProperty("rcu_agent_ver", Catalog.s(box, "agent_version", ""));
                r.addProperty("stb_patch_ver", Catalog.s(box, "patch_version", ""));
                r.addProperty("ui_app_ver", Catalog.s(box, "ui_version", ""));
                r.addProperty("restricted_age", "0");
                r.addProperty("adult", "0");
                r.addProperty("eros", "0");
                r.addProperty("address", ip);
                records.add(r.toString());
            }
        } else if ("_audiomirror._tcp.local.".equals(serviceType)) {
            if (audio == null) {
                audio = new ServerSocket(0, 4, InetAddress.getByName(ip));
                Thread t = new Thread(this::streamSound, "stb-audio");
                t.setDaemon(true);
                t.start();
            }
            for (JsonElement box : boxes) {
                JsonObject r = new JsonObject();
                r.addProperty("service", "AudioMirror-" + Catalog.s(box, "mac").replace(":", "").toUpperCase());
                r.addProperty("port", String.valueOf(audio.getLocalPort()));
                r.addProperty("address", ip);
                records.add(r.toString());
            }
        }
        return records;
    }

    /** Each earphone-mode connection gets 16-bit PCM silence until the phone closes it. */
    private void streamSound() {
        while (true) {
            try (Socket phone = audio.accept(); OutputStream out = phone.getOutputStream()) {
                byte[] silence = new byte[1764];
                while (true) {
                    out.write(silence);
                    Thread.sleep(10);
                }
            } catch (IOException | InterruptedException e) {
                // the phone closed the connection
            }
        }
    }

    /** The code the box shows on the TV for pairing by code. */
    public synchronized String getPairingCode() {
        return pairingCode;
    }

    /** The content the box plays (the cid of the last PlayVod / TakeoutTV / SeamlessVod), or "". */
    public synchronized String getCurCid() {
        return curCid;
    }

    /** The text last typed into the box's input field from a phone. */
    public synchronized String getInputText() {
        return inputText;
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        boolean encrypted = !text.startsWith("{");
        JsonObject reply;
        try {
            String plain = encrypted ? crypt(Cipher.DECRYPT_MODE, text) : text;
            JsonObject req = JsonParser.parseString(plain).getAsJsonObject();
            String ifNo = str(req.getAsJsonObject("header"), "if_no");
            String sign = exchange.getRequestHeaders().getFirst("Sign");
            if (sign == null || !sign.equals(sha256Hex(SIGN_PW + plain + ifNo))) {
                reply = reply(ifNo, UNKNOWN, "bad sign", new JsonObject());
            } else {
                synchronized (this) {
                    reply = answer(ifNo, req.getAsJsonObject("body"));
                }
            }
        } catch (Exception e) {
            reply = reply("", UNKNOWN, String.valueOf(e), new JsonObject());
        }
        String out;
        try {
            out = encrypted ? crypt(Cipher.ENCRYPT_MODE, reply.toString()) : reply.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject answer(String ifNo, JsonObject body) {
        String guest = str(body, "guest_deviceid");
        String session = str(body, "sessionid");
        if (!"IF-NPS-511".equals(ifNo) && !"IF-NPS-512".equals(ifNo) && !sessions.contains(session)) {
            return reply(ifNo, INVALID_SESSION_ID, "invalid session", new JsonObject());
        }
        switch (ifNo) {
            case "IF-NPS-511": return hello(ifNo, body, guest, true);
            case "IF-NPS-512": return hello(ifNo, body, guest, false);
            case "IF-NPS-513": return hostDeviceInfo(ifNo, body, guest, session);
            case "IF-NPS-531": return pairByMdnsOrCode(ifNo, body, guest);
            case "IF-NPS-541": return pairByOwner(ifNo, body, guest);
            case "IF-NPS-551": return token(ifNo, body, guest);
            case "IF-NPS-552": return validateToken(ifNo, body, guest);
            case "IF-NPS-553": return pairByToken(ifNo, body, guest);
            case "IF-NPS-532": return pairingList(ifNo, body);
            case "IF-NPS-534": return unpairing(ifNo, body);
            case "IF-NPS-535": return updateAgreement(ifNo, body);
            case "IF-NPS-542": return updateUserName(ifNo, body);
            case "IF-NPS-545": return guestDeviceInfo(ifNo, body, guest);
            case "IF-NPS-521": return sendMessage(ifNo, body, guest);
            case "IF-NPS-523": return sendPush(ifNo, body, guest);
            default: return reply(ifNo, UNKNOWN, "unknown interface", new JsonObject());
        }
    }

    // 511 hello and 512 auth: a new session; the pairing the phone names, if the box keeps it.
    private JsonObject hello(String ifNo, JsonObject body, String guest, boolean isHello) {
        String session = UUID.randomUUID().toString();
        sessions.add(session);
        Pairing p = pairings.get(str(body, "pairingid"));
        boolean known = p != null && p.guestDeviceId.equals(guest);
        JsonObject out = new JsonObject();
        out.addProperty("guest_deviceid", guest);
        out.addProperty("host_deviceid", known ? p.stb : "");
        out.addProperty("pairingid", known ? p.pairingId : "");
        out.addProperty("service_type", str(body, "service_type"));
        out.addProperty("sessionid", session);
        if (isHello) {
            out.addProperty("ip", ip);
            out.addProperty("port", port);
            out.addProperty("pairing_device_mac", known ? Catalog.s(box(p.stb), "mac") : "");
            JsonObject info = new JsonObject();
            info.addProperty("count", String.valueOf(known ? pairingsOf(p.stb).size() : pairings.size()));
            info.addProperty("force_unpairing", "N");
            info.addProperty("max_count", String.valueOf(MAX_PAIRING_COUNT));
            out.add("pairing_info", info);
            out.add("tier_info", tierInfo());
        }
        return reply(ifNo, OK, "", out);
    }

    private JsonObject tierInfo() {
        JsonObject tier = new JsonObject();
        tier.addProperty("lastest_update_level", "1");
        tier.addProperty("level", "1");
        tier.addProperty("product_name", "BASIC");
        return tier;
    }

    // 513: the box that shows this code.
    private JsonObject hostDeviceInfo(String ifNo, JsonObject body, String guest, String session) {
        if (!pairingCode.equals(str(body, "auth_code"))) {
            return reply(ifNo, MISMATCH_CHAR_ID, "wrong code", new JsonObject());
        }
        JsonObject info = new JsonObject();
        info.addProperty("adult_safety_mode", "0|0");
        info.addProperty("restricted_age", "0");
        info.addProperty("stb_mac_address", stbMac);
        info.addProperty("stb_patch_version", stbPatchVersion);
        info.addProperty("stb_src_agent_version", stbAgentVersion);
        info.addProperty("stb_ui_version", stbUiVersion);
        JsonObject out = new JsonObject();
        out.addProperty("guest_deviceid", guest);
        out.addProperty("host_deviceid", stbId);
        out.add("host_deviceinfo", info);
        out.addProperty("service_type", str(body, "service_type"));
        out.addProperty("sessionid", session);
        return reply(ifNo, OK, "", out);
    }

    // 531: a box found on the LAN, or (with auth_code) the box that shows the code.
    private JsonObject pairByMdnsOrCode(String ifNo, JsonObject body, String guest) {
        String host = str(body, "host_deviceid");
        String code = str(body, "auth_code");
        if (code.isEmpty() ? box(host) == null : !stbId.equals(host)) {
            return reply(ifNo, NOT_PAIRED, "no such box", new JsonObject());
        }
        if (!code.isEmpty()) {
            if (!code.equals(pairingCode)) {
                return reply(ifNo, MISMATCH_CHAR_ID, "wrong code", new JsonObject());
            }
            pairingCode = newCode();
        }
        return pair(ifNo, guest, str(body, "user_name"), code.isEmpty() ? "wifi" : "code", host);
    }

    // 541: a box of the owner; pre_pairingid is the pairing it takes over.
    private JsonObject pairByOwner(String ifNo, JsonObject body, String guest) {
        String host = str(body, "host_deviceid");
        if (box(host) == null) {
            return reply(ifNo, NOT_PAIRED, "no such box", new JsonObject());
        }
        pairings.remove(str(body, "pre_pairingid"));
        return pair(ifNo, guest, str(body, "user_name"), "owner", host);
    }

    /** The catalogue box of a set-top box id, or null. */
    private JsonObject box(String host) {
        for (JsonElement box : boxes) if (host.equals(Catalog.s(box, "stb_id"))) return box.getAsJsonObject();
        return null;
    }

    /** The pairings of one box, in the order they were made. */
    private List<Pairing> pairingsOf(String host) {
        List<Pairing> list = new ArrayList<>();
        for (Pairing p : pairings.values()) if (p.stb.equals(host)) list.add(p);
        return list;
    }

    private JsonObject pair(String ifNo, String guest, String userName, String type, String host) {
        pairings.values().removeIf(p -> p.guestDeviceId.equals(guest));
        if (pairingsOf(host).size() >= MAX_PAIRING_COUNT) {
            return reply(ifNo, MAX_PAIRED, "max paired", new JsonObject());
        }
        Pairing p = new Pairing();
        p.pairingId = UUID.randomUUID().toString();
        p.guestDeviceId = guest;
        p.userName = userName;
        p.type = type;
        p.stb = host;
        p.time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        pairings.put(p.pairingId, p);
        JsonObject out = new JsonObject();
        out.addProperty("guest_deviceid", guest);
        out.addProperty("host_deviceid", host);
        out.addProperty("pairingid", p.pairingId);
        return reply(ifNo, OK, "", out);
    }

    private Pairing pairingOf(JsonObject body) {
        return pairings.get(str(body, "pairingid"));
    }

    // 551: a family-invite token of the inviting phone's pairing.
    private JsonObject token(String ifNo, JsonObject body, String guest) {
        Pairing p = pairings.values().stream().filter(x -> x.guestDeviceId.equals(guest)).findFirst().orElse(null);
        if (p == null || !p.stb.equals(str(body, "host_deviceid"))) {
            return reply(ifNo, NOT_PAIRED, "not paired", new JsonObject());
        }
        Token t = new Token();
        t.pairingId = p.pairingId;
        t.expires = System.currentTimeMillis() + TOKEN_VALID_MILLIS;
        String value = UUID.randomUUID().toString().replace("-", "");
        tokens.put(value, t);
        JsonObject out = new JsonObject();
        out.addProperty("guest_deviceid", guest);
        out.addProperty("host_deviceid", p.stb);
        out.addProperty("pairing_token", value);
        out.addProperty("service_type", str(body, "service_type"));
        out.addProperty("valid_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(t.expires)));
        return reply(ifNo, OK, "", out);
    }

    private String tokenError(String token, String guest) {
        Token t = tokens.get(token);
        if (t == null || t.expires < System.currentTimeMillis()) return INVALID_TOKEN;
        if (!pairings.containsKey(t.pairingId)) return NOT_PAIRED;
        if (pairings.values().stream().anyMatch(p -> p.guestDeviceId.equals(guest))) return EXIST_PAIRED_DEVICE;
        if (pairingsOf(pairings.get(t.pairingId).stb).size() >= MAX_PAIRING_COUNT) return MAX_PAIRED;
        return null;
    }

    // 552
    private JsonObject validateToken(String ifNo, JsonObject body, String guest) {
        String error = tokenError(str(body, "pairing_token"), guest);
        if (error != null) {
            return reply(ifNo, error, "token refused", new JsonObject());
        }
        JsonObject out = new JsonObject();
        out.addProperty("guest_deviceid", guest);
        out.addProperty("service_type", str(body, "service_type"));
        out.addProperty("token_valid", "1");
        return reply(ifNo, OK, "", out);
    }

    // 553
    private JsonObject pairByToken(String ifNo, JsonObject body, String guest) {
        String token = str(body, "pairing_token");
        String error = tokenError(token, guest);
        if (error != null) {
            return reply(ifNo, error, "token refused", new JsonObject());
        }
        return pair(ifNo, guest, str(body, "user_name"), "invite", pairings.get(tokens.remove(token).pairingId).stb);
    }

    // 532: the phones paired with the box of this phone's pairing.
    private JsonObject pairingList(String ifNo, JsonObject body) {
        Pairing own = pairingOf(body);
        if (own == null) {
            return reply(ifNo, NOT_PAIRED, "not paired", new JsonObject());
        }
        JsonArray list = new JsonArray();
        int n = 0;
        for (Pairing p : pairingsOf(own.stb)) {
            JsonObject item = new JsonObject();
            item.addProperty("muser_num", String.valueOf(++n));
            item.addProperty("pairing_device_mac", Catalog.s(box(own.stb), "mac"));
            item.addProperty("pairing_list_deviceid", p.guestDeviceId);
            item.addProperty("pairing_owner", n == 1 ? "Y" : "N");
            item.addProperty("pairing_time", p.time);
            item.addProperty("pairingid", p.pairingId);
            item.addProperty("represent_flag", n == 1 ? "Y" : "N");
            item.addProperty("service_type", "MOBILEBTV");
            item.addProperty("user_name", p.userName);
            item.addProperty("userid", p.guestDeviceId);
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("pairing_device_type", "STB");
        out.addProperty("pairing_deviceid", own.stb);
        out.add("pairing_list", list);
        out.add("tier_info", tierInfo());
        return reply(ifNo, OK, "", out);
    }

    // 534: this phone's pairing, or another phone's (target_deviceid).
    private JsonObject unpairing(String ifNo, JsonObject body) {
        Pairing p = pairings.remove(str(body, "pairingid"));
        if (p == null) {
            return reply(ifNo, NOT_PAIRED, "not paired", new JsonObject());
        }
        return reply(ifNo, OK, "", pairingBody(p));
    }

    // 535
    private JsonObject updateAgreement(String ifNo, JsonObject body) {
        Pairing p = pairingOf(body);
        if (p == null) {
            return reply(ifNo, NOT_PAIRED, "not paired", new JsonObject());
        }
        p.agreement = body.getAsJsonObject("agreement");
        return reply(ifNo, OK, "", pairingBody(p));
    }

    // 542
    private JsonObject updateUserName(String ifNo, JsonObject body) {
        Pairing p = pairingOf(body);
        if (p == null) {
            return reply(ifNo, NOT_PAIRED, "not paired", new JsonObject());
        }
        p.userName = str(body, "user_name");
        return reply(ifNo, OK, "", pairingBody(p));
    }

    // 545: the user information kept for a paired phone: its box's subscriber's gender and birth year.
    private JsonObject guestDeviceInfo(String ifNo, JsonObject body, String guest) {
        Pairing p = pairingOf(body);
        if (p == null) {
            return reply(ifNo, NOT_PAIRED, "not paired", new JsonObject());
        }
        JsonObject out = new JsonObject();
        out.addProperty("guest_deviceid", guest);
        out.addProperty("service_type", str(body, "service_type"));
        out.addProperty("gender", Catalog.s(box(p.stb), "gender"));
        out.addProperty("birth_year", Catalog.s(box(p.stb), "birth_year"));
        return reply(ifNo, OK, "", out);
    }

    private JsonObject pairingBody(Pairing p) {
        JsonObject out = new JsonObject();
        out.addProperty("pairing_device_type", "STB");
        out.addProperty("pairing_deviceid", p.stb);
        out.addProperty("pairingid", p.pairingId);
        out.addProperty("service_type", "MOBILEBTV");
        return out;
    }

    // 523: to every other phone paired with its box.
    private JsonObject sendPush(String ifNo, JsonObject body, String guest) {
        Pairing p = pairingOf(body);
        if (p == null) {
            return reply(ifNo, NOT_PAIRED, "not paired", new JsonObject());
        }
        JsonArray receivers = new JsonArray();
        for (Pairing other : pairingsOf(p.stb)) {
            if (other != p) receivers.add(other.pairingId);
        }
        JsonObject out = new JsonObject();
        out.add("receive_pairingid", receivers);
        out.addProperty("send_deviceid", guest);
        return reply(ifNo, OK, "", out);
    }

    // 521: one remote-control message, applied by the box.
    private JsonObject sendMessage(String ifNo, JsonObject body, String guest) {
        Pairing p = pairingOf(body);
        if (p == null) {
            return reply(ifNo, NOT_PAIRED, "not paired", new JsonObject());
        }
        JsonObject msg = body.getAsJsonObject("message");
        String type = str(msg, "CtrlType");
        String value = str(msg, "CtrlValue");
        String replyValue = value;
        switch (type) {
            case "CHUp": tune(step(1)); break;
            case "CHDown": tune(step(-1)); break;
            case "CHNumInput":
            case "NumInput":
                if (value.matches("\\d+")) tune(Integer.parseInt(value));
                break;
            case "VOLUp": volume = Math.min(30, volume + 1); muted = false; break;
            case "VOLDown": volume = Math.max(0, volume - 1); muted = false; break;
            case "VOLNumInput":
                if (value.matches("\\d+")) volume = Math.min(30, Integer.parseInt(value));
                break;
            case "Mute": muted = !muted; break;
            case "PlayVod":
            case "TakeoutTV":
            case "SeamlessVod":
                String cid = fields(value).getOrDefault("cid", fields(value).get("CID"));
                if (cid != null && !cid.isEmpty()) {
                    svcType = "VOD";
                    curCid = cid;
                    playCtrl = "Play";
                }
                break;
            case "PlayCtrl": if ("VOD".equals(svcType)) playCtrl = value; break;
            case "StrInput":
            case "Mobile_Search": inputText = value; break;
            case "InsertReservation":
            case "DeleteReservation":
            case "UpdateReservation":
            case "QueryReservation":
                replyValue = reservation(type, decode(value));
                break;
            default: break;
        }
        JsonObject message = new JsonObject();
        message.addProperty("CtrlType", type);
        message.addProperty("CtrlValue", replyValue);
        message.addProperty("CurCID", curCid);
        message.addProperty("CurChNum", "IPTV".equals(svcType) ? String.valueOf(channel) : "");
        message.addProperty("CurVolume", String.valueOf(muted ? 0 : volume));
        message.addProperty("PlayCtrl", playCtrl);
        message.addProperty("SvcType", svcType);
        JsonObject out = new JsonObject();
        out.addProperty("ip", ip);
        out.add("message", message);
        out.addProperty("pairingid", p.pairingId);
        out.addProperty("port", port);
        out.addProperty("send_deviceid", guest);
        return reply(ifNo, OK, "", out);
    }

    /** The next (by) or previous (-1) channel of the catalogue's line-up, round the end. */
    private int step(int by) {
        List<Integer> numbers = new ArrayList<>();
        for (JsonElement e : channels) numbers.add(Integer.parseInt(Catalog.s(e, "ch_no")));
        int i = numbers.indexOf(channel);
        return numbers.isEmpty() ? channel : numbers.get(Math.floorMod(i + by, numbers.size()));
    }

    private void tune(int ch) {
        channel = ch;
        svcType = "IPTV";
        curCid = "";
        playCtrl = "";
    }

    // Records "SID=..;ChNum=..;...|..." with URL-encoded values (the app's NPSRemoteMsg).
    private String reservation(String type, String data) {
        String[] records = data.isEmpty() ? new String[0] : data.split("\\|");
        String result = OK;
        if ("InsertReservation".equals(type) && records.length > 0) {
            Map<String, String> r = fields(records[0]);
            if (reservations.stream().anyMatch(x -> same(x, r))) {
                result = "40005";
            } else {
                reservations.add(r);
            }
        } else if ("DeleteReservation".equals(type) && records.length > 0) {
            Map<String, String> r = fields(records[0]);
            reservations.removeIf(x -> same(x, r));
        } else if ("UpdateReservation".equals(type) && records.length > 1) {
            Map<String, String> old = fields(records[0]);
            reservations.removeIf(x -> same(x, old));
            reservations.add(fields(records[1]));
        }
        StringBuilder sb = new StringBuilder("Result=").append(result);
        for (Map<String, String> r : reservations) {
            sb.append('|');
            StringBuilder rec = new StringBuilder();
            for (Map.Entry<String, String> e : r.entrySet()) {
                if (rec.length() > 0) rec.append(';');
                rec.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            }
            sb.append(rec);
        }
        return URLEncoder.encode(sb.toString(), StandardCharsets.UTF_8);
    }

    private static boolean same(Map<String, String> a, Map<String, String> b) {
        return String.valueOf(a.get("SID")).equals(String.valueOf(b.get("SID")))
                && String.valueOf(a.get("StartTime")).equals(String.valueOf(b.get("StartTime")));
    }

    private static Map<String, String> fields(String record) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String part : record.split(";")) {
            int i = part.indexOf('=');
            if (i > 0) map.put(part.substring(0, i), decode(part.substring(i + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static JsonObject reply(String ifNo, String result, String reason, JsonObject body) {
        JsonObject header = new JsonObject();
        header.addProperty("if_no", ifNo);
        header.addProperty("ver", "5.0");
        header.addProperty("sender", "NPS");
        header.addProperty("receiver", "MOBILEBTV");
        header.addProperty("recevier", "MOBILEBTV");
        header.addProperty("response_format", "json");
        header.addProperty("result", result);
        header.addProperty("reason", reason);
        JsonObject out = new JsonObject();
        out.add("header", header);
        out.add("body", body);
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String crypt(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.DECRYPT_MODE) {
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        }
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String sha256Hex(String text) throws Exception {
        // the platform charset, as the app's CryptoUtil.signMessage
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
