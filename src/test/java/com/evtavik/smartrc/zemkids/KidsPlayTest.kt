package com.evtavik.smartrc.zemkids

import android.view.SurfaceView
import android.view.View
import com.evtavik.smartrc.allViews
import com.evtavik.smartrc.find
import com.evtavik.smartrc.media.player.HttpMediaPlayer
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.media.player.ZemMediaView
import com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.net.URL

/** Job 25: a kids content card on the kids home opens its synopsis, and play runs it through the player stand-in to its end. */
@RunWith(RobolectricTestRunner::class)
class KidsPlayTest {
    @get:Rule
    val standIn = KidsStandIn()
    private val server get() = standIn.server

    @Test
    fun kidsContentOpensSynopsisAndPlaysToTheEnd() {
        // the device's part: the replacement's streams, as the phone's media player reads them, last 5 s
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        pairWithStandInBox(server)
        val kids = openKidsHome()
        var card = ""
        kids.waitForTexts("the card of episode 2") { shown -> shown.firstOrNull { it.startsWith("2 회") }?.also { card = it } != null }
        // the card's thumbnail (beside its episode line) takes the tap
        allViews(kids.waitFor(card).parent as View).first { it.hasOnClickListeners() }.performClick()
        val media = next(kids, ZemMediaActivity::class.java)
        media.waitFor("Little Robot 2")
        val view = viewsOf<ZemMediaView>(media.window.decorView).single()
        viewsOf<SurfaceView>(view).single().let { shadowOf(it).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { c -> c.surfaceCreated(holder) } } }
        val cover = viewsOf<ZemCoverImageScreen>(media.window.decorView).single()
        idleUntil("the synopsis' play button") { find(cover, "재생") != null } // shown once the product is known
        tap(cover, "재생")
        idleUntil("the end of the playback") { view.getState() == HttpMediaPlayer.State.COMPLETED }
        val lastPlay = { URL(server.baseUrl() + "metv/v5/watch/lastplaytime/mobliebtv?epsd_id=E0042").readText() }
        // the log of the end is kept by the replacement as the episode's last play time
        idleUntil("the playback log at the replacement") { !lastPlay().contains("\"watch_time\":\"0\"") }
    }
}
