package com.evtavik.smartrc.pairing

import com.evtavik.smartrc.viewsOf
import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.evtavik.smartrc.auth.identity.web.IdentityVerifyWebInterface
import com.evtavik.smartrc.auth.identity.web.IdentityVerifyWebViewActivity
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.ui.CustomProfileView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 10 (by owner identity): the identity page's result lists the owner's boxes; the one chosen pairs, as the profile picked. */
@RunWith(RobolectricTestRunner::class)
class OwnerPairingTest {

    @Test
    fun theVerifiedOwnerPairsWithTheirBox() {
        val server = startStandIn()
        val pairing = Robolectric.buildActivity(PairingActivity::class.java,
                Intent().putExtra(PairingActivity.INTENT_PAIRING_TYPE, "OWNER")).setup().get()
        waitFor { shadowOf(pairing).peekNextStartedActivity() != null }
        val identity = Robolectric.buildActivity(IdentityVerifyWebViewActivity::class.java, shadowOf(pairing).nextStartedActivity).setup().get()
        val page = viewsOf<WebView>(identity.window.decorView)[0]
        // what the identity page's script calls when the user is verified
        (shadowOf(page).getJavascriptInterface("SKB_SmartPlus_JSI") as IdentityVerifyWebInterface)
                .bpn_setIdentityVerfResult("""{"result":true,"adult":true,"ci":"CI-OWNER-1","A_name":"Owner","birthDay":"19800101"}""")

        waitFor { pairing.supportFragmentManager.findFragmentByTag("PairingStbListFragment")?.view != null }
        val list = viewsOf<STBListRecyclerView>(pairing.supportFragmentManager.findFragmentByTag("PairingStbListFragment")!!.requireView())[0]
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { pairing.supportFragmentManager.findFragmentByTag("ProfileSelectFragment")?.view != null }
        viewsOf<CustomProfileView>(pairing.supportFragmentManager.findFragmentByTag("ProfileSelectFragment")!!.requireView())[0].performClick()

        waitFor { pairing.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pairing).resultCode)
        assertEquals(NPSManager.PAIRING_TYPE.OWNER, NPSManager.getPairingType())
        assertEquals(server.relay.stbId, NPSManager.getStbId())
        stopStandIn(server)
    }
}
