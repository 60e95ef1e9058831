package com.evtavik.smartrc.zemkids

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.intro.EntryActivity
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.payUnpaid
import com.evtavik.smartrc.startAgainFromLauncher
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 58: a kids package link opens the kids package page, whose 구매하기 opens the purchase page, which leaves it unpaid. */
@RunWith(RobolectricTestRunner::class)
class KidsPackageTest {
    @get:Rule
    val standIn = StandIn()

    /** From the launcher (paired with the stand-in box), the link of S0040: each chosen row names its own episode. */
    @Test
    fun packageLinkOpensItsPageWhosePurchaseStaysUnpaid() {
        pairWithStandInBox(standIn.server)
        standIn.mainScreen(startAgainFromLauncher())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("btvplus://synopsis?id=S0040&type=41&kids_yn=Y"))
        val page = next(Robolectric.buildActivity(EntryActivity::class.java, link).setup().get(), ZemMediaActivity::class.java)
        page.waitFor("구성 콘텐츠 2편")
        page.waitFor("Little Robot 1") // the first row, chosen
        val rows = viewsOf<RecyclerView>(page.window.decorView).single()
        idleUntil("the second row") { rows.scrollToPosition(1); rows.findViewHolderForAdapterPosition(1) != null } // as the user scrolls
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.waitFor("Little Robot 2")
        page.tapControl("구매하기")
        payUnpaid(shadowOf(page).nextStartedActivity)
        page.waitForTexts("the package still unpaid") { "구매하기" in it && "미리보기" in it && "시청하기" !in it }
    }

    /** Issue 62: the link of a kids package the server does not know opens a page that offers no purchase. */
    @Test
    fun unknownPackageLinkOffersNoPurchase() {
        pairWithStandInBox(standIn.server)
        standIn.mainScreen(startAgainFromLauncher())
        val entry = Robolectric.buildActivity(EntryActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("btvplus://synopsis?id=S0099&type=41&kids_yn=Y")))
        val page = next(entry.setup().get(), ZemMediaActivity::class.java)
        page.waitFor(page.getString(R.string.zem_access_back_button)) // the page shown
        val shown = visibleTexts(page.window.decorView)
        assertFalse("$shown", "구매하기" in shown)
    }
}
