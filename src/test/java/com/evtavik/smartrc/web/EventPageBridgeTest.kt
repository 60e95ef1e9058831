package com.evtavik.smartrc.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtavik.smartrc.allowMicrophoneAndSay
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.viewsOf
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * Job 6: the home quick menu's event page calls the bridge from its links (attendance, coupon,
 * survey, monthly point, a remote key, synopsis, voice search, the page's log) and each reply reaches the page;
 * a login window the page opens shows until Back closes it; Back leaves the page.
 */
@RunWith(RobolectricTestRunner::class)
class EventPageBridgeTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun eventPageLinksReachTheBridgeAndTheRepliesReachThePage() {
        AppConfig.initialize2(RuntimeEnvironment.getApplication())
        pairWithStandInBox(standIn.server)
        val main = standIn.mainScreen()
        val screen = main.window.decorView
        idleUntil("the home quick menu") { "이벤트" in visibleTexts(screen) }
        tap(screen, "이벤트")
        val web = viewsOf<WebView>(screen).single()
        val url = shadowOf(web).lastLoadedUrl
        assertEquals(AppConfig.eventAllUrl, url)

        // the page's links, as the WebView hands a tapped btvplusapp:// link to its client
        val links = Regex("href=\"(btvplusapp://[^\"]+)\"").findAll(URL(url).readText()).map { it.groupValues[1].replace("&amp;", "&") }
            .associateBy { it.substringAfter("://").substringBefore("?") }
        fun follow(function: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, links.getValue(function))
        fun reply(function: String, callback: String): String {
            follow(function)
            idleUntil("$callback from $function") { shadowOf(web).lastEvaluatedJavascript?.contains("$callback(") == true }
            return shadowOf(web).lastEvaluatedJavascript
        }
        reply("bpn_reqAttendance", "onAttendance")
        assertTrue(reply("bpn_getAttendanceInfo", "onAttendanceInfo").contains("\"today_check_yn\":\"Y\""))
        assertTrue(reply("bpn_reqCouponPoint", "onCoupon").contains("E0002"))
        for ((function, callback) in listOf("bpn_surveyCount" to "onSurveyCount", "bpn_surveyInfo" to "onSurveyInfo", "bpn_surveyResult" to "onSurveyResult")) {
            assertTrue(reply(function, callback).contains("result"))
        }
        assertTrue(reply("requestSimpleRemoconFunction", "responseSimpleRemoconFunction").contains("transactionId"))
        // the page's visit log goes where the app's navigation logs go (the server settings), and its answer comes back
        assertTrue(reply("bpn_reqSendEventpageLog", "onEventpageLog").contains("0000"))
        assertEquals("/event/all", JsonParser.parseString(standIn.server.logs().last { "/event/all" in it }).asJsonObject["page_id"].asString)

        follow("bpn_eventMonthlyPoint")
        idleUntil("the monthly point event's answer") {
            ShadowDialog.getLatestDialog()?.let { "이벤트 참여 안내" in visibleTexts(it.window!!.decorView) } == true // the user's ticket is not the event's pack
        }
        ShadowDialog.getLatestDialog().dismiss()

        val synopses = ArrayList<UpdateParams>()
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                synopses += intent.getSerializableExtra("GO_SYNOP_EXTRA") as UpdateParams
            }
        }, IntentFilter("com.evtavik.smartrc.action.GO_SYNOP"))
        follow("bpn_showSynopsis")
        idleUntil("the synopsis asked for") { synopses.any { it.keyId == "E0002" } }

        // voice search: the microphone is asked for, allowed, and the spoken text goes back to the page
        follow("requestVoiceSearch")
        allowMicrophoneAndSay(main, "lighthouse")
        idleUntil("responseVoiceSearch") { shadowOf(web).lastEvaluatedJavascript?.contains("responseVoiceSearch(") == true }
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("lighthouse"))

        // a login window that the page opens, as the WebView engine asks for it, shows over the page; Back closes it
        val transport = web.WebViewTransport()
        shadowOf(web).webChromeClient.onCreateWindow(web, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
        transport.webView.loadUrl("https://m.facebook.com/login.php?next=share")
        assertTrue(transport.webView.parent === web && transport.webView.isShown)
        main.onBackPressed()
        assertEquals(0, web.childCount)

        main.onBackPressed()
        assertEquals("com.evtavik.smartrc.alpha.MainBlockFragment", main.getTopFragmentTag())
    }

    /** The page's remote key link (channel up on the paired box) gets the bridge's success, result 0, back. */
    @Test
    fun remoteKeyLinkGetsSuccessBack() {
        AppConfig.initialize2(RuntimeEnvironment.getApplication())
        pairWithStandInBox(standIn.server)
        val screen = standIn.mainScreen().window.decorView
        idleUntil("the home quick menu") { "이벤트" in visibleTexts(screen) }
        tap(screen, "이벤트")
        val web = viewsOf<WebView>(screen).single()
        val link = Regex("href=\"(btvplusapp://requestSimpleRemoconFunction[^\"]+)\"").find(URL(shadowOf(web).lastLoadedUrl).readText())!!.groupValues[1]
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link.replace("&amp;", "&"))
        idleUntil("responseSimpleRemoconFunction") { shadowOf(web).lastEvaluatedJavascript?.contains("responseSimpleRemoconFunction(") == true }
        val reply = shadowOf(web).lastEvaluatedJavascript.substringAfter("('").substringBeforeLast("')").replace("\\\"", "\"")
        assertEquals(reply, 0, JsonParser.parseString(reply).asJsonObject["result"].asInt)
    }
}
