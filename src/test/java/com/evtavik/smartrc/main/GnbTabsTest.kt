package com.evtavik.smartrc.main

import com.evtavik.smartrc.find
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
import com.evtavik.smartrc.menu.MenuManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 5: the other GNB tabs (OCEAN, Monthly, Category, Free), a sub-menu page and the clip list
 * show their content from the backend stand-in when the user taps them; a clip row plays its clip.
 */
@RunWith(RobolectricTestRunner::class)
class GnbTabsTest {
    @get:Rule
    val standIn = StandIn()

    @After
    fun tearDown() {
        MenuManager.sharedMenuManager.gnbIndex = 0 // the menu singleton outlives the test: the next main screen starts on Home again
    }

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
