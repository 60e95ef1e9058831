package com.evtavik.smartrc.pairing

import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.UrlSchemeGateway
import com.evtavik.smartrc.dialog.factory.FamilyInviteDialog
import com.evtavik.smartrc.tap
import android.view.View
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.npsv5.RespToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URLEncoder

/** The catalogue's second box (Mom's). */
const val SECOND_BOX = "{1A2B3C4D-0000-4000-8000-00000000A002}"

/** The invite link of a phone paired with the catalogue's second box (its pairing token), opened on a second phone's main screen. */
fun openInviteOnASecondPhone() {
    Global.deviceId2 = "{INVITING-PHONE}"
    nps { NPSManager.requestPairingByOwner("Mom", SECOND_BOX, null, null, "0", NPSPairingSubType.PAIRING_SUB_TYPE_MY.typeName, it) }
    val token = (nps { NPSManager.requestPairingToken(NPSManager.getStbId()!!, NPSPairingSubType.PAIRING_SUB_TYPE_MY_INVITE.typeName, it) } as RespToken).body.pairingToken
    NPSManager.unPairing()
    Global.deviceId2 = "{INVITED-PHONE}"

    val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
    UrlSchemeGateway.launchUrl("btvplus://family_invite?pairing_token=" + URLEncoder.encode(token, "UTF-8") +
            "&nickname=Mom&stbId=" + URLEncoder.encode(SECOND_BOX, "UTF-8"), main.get())
    main.newIntent(shadowOf(main.get()).nextStartedActivity)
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
        MenuManager.sharedMenuManager.gnbIndex = 0
        Global.deviceId2 = null
        stopStandIn(server)
    }
}
