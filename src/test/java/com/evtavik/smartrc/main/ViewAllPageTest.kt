package com.evtavik.smartrc.main

import android.os.Looper
import android.view.View
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.find
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.media.MediaActivity
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A home block's 전체보기 page shows its cards and count over the whole screen, and a card opens what it opens on the home. */
@RunWith(RobolectricTestRunner::class)
class ViewAllPageTest {
    @get:Rule
    val standIn = StandIn()

    /** The user taps the 전체보기 of the home block [block]; the page it opens, once it shows [text]. */
    private fun viewAll(main: MainContainerActivity, block: String, text: String): View {
        val screen = main.window.decorView
        idleUntil("the home's $block") { find(screen, block) != null }
        tap(find(screen, block)!!.parent as View, "전체보기")
        val page = main.currentFragment()!!.requireView()
        idleUntil("$text on $block's page", Duration.ofMillis(100)) { find(page, text) != null }
        return page
    }

    /** The user taps [card] on [page]: the screen it starts shows [texts]. */
    private fun opens(main: MainContainerActivity, page: View, card: String, vararg texts: String) {
        tap(page, card)
        shadowOf(Looper.getMainLooper()).idle()
        val media = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil("${texts.toList()} after a tap on $card", Duration.ofMillis(100)) { visibleTexts(media.window.decorView).containsAll(texts.toList()) }
    }

    /** "Popular movies": its thumbnail cards show their titles on a page that covers the screen under the bar; a card opens its synopsis. */
    @Test
    fun thumbnailCardsShowTheirTitlesAndOpenTheirSynopsis() {
        val main = standIn.mainScreen()
        val page = viewAll(main, "Popular movies", "Sea of Stars")
        assertTrue(visibleTexts(page).toString(), "Sea of Stars" in visibleTexts(page)) // the card's title under its picture
        val body = main.findViewById<View>(R.id.base_root_body)
        assertEquals("the page over its container", body.width to body.height, page.width to page.height)
        opens(main, page, "Sea of Stars", "A crew of divers finds a map of the sea floor that changes every night.")
    }

    /** "Recommended for you" counts its cards and a card opens its synopsis; back home, "Binge-worthy series"' series card opens its package page. */
    @Test
    @Config(qualifiers = "h700dp") // a phone that shows the home's third block
    fun countShowsWithNoTitleAndPosterCardsOpenTheirPage() {
        val main = standIn.mainScreen()
        val recommended = viewAll(main, "Recommended for you", "총 3개")
        opens(main, recommended, "Kimchi Chronicles", "Three generations cook one recipe and argue about all of it.")
        main.onBackPressed()
        val page = viewAll(main, "Binge-worthy series", "Deep Blue")
        opens(main, page, "Deep Blue", "구성 콘텐츠", "The life of a reef over one year.") // S0030's package page
    }
}
