package com.evtavik.smartrc.media

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.people.ui.activity.PeopleInfoActivity
import com.evtavik.smartrc.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 14: a content card on the home tab, one in a person's filmography and a search result open the media screen with its synopsis (GO_SYNOP). */
@RunWith(RobolectricTestRunner::class)
class GoSynopsisTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun cardsOpenSynopsis() {
        val main = standIn.mainScreen()
        click(main.window.decorView, "The Last Lighthouse")
        assertEquals("E0002", openedEpisode(main))

        val person = Intent().putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PERSON_ID", "P001")
        val people = Robolectric.buildActivity(PeopleInfoActivity::class.java, person).setup().get()
        click(people.window.decorView, "Sea of Stars")
        assertEquals("E0001", openedEpisode(main))
    }

    /** A result on the search page (a typed keyword) opens the media screen showing that content's synopsis. */
    @Test
    fun searchResultOpensSynopsis() {
        val main = standIn.mainScreen()
        idleUntil("the top menu's search button") { main.window.decorView.findViewWithTag<View>("3")?.isShown == true }
        main.window.decorView.findViewWithTag<View>("3").performClick()
        idleUntil("the search page") { main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.SearchRecommendFragment" }
        main.currentFragment()!!.requireView().findViewById<EditText>(R.id.top_search_bar).apply { setText("lighthouse") }.onEditorAction(EditorInfo.IME_ACTION_GO)
        idleUntil("the results") { main.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.SearchResultFragment" }
        click(main.window.decorView, "The Last Lighthouse") // its poster
        shadowOf(Looper.getMainLooper()).idle() // the broadcast reaches the main screen
        val media = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil("the synopsis") { "A keeper refuses to leave the last lit lighthouse on the coast." in visibleTexts(media.window.decorView) }
    }

    private fun openedEpisode(main: MainContainerActivity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, next?.component?.className)
        return (next.getSerializableExtra("updateParams") as UpdateParams).keyId
    }

    /** Waits until a view shows [label] (as text or read-aloud description), then clicks it as a user taps it. */
    private fun click(root: View, label: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            var view = find(root, label)
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            if (view != null) { view.performClick(); return }
            Thread.sleep(50)
        }
        fail("not shown: $label")
    }

    private fun find(view: View, label: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if ((view as? TextView)?.text?.toString() == label || view.contentDescription?.toString() == label) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
        return null
    }
}
