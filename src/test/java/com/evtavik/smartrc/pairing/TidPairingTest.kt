package com.evtavik.smartrc.pairing

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.evtavik.smartrc.AndroidKeyStoreStandIn
import com.evtavik.smartrc.R
import com.evtavik.smartrc.global.TidManager
import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.visibleTexts
import com.skt.tid.TidAuthLib
import com.skt.tid.view.webview.TidWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Job 28 (T-ID) as pairing reaches it: the SDK's login page on the sign-in stand-in refuses a wrong password and
 * takes the right one; the code it returns becomes the kept token, the profile mapped to the account is offered
 * for confirmation (the SDK's error log goes to the stand-in, naming no browser when the only one under a known
 * browser's name lacks its signing key); a later start's auto-login finds the token, and
 * logout clears it.
 */
@RunWith(RobolectricTestRunner::class)
class TidPairingTest {

    @Test
    fun tidLoginPairsTheMappedProfileAndKeepsTheTokenUntilLogout() {
        AndroidKeyStoreStandIn.install()
        val server = BackendServer.start(0)
        try {
            useStandIn(server) // the developer-mode server setting, and nothing else: the SDK's sign-in page is there too
            val app = RuntimeEnvironment.getApplication()
            // a browser installed from elsewhere under Chrome's package name, without Chrome's signing key
            shadowOf(app.packageManager).apply {
                installPackage(PackageInfo().apply {
                    packageName = "com.android.chrome"
                    versionName = "120"
                    applicationInfo = ApplicationInfo().apply { packageName = "com.android.chrome" }
                })
                addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
                    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.chrome"; name = "Main" } })
                addResolveInfoForIntent(Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.chrome"),
                    ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.android.chrome"; name = "Tabs" } })
            }
            val pairing = Robolectric.buildActivity(PairingActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            pairing.findViewById<View>(R.id.setting_fragment_stb_connect_tid).performClick()

            val login = Robolectric.buildActivity(TidWebViewActivity::class.java, shadowOf(pairing).nextStartedActivity).setup().get()
            val page = shadowOf(login.webView)
            // the page's form, as the user sends it
            assertNull(submit(page.lastLoadedUrl, "livingroom", "wrong"))
            page.webViewClient.shouldOverrideUrlLoading(login.webView, submit(page.lastLoadedUrl, "livingroom", "tid-0001"))
            waitFor { pairing.getSelectedProfile() != null }
            assertEquals("PF000001", pairing.getSelectedProfile()!!.profileId)
            // the profile offered for confirmation shows its name above the confirm button
            waitFor { pairing.supportFragmentManager.fragments.any { it is ProfileConfirmFragment && it.view != null } }
            val confirm = pairing.supportFragmentManager.fragments.single { it is ProfileConfirmFragment }.requireView()
            val texts = visibleTexts(confirm)
            assertTrue("$texts", texts.indexOf("Dad") in 0 until texts.indexOf(confirm.findViewById<android.widget.TextView>(R.id.tv_next).text.toString()))
            assertTrue(login.isFinishing)
            // the tokens' Block Store backup finds no Play services here: the SDK's error log reaches the stand-in
            waitFor { server.tid.errorLogs.isNotEmpty() }
            assertTrue(server.tid.errorLogs[0], server.tid.errorLogs[0].contains("\"errorCode\":\"3005\""))
            // the SDK does not take that browser for Chrome
            assertTrue(server.tid.errorLogs[0], server.tid.errorLogs[0].contains("\"browserPkgName\":\"N\""))

            TidManager.initSdk(app)
            var loggedIn: Boolean? = null
            TidManager.autoLogin(app) { ok, _, _ -> loggedIn = ok }
            waitFor { loggedIn != null }
            assertEquals(true, loggedIn)
            assertEquals("SUBS00000001", TidManager.userInfo!!.subsId)

            TidManager.logout2()
            assertFalse(TidAuthLib.getInstance().hasToken())
        } finally {
            server.stop()
        }
    }

    /** Posts the login form of the page at [pageUrl]; the redirect's address, or null when the page comes back. */
    private fun submit(pageUrl: String, id: String, password: String): String? {
        val conn = URL(pageUrl.substringBefore('?')).openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { it.write("${pageUrl.substringAfter('?')}&login_id=$id&password=$password".toByteArray()) }
        return conn.getHeaderField("Location").also { conn.disconnect() }
    }
}
