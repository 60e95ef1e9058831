package com.evtavik.smartrc.settings

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.evtavik.smartrc.R
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.auth.identity.web.IdentityVerifyWebViewActivity
import com.evtavik.smartrc.dialog.factory.PasswordInputDialog
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.web.CommonWebViewActivity
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** Job 19: the settings screen opens developer mode, whose server URL the services then use. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val standIn = StandIn()

    /**
     * The settings type a caller names (the web page's showSettingMenu, the top menu) opens that row of the
     * list, paired: the adult and kids passwords ask an unverified user for adult verification first, then the
     * password; the terminated box, former-service purchases, notices and developer mode open their screens.
     */
    @Test
    fun eachSettingsTypeOpensItsRow() {
        pairWithStandInBox(standIn.server)
        val app = RuntimeEnvironment.getApplication()
        fun open(type: Int): String {
            val settings = Robolectric.buildActivity(SettingsActivity::class.java,
                Intent(app, SettingsActivity::class.java).putExtra(SettingsActivity.extraSettingsTypeKey, type)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(settings).nextStartedActivity
            return started?.run { component!!.shortClassName.substringAfterLast('.') + getStringExtra(IdentityVerifyWebViewActivity.intentAuthTypeKey).orEmpty() }
                ?: settings.supportFragmentManager.fragments.last().javaClass.simpleName
        }
        val verify = IdentityVerifyWebViewActivity::class.java.simpleName
        assertEquals(listOf(verify + IdentityVerifyWebViewActivity.adultAuthValue, verify + IdentityVerifyWebViewActivity.adultAuthValue,
            verify + IdentityVerifyWebViewActivity.terminateAuthValue, verify + IdentityVerifyWebViewActivity.oksusuAuthValue,
            CommonWebViewActivity::class.java.simpleName, DevModeSettingsFragment::class.java.simpleName), (1..6).map(::open))

        SharedPrefUtil.putValue(app, "TYPE_BOOLEAN_IS_IDENTIFY_AUTH_ABOVE_470", true) // as the verification page's answer leaves it
        SharedPrefUtil.putValue(app, "TYPE_BOOLEAN_IS_IDENTIFY_ADULT", true)
        open(1)
        assertTrue(ShadowDialog.getLatestDialog() is PasswordInputDialog)
    }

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
