package com.evtavik.smartrc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.SurfaceView;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kr.co.obsaren.trsplayer.TRSPlayer;
import kr.co.obsaren.trsplayer.TRSPlayer.Resolution;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's live player example: an app's part with the SDK's TRSPlayer (kr.co.obsaren.trsplayer),
 * over the stand-in of its native "trs" library (stubs/native/trs.c). Makes a player on a surface,
 * starts a stream address with a resolution and a start listener, changes the resolution, stops and
 * releases it, and prints each call of its listeners as the main looper runs them.
 * Not a test (surefire skips it by name): `mvn -B test -Dtest=TrsPlayerExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class TrsPlayerExample {
    private final List<String> calls = new CopyOnWriteArrayList<>(); // the screen listener is called on the player's thread

    @Test
    public void play() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TRSPlayer player = new TRSPlayer(context, new SurfaceView(context).getHolder());
        player.setOnInitializePlayerListener(url -> print("onCheckVideoCodecByUrlBeforePlay: " + url));
        player.setOnErrorListener((type, extra) -> print("onError: type " + type + ", extra " + extra));
        player.setOnScreenEventListener(new TRSPlayer.OnScreenEventListener() {
            @Override public void onReadyRenderer(int width, int height) { print("onReadyRenderer: " + width + "x" + height); }
            @Override public void onKeepScreenOn(boolean keepOn) { print("onKeepScreenOn: " + keepOn); }
        });
        player.setOnPlayerInfoListener(new TRSPlayer.OnPlayerInfoListener() {
            @Override public void onSourceVideoChanged(int width, int height) { print("onSourceVideoChanged: " + width + "x" + height); }
            @Override public void onSourceAudioChanged(int samplerate, int channelCount) { print("onSourceAudioChanged: " + samplerate + " Hz, " + channelCount + " channels"); }
            @Override public void onAdaptiveBitrateChanged(Resolution resolution) { print("onAdaptiveBitrateChanged: " + resolution); }
            @Override public void onTempoChanged(double tempo) { print("onTempoChanged: " + tempo); }
            @Override public void onPlayerBufferChanged(int newPlayerBuffer) { print("onPlayerBufferChanged: " + newPlayerBuffer + " ms"); }
        });

        player.start("http://127.0.0.1/live/ch11", Resolution.HD, 3000, false, new TRSPlayer.OnPlayerStartListener() {
            @Override public void onPlayerStarted(TRSPlayer p, String playList, Resolution[] resolutionList, Resolution currentResolution) {
                print("onPlayerStarted: " + playList + ", resolutions " + Arrays.toString(resolutionList) + ", current " + currentResolution);
            }
            @Override public void onPlayerStartFailed(TRSPlayer p, String playList) { print("onPlayerStartFailed: " + playList); }
        });
        await("onPlayerStart");
        System.out.println("playing: " + player.isPlaying());
        player.changeResolution(Resolution.SD);
        await("onAdaptiveBitrateChanged");
        player.stop(p -> print("onPlayerStopped: playing " + p.isPlaying() + ", ready " + p.isReady()));
        await("onPlayerStopped");
        player.release();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("released: playing " + player.isPlaying() + ", ready " + player.isReady());
    }

    private void print(String call) {
        calls.add(call);
        System.out.println(call);
    }

    /** Runs the main looper, where the player posts its listeners' calls, until the one named has come. */
    private void await(String call) throws InterruptedException {
        for (int i = 0; i < 200 && calls.stream().noneMatch(c -> c.startsWith(call)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (calls.stream().noneMatch(c -> c.startsWith(call))) System.out.println("no " + call + " within 10 s");
    }
}
