package com.evtavik.smartrc.dialog

import android.app.Activity
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.dto.InviteStateDto
import com.evtavik.smartrc.dialog.factory.AutoPairingTabletDialog
import com.evtavik.smartrc.pairing.AutoPairingDialog
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.visibleTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 22: each code a DialogBuilder is given opens its dialog with words to read (1031 with a family invite is the pairing part's; here a tablet's auto pairing). */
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

    /** The update popup (1033, as the start's version check builds it): its close control, next to the update button, closes it and lets the start go on. */
    @Test
    fun updatePopupCloses() {
        val intro = Robolectric.buildActivity(com.evtavik.smartrc.intro.IntroActivity::class.java).get()
        var goesOn = false
        val dialog = DialogDirector.create(DialogBuilder(intro, 1033).apply {
            setActivity(intro)
            setItemData(intro.UpdatePopupData().apply { imageUrls = arrayListOf("/update/1.png") })
            setExtraListener { goesOn = true }
        })
        dialog.show()
        com.evtavik.smartrc.tap(dialog.window!!.decorView, "Close")
        assertTrue(goesOn && !dialog.isShowing)
    }
}
