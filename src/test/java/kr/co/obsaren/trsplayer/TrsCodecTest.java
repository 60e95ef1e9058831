package kr.co.obsaren.trsplayer;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.SurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live player's audio and video players, started and stopped as the native library does
 * through JNIInterface (in this package, since those calls are package-private), over the
 * stand-in of stubs/native/trs.c, which hands over no assets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TrsCodecTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A stop that comes before the playback thread has run still ends it. */
    @Test
    public void audioStopRightAfterStartEndsThePlayer() throws Exception {
        TRSPlayer player = new TRSPlayer(context, new SurfaceView(context).getHolder());
        player.startAudioPlayer();
        player.stopAudioPlayer();
        for (int i = 0; i < 100 && player.isAudioPlaying(); i++) Thread.sleep(50);
        assertFalse("audio playing 5 s after stop", player.isAudioPlaying());
        player.release();
    }

    /** A stop that comes before the playback thread has run still ends it. */
    @Test
    public void videoStopRightAfterStartEndsThePlayer() throws Exception {
        TRSPlayer player = new TRSPlayer(context, new SurfaceView(context).getHolder());
        player.startVideoPlayer();
        player.stopVideoPlayer();
        for (int i = 0; i < 100 && player.isVideoPlaying(); i++) Thread.sleep(50);
        assertFalse("video playing 5 s after stop", player.isVideoPlaying());
        player.release();
    }
}
