package com.evtavik.smartrc.pairing

import android.content.Intent
import android.os.Looper
import com.evtavik.smartrc.find
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.startNewProcess
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.util.SharedPrefUtil
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.time.Duration

/** The backend and NPS relay stand-ins on a loopback port, set as the app's custom servers; the app has said hello to the relay. */
fun startStandIn(): BackendServer {
    val app = RuntimeEnvironment.getApplication()
    val server = BackendServer.start(0)
    SharedPrefUtil.putValue(app, "TYPE_STRING_CUSTOM_NPS_SERVER_URL", "http://127.0.0.1:" + server.port())
    RCURL.initialize(app)
    Global.init(app)
    useStandIn(server)
    forgetMemory()
    nps { NPSManager.initNPS(app, false, it) }
    nps { NPSManager.requestHello(false, false, it) }
    return server
}

/** The app's process ends with the test: the stand-ins stop and what the app keeps in memory goes. */
fun stopStandIn(server: BackendServer) {
    MenuManager.sharedMenuManager.gnbIndex = 0 // the menu singleton outlives the test: the next main screen starts on Home again
    server.stop()
    forgetMemory()
}

/** A fresh start of the app: no pairing saved, nothing held in memory. */
private fun forgetMemory() {
    NPSManager.unPairing()
    startNewProcess()
}

/** Makes one NPSManager call and waits for its answer (what onSuccess got, or null). */
fun nps(call: (INPSResultCallback) -> Unit): Any? {
    var done = false
    var result: Any? = null
    call(object : INPSResultCallback {
        override fun onSuccess(extra: Any?) { result = extra; done = true }
        override fun onFailure(resultCode: String) { done = true }
    })
    waitFor { done }
    return result
}

/** Runs the main looper (and the frames' clock) until [condition] holds, for up to ten seconds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
    assertTrue("timed out", condition())
}

/** The user opens the Wi-Fi list and taps the box shown as [box], whose one profile is its default (no profile to pick): the phone pairs. */
fun pairFromTheWifiList(box: String) {
    val pairing = Robolectric.buildActivity(PairingActivity::class.java,
            Intent().putExtra(PairingActivity.INTENT_PAIRING_TYPE, "WIFI")).setup().get()
    waitFor { pairing.supportFragmentManager.findFragmentByTag("STBListFragment")?.view?.let { find(it, box) } != null }
    tap(pairing.supportFragmentManager.findFragmentByTag("STBListFragment")!!.requireView(), box)
    waitFor { pairing.isFinishing }
}
