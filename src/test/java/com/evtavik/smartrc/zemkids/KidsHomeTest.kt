package com.evtavik.smartrc.zemkids

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 23/24: from the launcher, the Category tab's ZEM entry opens the kids intro, then the kids home with its GNB bar and blocks. */
@RunWith(RobolectricTestRunner::class)
class KidsHomeTest {
    @get:Rule
    val standIn = KidsStandIn()
    private val server get() = standIn.server

    @Test
    fun zemEntryOpensKidsHomeWithGnbBarAndBlocks() {
        val kids = openKidsFromLauncher().get()
        kids.waitFor("Play") // the GNB bar's menus
        kids.waitFor("Little Robot") // a block of the home menu
    }
}
