package com.evtavik.smartrc

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.SharedPrefUtil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** Points the app at the backend stand-in by its own server setting, with the image server its version check's list sets. */
fun useStandIn(server: BackendServer) {
    val app = RuntimeEnvironment.getApplication()
    SharedPrefUtil.putValue(app, "TYPE_STRING_CUSTOM_SERVER_URL", server.baseUrl().removeSuffix("/")) // as the settings screen takes it: the web pages add "/view/..."
    RestApi.init(app)
    RCURL.CONFIG_IMAGE_SERVER_URL = server.baseUrl().removeSuffix("/")
}

/** The texts a user sees under [view]: every visible TextView's, in layout order. */
fun visibleTexts(view: View, into: MutableList<String> = ArrayList()): List<String> {
    if (view.visibility != View.VISIBLE) return into
    if (view is TextView && view.text.isNotEmpty()) into += view.text.toString()
    if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), into)
    return into
}

/** The phone pairs with the stand-in box by the code the box shows, through the app's NPSManager, and the box's first profile is mapped to it. */
fun pairWithStandInBox(server: BackendServer) {
    val app = RuntimeEnvironment.getApplication()
    SharedPrefUtil.putValue(app, "TYPE_STRING_CUSTOM_NPS_SERVER_URL", server.baseUrl().removeSuffix("/"))
    RCURL.initialize(app)
    RCURL.CONFIG_IMAGE_SERVER_URL = server.baseUrl().removeSuffix("/")
    RestApi.init(app)
    awaitNps { NPSManager.initNPS(app, false, it) }
    awaitNps { NPSManager.requestHello(false, false, it) }
    awaitNps { NPSManager.requestPairingByCode(server.relay.pairingCode, "StandIn", NPSPairingSubType.PAIRING_SUB_TYPE_MY.typeName, it) }
    var mapped = false
    ProfileManager.requestMappingProfile("StandIn", "1", true, false, object : IProfileCallback {
        override fun onSuccess(any: Any?) { mapped = true }
        override fun onFailure(errorCode: String?, errorMsg: String?) { mapped = true; println("profile failure: $errorCode") }
    }, false)
    idleUntil { mapped }
}

private fun awaitNps(call: (INPSResultCallback) -> Unit) {
    var done = false
    call(object : INPSResultCallback {
        override fun onSuccess(extra: Any?) { done = true }
        override fun onFailure(resultCode: String) { done = true; println("NPS failure: $resultCode") }
    })
    idleUntil { done }
}

/** Runs the main looper (the answers arrive on other threads) until [done], at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 400) {
        if (done()) return
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
