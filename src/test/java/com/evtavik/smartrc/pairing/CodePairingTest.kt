package com.evtavik.smartrc.pairing

import com.evtavik.smartrc.find
import com.evtavik.smartrc.startAgainFromLauncher
import com.evtavik.smartrc.tap
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.evtavik.smartrc.R
import com.evtavik.smartrc.my.MyBtvManageActivity
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AgreementPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.net.URL

/** Jobs 10 (by code) and its profile step: a wrong code is refused; the code the box shows pairs, as the profile the user picks, also after a disconnect from another box. */
@RunWith(RobolectricTestRunner::class)
class CodePairingTest {

    @Test
    fun theCodeTheBoxShowsPairsAsTheChosenProfile() {
        val server = startStandIn()
        val activity = codeScreen()
        val code = activity.findViewById<EditText>(R.id.edit_text_auth_number)

        code.setText(((server.relay.pairingCode.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))
        activity.findViewById<View>(R.id.btn_confirm_pairing).performClick()
        waitFor { activity.findViewById<View>(R.id.tv_invalid_auth_code).visibility == View.VISIBLE }

        pairAsMum(activity, server)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(server.relay.stbId, NPSManager.getStbId())
        assertEquals("PF000004", ProfileManager.getProfileId())
        stopStandIn(server)
    }

    /** The first start after the app's update, on a paired phone whose user agreed to marketing but not to push messages: the profile mapped for its pairing records each answer. */
    @Test
    fun firstStartAfterTheUpdateMapsTheProfileWithTheUsersAnswers() {
        val server = startStandIn()
        pairAsMum(codeScreen(), server)
        AgreementPrefs.setPushInfoAgreed(RuntimeEnvironment.getApplication(), false) // the answers saved before the update
        AgreementPrefs.setMarketInfoAgreed(RuntimeEnvironment.getApplication(), true)
        startAgainFromLauncher(afterUpdate = true)
        val profile = URL(server.baseUrl() + "read/profile-by-prof?profile_id=" + ProfileManager.getProfileId()).readText()
        assertTrue(profile, "\"noti_rcv_cst_yn\":\"N\"" in profile && "\"makt_rcv_cst_yn\":\"Y\"" in profile)
        stopStandIn(server)
    }

    /**
     * A phone paired with Bedroom TV and disconnected pairs with it again as its own profile, unasked; by Living room
     * TV's code it pairs as the profile picked there, and the next start keeps that pairing and profile.
     */
    @Test
    fun afterADisconnectAnotherBoxPairsAsItsOwnProfile() {
        val server = startStandIn()
        onWifi()
        pairFromTheWifiList("Bedroom TV")
        val mine = ProfileManager.getProfileId()
        disconnect()
        pairFromTheWifiList("Bedroom TV") // no profile offered: the phone's own is Bedroom TV's
        assertEquals(mine, ProfileManager.getProfileId())
        disconnect()

        pairAsMum(codeScreen(), server)
        startAgainFromLauncher() // a new process: the pairing and profile checked are the ones its start loaded
        assertTrue(NPSManager.isPaired())
        assertEquals(server.relay.stbId, NPSManager.getStbId())
        assertEquals("PF000004", ProfileManager.getProfileId())
        stopStandIn(server)
    }

    /** Connect B tv -> Code: the screen where the code is typed. */
    private fun codeScreen(): PairingActivity {
        val activity = Robolectric.buildActivity(PairingActivity::class.java,
                Intent().putExtra(PairingActivity.INTENT_PAIRING_TYPE, "CODE")).setup().get()
        waitFor { activity.findViewById<View>(R.id.edit_text_auth_number) != null }
        return activity
    }

    /** The user types the code the box shows, and picks Mum among the box's profiles: the phone pairs. */
    private fun pairAsMum(activity: PairingActivity, server: BackendServer) {
        activity.findViewById<EditText>(R.id.edit_text_auth_number).setText(server.relay.pairingCode)
        activity.findViewById<View>(R.id.btn_confirm_pairing).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ProfileSelectFragment")?.view?.let { find(it, "Mum") } != null }
        tap(activity.supportFragmentManager.findFragmentByTag("ProfileSelectFragment")!!.requireView(), "Mum") // the profile by its name
        waitFor { activity.isFinishing }
    }

    /** My page -> B tv management -> disconnect, confirmed in its popup. */
    private fun disconnect() {
        val manage = Robolectric.buildActivity(MyBtvManageActivity::class.java).setup().get()
        tap(manage.window.decorView, manage.getString(R.string.my_btv_btn_disconnect))
        tap(ShadowDialog.getLatestDialog().window!!.decorView, manage.getString(R.string.my_btv_btn_disconnect))
        waitFor { manage.isFinishing }
    }
}
