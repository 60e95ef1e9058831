/*
 * Runs the NPSManager singleton against BackendServer and its NpsRelay on a loopback port. setUp
 * points both custom-URL settings at the server and initialises RCURL, Global and RestApi in that
 * order. It then awaits initNPS and clears any pairing, so each test starts unpaired. Every
 * request reports through a callback, so each call gets a fresh Result, and await runs the main
 * looper until that Result is filled. The tests cover pairing by code, remote keys and VOD play, a
 * later start, a wrong code, sending while unpaired, unpairing, and a reservation round trip.
 */
package com.evtavik.smartrc.server.npsv5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evtavik.smartrc.StandInScreensKt;
import com.evtavik.smartrc.constants.RemoteCommand;
import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.server.RestApi;
import com.evtavik.smartrc.server.data.RCURL;
import com.evtavik.smartrc.server.pss.RespUserStatus;
import com.evtavik.smartrc.server.rvs.Reservation;
import com.evtavik.smartrc.server.rvs.RespReservationInfo;
import com.evtavik.smartrc.util.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import stubs.server.BackendServer;
import stubs.server.NpsRelay;

/**
 * NPSManager as the app calls it, against the backend replacement and its NPS relay stand-in on a
 * loopback port (pointed at by the developer settings TYPE_STRING_CUSTOM_SERVER_URL and
 * TYPE_STRING_CUSTOM_NPS_SERVER_URL), requests encrypted as RCURL sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NPSManagerTest {

    private BackendServer server;
    private NpsRelay relay;

    /** Collects one callback. */
    private static class Result implements INPSResultCallback {
        /**
         * Set by either callback, so await also stops on a failure. A failure that stays null
         * means onFailure was never called.
         */
        boolean done;
        Object extra;
        String failure;

        @Override
        public void onSuccess(Object extra) {
            this.extra = extra;
            done = true;
        }

        @Override
        public void onFailure(String resultCode) {
            failure = resultCode;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        relay = server.relay;

        Context context = RuntimeEnvironment.getApplication();
        SharedPrefUtil.putValue(context, "TYPE_STRING_CUSTOM_SERVER_URL", server.baseUrl());
        // The NPS setting is built from the server's port only, with no trailing slash.
        SharedPrefUtil.putValue(context, "TYPE_STRING_CUSTOM_NPS_SERVER_URL", "http://127.0.0.1:" + server.port());
        RCURL.initialize(context);
        Global.init(context);
        RestApi.init(context);

        Result init = new Result();
        NPSManager.INSTANCE.initNPS(context, false, init);
        await(init);
        // The singleton's pairing is dropped after init, which the first assertion of
        // pairsByTheBoxCodeAndSendsAKey relies on.
        NPSManager.INSTANCE.unPairing();
        NPSManager.INSTANCE.releaseNPSData();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to ten seconds, running the main looper and sleeping 5 ms per round. It fails
     * with "no reply" if no callback came, and otherwise returns the result so calls can be
     * chained.
     */
    private static Result await(Result result) {
        long end = System.currentTimeMillis() + 10_000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no reply", result.done);
        return result;
    }

    private void helloAndPairByCode() {
        // Hello comes before pairing, and the pairing code is the one the relay currently holds.
        Result hello = await(call(r -> NPSManager.INSTANCE.requestHello(false, false, r)));
        assertEquals(null, hello.failure);

        Result pairing = await(call(r -> NPSManager.INSTANCE.requestPairingByCode(relay.getPairingCode(), "tester",
                NPSPairingSubType.PAIRING_SUB_TYPE_MY.getTypeName(), r)));
        assertEquals(null, pairing.failure);
    }

    /**
     * Lets a lambda start one request with the given Result as its callback.
     */
    private interface Call {
        void run(Result r);
    }

    private static Result call(Call c) {
        Result r = new Result();
        // The request only starts here; the Result is returned before any reply, and await waits
        // for it.
        c.run(r);
        return r;
    }

    @Test
    public void pairsByTheBoxCodeAndSendsAKey() {
        assertFalse(NPSManager.INSTANCE.isPaired());
        helloAndPairByCode();

        assertTrue(NPSManager.INSTANCE.isPaired());
        assertEquals(relay.stbId, NPSManager.INSTANCE.getStbId());
        assertEquals(NPSManager.PAIRING_TYPE.CODE, NPSManager.INSTANCE.getPairingType());
        assertEquals("a:1b:2c:3:4d:5e", NPSManager.INSTANCE.getMacWithoutFirstZero());

        // The relay answers the channel-up key with service type IPTV and channel "9".
        Result up = await(call(r -> NPSManager.INSTANCE.requestSendMessage(RemoteCommand.CHUp.toString(), null, r)));
        RespSendMessage.Message message = (RespSendMessage.Message) up.extra;
        assertEquals("IPTV", message.getSvcType());
        assertEquals("9", message.getCurChNum());

        // A VOD play command's reply carries the CID from the data it was sent.
        Result vod = await(call(r -> NPSManager.INSTANCE.requestSendMessage(RemoteCommand.PlayVod.toString(), "CID={C1};play_time=0", r)));
        message = (RespSendMessage.Message) vod.extra;
        assertEquals("VOD", message.getSvcType());
        assertEquals("{C1}", message.getCurCID());
    }

    @Test
    public void aLaterStartOfAPairedPhoneLogsInAndReadsTheBoxUserStatus() {
        helloAndPairByCode();
        StandInScreensKt.startNewProcess(); // the app restarts: IntroActivity's initNPS, then user status

        Result init = await(call(r -> NPSManager.INSTANCE.initNPS(RuntimeEnvironment.getApplication(), false, r)));
        assertEquals(null, init.failure);
        assertTrue(NPSManager.INSTANCE.isLogin());
        assertTrue(NPSManager.INSTANCE.isPaired());
        assertEquals(relay.stbId, NPSManager.INSTANCE.getStbId());

        Result status = await(call(r -> NPSManager.INSTANCE.requestUserStatus(r)));
        assertEquals(null, status.failure);
        assertEquals("IPTV", ((RespUserStatus.User) status.extra).serviceCode);
        assertEquals("IPTV", NPSManager.INSTANCE.getUserStatus().serviceCode);
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsPaired() {
        await(call(r -> NPSManager.INSTANCE.requestHello(false, false, r)));
        // Picks a code that is sure to differ from the relay's: "000001" if the relay holds
        // "000000", otherwise "000000".
        String wrong = relay.getPairingCode().equals("000000") ? "000001" : "000000";

        // Sent with a null sub-type; the relay's refusal must come back as MISMATCH_CHAR_ID.
        Result pairing = await(call(r -> NPSManager.INSTANCE.requestPairingByCode(wrong, "tester", null, r)));

        assertEquals(NPSResultCode.MISMATCH_CHAR_ID.getResultCode(), pairing.failure);
        assertFalse(NPSManager.INSTANCE.isPaired());
    }

    @Test
    public void aMessageWithoutPairingFailsAsNotPaired() {
        // No hello and no pairing have happened, so the send must fail with NOT_PAIRED.
        Result r = await(call(c -> NPSManager.INSTANCE.requestSendMessage(RemoteCommand.Up.toString(), null, c)));
        assertEquals(NPSResultCode.NOT_PAIRED.getResultCode(), r.failure);
    }

    @Test
    public void unpairingDropsThePairing() {
        helloAndPairByCode();

        Result unpairing = await(call(r -> NPSManager.INSTANCE.requestUnpairing(false, true, r)));

        assertEquals(null, unpairing.failure);
        assertFalse(NPSManager.INSTANCE.isPaired());
        // Unpairing also clears the stored box id.
        assertEquals(null, NPSManager.INSTANCE.getStbId());
    }

    @Test
    public void aReservationSentToTheBoxComesBackInItsList() {
        helloAndPairByCode();
        Reservation reservation = new Reservation("10", "7", "KBS2", "News; 9|10", "2030-05-12T21:00:00", "2030-05-12T22:00:00", null);

        // The reservation is turned into a control value and URL-encoded before it is sent as the
        // command's data.
        String data = URLEncoder.encode(NPSRemoteMsg.genReservationCtrlValue(reservation));
        Result insert = await(call(r -> NPSManager.INSTANCE.requestSendMessage(RemoteCommand.InsertReservation.toString(), data, r)));
        // The reply message is parsed back into reservation info.
        RespReservationInfo.ReservationInfo info = NPSRemoteMsg.parseReservationInfo((RespSendMessage.Message) insert.extra);

        assertEquals("0000", info.result);
        assertEquals(1, info.sizeOfReservationList());
        // The name contains ";" and "|", and it must come back unchanged after encoding, sending
        // and parsing.
        assertEquals("News; 9|10", info.getReservationList().get(0).programName);
    }
}
