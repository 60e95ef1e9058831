package com.evtavik.smartrc.pairing

import com.evtavik.smartrc.viewsOf
import android.content.Intent
import android.webkit.WebView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.find
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.web.CommonWebViewActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.net.URL

/**
 * Job 13: the EPG page's reserve and cancel links (requestReservationFunction) add, list and delete a
 * reservation: through RVS for a box whose agent the app knows (paired by code), through NPS
 * messages to the box otherwise (paired as its owner).
 */
@RunWith(RobolectricTestRunner::class)
class ReservationTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = startStandIn()
        AppConfig.initialize2(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = stopStandIn(server)

    /** The top menu's schedule button opens the EPG page; its links reserve through RVS. */
    @Test
    fun byRvsFromTheScheduleButton() {
        nps { NPSManager.requestPairingByCode(server.relay.pairingCode, "tester", NPSPairingSubType.PAIRING_SUB_TYPE_MY.typeName, it) }
        assertEquals(true, NPSManager.isEnableSTB())
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
        try {
            val screen = main.get().window.decorView
            idleUntil("the schedule button") { find(screen, "Schedule") != null }
            tap(screen, "Schedule")
            val web = viewsOf<WebView>(screen).single()
            assertEquals(AppConfig.epgUrl, shadowOf(web).lastLoadedUrl)
            reserveListCancel(web, "duplicated")
        } finally {
            main.pause().stop().destroy() // it leaves the app's EventBus
        }
    }

    /** The EPG page of one channel (as a reservation push opens it); its links reserve through NPS messages. */
    @Test
    fun byNps() {
        nps { NPSManager.requestPairingByOwner(null, server.relay.stbId, "0a:1b:2c:03:4d:5e", "STB-UHD-200", "0", null, it) }
        assertEquals(false, NPSManager.isEnableSTB())
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java,
                Intent().putExtra("url_extra", AppConfig.epgUrl + "?svcId=CH009")).setup().get()
        reserveListCancel(viewsOf<WebView>(page.window.decorView)[0], "")
    }

    /**
     * The user reserves Deep Blue 2 from the page, reserves it again (the duplicate answer), lists the reservations
     * (it alone), cancels it and lists none; each reply reaches the page.
     */
    private fun reserveListCancel(web: WebView, duplicate: String) {
        val html = URL(shadowOf(web).lastLoadedUrl).readText()
        val links = Regex("<a href=\"([^\"]+)\">").findAll(html).map { it.groupValues[1] }.toList()
        val programme = Regex("Deep Blue 2 <a href=\"([^\"]+)\">Reserve</a> <a href=\"([^\"]+)\">Cancel</a>").find(html)!!
        fun follow(link: String): JSONObject {
            val id = JSONObject(java.net.URLDecoder.decode(link.substringAfter("jsonParam="), "UTF-8")).getInt("transactionId")
            val before = shadowOf(web).lastEvaluatedJavascript
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link)
            waitFor { shadowOf(web).lastEvaluatedJavascript.let { it !== before && it != null && it.startsWith("responseReservationFunction(") && it.contains("transactionId\\\":$id,") } }
            val js = shadowOf(web).lastEvaluatedJavascript!!
            return JSONObject(js.substringAfter("('").substringBeforeLast("')").replace("\\\"", "\""))
        }
        val reserved = follow(programme.groupValues[1])
        assertEquals(0, reserved.getInt("result"))
        assertEquals("Deep Blue 2", reserved.getJSONObject("resultValue").getString("programName"))
        val again = follow(programme.groupValues[1])
        assertEquals(2, again.getInt("result"))
        assertEquals(duplicate, again.optString("errorMessage"))
        val list = follow(links[0])
        assertEquals(1, list.getInt("resultSize"))
        assertTrue("$list", list.toString().contains("Deep Blue 2"))
        follow(programme.groupValues[2])
        assertEquals(0, follow(links[0]).getInt("resultSize"))
    }
}
