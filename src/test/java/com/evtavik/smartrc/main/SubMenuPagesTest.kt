package com.evtavik.smartrc.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.find
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.posters
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The sub-menu pages (a home block's 전체보기, a category's page) as the user meets them from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SubMenuPagesTest {
    @get:Rule
    val standIn = StandIn()

    /** Runs the looper until [done], failing with what the screen shows. */
    private fun until(what: String, screen: View, done: () -> Boolean) =
        try { idleUntil(what, Duration.ofMillis(100), done) } catch (e: AssertionError) { throw AssertionError("${e.message}: ${visibleTexts(screen)}") }

    /** The list of the page whose header counts [total] (empty while none does). */
    private fun page(screen: View, total: String): View {
        var page = find(screen, total) ?: return View(screen.context)
        while (page !is RecyclerView) page = page.parent as View
        return page
    }

    /**
     * Category -> Genres, its first menu Movies: each sort chosen in the page's sort chooser orders its cards (by their
     * posters' titles) as it names. Listed, newest first, by title and by price the cards run in four different orders:
     * listed The Last Lighthouse, Sea of Stars, Night Train to Busan, Kimchi Chronicles, of 2023, 2024, 2022, 2021, at
     * 4,400, 5,500, 4,400, 3,300 won.
     */
    @Test
    fun theSortChosenOrdersThePage() {
        val screen = standIn.tapCategoryMenu("Genres").window.decorView
        until("the page's cards", screen) { "총 4개" in visibleTexts(screen) }
        for ((sort, expected) in listOf(
            "제목순" to listOf("Kimchi Chronicles", "Night Train to Busan", "Sea of Stars", "The Last Lighthouse"),
            "최신순" to listOf("Sea of Stars", "The Last Lighthouse", "Night Train to Busan", "Kimchi Chronicles"),
            "가격순" to listOf("Kimchi Chronicles", "The Last Lighthouse", "Night Train to Busan", "Sea of Stars"),
        )) {
            screen.findViewById<View>(R.id.ll_sort).performClick()
            val chooser = ShadowDialog.getLatestDialog().window!!.decorView
            until("the sort chooser", chooser) { find(chooser, sort) != null }
            tap(chooser, sort)
            until("the cards $sort", screen) {
                posters(page(screen, "총 4개")) == expected
            }
        }
    }

    /** Category -> 클립: the page lists the category's two clips. */
    @Test
    fun theClipCategoryListsItsClips() {
        val screen = standIn.tapCategoryMenu("클립").window.decorView
        until("the clips", screen) {
            posters(page(screen, "총 2개")) == listOf("Sea of Stars trailer", "Harbor Lights making-of")
        }
    }

    /**
     * Category -> Collections: the page's list holds Collections' own menu, Staff picks, and none of Category's other
     * menus; its block shows Staff picks' menus as squares.
     */
    @Test
    fun aCategoryMenuListsItsOwnMenus() {
        val main = standIn.tapCategoryMenu("Collections")
        until("Collections' page", main.window.decorView) { main.currentFragment() is SubBlockFragment }
        val list = viewsOf<RecyclerView>(main.currentFragment()!!.requireView()).first()
        until("Staff picks in the page's list", list) { "Staff picks" in visibleTexts(list) }
        assertEquals(emptyList<String>(), visibleTexts(list).filter { it in listOf("Genres", "공개예정", "클립") })
        // its Staff picks block shows Staff picks' menus as squares, and Family night's square opens its page
        until("Staff picks' squares", list) { find(list, "Big screen") != null && find(list, "Family night") != null }
        tap(list, "Family night")
        val screen = main.window.decorView
        until("Family night's page", screen) {
            visibleTexts(page(screen, "총 2개")).containsAll(listOf("1회 Little Robot", "2회 Little Robot"))
        }
    }
}
