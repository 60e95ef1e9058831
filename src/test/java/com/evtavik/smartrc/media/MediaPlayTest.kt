package com.evtavik.smartrc.media

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.evtavik.smartrc.R
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.media.player.HttpMediaPlayer
import com.evtavik.smartrc.media.player.HttpMediaView
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.useStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.BackendServer
import java.net.URL
import java.time.Duration

/** Job 14: from the synopsis' play button a content plays to its end through the player stand-in, its playback log reaching the replacement. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayTest {

    /** A free episode: the purchase check answers it watchable, and it plays without a purchase. */
    @Test
    fun freeContentPlaysToTheEnd() = playOnStandIn("E0021") { server, view ->
        assertEquals(HttpMediaPlayer.State.COMPLETED, view.getState())
        // the playback log of the end (position 5 s) reached the replacement, which keeps it as the last play time
        val lastPlay = { URL(server.baseUrl() + "metv/v5/watch/lastplaytime/mobliebtv?epsd_id=E0021").readText() }
        idleUntil { lastPlay().contains("\"watch_time\":\"5\"") }
        assertTrue(lastPlay(), lastPlay().contains("\"watch_time\":\"5\""))
    }

    /** An unbought film with a trailer plays the trailer. */
    @Test
    fun trailerPlays() = playOnStandIn("E0001") { _, view ->
        assertEquals(HttpMediaPlayer.State.COMPLETED, view.getState())
        assertEquals("R0051", PlaybackLogger.params?.episodeResolutionId) // the trailer's stream
    }

    /** Paired with the stand-in box, opens the synopsis of [episode], presses the cover's play button and lets the player run for 10 s. */
    private fun playOnStandIn(episode: String, check: (BackendServer, HttpMediaView) -> Unit) {
        val server = BackendServer.start(0)
        try {
            useStandIn(server)
            pairWithStandInBox(server)
            // the device's part: the replacement's streams, as the phone's media player reads them, last 5 s
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
            val params = UpdateParams().apply { keyId = episode; synopsisType = 1 }
            val intent = Intent(RuntimeEnvironment.getApplication(), MediaActivity::class.java).putExtra("updateParams", params)
            val media = Robolectric.buildActivity(MediaActivity::class.java, intent).setup().windowFocusChanged(true).get()
            val view = media.findViewById<ViewGroup>(R.id.media_area).getChildAt(0) as HttpMediaView
            // and the video surface comes up
            shadowOf(view.getSurfaceView()).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { it.surfaceCreated(holder) } }
            val play = { media.findViewById<View>(R.id.btn_play) }
            idleUntil { play()?.isShown == true }
            play().performClick()
            idleUntil { view.isPrepared() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            check(server, view)
        } finally {
            server.stop()
        }
    }
}
