package com.evtavik.smartrc.search

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.allowMicrophoneAndSay
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.allViews
import com.evtavik.smartrc.find
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.idleUntilHandled
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.people.ui.activity.PeopleInfoActivity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 8: the top menu's search page shows the replacement's ranking keywords; a typed keyword shows
 * its results, a result group its show-all page, and the keyword stays among the recent ones, which 전체삭제 clears.
 */
@RunWith(RobolectricTestRunner::class)
class SearchPagesTest {
    /**
     * The rule gives every test its main screen and its server; JUnit makes a new class instance,
     * and so a new rule, for each test.
     */
    @get:Rule
    val standIn = StandIn()

    @Test
    fun typedSearchShowsResultsAndShowAllAndKeepsTheKeyword() {
        val main = standIn.mainScreen()
        val screen = main.window.decorView
        // The page is read again on each call, because every navigation replaces the current
        // fragment and a view held from before would be stale.
        fun page(): View = main.currentFragment()!!.requireView()
        // A page counts as shown only when the top fragment's full class name matches and the text
        // is among its visible texts.
        fun shown(tag: String, text: String) = main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.$tag" && text in visibleTexts(page())

        // findViewWithTag gives null until the button exists, hence the safe call; the click is
        // made only once it is shown.
        idleUntil("the top menu's search button") { screen.findViewWithTag<View>("3")?.isShown == true }
        screen.findViewWithTag<View>("3").performClick()
        idleUntil("the ranking keywords") { shown("SearchRecommendFragment", main.getString(R.string.search_ranking_keyword)) }

        // Calling onEditorAction with IME_ACTION_GO stands for the keyboard's Go key, which is
        // what starts the search here.
        page().findViewById<EditText>(R.id.top_search_bar).apply { setText("lighthouse") }.onEditorAction(EditorInfo.IME_ACTION_GO)
        // The results title is formatted with the keyword and "1", and the page must also show the
        // lighthouse poster.
        idleUntil("the results") { shown("SearchResultFragment", main.getString(R.string.search_result_title, "lighthouse", "1")) && poster(page()) }

        val group = main.getString(R.string.search_result_vod)
        // A group header's text begins with the group's label and a space; the first such visible
        // text is clicked to open that group's show-all page.
        visibleTexts(page()).first { it.startsWith("$group ") }.let { find(page(), it)!!.performClick() }
        idleUntil("the show-all page") { shown("SearchResultShowAllFragment", main.getString(R.string.search_result_vod)) && poster(page()) }

        // back on the search page, a cleared bar shows the keyword among the recent ones
        main.onBackPressed()
        // The first press leaves the show-all page and the second leaves the results, which brings
        // back the search page.
        main.onBackPressed()
        page().findViewById<View>(R.id.top_search_remove).performClick()
        idleUntil("the recent keyword") {
            shown("SearchRecommendFragment", main.getString(R.string.search_recent_keyword)) && "lighthouse" in visibleTexts(page().findViewById(R.id.recycler_view))
        }
        // the recent group's 전체삭제, confirmed in its dialog, clears them
        tap(page().findViewById(R.id.recycler_view), "전체삭제")
        // The confirming button is the dialog's right-hand button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick() // its 삭제 (the title says it too)
        idleUntil("the recent keywords cleared") { "lighthouse" !in visibleTexts(page().findViewById(R.id.recycler_view)) }

        // a keyword that finds nothing: its title line and the line under it stay within the page
        page().findViewById<EditText>(R.id.top_search_bar).apply { setText("qwxz") }.onEditorAction(EditorInfo.IME_ACTION_GO)
        // The no-result page is matched by the end of its tag, and it counts as loaded once its
        // sub-title is shown.
        idleUntil("the no-result title") { main.getTopFragmentTag()!!.endsWith("SearchResultFragment") && page().findViewById<TextView>(R.id.search_result_sub_title).isShown }
        // Each line's on-screen rectangle comes from getLocationOnScreen plus its size. For
        // example, a view at (16, 200) that is 300 by 40 gives Rect(16, 200, 316, 240).
        val lines = listOf(R.id.search_result_title, R.id.search_result_sub_title).map { id ->
            page().findViewById<View>(id).let { line -> IntArray(2).also(line::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + line.width, it[1] + line.height) } }
        }
        // Both lines must end within the page's width, and their rectangles must not overlap. The
        // failure message lists the rectangles.
        assertTrue("$lines", lines.all { it.right <= page().width } && !Rect.intersects(lines[0], lines[1]))
    }

    /**
     * Jobs 8 and 16: a person's name finds their people group, a tap on them opens their page; the series group's
     * show-all page shows each series' poster.
     */
    @Test
    fun searchFindsPeopleAndShowsSeriesPosters() {
        val main = standIn.mainScreen()
        val screen = main.window.decorView
        fun page(): View = main.currentFragment()!!.requireView()
        idleUntil("the top menu's search button") { screen.findViewWithTag<View>("3")?.isShown == true }
        screen.findViewWithTag<View>("3").performClick()
        idleUntil("the search page") { main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.SearchRecommendFragment" }
        page().findViewById<EditText>(R.id.top_search_bar).apply { setText("Choi Min-a") }.onEditorAction(EditorInfo.IME_ACTION_GO)
        idleUntil("the results") { main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.SearchResultFragment" }
        val results = page().findViewById<RecyclerView>(R.id.recycler_view)
        // The list is scrolled 200 px on each poll, so groups lower down get bound. The people
        // group's header is found by its label prefix.
        idleUntil("the people group") { results.scrollBy(0, 200); visibleTexts(results).any { it.startsWith(main.getString(R.string.search_result_people)) } }
        tap(results, "Choi Min-a")
        // Robolectric does not start the activity itself, so the intent the tap started is read
        // from main's shadow and its class and person id are checked.
        val person = shadowOf(main).nextStartedActivity
        assertEquals(PeopleInfoActivity::class.java.name, person?.component?.className)
        assertEquals("P004", person.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PERSON_ID"))
        // their page reads from the name down to the details
        val people = Robolectric.buildActivity(PeopleInfoActivity::class.java, person).setup().get().window.decorView
        // Returns the y position on screen of the view showing the text; find must succeed or this
        // fails.
        fun top(text: String) = IntArray(2).also { find(people, text)!!.getLocationOnScreen(it) }[1]
        idleUntil("the person's page") { find(people, "1980년 09월 30일") != null }
        // The name must sit above the detail text.
        assertTrue(top("Choi Min-a") < top("1980년 09월 30일"))

        // The list is scrolled back to the top, because the people search left it scrolled down.
        results.scrollToPosition(0)
        val group = main.getString(R.string.search_result_vod_tseq)
        idleUntil("the series group") { visibleTexts(results).any { it.startsWith("$group ") } }
        visibleTexts(results).first { it.startsWith("$group ") }.let { find(results, it)!!.performClick() }
        idleUntil("the series show-all page with posters") {
            main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.SearchResultShowAllFragment" &&
                listOf("Harbor Lights 1", "Harbor Lights 2").all { episode ->
                    val row = generateSequence(find(page(), episode)) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
                    // The row must hold an ImageView that is shown and has a non-zero width and
                    // height.
                    row != null && viewsOf<ImageView>(row).any { it.isShown && it.width > 0 && it.height > 0 }
                }
        }
    }

    /** Job 9: the search page's microphone asks for the microphone, and the spoken text shows its results. */
    @Test
    fun spokenSearchShowsResultsForTheRecognisedText() {
        val main = standIn.mainScreen()
        val screen = main.window.decorView
        idleUntil("the top menu's search button") { screen.findViewWithTag<View>("3")?.isShown == true }
        screen.findViewWithTag<View>("3").performClick()
        idleUntil("the search page") { main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.SearchRecommendFragment" }

        main.currentFragment()!!.requireView().findViewById<View>(R.id.top_voice_search).performClick()
        // Grants the microphone permission and supplies the recognised text for the voice search
        // that the click started.
        allowMicrophoneAndSay(main, "lighthouse")
        idleUntil("the results of the spoken text") {
            main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.SearchResultFragment" && poster(main.currentFragment()!!.requireView())
        }
    }

    /** A keyword that finds nothing while the popular list is empty too: the results page stays, with its no-result title. */
    @Test
    fun noResultWithNoPopularVodsShowsTheResultsPage() {
        // Counts the answers, so the test can wait until the mounted handler has actually served
        // the popular list.
        val answered = AtomicInteger()
        // The popular-list path gets an OK answer with result_no "0" and an empty results_vod.
        standIn.server.mount("/css/v513/v5sch/if-v5sch-011") { ex ->
            val answer = """{"result":"0000","reason":"OK","vod_name":"Popular now","result_no":"0","results_vod":[]}""".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
            answered.incrementAndGet()
        }
        val main = typedSearch("qwxz")
        // Waits until the handler has answered at least once, so the check below sees the page
        // after the empty popular list arrived.
        idleUntilHandled("the popular list", answered)
        // After that answer the top fragment must still be the results page, with its title shown.
        assertTrue(main.getTopFragmentTag()!!.endsWith("SearchResultFragment") && main.currentFragment()!!.requireView().findViewById<TextView>(R.id.search_result_title).isShown)
    }

    /** A keyword with thirty VODs: one long swipe down the show-all page past its first page still brings the rest. */
    @Test
    fun showAllPageLoadsTheRestAfterALongSwipe() {
        standIn.server.mount("/css/v512/v5sch/if-v5sch-002") { ex ->
            val answer = JsonParser.parseString(URL(standIn.server.baseUrl() + "css/v512/v5sch//if-v5sch-002?qry=lighthouse").readText()).asJsonObject
            val vod = answer.getAsJsonArray("results_vod")[0].asJsonObject
            // Replaces results_vod with thirty deep copies of its first VOD, titled "Beacon 1" to
            // "Beacon 30".
            answer.add("results_vod", JsonArray().apply { for (i in 1..30) add(vod.deepCopy().apply { addProperty("title", "Beacon $i") }) })
            val bytes = answer.toString().toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        val main = typedSearch("beacon")
        fun page(): View = main.currentFragment()!!.requireView()
        val group = main.getString(R.string.search_result_vod)
        idleUntil("the results") { main.getTopFragmentTag()!!.endsWith("SearchResultFragment") && visibleTexts(page()).any { it.startsWith("$group ") } }
        visibleTexts(page()).first { it.startsWith("$group ") }.let { find(page(), it)!!.performClick() }
        idleUntil("the show-all page") { main.getTopFragmentTag()!!.endsWith("SearchResultShowAllFragment") }
        val list = page().findViewById<RecyclerView>(R.id.recycler_view)
        // Adapter position 1 being shown means the first page of VODs is bound.
        idleUntil("the first VODs") { list.findViewHolderForAdapterPosition(1)?.itemView?.isShown == true }
        // One long swipe toward the end of the list.
        list.scrollBy(0, 100_000)
        // Each poll swipes again, and the test passes once adapter position 30 is shown, which
        // needs the rest beyond the first page to have loaded.
        idleUntil("the last VOD") { list.scrollBy(0, 100_000); list.findViewHolderForAdapterPosition(30)?.itemView?.isShown == true }
    }

    /** From the app's start, the top menu's search page, where the user types [keyword] and presses Go. */
    private fun typedSearch(keyword: String) = standIn.mainScreen().also { main ->
        idleUntil("the top menu's search button") { main.window.decorView.findViewWithTag<View>("3")?.isShown == true }
        // Same steps as in the first test: open the search page from the top menu, then type the
        // keyword and press Go.
        main.window.decorView.findViewWithTag<View>("3").performClick()
        idleUntil("the search page") { main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.SearchRecommendFragment" }
        // Returns the main screen just after Go is pressed. Callers wait for the results
        // themselves.
        main.currentFragment()!!.requireView().findViewById<EditText>(R.id.top_search_bar).apply { setText(keyword) }.onEditorAction(EditorInfo.IME_ACTION_GO)
    }

    /** The poster of the catalogue's episode that matches "lighthouse" (posters are told by their description). */
    private fun poster(page: View) = allViews(page).any { it.isShown && it.contentDescription == "The Last Lighthouse" }
}
