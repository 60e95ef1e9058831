package com.evtavik.smartrc.beginners

import android.app.Activity
import android.os.Looper
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.mnlog.MNLogService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: the guide has five pages; its start button on the last one opens pairing and ends the guide. */
@RunWith(RobolectricTestRunner::class)
class BeginnersGuideTest {

    @Before
    fun setUp() {
        // the guide's page logs go to a closed loopback port
        MNLogService.requestUrlFromVms = "http://127.0.0.1:9/api/logs"
        MNLogService.npiRequestUrlFromVms = "http://127.0.0.1:9/app/track"
        MNLogService.initUrls(0)
    }

    @Test
    fun startOnLastPageOpensPairing() {
        val guide = Robolectric.buildActivity(BeginnersActivity::class.java).setup().get()
        assertEquals(5, guide.mBinding.pager.adapter!!.itemCount)

        guide.mBinding.pager.setCurrentItem(4, false)
        guide.updatePageIndicators(4)
        assertEquals("05", guide.mBinding.tvLeft.text.toString())
        guide.onClickStart(guide.mBinding.buttonArea)

        assertEquals(PairingActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        assertTrue(guide.isFinishing)
    }

    /** The guide that the system recreates from its saved state (a configuration change, say) shows its pages again. */
    @Test
    fun recreatedGuideShowsItsPage() {
        val controller = Robolectric.buildActivity(BeginnersActivity::class.java).setup()
        controller.get().mBinding.pager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val pages = controller.get().supportFragmentManager.fragments.filterIsInstance<BeginnersFragment>()
        assertTrue(pages.any { it.view?.isShown == true })
    }
}
