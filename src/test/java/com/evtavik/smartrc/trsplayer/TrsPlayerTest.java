package com.evtavik.smartrc.trsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.SurfaceView;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import kr.co.obsaren.trsplayer.TRSPlayer;
import kr.co.obsaren.trsplayer.TRSPlayer.Resolution;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's live player (kr.co.obsaren.trsplayer) as an app uses it, over the stand-in of its native "trs" library. */
@RunWith(RobolectricTestRunner.class)
public class TrsPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /** A start that fails (an IPv6 address, which the player can't play) leaves the player not playing. */
    @Test
    public void failedStartIsNotPlaying() throws Exception {
        TRSPlayer player = new TRSPlayer(context, new SurfaceView(context).getHolder());
        player.start("http://[::1]/live/ch11", Resolution.HD, 3000, false, listener());
        assertTrue(await("onPlayerStartFailed"));
        assertFalse(player.isPlaying());
        player.release();
    }

    /** A player made without a surface holder (the surface can be set later) starts. */
    @Test
    public void playerWithoutSurfaceHolderStarts() throws Exception {
        TRSPlayer player = new TRSPlayer(context, null);
        player.start("http://127.0.0.1/live/ch11", Resolution.HD, 3000, false, listener());
        assertTrue(await("onPlayerStarted"));
        player.release();
    }

    /** A device with no Android ID (the default here) still gets the player's stat id. */
    @Test
    public void uuidWithoutAndroidId() {
        TRSPlayer player = new TRSPlayer(context, new SurfaceView(context).getHolder());
        String id = player.getUUID();
        assertEquals(id, UUID.fromString(id).toString());
        player.release();
    }

    private TRSPlayer.OnPlayerStartListener listener() {
        return new TRSPlayer.OnPlayerStartListener() {
            @Override public void onPlayerStarted(TRSPlayer p, String playList, Resolution[] resolutionList, Resolution currentResolution) { calls.add("onPlayerStarted"); }
            @Override public void onPlayerStartFailed(TRSPlayer p, String playList) { calls.add("onPlayerStartFailed"); }
        };
    }

    /** Runs the main looper, where the player posts its listeners' calls, until the one named has come (at most 10 s). */
    private boolean await(String call) throws InterruptedException {
        for (int i = 0; i < 200 && !calls.contains(call); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls.contains(call);
    }
}
