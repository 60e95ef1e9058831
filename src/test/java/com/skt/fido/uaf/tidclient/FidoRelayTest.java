/*
 * Sends FIDO intents through the relay or the client and judges the outcome. Tests do this in two
 * ways: by the intents that FidoHost collects without a result, looked up by their INTENT_TYPE
 * extra, and by the number of rows in the key_information table. Each run starts the request as
 * the bottom activity. FidoHost then follows every for-result start and hands each finishing
 * activity's result down. Tests that run several operations build a fresh FidoHost between them,
 * while the server and the key database carry over from one operation to the next.
 */
package com.skt.fido.uaf.tidclient;

import android.app.Activity;
import android.content.Intent;

import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.ASMActivity;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.helper.KeyInfoDbHelper;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.FingerprintAuthenticator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A relying party's intent to the FIDO relay runs through the FIDO client, the ASM and the
 * fingerprint authenticator against the FIDO server stand-in, which the intent's "host" points to.
 */
@RunWith(RobolectricTestRunner.class)
public class FidoRelayTest {
    BackendServer server;
    FidoHost host;

    @Before
    public void setUp() {
        // The server has to be started before any request is built, because request() puts its
        // base URL into the intent.
        server = BackendServer.start(0);
        // The helper's static instance is cleared before the host is made, so that keys() goes
        // through a fresh getInstance in this test.
        KeyInfoDbHelper.instance = null;
        host = new FidoHost();
    }

    @After
    public void tearDown() {
        // Each test gets its own server, and this stops it.
        server.stop();
    }

