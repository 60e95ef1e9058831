package com.evtavik.smartrc.intro

import android.content.Intent
import android.net.Uri
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.global.Global
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: a btvplus:// link handed to EntryActivity while the main screen runs opens its page there. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkEntryTest {

    @After
    fun tearDown() {
        Global.removeAct(MainContainerActivity::class.java.simpleName)
    }

    @Test
    fun synopsisLinkReachesMainScreenWithEpisode() {
        Global.addAct(MainContainerActivity::class.java.simpleName)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("btvplus://synopsis?id=CE0001&type=10&path=share"))

        val entry = Robolectric.buildActivity(EntryActivity::class.java, link).setup().get()

        val next = shadowOf(entry).nextStartedActivity
        assertEquals(MainContainerActivity::class.java.name, next.component!!.className)
        assertEquals("com.evtavik.smartrc.action.INTENT_ACTION_SYNOPSIS", next.action)
        assertEquals("CE0001", next.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_EPISODE_ID"))
        assertEquals("10", next.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_CONTENT_TYPE"))
        assertEquals("share", Global.getPath())
    }
}
