package com.evtavik.smartrc

import android.os.Looper
import android.view.ViewGroup
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.util.SharedPrefUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The main screen against the backend stand-in: the GNB bar is built from the EUXP gnbBlock menu
 * and the home tab's page is filled with its blocks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainContainerActivityTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        val context = RuntimeEnvironment.getApplication()
        SharedPrefUtil.putValue(context, RestApi.KEY_CUSTOM_SERVER_URL, server.baseUrl())
        RestApi.init(context)
        MenuManager.sharedMenuManager.reset()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun gnbTabsAndHomeBlocksComeFromTheMenu() {
        val activity = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        val manager = MenuManager.sharedMenuManager

        idleUntil { manager.menuBlocksInfo != null && (activity.currentFragment() as? MainBlockFragment)?.recyclerView?.adapter?.itemCount ?: 0 > 1 }

        val gnbs = manager.menuBlocksInfo!!.gnbs!!
        val bottom = activity.findViewById<ViewGroup>(R.id.bottom_container)
        assertEquals(manager.menuItems!!.size, bottom.childCount)
        assertTrue(gnbs.size >= bottom.childCount)
        assertEquals("com.evtavik.smartrc.alpha.MainBlockFragment", activity.getTopFragmentTag())

        val page = activity.currentFragment() as MainBlockFragment
        val homeBlocks = gnbs.first { it.gnbTypeCode == "BP_01" }.blocks!!
        // The home page holds one row per menu block, plus the footer.
        assertEquals(homeBlocks.size + 1, page.recyclerView.adapter!!.itemCount)
    }
}
