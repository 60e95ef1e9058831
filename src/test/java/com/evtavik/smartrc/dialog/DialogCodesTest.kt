package com.evtavik.smartrc.dialog

import android.app.Activity
import android.widget.CheckBox
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.factory.FamilyInviteDialog
import com.evtavik.smartrc.dialog.factory.TwoButtonDialog2
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.pairing.openInviteOnASecondPhone
import com.evtavik.smartrc.pairing.startStandIn
import com.evtavik.smartrc.pairing.stopStandIn
import com.evtavik.smartrc.pairing.waitFor
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.dto.InviteStateDto
import com.evtavik.smartrc.dialog.factory.AutoPairingTabletDialog
import com.evtavik.smartrc.pairing.AutoPairingDialog
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Job 22: each code a DialogBuilder is given opens its dialog with words to read (1031 with a family invite is the pairing part's; here a tablet's auto pairing); 1027, the pairing terms, from the invite link that opens it. */
@RunWith(RobolectricTestRunner::class)
class DialogCodesTest {
    @Test
    fun everyCodeOpensAReadableDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val unreadable = listOf(1001, 1003, 1027, 1031, 1033, 1037, 1038, 1039, 1041, 1042, 2011, 2012, 2013).filter { code ->
            val dialog = DialogDirector.create(DialogBuilder(activity, code).apply { if (code == 1037) setItemData(DtoProfile().apply { profileImgType = "P_01"; profileName = "Dad" }); if (code == 1003) dialogCode = 2001 // as their callers give them
                if (code == 1031) setItemData(InviteStateDto(AutoPairingDialog.ProfileCount.ZERO, arrayListOf(AutoPairingDialog.StbItem()), mutableListOf(), false)) }) // a tablet's auto pairing
            if (code == 1031) assertTrue(dialog is AutoPairingTabletDialog)
            dialog.show()
            val texts = visibleTexts(dialog.window!!.decorView)
            dialog.dismiss()
            texts.isEmpty()
        }
        assertTrue("$unreadable", unreadable.isEmpty())
    }

    /**
     * 1027 from the family invite link (the second phone's pairing): picking a new profile asks for the terms, and
     * "Personal information" opens them with their title and text; Confirm ticks that agreement.
     */
    @Test
    fun theInviteTermsPopupTellsWhatIsAgreedTo() {
        val server = startStandIn()
        try {
            openInviteOnASecondPhone()
            waitFor { ShadowDialog.getLatestDialog() is FamilyInviteDialog }
            val invite = ShadowDialog.getLatestDialog().window!!.decorView
            tap(invite, "+ New")
            tap(invite, "Personal information")
            val terms = ShadowDialog.getLatestDialog()
            assertTrue(terms is TwoButtonDialog2)
            val app = RuntimeEnvironment.getApplication()
            assertEquals(listOf(app.getString(R.string.pairing_terms_title), app.getString(R.string.pairing_terms_message),
                    app.getString(R.string.cancel), app.getString(R.string.confirm)), visibleTexts(terms.window!!.decorView))
            tap(terms.window!!.decorView, app.getString(R.string.confirm))
            assertTrue(invite.findViewById<CheckBox>(R.id.cb_agreement_2).isChecked)
        } finally {
            Global.deviceId2 = null
            stopStandIn(server)
        }
    }
}
