package com.evtavik.smartrc.zemkids

import com.evtavik.smartrc.R
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.zemkids.my.profile.manager.ZemMyProfileManagerActivity
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.detail.viewall.ZemDetailViewAllActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 24: a kids category GNB opens a category and its tabs, each with the catalogue's items, and a tab's view-all. */
@RunWith(RobolectricTestRunner::class)
class KidsCategoryTest {
    @get:Rule
    val standIn = KidsStandIn()
    private val server get() = standIn.server

    @Test
    fun categoryAndItsTabsShowItems() {
        val kids = openKidsHome()
        kids.tap("Play")
        kids.tapControl("Robot friends") // the Play menu's entry
        val detail = next(kids, ZemDetailActivity::class.java)
        detail.waitForTexts("the cards of episodes 1 and 2, with their titles") { "1 회 Little Robot 1" in it && "2 회 Little Robot 2" in it }
        detail.tap("Robot songs")
        detail.waitForTexts("the card of episode 2 alone") { "1 회 Little Robot 1" !in it && "2 회 Little Robot 2" in it }
    }

    /** With the child's profile chosen (as a paired phone's kids home asks), a category tab's view-all lists the block's episodes. */
    @Test
    fun categoryViewAllShowsItsItems() {
        pairWithStandInBox(server)
        val kids = openKidsHome()
        tapOnDialog(RuntimeEnvironment.getApplication().getString(R.string.player_popup_ok))
        next(kids, ZemMyProfileManagerActivity::class.java).waitFor("Kid")
        kids.tap("Play")
        kids.tap("Robot friends")
        val detail = next(kids, ZemDetailActivity::class.java)
        detail.tap("View all")
        next(detail, ZemDetailViewAllActivity::class.java).waitForTexts("the block's two episodes, with their titles") { "1 회 Little Robot 1" in it && "2 회 Little Robot 2" in it }
    }
}
