package com.evtavik.smartrc.pairing

import com.evtavik.smartrc.viewsOf
import android.content.Intent
import android.webkit.WebView
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.web.CommonWebViewActivity
import com.evtavik.smartrc.web.WebInterface
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * Job 13: a web page's reservation calls (requestReservationFunction) add, list and delete a
 * reservation: through RVS for a box whose agent the app knows (paired by code), through NPS
 * messages to the box otherwise (paired as its owner).
 */
@RunWith(RobolectricTestRunner::class)
class ReservationTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = startStandIn()
    }

    @After
    fun stop() = stopStandIn(server)

    @Test
    fun byRvs() {
        nps { NPSManager.requestPairingByCode(server.relay.pairingCode, "tester", NPSPairingSubType.PAIRING_SUB_TYPE_MY.typeName, it) }
        assertEquals(true, NPSManager.isEnableSTB())
        addListDelete()
    }

    @Test
    fun byNps() {
        nps { NPSManager.requestPairingByOwner(null, server.relay.stbId, "0a:1b:2c:03:4d:5e", "STB-UHD-200", "0", null, it) }
        assertEquals(false, NPSManager.isEnableSTB())
        addListDelete()
    }

    /** The page adds a programme, lists the reservations (one), deletes it and lists none. */
    private fun addListDelete() {
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java,
                Intent().putExtra("url_extra", server.baseUrl() + "view/v3.0/epg")).setup().get()
        val webView = viewsOf<WebView>(page.window.decorView)[0]
        val bridge = shadowOf(webView).getJavascriptInterface("SKB_SmartPlus_JSI") as WebInterface
        val start = System.currentTimeMillis() + 3_600_000
        val item = """{"serviceId":"CH009","channelNo":"9","channelName":"Nine Docs","programName":"Deep%20Blue%202","startTime":$start,"endTime":${start + 1_800_000}}"""
        fun call(id: Int, type: Int): JSONObject {
            bridge.requestReservationFunction("""{"transactionId":$id,"functionType":$type,"item":$item}""")
            waitFor { shadowOf(webView).lastEvaluatedJavascript?.contains("transactionId\\\":$id,") == true }
            val js = shadowOf(webView).lastEvaluatedJavascript!!
            return JSONObject(js.substringAfter("('").substringBeforeLast("')").replace("\\\"", "\""))
        }
        assertEquals(0, call(1, 1).getInt("result"))
        assertEquals(1, call(2, 0).getInt("resultSize"))
        assertEquals(0, call(3, 2).getInt("result"))
        assertEquals(0, call(4, 0).getInt("resultSize"))
    }
}
