package com.evtavik.smartrc.main

import androidx.viewpager.widget.ViewPager
import com.evtavik.smartrc.find
import com.evtavik.smartrc.fingerAlong
import com.evtavik.smartrc.startAgainFromLauncher
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/**
 * Job 5: the main screen's Home tab fills its blocks from the backend stand-in: the block titles
 * of the GNB menu and the content cards of each block's grid.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBlocksTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun homeTabShowsBlockTitlesAndContentCards() {
        useStandIn(server)
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()

        // a block title from the menu and a content title from that block's grid
        idleUntil("home blocks filled") {
            visibleTexts(main.window.decorView).let { "Popular movies" in it && "The Last Lighthouse" in it }
        }
    }

    /** The home's coach mark at each start until its box was ticked: two pages to swipe, each with the box and a close. */
    @Test
    fun coachMarkCoversTheHomeAtEachStartUntilTicked() {
        useStandIn(server)
        fun launch() = Robolectric.buildActivity(MainContainerActivity::class.java, startAgainFromLauncher()).setup()
        var main = launch()
        val screen = { visibleTexts(main.get().window.decorView) }
        var pager = main.get().findViewById<ViewPager>(R.id.home_mark_viewpager)
        idleUntil("the home under it") { "Popular movies" in screen() }
        assertTrue("다시 보지 않기" in screen())
        tap(pager.getChildAt(0), "닫기")
        assertFalse("다시 보지 않기" in screen())
        assertTrue("Popular movies" in screen())
        main.pause().stop().destroy()

        main = launch() // the next start shows it again: the box ticked on the first page, the second page swiped to, closed there
        pager = main.get().findViewById(R.id.home_mark_viewpager)
        tap(pager.getChildAt(0), "다시 보지 않기")
        fingerAlong(pager, listOf(0.9f, 0.7f, 0.5f, 0.3f, 0.1f).map { pager.width * it to pager.height / 2f }, 40)
        assertEquals(1, pager.currentItem)
        assertTrue(find(pager.getChildAt(1), "다시 보지 않기")!!.isSelected)
        tap(pager.getChildAt(1), "닫기")
        assertFalse(pager.isShown)
        main.pause().stop().destroy()

        main = launch() // the start after shows none
        assertNull(main.get().findViewById(R.id.home_mark_viewpager))
        main.pause().stop().destroy()
    }
}
