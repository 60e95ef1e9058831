package com.zenvitec.lib.config

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.zenvitec.lib.config.data.ConfigLocalDataSource
import com.zenvitec.lib.config.domain.model.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ad SDK reads its feature switches from the stored remote config, with the caller's default as fallback. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun readsStoredValuesAndFallsBackToDefaults() {
        val prefs = context.getSharedPreferences("configPrefs-v1", Context.MODE_PRIVATE)
        ConfigLocalDataSource(prefs).updateConfig(
            Config(mapOf("feed_roulette_enabled" to "true", "interval" to "12", "broken" to "abc"))
        )
        val remoteConfig = RemoteConfig(context, ConfigParams("app-1", unitId = 7L))

        assertTrue(remoteConfig.getBoolean("feed_roulette_enabled", false))
        assertEquals(12L, remoteConfig.getLong("interval", 0L))
        assertEquals(5L, remoteConfig.getLong("broken", 5L))
        assertEquals("fallback", remoteConfig.getString("absent", "fallback"))
    }
}
