package com.evtavik.smartrc.global

import com.ti2.AudioMirror.manager.AudioMirrorManager
import org.greenrobot.eventbus.EventBus

/**
 * The application Robolectric makes for each test (by its name, "Test" before the app's Global): each test is a
 * fresh process, with no audio mirror manager bound to an earlier test's application (its Wi-Fi), no
 * subscribers left registered on the event bus by an earlier test's screens, and none of their activities running.
 */
class TestGlobal : Global() {
    override fun onCreate() {
        AudioMirrorManager.sInstance = null
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        (Global::class.java.getDeclaredField("activities").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        super.onCreate()
    }
}
