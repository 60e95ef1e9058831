package com.evtavik.smartrc.zemkids

import android.os.Looper
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import com.evtavik.smartrc.media.player.HttpMediaPlayer
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.find
import com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen
import com.evtavik.smartrc.zemkids.media.player.ZemMediaView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.zemkids.my.profile.manager.ZemMyProfileManagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.evtavik.smartrc.zemkids.my.ZemMyMainActivity
import com.evtavik.smartrc.zemkids.my.monthreport.ZemMyMonthReportActivity
import org.junit.Rule
import com.evtavik.nads.android.sdk.OneAdView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.net.URL
import java.time.Duration

/** Job 25: a kids content card on the kids home opens its synopsis, and play runs it through the player stand-in to its end. */
@RunWith(RobolectricTestRunner::class)
class KidsPlayTest {
    @get:Rule
    val standIn = KidsStandIn()
    private val server get() = standIn.server

    /**
     * From the launcher (a later start, the phone paired before): the kids home asks for a profile, the profile manager
     * shows the box's child as the chosen one, and back on the kids home (which stays) a card's episode opens its
     * synopsis, which plays it (after the pre-roll ad), pauses and plays on from its 재생 and from the play/pause key, shows its loading art while the
     * engine buffers, and plays to its end, where its cover comes back; the replacement keeps its watch time, and the my page's monthly card counts it.
     */
    @Test
    fun kidsContentOpensSynopsisAndPlaysToTheEnd() {
        // the device's part: the replacement's streams, as the phone's media player reads them, last 5 s, buffering from 3 to 3.5 s
        ShadowMediaPlayer.setMediaInfoProvider {
            ShadowMediaPlayer.MediaInfo(5000, 0).apply {
                for ((at, info) in listOf(3000 to 701, 3500 to 702)) scheduleEventAtOffset(at) { mp, _ -> shadowOf(mp).invokeInfoListener(info, 0) }
            }
        }
        pairWithStandInBox(server)
        val screen = openKidsFromLauncher()
        val kids = screen.get()
        tapOnDialog(app.getString(R.string.player_popup_ok))
        next(kids, ZemMyProfileManagerActivity::class.java).apply { waitFor("Kid") }.finish() // the representative profile
        screen.pause().stop().restart().resume() // back on the kids home
        kids.waitFor("Little Robot")
        val settled = System.currentTimeMillis() + 3_000
        idleUntil("the kids home settled") { System.currentTimeMillis() > settled }
        val started = generateSequence { shadowOf(kids).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.toString(), ZemMyMainActivity::class.java.name in started) // it stays on the kids home
        assertEquals("2 회 Little Robot 2", kids.tapCard(2)) // the card's line has the episode's title
        val media = next(kids, ZemMediaActivity::class.java)
        media.waitFor("Little Robot 2")
        val view = viewsOf<ZemMediaView>(media.window.decorView).single()
        viewsOf<SurfaceView>(view).single().let { shadowOf(it).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { c -> c.surfaceCreated(holder) } } }
        // the player's auto play (on by default) starts the episode, and the ad SDK, initialised at the app's start, plays
        // the ad server's pre-roll first; the device's part: the ad's video surface comes up
        var ad: SurfaceView? = null
        idleUntil("the pre-roll ad") { ad = viewsOf<OneAdView>(media.window.decorView).firstNotNullOfOrNull { viewsOf<SurfaceView>(it).firstOrNull() }; ad != null }
        shadowOf(ad!!).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { c -> c.surfaceCreated(holder) } }
        // the player lies above the synopsis's texts; its full-screen button makes it fill the page, and a second tap puts it back
        idleUntil("the episode playing") { view.isPlaying }
        val page = view.parent as View
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        fun playerAboveTexts() = top(view) + view.height <= top(media.waitFor("12분"))
        idleUntil("the player above the synopsis's texts") { playerAboveTexts() }
        val panel = viewsOf<ZemMediaControlPanelUi>(view).single()
        fun press(word: String) { // a tap on the player shows its controls, which hide a while later
            if (find(panel, word) == null) panel.performClick()
            media.tap(word)
        }
        press("전체화면")
        idleUntil("the player filling the page") { view.width == page.width && view.height == page.height }
        press("전체화면")
        idleUntil("the player back above the synopsis's texts") { playerAboveTexts() }
        press("잠금") // locked, the player shows its unlock button alone
        media.waitForTexts("the unlock button alone") { "잠금 해제" in it && "잠금" !in it && "전체화면" !in it }
        press("잠금 해제")
        media.waitForTexts("the controls back") { "잠금" in it && "잠금 해제" !in it }
        // its 재생 pauses the episode, which holds its position, and plays it on from there; the button shows which
        press("재생")
        val playPause = find(panel, "재생")!!
        val held = view.currentPosition
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(Triple(false, false, held), Triple(view.isPlaying, playPause.isSelected, view.currentPosition))
        press("재생")
        idleUntil("the episode playing on") { view.isPlaying && playPause.isSelected && view.currentPosition in held + 1..held + 1000 }
        // the headset's play/pause key does the same: it pauses the episode, and a second press plays it on
        fun playPauseKey() = media.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
        playPauseKey()
        val heldByKey = view.currentPosition
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(false to heldByKey, view.isPlaying to view.currentPosition)
        playPauseKey()
        idleUntil("the episode playing on after the key") { view.isPlaying && view.currentPosition in heldByKey + 1..heldByKey + 1000 }
        val loading = viewsOf<ImageView>(panel).single() // the engine's buffering shows the loading art meanwhile
        idleUntil("the loading art while buffering") { loading.isShown }
        idleUntil("the loading art gone") { !loading.isShown }
        idleUntil("the end of the playback") { view.getState() == HttpMediaPlayer.State.COMPLETED }
        val cover = viewsOf<ZemCoverImageScreen>(media.window.decorView).single()
        idleUntil("the cover over the ended episode") { cover.isShown } // the synopsis handles the end: its cover comes back
        val lastPlay = { URL(server.baseUrl() + "metv/v5/watch/lastplaytime/mobliebtv?epsd_id=E0042").readText() }
        // the log of the end is kept by the replacement as the episode's last play time
        idleUntil("the playback log at the replacement") { !lastPlay().contains("\"watch_time\":\"0\"") }
        // back on the kids home, the my page's monthly card counts the English episode watched, as the month report does
        media.finish()
        screen.pause().resume()
        val my = kids.openMyPage().get()
        val watched = app.getString(R.string.zem_my_learning_cnt, 1)
        my.studyItem(1) // the monthly card
        my.waitFor(watched)
        my.studyItem(1).performClick()
        next(my, ZemMyMonthReportActivity::class.java).waitFor(watched)
    }

    private val app get() = RuntimeEnvironment.getApplication()
}
