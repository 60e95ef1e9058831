package com.evtavik.smartrc.settings

import android.os.Looper
import android.widget.EditText
import com.evtavik.smartrc.R
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 19: the settings screen opens developer mode, whose server URL the services then use. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun developerModeServerUrlTakesEffect() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        settings.findViewById<android.view.View>(R.id.settings_dev_mode).performClick()
        idleUntil("developer mode") { settings.findViewById<android.view.View>(R.id.settings_fragment_dev_mode_view_server_url) != null }
        settings.findViewById<android.view.View>(R.id.settings_fragment_dev_mode_view_server_url).performClick()
        idleUntil("the server URL field") { settings.findViewById<EditText>(R.id.dev_mode_layout_input_server_window_edit_text_window) != null }
        settings.findViewById<EditText>(R.id.dev_mode_layout_input_server_window_edit_text_window).setText("http://127.0.0.1:8090")
        settings.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        RestApi.init(settings)
        assertEquals("http://127.0.0.1:8090/", RestApi.getBaseUrl(METVService.getBaseUrl(false)))
    }
}
