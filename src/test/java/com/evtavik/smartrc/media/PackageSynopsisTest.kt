package com.evtavik.smartrc.media

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.countAnswers
import com.evtavik.smartrc.find
import com.evtavik.smartrc.follow
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.idleUntilHandled
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.payUnpaid
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main app's package page, from the home's package card. */
@RunWith(RobolectricTestRunner::class)
class PackageSynopsisTest {
    @get:Rule
    val standIn = StandIn()

    /** The page shows the package's rows, a row's tap shows its synopsis in the header, the chosen row offers 미리보기, and 구매하기 opens the payment page for this package, which answers unpaid: the page stays unpaid. */
    @Test
    fun homePackageCardOpensThePackagePage() {
        AppConfig.initialize2(RuntimeEnvironment.getApplication()) // the payment page's address follows the server setting
        pairWithStandInBox(standIn.server)
        val main = standIn.mainScreen()
        idleUntil("the package card") { find(main.window.decorView, "Deep Blue") != null }
        tap(main.window.decorView, "Deep Blue")
        shadowOf(Looper.getMainLooper()).idle()
        val media = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = media.window.decorView
        idleUntil("the package page", Duration.ofMillis(100)) { find(page, "구성 콘텐츠") != null } // it shows 0.7 s after the screen opens
        val rows = (find(page, "구성 콘텐츠")!!.parent as View).findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("both rows and the first one's synopsis") {
            rows.childCount == 2 && rows.getChildAt(1).isShown && rows.getChildAt(1).width > 0 && "The life of a reef over one year." in visibleTexts(page)
        }
        rows.getChildAt(1).findViewById<View>(R.id.bottom_button_container).performClick()
        idleUntil("the second row's synopsis") { "Whales pass the reef on their way south." in visibleTexts(page) }

        idleUntil("the purchase button with its price") { find(page, "1,100원") != null && find(page, "구매하기")?.isShown == true }
        assertEquals(listOf("미리보기"), visibleTexts(rows.getChildAt(1))) // the chosen row's button, while unpaid
        tap(page, "구매하기")
        val payment = payUnpaid(shadowOf(media).nextStartedActivity)
        val address = shadowOf(payment.findViewById<WebView>(R.id.wv_purchase)).lastLoadedUrl
        assertTrue(address, "?epsd_id=E0031%2CE0032&" in address && "&pid=PRD0031&" in address) // this package's episodes and price id
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(find(page, "구매하기")!!.isShown)
    }

    /** The link of a package the server does not know, followed while the main screen runs, opens a page that offers no purchase. */
    @Test
    fun unknownPackageLinkOffersNoPurchase() {
        val packageAnswered = standIn.server.countAnswers("/euxp/v5/contents/gwsynop/mobilebtv")
        pairWithStandInBox(standIn.server)
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
        idleUntil("the main screen's tab page") { main.get().getTopFragmentTag() != null }
        follow(main, "btvplus://synopsis?id=PRD9999&type=12")
        val media = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        val page = media.window.decorView
        idleUntil("the package page", Duration.ofMillis(100)) { find(page, "구성 콘텐츠") != null }
        idleUntilHandled("the package's answer", packageAnswered)
        assertFalse("the purchase bar shown", (page.findViewById<View>(R.id.tv_sale_price).parent as View).isShown)
        main.pause().stop().destroy()
    }
}
