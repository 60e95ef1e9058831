package com.evtavik.smartrc.pairing

import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.factory.FamilyInviteDialog
import com.evtavik.smartrc.find
import com.evtavik.smartrc.follow
import com.evtavik.smartrc.tap
import android.content.Intent
import android.net.Uri
import android.view.View
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.my.MyBtvManageActivity
import com.evtavik.smartrc.server.npsv5.NPSManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The catalogue's second box (Mom's). */
const val SECOND_BOX = "{1A2B3C4D-0000-4000-8000-00000000A002}"

/**
 * A phone paired with the catalogue's second box (from the Wi-Fi list) invites the family: on the My page, B tv
 * management -> Invite family shares the app's link; a second phone opens it and its main screen takes it.
 */
fun openInviteOnASecondPhone() {
    Global.deviceId2 = "{INVITING-PHONE}"
    onWifi()
    pairFromTheWifiList("Bedroom TV") // its one profile is its default: the app makes this phone a new one

    val inviting = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
    follow(inviting, "btvplus://my")
    val my = { inviting.get().currentFragment()?.view }
    waitFor { my()?.let { find(it, "B tv management") } != null }
    tap(my()!!, "B tv management")
    val manage = Robolectric.buildActivity(MyBtvManageActivity::class.java, shadowOf(inviting.get()).nextStartedActivity).setup()
    tap(manage.get().window.decorView, "Invite family")
    waitFor { shadowOf(manage.get()).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
    val text = shadowOf(manage.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    manage.pause().stop().destroy()
    inviting.pause().stop().destroy()
    NPSManager.unPairing()
    Global.deviceId2 = "{INVITED-PHONE}"

    // the link's pages (the short link's, then the app link's) open the app with the invite's query
    val link = Uri.parse(Uri.parse(Regex("https?://\\S+").find(text)!!.value).getQueryParameter("link"))
    val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
    follow(main, "btvplus://" + link.getQueryParameter("type") + "?" + link.encodedQuery)
}

/** Job 10 (family invite): a paired phone's invite link pairs a second phone with the same box, as a new profile. */
@RunWith(RobolectricTestRunner::class)
class FamilyInviteTest {

    @Test
    fun theInviteLinkPairsASecondPhone() {
        val server = startStandIn()
        openInviteOnASecondPhone()
        waitFor { ShadowDialog.getLatestDialog() is FamilyInviteDialog }
        val invite = ShadowDialog.getLatestDialog().window!!.decorView
        tap(invite, "+ New") // the box's one profile is its default, which the invite doesn't offer
        invite.findViewById<View>(R.id.cb_agreement_1).performClick()
        invite.findViewById<View>(R.id.cb_agreement_2).performClick()
        invite.findViewById<View>(R.id.dialog_right_button).performClick()

        waitFor { NPSManager.isPaired() }
        assertEquals(NPSManager.PAIRING_TYPE.INVITE, NPSManager.getPairingType())
        assertEquals(SECOND_BOX, NPSManager.getStbId())
        Global.deviceId2 = null
        stopStandIn(server)
    }
}
