package com.evtavik.smartrc.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import com.evtavik.smartrc.R
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.auth.identity.web.IdentityVerifyWebInterface
import com.evtavik.smartrc.auth.identity.web.IdentityVerifyWebViewActivity
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.vms.NewVmsService
import com.evtavik.smartrc.server.vms.VersionManager
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.dialog.factory.PasswordInputDialog
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.web.CommonWebViewActivity
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.idleUntilHandled
import com.evtavik.smartrc.countAnswers
import com.evtavik.smartrc.MainContainerActivity
import androidx.recyclerview.widget.RecyclerView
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
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder
import java.util.Base64

/** Job 19: the settings screen's rows (terminated boxes, the former service's purchases, notices) reach their pages, and developer mode's server URL the services then use. */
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

    /**
     * Paired and verified as an adult, the user ticks the adult box, types the password, taps OK and then cancel before the
     * check's answer comes: the box and the stored setting stay as they were.
     */
    @Test
    fun adultPasswordCancelledWhileCheckingLeavesTheSetting() {
        val checked = standIn.server.countAnswers("/scs/v5/password/confirm/mobilebtv")
        pairWithStandInBox(standIn.server)
        val app = RuntimeEnvironment.getApplication()
        SharedPrefUtil.putValue(app, "TYPE_BOOLEAN_IS_IDENTIFY_AUTH_ABOVE_470", true) // as the verification page's answer leaves it
        SharedPrefUtil.putValue(app, "TYPE_BOOLEAN_IS_IDENTIFY_ADULT", true)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val box = settings.findViewById<CheckBox>(R.id.settings_adult_auth)
        assertTrue(!box.isChecked)
        box.performClick()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.findViewById<EditText>(R.id.dialog_input).setText("0000")
        tap(dialog, settings.getString(R.string.player_popup_ok))
        tap(dialog, settings.getString(R.string.player_popup_cancel))
        idleUntilHandled("the password's check", checked)
        assertTrue(!box.isChecked && SharedPrefUtil.getValueOrDefault(app, "TYPE_BOOLEAN_IS_ADULT_AUTH", false) == false)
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

    /**
     * Taking over a terminated box's owned VODs: the identity page (at the address the start's server list gives)
     * verifies the person, and the replacement lists that person's terminated boxes: none gives a notice, one is
     * taken over, several open their list, a row a box, whose tapped row is taken over; the My page then lists that
     * person's purchases on the former box (hers: none).
     */
    @Test
    fun terminatedBoxesOfTheVerifiedPersonAreListedOrTakenOver() {
        pairWithStandInBox(standIn.server)
        startsVersionCheck()
        fun verifyAs(name: String, birth: String, phone: String): SettingsActivity {
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            settings.findViewById<View>(R.id.settings_terminated_vod).performClick()
            val page = identityPage(shadowOf(settings).nextStartedActivity)
            assertEquals(standIn.server.baseUrl() + "view/v3.0/identityverification?adult=false", shadowOf(page).lastLoadedUrl)
            // what the page's script answers for the identity entered
            (shadowOf(page).getJavascriptInterface("SKB_SmartPlus_JSI") as IdentityVerifyWebInterface).bpn_setIdentityVerfResult(JSONObject()
                .put("result", true).put("adult", true).put("ci", ci(name, birth, phone)).put("A_name", name).put("birthDay", birth).toString())
            return settings
        }
        try {
            verifyAs("Nobody", "19900101", "01099999999")
            idleUntil("no terminated box") { ShadowDialog.getLatestDialog()?.let { "해지된 셋톱박스가 없습니다." in visibleTexts(it.window!!.decorView) } == true }

            val mom = verifyAs("Mom", "19820202", "01000000002")
            var list: View? = null
            idleUntil("a row for each of her two boxes") {
                list = mom.supportFragmentManager.findFragmentByTag("TerminatedStbListFragment")?.view
                list?.let { visibleTexts(it).containsAll(listOf("2대", "TV 1", "TV 2")) } == true
            }

            val dad = verifyAs("Dad", "19800101", "01000000001")
            // the replacement answers this phone's owned VODs as watched on another device: the user moves them here
            idleUntil("the move asked") { ShadowDialog.getLatestDialog()?.let { "소장 VOD 시청 기기 변경" in visibleTexts(it.window!!.decorView) } == true }
            tap(ShadowDialog.getLatestDialog().window!!.decorView, "확인")
            idleUntil("his box taken over") { NPSManager.getTerminatedStbId() == "{7E0A1B2C-3D4E-4F50-8A61-0000000T0001}" }
            assertTrue(dad.findViewById<CheckBox>(R.id.settings_terminated_vod).isChecked)

            tap(list!!, "TV 2") // back on her list
            idleUntil("the move asked") { ShadowDialog.getLatestDialog()?.let { "이전 B tv 소장 VOD 시청 기기 변경" in visibleTexts(it.window!!.decorView) } == true }
            tap(ShadowDialog.getLatestDialog().window!!.decorView, "확인")
            idleUntil("her second box taken over") { NPSManager.getTerminatedStbId() == "{7E0A1B2C-3D4E-4F50-8A61-0000000T0003}" }

            // the My page (as its link btvplus://my opens it) lists her purchases on that box: none, not the first user's
            val main = standIn.mainScreen(Intent(RuntimeEnvironment.getApplication(), MainContainerActivity::class.java).setAction("com.evtavik.smartrc.my.MyFragment"))
            idleUntil("the My page") { main.getTopFragmentTag() == "com.evtavik.smartrc.my.MyFragment" }
            tap(main.currentFragment()!!.requireView(), "Purchases on a former B tv")
            shadowOf(Looper.getMainLooper()).idle()
            val purchases = viewsOf<RecyclerView>(main.currentFragment()!!.requireView()).single()
            idleUntil("her former box's purchases") { purchases.adapter != null }
            assertEquals("its header alone, no purchase row", 1, purchases.adapter!!.itemCount)
        } finally {
            NPSManager.setTerminatedStbId(null)
        }
    }

    /** The former service's purchases: its verification page answers the person's oksusu account through the bridge. */
    @Test
    fun formerServiceVerificationBindsTheAccountOfThePerson() {
        startsVersionCheck()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        settings.findViewById<View>(R.id.settings_oksusu).performClick()
        val page = identityPage(shadowOf(settings).nextStartedActivity)
        assertEquals(standIn.server.baseUrl() + "view/v3.0/reqVerification?type=oksusu", shadowOf(page).lastLoadedUrl)
        // the page's script: the identity entered goes to its data-verify address, and the answer to the bridge
        val ci = ci("Dad", "19800101", "01000000001")
        val verify = Regex("data-verify=\"/([^\"]+)\"").find(URL(shadowOf(page).lastLoadedUrl).readText())!!.groupValues[1]
        val answer = JSONObject(URL(standIn.server.baseUrl() + verify + URLEncoder.encode(ci, "UTF-8")).readText())
        try {
            (shadowOf(page).getJavascriptInterface("SKB_SmartPlus_JSI") as IdentityVerifyWebInterface).bpn_setOssVerificationResult(JSONObject()
                .put("result", answer.getString("result") == "0000").put("oksusu", answer.getBoolean("oksusu"))
                .put("stbid", answer.getString("stbid")).put("ci", ci).toString())
            assertEquals("{8A1C2E40-5B6D-11EE-9C10-00163E5A7F21}", Global.getOksusuStbId())
        } finally {
            Global.setOksusuStbId(null)
        }
    }

    /** The notices row opens the customer centre's notice page. */
    @Test
    fun noticesOpenTheNoticePage() {
        AppConfig.initialize2(RuntimeEnvironment.getApplication()) // the web pages' addresses follow the server setting
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        settings.findViewById<View>(R.id.settings_notice).performClick()
        val notice = Robolectric.buildActivity(CommonWebViewActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val url = shadowOf(viewsOf<WebView>(notice.window.decorView).single()).lastLoadedUrl
        assertEquals(standIn.server.baseUrl() + "view/v3.0/customer/notice", url)
    }

    /** The start's version check (IntroActivity): its server list gives, among others, the identity pages' address. */
    private fun startsVersionCheck() {
        val app = RuntimeEnvironment.getApplication()
        val info = RestApi.getNewVmsService(app).requestUpdateInfo(RestApi.getCommonRequestHeader(), NewVmsService.UpdateInfo()).execute().body()!!
        VersionManager.setupConfigUrl(info.serverListObject, app)
    }

    private fun identityPage(started: Intent): WebView =
        viewsOf<WebView>(Robolectric.buildActivity(IdentityVerifyWebViewActivity::class.java, started).setup().get().window.decorView).single()

    /** The ci the identity pages make of what the person entered. */
    private fun ci(name: String, birth: String, phone: String) = Base64.getEncoder().encodeToString((name + birth + phone).toByteArray())
}
