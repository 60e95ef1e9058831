package com.evtavik.smartrc.zemkids

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.find
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.R
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.search.web.ZemSearchActivity
import com.evtavik.smartrc.zemkids.webview.ZemWebView
import com.evtavik.smartrc.zemkids.search.android.ui.activity.ZemSearchNativeActivity
import com.evtavik.smartrc.zemkids.search.android.ui.activity.ZemSttVoiceSearchActivity
import com.evtavik.smartrc.zemkids.search.android.ui.fragment.ZemSearchResultShowAllFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Job 26: kids search from the kids home, typed and spoken (the platform recogniser hears the words the test says), shows the catalogue's results, or says it found none. */
@RunWith(RobolectricTestRunner::class)
class KidsSearchTest {
    @get:Rule
    val standIn = KidsStandIn()
    private val server get() = standIn.server

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
    }

    /** The kids search page, under the kids menu strip, shows the kids home's menus in it. */
    @Test
    fun searchPageShowsTheKidsMenus() {
        openKidsHome().waitFor("Play") // the kids home's menus
        val search = Robolectric.buildActivity(com.evtavik.smartrc.zemkids.search.web.ZemSearchActivity::class.java).setup().get()
        idleUntil("the menu strip") { find(search.findViewById(R.id.rv_gnb_list), "Play") != null }
    }

    @Test
    fun typedAndSpokenSearchShowResults() {
        val kids = openKidsHome()
        kids.tapControl(RuntimeEnvironment.getApplication().getString(R.string.zem_access_search)) // the header's search button
        val search = next(kids, ZemSearchNativeActivity::class.java)
        val bar = search.findViewById<EditText>(R.id.top_search_bar)
        bar.setText("Little Robot 1")
        bar.onEditorAction(EditorInfo.IME_ACTION_GO)
        search.waitForResult("Little Robot 1")
        assertNull(find(search.window.decorView, "Little Robot 2"))
        search.tap(RuntimeEnvironment.getApplication().getString(R.string.zem_view_all)) // the section's show-all
        val all = { search.supportFragmentManager.findFragmentByTag(ZemSearchResultShowAllFragment::class.java.name)?.view }
        idleUntil("the show-all page's count") { all()?.let { find(it, RuntimeEnvironment.getApplication().getString(R.string.search_result_show_all_count, "1")) } != null }
        assertNull("the top button before any scroll", find(all()!!, RuntimeEnvironment.getApplication().getString(R.string.search_go_to_top)))
        search.onBackPressed() // back to the results

        search.tap(RuntimeEnvironment.getApplication().getString(R.string.zem_access_voice_search)) // the search bar's voice search button
        val asked = shadowOf(search).nextStartedActivityForResult
        val voice = Robolectric.buildActivity(ZemSttVoiceSearchActivity::class.java, asked.intent).setup().get()
        idleUntil("the recogniser listening") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH) // nothing recognised
        voice.tapControl(RuntimeEnvironment.getApplication().getString(R.string.zem_access_voice_search)) // the microphone shown again, to listen again
        voice.waitFor(RuntimeEnvironment.getApplication().getString(R.string.zem_voice_search_text_listening))
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Little Robot 2"))
        })
        idleUntil("the spoken words handed back") { voice.isFinishing }
        shadowOf(search).receiveResult(asked.intent, shadowOf(voice).resultCode, shadowOf(voice).resultIntent)
        search.waitForResult("Little Robot 2") // its answer in, so no late one follows the next search

        viewsOf<EditText>(search.window.decorView).last { it.id == R.id.top_search_bar }.performClick() // the results page's bar leads back
        bar.setText("dinosaur") // nothing in the catalogue
        bar.onEditorAction(EditorInfo.IME_ACTION_GO)
        search.waitFor("No search results")
    }

    /** A suggestion shown under the typed words, tapped, searches for it. */
    @Test
    fun tappedSuggestionSearchesForIt() {
        val kids = openKidsHome()
        kids.tapControl(RuntimeEnvironment.getApplication().getString(R.string.zem_access_search))
        val search = next(kids, ZemSearchNativeActivity::class.java)
        search.onWindowFocusChanged(true) // the device's part: the screen's window takes focus, and with it the search bar
        val bar = search.findViewById<EditText>(R.id.top_search_bar)
        bar.setText("robot")
        val suggestions = search.findViewById<View>(R.id.top_search_bar_auto_complete)
        idleUntil("the suggestion") { find(suggestions, "Little Robot") != null } // the series' title
        tap(suggestions, "Little Robot")
        search.waitForResult("Little Robot 2")
    }

    /** The search screen recreated (the phone turned) comes back with its first page once: back leaves the search. */
    @Test
    fun turnedSearchLeavesOnBack() {
        val kids = openKidsHome()
        kids.tapControl(RuntimeEnvironment.getApplication().getString(R.string.zem_access_search))
        val screen = Robolectric.buildActivity(ZemSearchNativeActivity::class.java, shadowOf(kids).nextStartedActivity).setup()
        screen.recreate()
        screen.get().onBackPressed()
        assertTrue(screen.get().isFinishing)
    }

    /** Waits until the top results page's list shows [title] (the search bar shows the words at once). */
    private fun ZemSearchNativeActivity.waitForResult(title: String) = idleUntil("\"$title\" among the results") {
        viewsOf<RecyclerView>(window.decorView).lastOrNull { it.id == R.id.recycler_view }?.let { find(it, title) } != null
    }

    /**
     * The kids web search loads the replacement's page, and a result's link through the bridge opens its synopsis.
     */
    @Test
    fun webSearchResultOpensSynopsis() {
        // nothing in the app starts the kids web search (its search buttons open the native search): start it as a link would
        val search = Robolectric.buildActivity(ZemSearchActivity::class.java).setup().get()
        val web = viewsOf<ZemWebView>(search.window.decorView).single()
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(server.baseUrl().removeSuffix("/") + "/view/v3.0/searchZemkids/main"))
        val param = JSONObject().put("synopType", "kids").put("epsdId", "E0041").put("code", "1")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "btvplusapp://bpn_showSynopsis?jsonParam=" + Uri.encode(param.toString()))
        var opened: Intent? = null
        idleUntil("the synopsis") { opened = shadowOf(search).nextStartedActivity; opened != null }
        assertEquals(ZemMediaActivity::class.java.name, opened!!.component?.className)
    }
}
