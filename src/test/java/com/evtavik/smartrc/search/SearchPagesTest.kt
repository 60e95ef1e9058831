package com.evtavik.smartrc.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.evtavik.smartrc.R
import com.evtavik.smartrc.allowMicrophoneAndSay
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.allViews
import com.evtavik.smartrc.find
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.visibleTexts
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 8: the top menu's search page shows the replacement's ranking keywords; a typed keyword shows
 * its results, a result group its show-all page, and the keyword stays among the recent ones.
 */
@RunWith(RobolectricTestRunner::class)
class SearchPagesTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun typedSearchShowsResultsAndShowAllAndKeepsTheKeyword() {
        val main = standIn.mainScreen()
        val screen = main.window.decorView
        fun page(): View = main.currentFragment()!!.requireView()
        fun shown(tag: String, text: String) = main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.$tag" && text in visibleTexts(page())

        idleUntil("the top menu's search button") { screen.findViewWithTag<View>("3")?.isShown == true }
        screen.findViewWithTag<View>("3").performClick()
        idleUntil("the ranking keywords") { shown("SearchRecommendFragment", main.getString(R.string.search_ranking_keyword)) }

        page().findViewById<EditText>(R.id.top_search_bar).apply { setText("lighthouse") }.onEditorAction(EditorInfo.IME_ACTION_GO)
        idleUntil("the results") { shown("SearchResultFragment", main.getString(R.string.search_result_title, "lighthouse", "1")) && poster(page()) }

        val group = main.getString(R.string.search_result_vod)
        visibleTexts(page()).first { it.startsWith("$group ") }.let { find(page(), it)!!.performClick() }
        idleUntil("the show-all page") { shown("SearchResultShowAllFragment", main.getString(R.string.search_result_vod)) && poster(page()) }

        // back on the search page, a cleared bar shows the keyword among the recent ones
        main.onBackPressed()
        main.onBackPressed()
        page().findViewById<View>(R.id.top_search_remove).performClick()
        idleUntil("the recent keyword") {
            shown("SearchRecommendFragment", main.getString(R.string.search_recent_keyword)) && "lighthouse" in visibleTexts(page().findViewById(R.id.recycler_view))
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
        allowMicrophoneAndSay(main, "lighthouse")
        idleUntil("the results of the spoken text") {
            main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.SearchResultFragment" && poster(main.currentFragment()!!.requireView())
        }
    }

    /** The poster of the catalogue's episode that matches "lighthouse" (posters are told by their description). */
    private fun poster(page: View) = allViews(page).any { it.isShown && it.contentDescription == "The Last Lighthouse" }
}