    /**
     * The relying party's request to the app's FIDO entry: operation, amr and user, answered to the app's own package.
     */
    Intent request(String op, String user) throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.skt.fido.uaf.tidclient.scenes.RpExternalReceptionActivity");
        intent.putExtra("INTENT_TYPE", "INTENT_REQUEST_FIDO");
        intent.putExtra("backPackageName", RuntimeEnvironment.getApplication().getPackageName());
        // The replaceAll call strips one trailing slash, so a base URL ending in "/" is passed
        // without it.
        intent.putExtra("host", server.baseUrl().replaceAll("/$", ""));
        intent.putExtra("INTENT_FIDO_ACR_VALUES", "fpt");
        // The challenge carries op, a transaction id of "t-" plus op (for example "t-reg"), amr
        // "fpt" and a single authenticator entry naming the user.
        intent.putExtra("INTENT_FIDO_CHALLENGE", new JSONObject().put("op", op).put("transaction_id", "t-" + op).put("amr", "fpt")
                .put("authenticators", new org.json.JSONArray().put(new JSONObject().put("username", user))).toString());
        return intent;
    }

    /** Runs the request; when the fingerprint is asked for, the user touches the sensor. */
    Intent run(String op, String user, boolean touch) throws Exception {
        // The request is null for the bottom activity, and runUntil never pops that one, since it
        // only pops while more than one activity is stacked.
        host.start(request(op, user), null);
        // The first pass stops at a result, at a failure, or once the ASM waits for a finger. With
        // touch false, run returns right there.
        host.runUntil(() -> host.startedOf("INTENT_FIDO_RESULT") != null || host.startedOf("INTENT_FIDO_RESULT_FAIL") != null || waitsForFinger());
        if (waitsForFinger() && touch) {
            FidoHost.sensor().authenticationSucceeds();
            // This second pass no longer stops on the finger wait, only on a result or failure
            // intent.
            host.runUntil(() -> host.startedOf("INTENT_FIDO_RESULT") != null || host.startedOf("INTENT_FIDO_RESULT_FAIL") != null);
        }
        // This returns null when the run ended in failure, or when it is still waiting for a
        // finger.
        return host.startedOf("INTENT_FIDO_RESULT");
    }

    boolean waitsForFinger() {
        Object top = host.stack.get(host.stack.size() - 1);
        // Waiting means an ASMActivity is on top and not finishing, and its
        // FingerprintAuthenticator has set cancelSignal. The cast expects that type of processor.
        return top instanceof ASMActivity && !((ASMActivity) top).isFinishing()
                && ((FingerprintAuthenticator) ((ASMActivity) top).processor.authenticatorHandler.processor).cancelSignal != null;
    }

    int keys() {
        // This counts every row of key_information, whatever its user.
        return KeyInfoDbHelper.getInstance(RuntimeEnvironment.getApplication()).query("SELECT * FROM key_information").size();
    }

    @Test
    public void registrationStoresTheKeyTheServerAccepted() throws Exception {
        Intent result = run("reg", "reg-user", true);
        assertNotNull(result);
        assertTrue(result.getStringExtra("INTENT_FIDO_RESULT"), result.getStringExtra("INTENT_FIDO_RESULT").contains("Reg OK"));
        // One registration leaves exactly one key row.
        assertEquals(1, keys());
    }

    /** Two users registered on the phone; one deregisters: only that user's key goes, the other still authenticates. */
    @Test
    public void deregistrationRemovesOnlyThatUsersKey() throws Exception {
        run("reg", "dereg-user", true);
        // A fresh host is needed here: the old one's started list still holds the last
        // INTENT_FIDO_RESULT, so startedOf would end the next run at once.
        host = new FidoHost();
        run("reg", "other-user", true);
        assertEquals(2, keys());
        host = new FidoHost();
        // Deregistration reaches a result without a touch, and it removes one of the two rows.
        assertNotNull(run("dereg", "dereg-user", false));
        assertEquals(1, keys());
        host = new FidoHost();
        Intent result = run("auth", "other-user", true);
        assertNotNull(result);
        assertTrue(result.getStringExtra("INTENT_FIDO_RESULT"), result.getStringExtra("INTENT_FIDO_RESULT").contains("Auth OK"));
    }

    @Test
    public void wrongFingerThenCancelEndsInUserCancelled() throws Exception {
        // With touch false, the ASM is left on top, waiting for a finger.
        run("reg", "cancel-user", false);
        FidoHost.sensor().authenticationFails();
        ((ASMActivity) host.stack.get(host.stack.size() - 1)).onBackPressed();
        // The back press finishes the ASM. runUntil then pops it and passes its result down until
        // the failure intent appears.
        host.runUntil(() -> host.startedOf("INTENT_FIDO_RESULT_FAIL") != null);
        Intent fail = host.startedOf("INTENT_FIDO_RESULT_FAIL");
        assertNotNull(fail);
        assertEquals(ErrorCode.USER_CANCELLED.getCode(), new JSONObject(fail.getStringExtra("INTENT_FIDO_RESULT")).getInt("statusCode"));
        // A cancelled registration stores no key.
        assertEquals(0, keys());
    }

    /** The relying party reports a failed authorize without its message: the relay closes. */
    @Test
    public void authorizeFailureWithoutMessageClosesTheRelay() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.skt.fido.uaf.tidclient.scenes.RpExternalReceptionActivity");
        intent.putExtra("INTENT_TYPE", "INTENT_RESULT_TYPE_AUTHORIZE");
        intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 84);
        // No runUntil runs here: the reception activity is already finishing right after its
        // setup.
        assertTrue(host.start(intent, null).isFinishing());
    }

    /** A discovery request to the FIDO client: its answer lists the authenticator that the ASM reports, with its AAID. */
    @Test
    public void discoveryListsTheAuthenticator() throws Exception {
        Intent intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION").setClassName(RuntimeEnvironment.getApplication(), "com.skt.fido.uaf.tidclient.combolib.client.client.ClientActivity");
        intent.setType("application/fido.uaf_client+json");
        intent.putExtra("UAFIntentType", "DISCOVER");
        Activity client = host.start(intent, null);
        // The client activity is the bottom of the stack, so its result stays on it and is read
        // directly below.
        host.runUntil(client::isFinishing);
        JSONObject data = new JSONObject(shadowOf(client).getResultIntent().getStringExtra("discoveryData"));
        // Only the first listed authenticator is checked, and its aaid must be non-empty.
        assertFalse(data.toString(), data.getJSONArray("availableAuthenticators").getJSONObject(0).getString("aaid").isEmpty());
    }

    /** A request that lists no authenticators: the relying party is told so. */
    @Test
    public void requestWithoutAuthenticatorsIsAnsweredAsFailed() throws Exception {
        Intent intent = request("auth", "any-user");
        // The challenge is replaced by one with the same fields minus "authenticators".
        intent.putExtra("INTENT_FIDO_CHALLENGE", new JSONObject().put("op", "auth").put("transaction_id", "t-auth").put("amr", "fpt").toString());
        host.start(intent, null);
        host.runUntil(() -> host.startedOf("INTENT_FIDO_RESULT_FAIL") != null);
        // The failure extra is compared as an exact string.
        assertEquals("Fido Authenticator is Zero", host.startedOf("INTENT_FIDO_RESULT_FAIL").getStringExtra("INTENT_FIDO_RESULT"));
    }
}
