package com.evtavik.smartrc.pairing

import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.UrlSchemeGateway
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
import stubs.server.BackendServer
import java.net.URLEncoder

/** A paired phone's invite link (its box's pairing token), opened on a second phone's main screen. */
fun openInviteOnASecondPhone(server: BackendServer) {
    Global.deviceId2 = "{INVITING-PHONE}"
    nps { NPSManager.requestPairingByCode(server.relay.pairingCode, "Dad", NPSPairingSubType.PAIRING_SUB_TYPE_MY.typeName, it) }
    val token = (nps { NPSManager.requestPairingToken(server.relay.stbId, NPSPairingSubType.PAIRING_SUB_TYPE_MY.typeName, it) } as RespToken).body.pairingToken
    NPSManager.unPairing()
    Global.deviceId2 = "{INVITED-PHONE}"

    val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
    UrlSchemeGateway.launchUrl("btvplus://family_invite?pairing_token=" + URLEncoder.encode(token, "UTF-8") +
            "&nickname=Dad&stbId=" + URLEncoder.encode(server.relay.stbId, "UTF-8"), main.get())
    main.newIntent(shadowOf(main.get()).nextStartedActivity)
}

/** Job 10 (family invite): a paired phone's invite link pairs a second phone with the same box, as the profile it picks. */
@RunWith(RobolectricTestRunner::class)
class FamilyInviteTest {

    @Test
    fun theInviteLinkPairsASecondPhone() {
        val server = startStandIn()
        openInviteOnASecondPhone(server)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.dialog_right_button) != null }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_right_button).performClick()

        waitFor { NPSManager.isPaired() }
        assertEquals(NPSManager.PAIRING_TYPE.INVITE, NPSManager.getPairingType())
        assertEquals(server.relay.stbId, NPSManager.getStbId())
        MenuManager.sharedMenuManager.gnbIndex = 0
        Global.deviceId2 = null
        stopStandIn(server)
    }
}
