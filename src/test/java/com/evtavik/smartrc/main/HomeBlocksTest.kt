package com.evtavik.smartrc.main

import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.MainContainerActivity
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
}
