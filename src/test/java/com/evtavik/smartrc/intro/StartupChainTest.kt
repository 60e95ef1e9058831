/*
 * Drives the launcher's first run end to end against a local BackendServer loaded with a patched
 * copy of the catalogue that recommends an update. The test stores that server's URLs in the app's
 * preferences and rebuilds RestApi. It then steps IntroActivity through the permission screen and
 * the update popup on to BeginnersActivity. awaitStarted polls the main looper between steps, and
 * tearDown stops the server after each test.
 */
package com.evtavik.smartrc.intro

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.evtavik.smartrc.R
import com.evtavik.smartrc.beginners.BeginnersActivity
import com.evtavik.smartrc.dialog.factory.UpdateImagePopupDialog
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.tap
import com.google.gson.JsonParser
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.util.SharedPrefUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.io.File

/**
 * Job 1: the launcher's start-up chain on a fresh install, against the backend stand-in: the
 * permission screen first, then the version check, NPS and profiles, the update popup (the
 * catalogue's copy recommends a newer version), then the Beginners guide.
 */
@RunWith(RobolectricTestRunner::class)
class StartupChainTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        val catalogue = JsonParser.parseString(File("stubs/server/data/catalog.json").readText()).asJsonObject
        catalogue.getAsJsonObject("app").apply {
            // latest_version 4.8.0 with update_mode recommend is the setup under which the test
            // closes the popup and still reaches the guide; the image URL gives
            // UpdateImagePopupDialog a picture to load.
            addProperty("latest_version", "4.8.0"); addProperty("update_mode", "recommend"); addProperty("update_img_url_1", "/update/1.png")
        }
        // The edited catalogue goes to a temp file so the shared catalog.json stays unchanged;
        // deleteOnExit removes the copy when the JVM ends.
        val copy = File.createTempFile("catalog", ".json").apply { deleteOnExit(); writeText(catalogue.toString()) }
        System.setProperty("stubs.server.data", copy.path)
        try {
            // Port 0 lets the system pick a free port. The property is cleared in finally even if
            // start throws, so it cannot reach a later test's server.
            server = BackendServer.start(0)
        } finally {
            System.clearProperty("stubs.server.data")
        }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun firstRunGoesFromPermissionScreenToBeginnersGuide() {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefUtil.putValue(app, "TYPE_STRING_CUSTOM_SERVER_URL", server.baseUrl())
        // baseUrl ends in a slash; the NPS entry is stored without it.
        SharedPrefUtil.putValue(app, "TYPE_STRING_CUSTOM_NPS_SERVER_URL", server.baseUrl().removeSuffix("/"))
        RestApi.init(app) // a fresh process: no API client built for an earlier test's server
        // Records the Play Store package as installer and initiator of this app.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        // Granted up front, so the permission screen only needs the user's confirmation.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val intro = Robolectric.buildActivity(IntroActivity::class.java, launch).setup().get()

        val permission = awaitStarted(intro)
        assertEquals(PermissionCheckActivity::class.java.name, permission.component!!.className)
        val screen = Robolectric.buildActivity(PermissionCheckActivity::class.java, permission).setup().get()
        screen.findViewById<View>(R.id.btn_start).performClick() // the user confirms
        assertTrue(screen.isFinishing)
        // The finished screen's result is handed back to IntroActivity by hand, since the two
        // activities are built separately.
        shadowOf(intro).receiveResult(permission, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        idleUntil("the update popup") { ShadowDialog.getLatestDialog() is UpdateImagePopupDialog }
        val update = ShadowDialog.getLatestDialog()
        tap(update.window!!.decorView, "Close") // the user leaves the update for later
        assertFalse(update.isShowing)
        val guide = awaitStarted(intro)
        assertEquals(BeginnersActivity::class.java.name, guide.component!!.className)
        assertNotNull("the version check answered", Global.getInstance().versionUpdateInfo)
    }

    /** Runs the main looper (the chain's network answers arrive on other threads) until the activity starts another. */
    private fun awaitStarted(activity: Activity): Intent {
        // 30 s deadline, polling every 20 ms. Each pass first drains the main looper so callbacks
        // posted from network threads run before the started intent is checked.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        fail("${activity.javaClass.simpleName} started nothing")
        // fail always throws; this throw only satisfies the Intent return type for the compiler.
        throw AssertionError()
    }
}
