package com.evtavik.smartrc.media

import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.graphics.Rect
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ViewFlipper
import android.widget.TextView
import com.evtavik.nads.android.sdk.OneAdReceiver
import com.evtavik.nads.android.sdk.OneAdView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.assertApart
import com.evtavik.smartrc.fingerAlong
import com.evtavik.smartrc.verifyAnAdult
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.media.player.HttpMediaPlayer
import com.evtavik.smartrc.media.player.HttpMediaView
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.payUnpaid
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import stubs.server.AdApi
import stubs.server.BackendServer
import java.net.URL
import java.time.Duration

/** Jobs 14, 15 and 17: from a synopsis' play button a content plays through the player stand-in (or is refused), or the payment page opens. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayTest {

    /** A free episode: the purchase check answers it watchable; it plays to its end, its playback log reaching the replacement. */
    @Test
    fun freeContentPlaysToTheEnd() = onSynopsis("E0021") { server, media, view ->
        play(media, view, 10)
        assertEquals(HttpMediaPlayer.State.COMPLETED, view.getState())
        // the log of the end (the last position played, within the 5 s) is kept by the replacement as the last play time
        idleUntil { keptSeconds(server, "E0021") > 0 }
        assertTrue(keptSeconds(server, "E0021") in 4..5)
    }

    /**
     * Leaving (the screen going off) after a minute of play keeps the position with the replacement (the stop log
     * carries the player's last position); reopened, the episode plays on from there.
     */
    @Test
    fun playbackResumesWhereItWasLeft() = onSynopsis("E0021") { server, media, view ->
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(48 * 60_000, 0) } // the episode's running time
        play(media, view, 60)
        val left = view.getCurrentPosition()
        opened.pause().stop().destroy()
        idleUntil("the position kept") { keptSeconds(server, "E0021") > 0 }
        val seconds = keptSeconds(server, "E0021")
        assertTrue("$seconds s kept of $left ms", seconds in left / 1000 - 2..left / 1000)
        val again = open("E0021").get()
        play(again, playerOf(again), 1)
        assertTrue("${playerOf(again).getCurrentPosition()} ms after $seconds s", playerOf(again).getCurrentPosition() in seconds * 1000..seconds * 1000 + 2000)
    }

    /**
     * The player follows playback: a free episode (the decoder reporting its 1280x720 picture) some seconds in has
     * the panel's bar and time moved on, the loading art hidden, the picture in the video's shape and no watermark
     * (its flag is N); the panel's pause holds the position and its play goes on from there; a first tap on the picture
     * shows the controls, a double tap seeks. Before play, the curtain's 재생 lies clear of the panel's 배속 and 재생/정지.
     */
    @Test
    fun panelFollowsPlayback() = onSynopsis("E0042") { _, media, view ->
        assertApart(view, "재생", "배속", "재생/정지")
        ShadowMediaPlayer.setMediaInfoProvider {
            ShadowMediaPlayer.MediaInfo(60_000, 0).apply {
                scheduleEventAtOffset(0) { mp, _ -> ReflectionHelpers.getField<MediaPlayer.OnVideoSizeChangedListener>(mp, "mOnVideoSizeChangedListener").onVideoSizeChanged(mp, 1280, 720) }
            }
        }
        play(media, view, 4)
        val panel = view.getControlPanel()
        assertTrue("bar at ${panel.getSeekPosition()}", panel.getSeekPosition() >= 3000)
        assertTrue(viewsOf<TextView>(panel).any { it.text == panel.formatTime(panel.getSeekPosition()) })
        assertFalse(panel.isLoadingVisible())
        assertEquals(320 to 180, view.getSurfaceView()!!.run { width to height })
        assertTrue(viewsOf<ViewFlipper>(view.findViewById(R.id.watermark_container)).none { it.isShown })
        tap(panel, "재생/정지")
        val held = view.getCurrentPosition()
        val bar = panel.getSeekPosition()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(held to bar, view.getCurrentPosition() to panel.getSeekPosition())
        tap(panel, "재생/정지")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue("${view.getCurrentPosition()} after $held", view.getCurrentPosition() in held + 1000..held + 3000)
        // the picture: with the controls hidden, a first tap on it shows them and leaves the position; a double tap on its right seeks 10 s on
        idleUntil("the controls hidden", Duration.ofMillis(500)) { !panel.isControlDisplayed() }
        val shown = view.getCurrentPosition()
        touch(view, 20f)
        assertTrue("${view.getCurrentPosition()} after $shown", panel.isControlDisplayed() && view.getCurrentPosition() >= shown)
        val sought = view.getCurrentPosition()
        touch(view, view.width - 20f, taps = 2)
        assertTrue("${view.getCurrentPosition()} after $sought", view.getCurrentPosition() in sought + 10_000..sought + 11_000)
    }

    /**
     * A phone whose media volume goes up to 25, set at 20 (the device's part): a drag up on the right half of the playing
     * picture turns the volume up one step, to 21.
     */
    @Test
    fun dragUpOnTheRightTurnsTheVolumeUpOneStep() = onSynopsis("E0021") { _, media, view ->
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val audio = media.applicationContext.getSystemService(AudioManager::class.java)
        shadowOf(audio).setStreamMaxVolume(25)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0)
        play(media, view, 2)
        idleUntil("the controls hidden", Duration.ofMillis(500)) { !view.getControlPanel().isControlDisplayed() }
        val x = view.width * 3 / 4f
        val y = view.height * 4 / 5f
        fingerAlong(view, listOf(x to y, x to y - 20, x to y - 40, x to y - 60, x to y - 60), 50)
        assertEquals(21, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    /** The user's finger: [taps] quick taps at [x] on [view]'s middle line, as the touch screen delivers them; then the double tap's wait passes. */
    private fun touch(view: View, x: Float, taps: Int = 1) = repeat(taps) {
        fingerAlong(view, List(2) { x to view.height / 2f }, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (it < taps - 1) 100 else 400))
    }

    /**
     * The watermark: an episode marked for it (YN_WATER_MARK Y) plays with the mark set up on the player: the mark's
     * box (the flipper its images are drawn in; the vendor's stand-in draws none) shown over the player.
     */
    @Test
    fun watermarkShowsWhilePlaying() = onSynopsis("E0022") { _, media, view ->
        play(media, view, 1)
        val mark = viewsOf<ViewFlipper>(view.findViewById(R.id.watermark_container)).single()
        val player = Rect().also { view.getGlobalVisibleRect(it) }
        val box = Rect().also { mark.getGlobalVisibleRect(it) }
        assertTrue("mark $box over the player $player", mark.isShown && !box.isEmpty && player.contains(box))
    }

    /**
     * DRM: a DRM content's stream names a key, so the player asks the licence server the app gives it for that
     * content's key; the licence error ends playback through the app's error handling: never played, the cover and
     * its play button back (the clock stands still, so no start timeout does it).
     */
    @Test
    fun drmContentIsRefusedItsLicence() = onSynopsis("E0081") { server, media, view ->
        pressPlay(media)
        idleUntil("playback begun") { !media.findViewById<View>(R.id.btn_play).isShown }
        idleUntil("the play button back") { media.findViewById<View>(R.id.btn_play).isShown }
        assertEquals(listOf("R0081"), server.licencesAsked)
        assertEquals(HttpMediaPlayer.State.IDLE, view.getState()) // ended by the error, never played
    }

    /**
     * Simultaneous viewing: another phone of the box plays (its start log reaches the replacement) and the user may
     * watch on one screen at once, so play is refused with the app's message; after that phone's stop log it plays.
     */
    @Test
    fun secondScreenIsRefusedUntilTheFirstStops() = onSynopsis("E0022") { server, media, view ->
        val otherPhone = { event: String ->
            (URL(server.baseUrl() + "LGS/v5/cdrLogNs.jsp").openConnection() as java.net.HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                outputStream.use { it.write("{\"event_type\":\"$event\",\"stb_id\":\"${NPSManager.stbId}\",\"pcid\":\"other\",\"epsd_id\":\"E0021\"}".toByteArray()) }
                inputStream.readBytes()
            }
        }
        otherPhone("3")
        pressPlay(media)
        idleUntil("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).toString(),
            visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.contains("동일한 제공사의 영상을 다른 기기에서 시청 중입니다") })
        confirmDialog()
        otherPhone("5")
        play(media, view, 1)
        assertTrue(view.isPlaying())
    }

    /** With the ad SDK initialised as at the app's start, play first plays the ad server's pre-roll to its end, then the content. */
    @Test
    fun adPlaysBeforeTheContent() = onSynopsis("E0021") { _, media, view ->
        media.sendBroadcast(Intent(media, OneAdReceiver::class.java)) // what IntroActivity does
        Global.getInstance().setAdInitialized(true)
        AdApi.TRACKED.clear()
        pressPlay(media)
        val ad = find(media.window.decorView) { it is OneAdView }!!
        idleUntil { find(ad) { it is SurfaceView } != null }
        // the ad's video surface comes up
        shadowOf(find(ad) { it is SurfaceView } as SurfaceView).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { it.surfaceCreated(holder) } }
        idleUntil { ad.findViewById<TextView>(R.id.tv_skip_btn)?.run { isShown && text.startsWith("Skip in") } == true } // the ad plays, its skip countdown showing
        assertFalse(view.isPrepared()) // the content waits for the ad
        for (i in 0 until 100) if (!view.isPrepared()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)).also { Thread.sleep(50) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idleUntil { AdApi.TRACKED.contains("complete") } // the ad's end reported to the ad server
        assertEquals(HttpMediaPlayer.State.COMPLETED, view.getState())
    }

    /** An unbought film with a trailer plays the trailer. */
    @Test
    fun trailerPlays() = onSynopsis("E0001") { _, media, view ->
        play(media, view, 10)
        assertEquals(HttpMediaPlayer.State.COMPLETED, view.getState())
        assertEquals("R0051", PlaybackLogger.params?.episodeResolutionId) // the trailer's stream
    }

    /** While playing, the PiP button puts the screen in picture-in-picture. */
    @Test
    fun pipIsEntered() = onSynopsis("E0021") { _, media, view ->
        play(media, view, 1)
        tap(view, "PIP")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(media.isInPictureInPictureMode)
    }

    /** Paired with the stand-in box, the player's watch-on-TV button has the box play the content (its stream R0021). */
    @Test
    fun watchOnTvSwitchesTheBox() = onSynopsis("E0021") { server, media, view ->
        play(media, view, 1)
        tap(view, "메뉴")
        tap(view, "B tv로 보기")
        idleUntil("the box playing the content") { server.relay.curCid == "R0021" }
    }

    /** Job 15: an unbought film without a trailer asks for a purchase; the payment page answers unpaid and the synopsis stays unpaid. */
    @Test
    fun paidContentOpensPaymentPageWhichAnswersUnpaid() = onSynopsis("E0004") { _, media, _ ->
        pressPlay(media)
        confirmDialog() // the purchase guide
        payUnpaid(shadowOf(media).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("구매 후 시청 가능", media.findViewById<TextView>(R.id.tv_message).text.toString())
    }

    /**
     * Job 17: a 19+ content asks for adult verification: after the agreement screen, the identity page (its script given a
     * birth date of 1980) answers an adult, and the content plays.
     */
    @Test
    fun adultContentPlaysAfterVerification() = onSynopsis("E0071") { _, media, view ->
        confirmDialog() // "adult verification is needed"
        val identity = verifyAnAdult(shadowOf(media).nextStartedActivity)
        // the identity page loaded is one whose script answers through the bridge
        assertTrue(URL(shadowOf(viewsOf<WebView>(identity.window.decorView).single()).lastLoadedUrl).readText().contains("bpn_setIdentityVerfResult"))
        confirmDialog() // "adult verification done"
        play(media, view, 10)
        assertEquals(HttpMediaPlayer.State.COMPLETED, view.getState())
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Waits for a dialog to show (the clock going on) and presses its confirm button. */
    private fun confirmDialog() {
        for (i in 0 until 100) {
            if (ShadowDialog.getLatestDialog()?.isShowing == true) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pressPlay(media: MediaActivity) {
        idleUntil { media.findViewById<View>(R.id.btn_play).isShown }
        tap(media.window.decorView, RuntimeEnvironment.getApplication().getString(R.string.access_player_play)) // the cover's play button
    }

    /** Paired with the stand-in box, opens the synopsis of [episode] and waits for its play button. */
    private fun onSynopsis(episode: String, check: (BackendServer, MediaActivity, HttpMediaView) -> Unit) {
        val server = BackendServer.start(0)
        try {
            useStandIn(server)
            AppConfig.initialize2(RuntimeEnvironment.getApplication()) // the web pages' addresses follow the server setting
            pairWithStandInBox(server)
            // the device's part: the replacement's streams, as the phone's media player reads them, last 5 s
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
            val media = open(episode).get()
            check(server, media, playerOf(media))
        } finally {
            NPSManager.unPairing() // the next test's phone starts unpaired
            NPSManager.releaseNPSData()
            server.stop()
        }
    }

    /** The last play time (s) the replacement keeps for [episode]. */
    private fun keptSeconds(server: BackendServer, episode: String) =
        Regex("\"watch_time\":\"(\\d+)\"").find(URL(server.baseUrl() + "metv/v5/watch/lastplaytime/mobliebtv?epsd_id=$episode").readText())!!.groupValues[1].toInt()

    /** The synopsis of [episode] opened, its video surface up. */
    private fun open(episode: String): ActivityController<MediaActivity> {
        val params = UpdateParams().apply { keyId = episode; synopsisType = 1 }
        val intent = Intent(RuntimeEnvironment.getApplication(), MediaActivity::class.java).putExtra("updateParams", params)
        return Robolectric.buildActivity(MediaActivity::class.java, intent).setup().windowFocusChanged(true).also { opened = it }.also {
            shadowOf(playerOf(it.get()).getSurfaceView()).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { it.surfaceCreated(holder) } }
        }
    }

    private lateinit var opened: ActivityController<MediaActivity>

    private fun playerOf(media: MediaActivity) = media.findViewById<ViewGroup>(R.id.media_area).getChildAt(0) as HttpMediaView

    /** Presses the play button once it shows and lets the player run for [seconds]. */
    private fun play(media: MediaActivity, view: HttpMediaView, seconds: Long) {
        pressPlay(media)
        idleUntil { view.isPrepared() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }
}
