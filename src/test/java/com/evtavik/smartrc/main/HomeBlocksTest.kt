package com.evtavik.smartrc.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.util.SharedPrefUtil
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        val app = RuntimeEnvironment.getApplication()
        SharedPrefUtil.putValue(app, "TYPE_STRING_CUSTOM_SERVER_URL", server.baseUrl())
        RestApi.init(app)
        RCURL.CONFIG_IMAGE_SERVER_URL = server.baseUrl().removeSuffix("/") // as the version check's server list sets it
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()

        val deadline = System.currentTimeMillis() + 30_000
        var texts = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = ArrayList<String>().also { collectTexts(main.window.decorView, it) }
            // a block title from the menu and a content title from that block's grid
            if ("Popular movies" in texts && "The Last Lighthouse" in texts) return
            Thread.sleep(50)
        }
        fail("home blocks not filled; texts shown: $texts")
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
