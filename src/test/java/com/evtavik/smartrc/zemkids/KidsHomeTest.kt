package com.evtavik.smartrc.zemkids

import android.app.Activity
import android.os.Looper
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.intro.ZemIntroActivity
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 23/24: from the launcher, the Category tab's ZEM entry opens the kids intro, then the kids home with its GNB bar and blocks. */
@RunWith(RobolectricTestRunner::class)
class KidsHomeTest {
    @get:Rule
    val standIn = KidsStandIn()
    private val server get() = standIn.server

    @Test
    fun zemEntryOpensKidsHomeWithGnbBarAndBlocks() {
        val kids = openKidsFromLauncher().get()
        kids.waitFor("Play") // the GNB bar's menus
        kids.waitFor("Little Robot") // a block of the home menu
    }

    /** An episode titled with a percent sign (the catalogue's Little Robot 2 as "100% Little Robot 2") shows on its kids home card as titled. */
    @Test
    fun episodeTitledWithAPercentSignShowsOnItsCard() {
        server.mount("/euxp/v5/grid/") { ex ->
            val route = ex.requestURI.toString().substring(1).replace("euxp/v5/grid/", "euxp/v5//grid/") // past this handler
            val answer = URL(server.baseUrl() + route).readText().replace("\"epsd_title\":\"Little Robot 2\"", "\"epsd_title\":\"100% Little Robot 2\"").toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        openKidsHome().waitFor("2 회 100% Little Robot 2")
    }

    /** The user backs out of the kids intro while its first logo plays: no kids home opens after it. */
    @Test
    fun backDuringTheIntroOpensNoKidsHome() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ZemNavigator.openExternal(host, null)
        val intro = Robolectric.buildActivity(ZemIntroActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        intro.get().onBackPressed()
        intro.pause().stop().destroy() // the device's part of the back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(intro.get()).nextStartedActivity)
    }
}
