package com.evtavik.smartrc.pairing

import com.evtavik.smartrc.find
import com.evtavik.smartrc.tap
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.evtavik.smartrc.R
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 10 (by code) and its profile step: a wrong code is refused; the code the box shows pairs, as the profile the user picks. */
@RunWith(RobolectricTestRunner::class)
class CodePairingTest {

    @Test
    fun theCodeTheBoxShowsPairsAsTheChosenProfile() {
        val server = startStandIn()
        val activity = Robolectric.buildActivity(PairingActivity::class.java,
                Intent().putExtra(PairingActivity.INTENT_PAIRING_TYPE, "CODE")).setup().get()
        waitFor { activity.findViewById<View>(R.id.edit_text_auth_number) != null }
        val code = activity.findViewById<EditText>(R.id.edit_text_auth_number)

        code.setText(((server.relay.pairingCode.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))
        activity.findViewById<View>(R.id.btn_confirm_pairing).performClick()
        waitFor { activity.findViewById<View>(R.id.tv_invalid_auth_code).visibility == View.VISIBLE }

        code.setText(server.relay.pairingCode)
        activity.findViewById<View>(R.id.btn_confirm_pairing).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ProfileSelectFragment")?.view?.let { find(it, "Mum") } != null }
        tap(activity.supportFragmentManager.findFragmentByTag("ProfileSelectFragment")!!.requireView(), "Mum") // the profile by its name

        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(server.relay.stbId, NPSManager.getStbId())
        assertEquals("PF000004", ProfileManager.getProfileId())
        stopStandIn(server)
    }
}
