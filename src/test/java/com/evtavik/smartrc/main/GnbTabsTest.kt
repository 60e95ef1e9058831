package com.evtavik.smartrc.main

import com.evtavik.smartrc.find
import com.evtavik.smartrc.assertApart
import com.evtavik.smartrc.fingerAlong
import com.evtavik.smartrc.viewsOf
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.pairWithStandInBox
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.databinding.MediaClipBinding
import org.robolectric.shadows.ShadowMediaPlayer
import com.evtavik.smartrc.visibleTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.media.MediaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 5: the other GNB tabs (OCEAN, Monthly, Category, Free), a sub-menu page and the clip list
 * show their content from the backend stand-in when the user taps them; a clip row plays its clip; an episode's card opens its synopsis.
 */
@RunWith(RobolectricTestRunner::class)
class GnbTabsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun tappedTabsAndTheirPagesShowTheirContent() {
        val main = standIn.mainScreen()
        val screen = main.window.decorView
        val empty = ArrayList<String>()
        fun expect(case: String, text: String) {
            if (!waitFor(screen, text)) empty += "$case (no \"$text\" in ${visibleTexts(screen)})"
        }
        waitFor(screen, "Free")
        val bar = main.findViewById<ViewGroup>(R.id.bottom_container)
        // the tabs, each with a block title from its menu or a card from its grids
        for ((tab, text) in listOf("OCEAN" to "OCEAN originals", "Monthly" to "In the movie pack", "Category" to "Genres", "Free" to "Free episodes")) {
            tap(bar, tab)
            expect(tab, text)
        }
        // OCEAN's card of an episode opens that episode's own synopsis
        tap(bar, "OCEAN")
        waitFor(screen, "1회 Deep Blue")
        tap(screen, "1회 Deep Blue")
        shadowOf(Looper.getMainLooper()).idle()
        val media = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil("Deep Blue 1's synopsis", Duration.ofMillis(100)) { "The life of a reef over one year." in visibleTexts(media.window.decorView) }
        assertEquals("the episode's own synopsis, not a package page", null, find(media.window.decorView, "구성 콘텐츠"))
        // a category opens its sub-menu page, whose header counts the cards of its first menu
        tap(bar, "Category")
        waitFor(screen, "Genres")
        tap(screen, "Genres")
        expect("sub-menu page", "총 4개")
        // its tabs are the category's menus: another tab loads that menu's cards
        if (find(screen, "Drama") == null) empty += "sub-menu tabs (no \"Drama\" in ${visibleTexts(screen)})" else tap(screen, "Drama")
        expect("sub-menu tab", "총 3개")
        // the home quick menu's clip entry opens the clip list of the category tab's clip menu
        tap(bar, "Home")
        waitFor(screen, "Popular movies")
        tap(screen, "클립")
        expect("clip list", "Sea of Stars trailer")
        // paired, a clip row's play plays its clip in the row (the device's part: the clip's 5 s stream, the row's video
        // surface); the clip's end brings the row's poster and play button back
        pairWithStandInBox(standIn.server)
        main.window.decorView.viewRootImpl.windowFocusChanged(true) // the device's part: the screen has the window focus
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val row = DataBindingUtil.findBinding<MediaClipBinding>(find(screen, "Sea of Stars trailer")!!)!!
        row.playButton.performClick()
        shadowOf(row.player.getSurfaceView()).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { it.surfaceCreated(holder) } }
        idleUntil("the clip playing", Duration.ofMillis(100)) { row.player.isPlaying() && !row.poster.isShown }
        idleUntil("the row's poster and play button back", Duration.ofMillis(200)) { row.poster.isShown && row.playButton.isShown }
        assertEquals("pages left empty", emptyList<String>(), empty)
    }

    /**
     * Paired, on a screen that shows both clip rows, each row resumes where it was left: A played to 5 s, then B to 3 s,
     * A plays on from 5 s; a scroll down that stops A lands on B, which plays on from 3 s, and the scroll back up that
     * stops B lands on A, which plays on from where the first scroll stopped it, to its end; played again, it starts over.
     * While A's clip loads, the curtain's 재생 lies clear of the row's 배속, 재생/정지 and 본편 보기.
     */
    @Test
    @Config(qualifiers = "h700dp")
    fun clipRowsResumeWhereTheyWereLeft() {
        pairWithStandInBox(standIn.server)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) } // the device's part: the clips' 10 s streams
        val main = standIn.mainScreen()
        main.window.decorView.viewRootImpl.windowFocusChanged(true) // the device's part: the screen has the window focus
        val screen = main.window.decorView
        waitFor(screen, "Popular movies")
        tap(screen, "클립")
        waitFor(screen, "Harbor Lights making-of")
        val list = viewsOf<RecyclerView>(main.currentFragment()!!.requireView()).first()
        /** The clip row showing [title]. */
        fun row(title: String) = DataBindingUtil.findBinding<MediaClipBinding>(find(screen, title)!!)!!
        /**
         * The user's finger drags the list [dy] px up (down the list), slowly enough that it stops where it is let go; the scroll
         * itself stops the row [playing] (its poster and play button back).
         */
        fun scroll(dy: Float, playing: String) {
            fingerAlong(list, List(6) { 160f to 200f + dy / 2 - dy * it / 5 }, 100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertTrue("$playing not stopped by the scroll", row(playing).let { !it.player.isPlaying() && it.poster.isShown && it.playButton.isShown })
        }
        /** Taps the row's play (its video surface comes up) and lets it play [seconds]; the position it started at. */
        fun play(title: String, seconds: Long, whileLoading: (MediaClipBinding) -> Unit = {}): Int {
            val row = row(title)
            row.playButton.performClick()
            whileLoading(row)
            shadowOf(row.player.getSurfaceView()).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { it.surfaceCreated(holder) } }
            idleUntil("$title playing", Duration.ofMillis(100)) { row.player.isPlaying() && !row.poster.isShown }
            return row.player.getCurrentPosition().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)) }
        }
        play("Sea of Stars trailer", 5) { row ->
            idleUntil("the clip loading") { find(row.player, "본편 보기") != null }
            assertApart(row.player, "재생", "배속", "재생/정지", "본편 보기")
        }
        play("Harbor Lights making-of", 3)
        val a = play("Sea of Stars trailer", 1)
        scroll(150f, "Sea of Stars trailer")
        val b = play("Harbor Lights making-of", 1)
        scroll(-150f, "Harbor Lights making-of")
        val aAfterTheScroll = play("Sea of Stars trailer", 5)
        val aAfterItsEnd = play("Sea of Stars trailer", 0)
        assertTrue("A again from $a ms, B from $b ms, A after the scroll from $aAfterTheScroll ms, after its end from $aAfterItsEnd ms",
            a in 5000..6000 && b in 3000..4000 && aAfterTheScroll in a + 1000..a + 2000 && aAfterItsEnd < 1000)
    }

    /** Runs the looper with the wall clock until the text is on the screen (at most 15 s). */
    private fun waitFor(screen: View, text: String): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (text in visibleTexts(screen)) return true
            Thread.sleep(50)
        }
        return false
    }
}
