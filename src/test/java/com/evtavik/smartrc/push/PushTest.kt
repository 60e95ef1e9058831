package com.evtavik.smartrc.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.os.Looper
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.intro.ExternalEntryActivity
import com.evtavik.smartrc.intro.IntroActivity
import com.evtavik.smartrc.my.database.NotiDb
import com.evtavik.smartrc.push.fcm.FirebaseMessagingService
import com.evtavik.smartrc.push.fcm.MessageArrivedReceiver
import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.util.SharedPrefUtil
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** Job 3: push registration with the push servers, and a push message shown, kept in the notification centre and opened by a tap. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = BackendServer.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    @Test
    fun newTokenCompletesRegistration() {
        useStandIn(server)
        assertTrue("FirebaseApp made at start", FirebaseApp.getApps(app).isNotEmpty())
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onNewToken("token-1")
        idleUntil("registered") { SharedPrefUtil.getValue(app, "TYPE_BOOLEAN__IS_PUSH_REGISTERED") == true }
    }

    /** Each landing a tap leads to a web page opens it on the running main screen, once. */
    @Test
    fun tappedPushOpensItsPageOnce() {
        useStandIn(server)
        AppConfig.initialize2(app)
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
        idleUntil("the main screen") { main.get().getTopFragmentTag() != null }
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        for ((landing, page) in pages(server)) {
            val entry = Robolectric.buildActivity(ExternalEntryActivity::class.java, tapped(service, landing))
            shadowOf(entry.get()).setIsTaskRoot(false)
            entry.setup()
            val toMain = shadowOf(entry.get()).nextStartedActivity
            assertEquals(landing, page, toMain.getStringExtra("URL_EXTRA_DATA"))
            main.newIntent(toMain)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(landing, "com.evtavik.smartrc.home.WebViewFragment", main.get().getTopFragmentTag())
            assertEquals("no second round: $landing", null, shadowOf(app).nextStartedActivity)
        }
    }

    /** With no app running (ExternalEntryActivity is its task's root), the tap starts the app, whose main screen opens the page once its menus came. */
    @Test
    fun tappedPushWithNoAppRunningOpensItsPageAtStart() {
        useStandIn(server) // a fresh process: the app's start (Global) ran, not yet IntroActivity's server setup
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        for ((landing, page) in pages(server)) {
            val entry = Robolectric.buildActivity(ExternalEntryActivity::class.java, tapped(service, landing)).setup()
            val start = shadowOf(entry.get()).nextStartedActivity
            assertEquals(landing, IntroActivity::class.java.name, start.component!!.className)
            val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup() // as IntroActivity starts it
            idleUntil("the page of $landing") { main.get().getTopFragmentTag() == "com.evtavik.smartrc.home.WebViewFragment" }
            assertTrue(landing, viewsOf<WebView>(main.get().window.decorView).any { shadowOf(it).lastLoadedUrl == page })
            assertEquals("no second round: $landing", null, shadowOf(app).nextStartedActivity)
            main.pause().stop().destroy()
        }
    }

    /** Two pushes that come in within the same second are both shown. */
    @Test
    fun twoPushesInOneSecondAreBothShown() {
        useStandIn(server)
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        Thread.sleep(1000 - System.currentTimeMillis() % 1000) // both come in at the start of one second
        service.onMessageReceived(message("m-1", "", "SVC1"))
        service.onMessageReceived(message("m-2", "", "SVC1"))
        idleUntil("both rows") { NotiDb.getInstance(app).getNotiDao().getRecentSince(0).map { it.msgId }.containsAll(listOf("m-1", "m-2")) }
        assertEquals(2, shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)
    }

    /** Each landing a tap leads to a web page, and that page. */
    private fun pages(server: BackendServer) = server.baseUrl().let { mapOf("WEBINAPP" to "${it}view/v3.0/event/all?pushid=m-WEBINAPP",
        "RESERVATION" to "${it}view/v3.0/epg?svcId=SVC1", "" to "${it}view/v3.0/home/now") }

    /** A push of the landing comes in, is shown and kept; the user taps it: the intent into ExternalEntryActivity. */
    private fun tapped(service: FirebaseMessagingService, landing: String): Intent {
        Thread.sleep(1000) // a notification's id and its tap's request code are the second it came in
        service.onMessageReceived(message("m-$landing", landing, if (landing == "WEBINAPP") "${server.baseUrl()}view/v3.0/event/all" else "SVC1"))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        idleUntil("the notification and its row") {
            shadowOf(manager).allNotifications.isNotEmpty() &&
                NotiDb.getInstance(app).getNotiDao().getRecentSince(0).any { it.msgId == "m-$landing" }
        }
        val tap = shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent
        manager.cancelAll()
        MessageArrivedReceiver().onReceive(app, tap)
        return generateSequence { shadowOf(app).nextStartedActivity }.toList() // for home: the home tab's link and its page
            .single { it.component!!.className == ExternalEntryActivity::class.java.name }
    }

    private fun message(id: String, landing: String, dest: String) = RemoteMessage.Builder("app@fcm").setData(mapOf(
        "system_data" to """{"hasMore":"N","messageId":"$id","type":"push","ackUrl":""}""",
        "user_data" to """{"title":"Hello","message":"A new page","notiType":"FCM","msgType":"inform","landingPath":"$landing","destPos":"$dest"}"""
    )).build()
}
