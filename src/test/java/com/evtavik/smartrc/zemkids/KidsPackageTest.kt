package com.evtavik.smartrc.zemkids

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.countAnswers
import com.evtavik.smartrc.idleUntilHandled
import com.evtavik.smartrc.intro.EntryActivity
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.payUnpaid
import com.evtavik.smartrc.startAgainFromLauncher
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.media.packagesynopsis.list.CompositionContentItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

/**
 * A kids package link opens the kids package page, whose 구매하기 opens the purchase page, which leaves it unpaid.
 * A row chosen while the first row's episode answer is late stays chosen when it arrives.
 */
@RunWith(RobolectricTestRunner::class)
class KidsPackageTest {
    @get:Rule
    val standIn = KidsStandIn()

    /** From the launcher (paired with the stand-in box), the link of S0040: each chosen row names its own episode. */
    @Test
    fun packageLinkOpensItsPageWhosePurchaseStaysUnpaid() {
        val firstRowAsked = AtomicInteger()
        val slowNetwork = CountDownLatch(1)
        // The first row's episode answers late, as on a slow network: the stand-in's own answer, held until let go.
        standIn.server.countAnswers("/euxp/v5/contents/synopsis/mobilebtv") { ex ->
            if ("epsd_id=E0041" in ex.requestURI.rawQuery) { firstRowAsked.incrementAndGet(); slowNetwork.await() }
        }
        pairWithStandInBox(standIn.server)
        standIn.mainScreen(startAgainFromLauncher())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("btvplus://synopsis?id=S0040&type=41&kids_yn=Y"))
        val page = next(Robolectric.buildActivity(EntryActivity::class.java, link).setup().get(), ZemMediaActivity::class.java)
        page.waitFor("구성 콘텐츠 2편")
        val rows = viewsOf<RecyclerView>(page.window.decorView).single()
        idleUntil("the second row") { rows.scrollToPosition(1); rows.findViewHolderForAdapterPosition(1) != null } // as the user scrolls
        idleUntil("the first row's episode asked for") { firstRowAsked.get() > 0 }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // before the first row's answer
        page.waitFor("Little Robot 2")
        slowNetwork.countDown()
        idleUntil("the first row's late answer") { (rows.adapter as CompositionContentItemAdapter).currentList[0].hasEpisodeInfo }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the rows rebound
        val shown = visibleTexts(page.window.decorView)
        assertTrue("the second row still the one chosen: $shown", "Little Robot 2" in shown && "Little Robot 1" !in shown)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page.waitFor("Little Robot 1")
        page.tapControl("구매하기")
        val payment = payUnpaid(shadowOf(page).nextStartedActivity)
        val asked = Uri.parse(shadowOf(payment.findViewById<WebView>(R.id.wv_purchase)).lastLoadedUrl) // this package's payment
        assertEquals(listOf("PPM0000002", "E0041,E0042"), listOf(asked.getQueryParameter("pid"), asked.getQueryParameter("epsd_id")))
        page.waitForTexts("the package still unpaid") { "구매하기" in it && "미리보기" in it && "시청하기" !in it }
    }

    /** The link of a kids package the server does not know opens a page that offers no purchase. */
    @Test
    fun unknownPackageLinkOffersNoPurchase() {
        val packageAnswered = standIn.server.countAnswers("/euxp/v5/contents/gwsynop/mobilebtv")
        pairWithStandInBox(standIn.server)
        standIn.mainScreen(startAgainFromLauncher())
        val entry = Robolectric.buildActivity(EntryActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("btvplus://synopsis?id=S0099&type=41&kids_yn=Y")))
        val page = next(entry.setup().get(), ZemMediaActivity::class.java)
        page.waitFor(page.getString(R.string.zem_access_back_button)) // the page shown
        idleUntilHandled("the package's answer", packageAnswered)
        val shown = visibleTexts(page.window.decorView)
        assertFalse("$shown", "구매하기" in shown)
    }
}
