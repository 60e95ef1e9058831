package com.evtavik.smartrc.media

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.databinding.CouponPointBinding
import com.evtavik.smartrc.purchase.web.PurchaseWebViewActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.people.ui.activity.PeopleInfoActivity
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.tap
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /**
     * Jobs 14 and 16: on a synopsis opened from a home card, a tap on a person of its people row opens their page, a
     * film there opens its synopsis, and a tap on another episode's row of that series switches the synopsis to it.
     */
    @Test
    fun synopsisPeopleAndEpisodes() {
        val main = standIn.mainScreen()
        click(main.window.decorView, "The Last Lighthouse")
        val media = openSynopsis(main)
        click(media.window.decorView, "Choi Min-a") // in the people row
        val page = shadowOf(media).nextStartedActivity
        assertEquals(PeopleInfoActivity::class.java.name, page?.component?.className)
        val people = Robolectric.buildActivity(PeopleInfoActivity::class.java, page).setup().get()
        click(people.window.decorView, "Harbor Lights 1")
        val series = openSynopsis(main)
        idleUntil("the synopsis of episode 1") { "Harbor Lights 1회" in visibleTexts(series.window.decorView) }
        val list = series.findViewById<ViewGroup>(R.id.synopsis_fragment_container).getChildAt(0) as RecyclerView
        idleUntil("the row of episode 2") { list.scrollBy(0, 200); find(list, "2회 Harbor Lights 2") != null } // as the user scrolls down
        click(list, "2회 Harbor Lights 2")
        idleUntil("the synopsis of episode 2") { "Harbor Lights 2회" in visibleTexts(series.window.decorView) }
    }

    /** Paired with the stand-in box, each button of a synopsis' header acts: favourite, rating (its dialog), share, purchase, and on a free episode watch on TV. */
    @Test
    fun synopsisButtonsAct() {
        pairWithStandInBox(standIn.server)
        val main = standIn.mainScreen()
        click(main.window.decorView, "The Last Lighthouse")
        val media = openSynopsis(main)
        val screen = media.window.decorView
        idleUntil("the price") { visibleTexts(screen).any { it.contains("원") } }
        click(screen, "찜")
        idleUntil("the favourite stored") { viewsOf<SynopsisHeaderView>(screen).first().favorite }
        click(screen, "평가하기")
        idleUntil("the rating dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("좋아요", "별로예요")))
        ShadowDialog.getLatestDialog().dismiss()
        click(screen, "공유하기") // a paid content: the recommendation's benefit first; recommending shares its link
        idleUntil("the benefit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        viewsOf<View>(ShadowDialog.getLatestDialog().window!!.decorView).firstNotNullOf { DataBindingUtil.getBinding<CouponPointBinding>(it) }.btnRight.performClick()
        val share = started(media)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("S0002/E0002"))
        click(screen, "구매하기")
        assertEquals(PurchaseWebViewActivity::class.java.name, started(media).component?.className)
        val home = viewsOf<RecyclerView>(main.window.decorView).first { it.canScrollVertically(1) }
        idleUntil("a free episode's card") { home.scrollBy(0, 200); find(home, "무료") != null } // as the user scrolls down
        click(home, "무료") // Morning Market 1, which the box may play
        val free = openSynopsis(main).window.decorView
        idleUntil("the episode free to watch") { "무료 시청 가능" in visibleTexts(free) } // its purchase state read: before it, the tap offers to buy it
        click(free, "B tv로 보기")
        idleUntil("the box playing the episode") { standIn.server.relay.curCid == "R0021" }
    }

    private fun started(media: MediaActivity): Intent {
        var next: Intent? = null
        idleUntil("an activity started") { shadowOf(media).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** The media screen the main screen started, with its synopsis shown. */
    private fun openSynopsis(main: MainContainerActivity): MediaActivity {
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(MediaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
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
