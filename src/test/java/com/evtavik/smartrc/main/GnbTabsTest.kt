package com.evtavik.smartrc.main

import com.evtavik.smartrc.find
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.visibleTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.menu.MenuManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.time.Duration

/**
 * Job 5: the other GNB tabs (OCEAN, Monthly, Category, Free), a sub-menu page and the clip list
 * show their content from the backend stand-in when the user taps them.
 */
@RunWith(RobolectricTestRunner::class)
class GnbTabsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
        MenuManager.sharedMenuManager.gnbIndex = 0 // the menu singleton outlives the test: the next main screen starts on Home again
    }

    @Test
    fun tappedTabsAndTheirPagesShowTheirContent() {
        useStandIn(server)
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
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
