package com.evtavik.smartrc.zemkids

import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.zemkids.intro.ZemIntroActivity
import com.evtavik.smartrc.zemkids.main.ZemMainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 23/24: the Category tab's ZEM entry opens the kids intro, then the kids home with its GNB bar and blocks. */
@RunWith(RobolectricTestRunner::class)
class KidsHomeTest {
    @get:Rule
    val standIn = KidsStandIn()
    private val server get() = standIn.server

    @Test
    fun zemEntryOpensKidsHomeWithGnbBarAndBlocks() {
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        main.findViewById<android.view.View>(R.id.bottom_container).let { main.waitFor("Category") }
        main.tap("Category")
        main.tap("ZEM")
        val intro = next(main, ZemIntroActivity::class.java)
        idleUntil("the intro's end") { intro.isFinishing }
        val kids = next(intro, ZemMainActivity::class.java)
        kids.waitFor("Play") // the GNB bar's menus
        kids.waitFor("Little Robot") // a block of the home menu
    }
}
