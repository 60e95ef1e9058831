package com.evtavik.smartrc.main

import android.os.Looper
import android.view.View
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.find
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.posters
import com.evtavik.smartrc.menu.TreeMenuActivity
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A sub-menu page's title opens the menu tree of the page's menu (the catalogue's Collections: its menu
 * Staff picks holds Big screen and Family night), and a menu chosen there loads its cards on the page; after a
 * choice the tree is still Staff picks' with the choice marked, and a tab shows its cards under the page's own title;
 * after the tab the tree marks the tab's first menu.
 */
@RunWith(RobolectricTestRunner::class)
class MenuTreeTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun titleOpensTheTreeOfThePageMenuAndAChoiceLoadsItsCards() {
        val main = standIn.tapCategoryMenu("Collections")
        idleUntil("the category's page", Duration.ofMillis(100)) { main.currentFragment() is SubBlockFragment }
        val page = main.currentFragment()!!.requireView()
        idleUntil("its menu's tab", Duration.ofMillis(100)) { "Staff picks" in visibleTexts(page) }
        tap(page, "Staff picks")
        // the menu's page shows its first sub-menu's cards, under the page's title
        idleUntil("Big screen's cards", Duration.ofMillis(100)) { "총 3개" in visibleTexts(page) }
        assertEquals(listOf("Sea of Stars", "The Last Lighthouse", "Night Train to Busan"), posters(page))
        val tree = openTree(main, page, "Collections")
        assertEquals("the tree of Staff picks", listOf("Big screen", "Family night"), visibleTexts(tree.window.decorView))
        tap(tree.window.decorView, "Family night")
        assertTrue(tree.isFinishing)
        idleUntil("Family night's cards", Duration.ofMillis(100)) { "총 2개" in visibleTexts(page) }
        assertEquals("Family night", visibleTexts(page).getOrNull(1)) // the header names the menu chosen, after the tab row
        assertEquals(listOf("Little Robot", "Little Robot"), posters(page))
        // the title again opens the tree of Staff picks, with the menu chosen marked; tapped there, the tree closes and
        // the page keeps that menu's title and cards
        val again = openTree(main, page, "Family night")
        assertEquals("the tree after a choice", listOf("Big screen", "Family night"), visibleTexts(again.window.decorView))
        assertEquals("Family night marked", R.id.tv_menu_name_selected, find(again.window.decorView, "Family night")?.id)
        tap(again.window.decorView, "Family night")
        assertTrue(again.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Family night", "총 2개"), visibleTexts(page).subList(1, 3))
        assertEquals(listOf("Little Robot", "Little Robot"), posters(page))
        // the tab after a choice shows its cards under the page's first title, in the header and the top bar
        tap(page, "Staff picks")
        idleUntil("the tab's cards under the page's title", Duration.ofMillis(100)) {
            visibleTexts(page).let { "총 3개" in it && it.getOrNull(1) == "Collections" }
        }
        assertEquals(listOf("Collections"), visibleTexts(main.findViewById<View>(R.id.top_menu_container)))
        assertEquals(listOf("Sea of Stars", "The Last Lighthouse", "Night Train to Busan"), posters(page))
        // its tree marks the tab's first menu, whose cards it shows
        val third = openTree(main, page, "Collections")
        assertEquals("Big screen marked", R.id.tv_menu_name_selected, find(third.window.decorView, "Big screen")?.id)
    }

    /** The tree the page's title (the header's first text, [title]) opens. */
    private fun openTree(main: MainContainerActivity, page: View, title: String): TreeMenuActivity {
        tap(page, title)
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(main).nextStartedActivity
        assertEquals(TreeMenuActivity::class.java.name, asked?.component?.className)
        return Robolectric.buildActivity(TreeMenuActivity::class.java, asked).setup().get()
    }
}
