package com.evtavik.smartrc.zemkids

import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/** Job 24: a kids category GNB opens a category and its tabs, each with the catalogue's items. */
@RunWith(RobolectricTestRunner::class)
class KidsCategoryTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        useStandIn(server)
    }

    @After
    fun tearDown() {
        leaveKids()
        server.stop()
    }

    @Test
    fun categoryAndItsTabsShowItems() {
        val kids = openKidsHome()
        kids.tap("Play")
        kids.tap("Robot friends")
        val detail = next(kids, ZemDetailActivity::class.java)
        detail.waitForTexts("the cards of episodes 1 and 2") { "1 회 " in it && "2 회 " in it }
        detail.tap("Robot songs")
        detail.waitForTexts("the card of episode 2 alone") { "1 회 " !in it && "2 회 " in it }
    }
}
