package com.evtavik.smartrc.pairing

import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.find
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.R
import android.view.View
import com.evtavik.smartrc.server.profile.ProfileManager
import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.webkit.WebView
import com.evtavik.smartrc.auth.identity.web.IdentityVerifyWebInterface
import com.evtavik.smartrc.auth.identity.web.IdentityVerifyWebViewActivity
import com.evtavik.smartrc.server.npsv5.NPSManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * Job 10 (by owner identity): the identity page's result lists the boxes of the owner it identified; the one chosen
 * pairs, as the profile picked. An identity that owns no box is told it has none.
 */
@RunWith(RobolectricTestRunner::class)
class OwnerPairingTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = startStandIn()
    }

    @After
    fun stop() = stopStandIn(server)

    @Test
    fun theVerifiedOwnerPairsWithTheirBoxAsTheProfilePicked() {
        val pairing = verify("Dad", "19800101", "01000000001")
        // The box list is loaded after the identity result arrives, so the fragment's view only
        // exists some looper turns later.
        waitFor { pairing.supportFragmentManager.findFragmentByTag("PairingStbListFragment")?.view != null }
        val list = viewsOf<STBListRecyclerView>(pairing.supportFragmentManager.findFragmentByTag("PairingStbListFragment")!!.requireView())[0]
        assertEquals(1, list.adapter!!.itemCount)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Profiles arrive from the backend after the box is tapped; waiting for "Mum" itself keeps
        // the tap from landing on a half-filled list.
        waitFor { pairing.supportFragmentManager.findFragmentByTag("ProfileSelectFragment")?.view?.let { find(it, "Mum") } != null }
        tap(pairing.supportFragmentManager.findFragmentByTag("ProfileSelectFragment")!!.requireView(), "Mum")

        waitFor { pairing.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pairing).resultCode)
        assertEquals(NPSManager.PAIRING_TYPE.OWNER, NPSManager.getPairingType())
        assertEquals(server.relay.stbId, NPSManager.getStbId())
        // The profile picked, not the box's default, is the one kept.
        assertEquals("PF000004", ProfileManager.getProfileId())
    }

    @Test
    fun anIdentityWithoutABoxIsToldSo() {
        val pairing = verify("Nobody", "19900101", "01099999999")
        waitFor { pairing.supportFragmentManager.findFragmentByTag("PairingStbListFragment")?.view != null }
        val page = pairing.supportFragmentManager.findFragmentByTag("PairingStbListFragment")!!.requireView()
        // The no-list container shows instead of an empty list, with the failure text below.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.pairing_fragment_no_list_container).visibility)
        assertNotNull(find(page, pairing.getString(R.string.pairing_stb_list_main_fail)))
    }

    /**
     * The identity activity built by the latest `verify`; each call replaces it.
     */
    private var identity: IdentityVerifyWebViewActivity? = null

    /** Owner pairing opens the identity page; the page answers the person entered, its CI as the page makes it. */
    private fun verify(name: String, birth: String, phone: String): PairingActivity {
        val pairing = Robolectric.buildActivity(PairingActivity::class.java,
                Intent().putExtra(PairingActivity.INTENT_PAIRING_TYPE, "OWNER")).setup().get()
        // The pairing screen starts the identity page itself; its intent is what the page is built
        // from.
        waitFor { shadowOf(pairing).peekNextStartedActivity() != null }
        identity = Robolectric.buildActivity(IdentityVerifyWebViewActivity::class.java, shadowOf(pairing).nextStartedActivity).setup().get()
        val page = viewsOf<WebView>(identity!!.window.decorView)[0]
        val ci = Base64.encodeToString((name + birth + phone).toByteArray(), Base64.NO_WRAP)
        (shadowOf(page).getJavascriptInterface("SKB_SmartPlus_JSI") as IdentityVerifyWebInterface)
                .bpn_setIdentityVerfResult("""{"result":true,"adult":true,"ci":"$ci","A_name":"$name","birthDay":"$birth","phoneNo":"$phone"}""")
        // The result is handed over on the test thread; callers wait for its effects with
        // `waitFor`.
        return pairing
    }
}
