package com.evtavik.smartrc.media.player

import com.evtavik.drm.SkDrmAgent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 31: the player the media views create loads the DRM agent's native libraries first (stubs/native stand-ins). */
@RunWith(RobolectricTestRunner::class)
class PlayerDrmTest {

    @Test
    fun newPlayerLoadsTheDrmLibraries() {
        HttpMediaPlayer(RuntimeEnvironment.getApplication())
        for (flag in listOf("agentLoaded", "wrapperLoaded")) {
            assertTrue(flag, SkDrmAgent::class.java.getDeclaredField(flag).apply { isAccessible = true }.getBoolean(null))
        }
    }
}
