package com.evtavik.smartrc.intro

import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.find
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.idleUntilHandled
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.viewsOf
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.main.SubBlockFragment
import com.evtavik.smartrc.media.MediaActivity
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.synopsis.SynopsisFragment
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.my.MyCouponPointActivity
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** Job 2: a btvplus:// link handed to EntryActivity while the main screen runs opens its page there. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkEntryTest {
    @get:Rule
    val standIn = StandIn()

    @After
    fun tearDown() {
        Global.removeAct(MainContainerActivity::class.java.simpleName)
    }

    /** The main screen up, on its tab page, for the links to go to. */
    private fun mainScreenUp() = standIn.mainScreen().also { idleUntil("the main screen's tab page") { it.getTopFragmentTag() != null } }

    @Test
    fun synopsisLinkReachesMainScreenWithEpisode() {
        Global.addAct(MainContainerActivity::class.java.simpleName)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("btvplus://synopsis?id=CE0001&type=10&path=share"))

        val entry = Robolectric.buildActivity(EntryActivity::class.java, link).setup().get()

        val next = shadowOf(entry).nextStartedActivity
        assertEquals(MainContainerActivity::class.java.name, next.component!!.className)
        assertEquals("com.evtavik.smartrc.action.INTENT_ACTION_SYNOPSIS", next.action)
        assertEquals("CE0001", next.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_EPISODE_ID"))
        assertEquals("10", next.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_CONTENT_TYPE"))
        assertEquals("share", Global.getPath())
    }

    /** The main screen hands the link on to the media screen, whose synopsis page shows the episode the catalogue holds. */
    @Test
    fun synopsisLinkOpensSynopsisPageOfEpisode() {
        val main = mainScreenUp()

        standIn.follow("btvplus://synopsis?id=E0002&type=10")
        val toMedia = shadowOf(main).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, toMedia.component!!.className)

        val media = Robolectric.buildActivity(MediaActivity::class.java, toMedia).setup().get()
        idleUntil("the synopsis of E0002") {
            val page = media.supportFragmentManager.findFragmentByTag("com.evtavik.smartrc.media2.MediaFragment") as? MediaFragment
            val texts = visibleTexts(media.window.decorView)
            page != null && page.childFragmentManager.fragments.any { it is SynopsisFragment } &&
                "The Last Lighthouse" in texts && "A keeper refuses to leave the last lit lighthouse on the coast." in texts
        }
    }

    /**
     * Each other kind of page a host names: a screen of its own (started by the main screen, and it
     * stays up), a page on the main screen's stack, a web page, a GNB tab.
     */
    @Test
    fun otherHostsOpenTheirPages() {
        AppConfig.initialize2(RuntimeEnvironment.getApplication())
        val main = mainScreenUp()
        val screens = mapOf<String, Class<out Activity>>(
            "point?extra=5" to MyCouponPointActivity::class.java,
            "settings" to SettingsActivity::class.java,
            "pairing" to PairingActivity::class.java
        )
        for ((host, screen) in screens) {
            standIn.follow("btvplus://$host")
            val next = shadowOf(main).nextStartedActivity
            assertEquals(host, screen.name, next?.component?.className)
            @Suppress("UNCHECKED_CAST")
            val page = Robolectric.buildActivity(screen as Class<Activity>, next).setup()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(host, page.get().isFinishing)
            page.pause().stop().destroy()
        }

        standIn.follow("btvplus://my")
        assertEquals("com.evtavik.smartrc.my.MyFragment", main.getTopFragmentTag())

        standIn.follow("btvplus://event?menu_id=NM1000000100")
        assertEquals("com.evtavik.smartrc.home.WebViewFragment", main.getTopFragmentTag())
        val loaded = viewsOf<WebView>(main.window.decorView).map { shadowOf(it).lastLoadedUrl }
        assertTrue("$loaded", loaded.any { it != null && it.contains("/view/v3.0/event/all?menuId=NM1000000100") })

        standIn.follow("btvplus://menu?menus=NM1000000100/NM1000000500")
        val menu = MenuManager.sharedMenuManager
        assertEquals("NM1000000500", menu.menuItems!![menu.gnbIndex].menuId)
        assertEquals("com.evtavik.smartrc.alpha.MainBlockFragment", main.getTopFragmentTag())
    }

    /**
     * A link into a category page. One that names a tab of Genres (Kids) shows that tab selected and its
     * cards; one that names no tab of Collections shows its Staff picks block's squares, Big screen and Family night.
     */
    @Test
    fun categoryLinksShowTheNamedTabOrThePagesOwnBlocks() {
        val main = mainScreenUp()

        standIn.follow("btvplus://menu?menus=BP_03/NM1000000400/NM1000000410/NM1000000413")
        idleUntil("Genres' page", Duration.ofMillis(100)) { main.currentFragment() is SubBlockFragment }
        val genres = main.currentFragment()!!.requireView()
        idleUntil("Kids' cards", Duration.ofMillis(100)) {
            visibleTexts(genres).containsAll(listOf("총 2개", "1회 Little Robot", "2회 Little Robot"))
        }
        assertTrue("Kids selected", find(genres, "Kids")!!.isSelected)

        standIn.follow("btvplus://menu?menus=BP_03/NM1000000400/NM1000000440")
        idleUntil("Collections' page", Duration.ofMillis(100)) { main.currentFragment().let { it is SubBlockFragment && it.view !== genres } }
        val collections = main.currentFragment()!!.requireView()
        idleUntil("Staff picks' squares", Duration.ofMillis(100)) {
            find(collections, "Big screen") != null && find(collections, "Family night") != null
        }
    }

    /** A link to Home's "Recommended for you" when the server holds no recommendation grid for the user (a successful answer listing none): its page opens with no cards. */
    @Test
    fun recommendationLinkAnsweredWithNoGridOpensAnEmptyPage() {
        val main = mainScreenUp()
        val answered = AtomicInteger()
        standIn.server.mount("/euxp/v5/inter/cwgrid/mobilebtv") { ex ->
            val answer = URL(standIn.server.baseUrl() + "euxp/v5/inter/cwgrid//mobilebtv?menu_id=NM0").readBytes() // the stand-in's answer for a menu with no grid
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
            answered.incrementAndGet()
        }
        standIn.follow("btvplus://menu?menus=BP_01/NM1000000100/NM1000000103")
        idleUntilHandled("the page's grid", answered)
        assertTrue(main.currentFragment() is SubBlockFragment)
        val shown = visibleTexts(main.currentFragment()!!.requireView())
        assertFalse("$shown", "Kimchi Chronicles" in shown)
    }
}
