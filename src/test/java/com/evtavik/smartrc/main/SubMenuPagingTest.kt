package com.evtavik.smartrc.main

import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.find
import com.evtavik.smartrc.fingerAlong
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.visibleTexts
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * A sub-menu page of a block longer than one page (30 cards) loads its next page as the user scrolls
 * to its end.
 */
@RunWith(RobolectricTestRunner::class)
class SubMenuPagingTest {
    /**
     * The stand-in with a copy of the catalogue whose "Popular movies" block holds 35 more movies (39 in all); the
     * n-th card's movie costs n,000원 (n × 1,100원 with VAT, as the card shows it).
     */
    @get:Rule
    val standIn = object : StandIn() {
        override fun before() {
            val catalogue = JsonParser.parseString(File("stubs/server/data/catalog.json").readText()).asJsonObject
            val contents = catalogue.getAsJsonArray("contents")
            val products = catalogue.getAsJsonArray("products")
            val ids = catalogue.getAsJsonArray("menus")[0].asJsonObject.getAsJsonArray("blocks")
                .map { it.asJsonObject }.first { it["menu_nm"].asString == "Popular movies" }.getAsJsonArray("contents")
            for (n in ids.size() + 1..39) {
                val id = "%03d".format(n)
                products.add((products[0].deepCopy() as JsonObject).apply { addProperty("prd_prc_id", "PRD9$id"); addProperty("prd_prc", n * 1000) })
                contents.add((contents[0].deepCopy() as JsonObject).apply {
                    addProperty("epsd_id", "E9$id"); addProperty("sris_id", "S9$id"); addProperty("epsd_rslu_id", "R9$id")
                    addProperty("title", "Extra movie $n"); add("products", JsonArray().apply { add("PRD9$id") })
                })
                ids.add("E9$id")
            }
            val copy = File.createTempFile("catalog", ".json").apply { deleteOnExit(); writeText(catalogue.toString()) }
            System.setProperty("stubs.server.data", copy.path)
            try {
                super.before()
            } finally {
                System.clearProperty("stubs.server.data")
            }
        }
    }

    @Test
    fun scrollingToTheEndShowsTheNextPage() {
        val main = standIn.mainScreen()
        val screen = main.window.decorView
        idleUntil("the home's blocks") { "Popular movies" in visibleTexts(screen) }
        tap(find(screen, "Popular movies")!!.parent as View, "전체보기")
        idleUntil("the block's page") { "총 39개" in visibleTexts(screen) }
        val list = viewsOf<RecyclerView>(main.currentFragment()!!.requireView()).first()
        // the user's finger drags the list up (down the list) till the last card, the 39th (42,900원), shows at its end
        idleUntil("the 39th card at the list's end", Duration.ofMillis(100)) {
            fingerAlong(list, List(6) { 160f to 400f - 60f * it }, 100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            find(list, "42,900원")?.getGlobalVisibleRect(Rect()) == true
        }
    }
}
