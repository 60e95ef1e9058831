package com.evtavik.smartrc

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.util.SharedPrefUtil
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer

/** Points the app at the backend stand-in by its own server setting, with the image server its version check's list sets. */
fun useStandIn(server: BackendServer) {
    val app = RuntimeEnvironment.getApplication()
    SharedPrefUtil.putValue(app, "TYPE_STRING_CUSTOM_SERVER_URL", server.baseUrl())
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

/** Runs the main looper (answers arrive on other threads) until [done], at most 20 s. */
fun idleUntil(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    org.junit.Assert.fail("not done: $what")
}
