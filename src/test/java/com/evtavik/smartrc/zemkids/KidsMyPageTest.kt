package com.evtavik.smartrc.zemkids

import android.widget.EditText
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.R
import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.zemkids.my.ZemMyMainActivity
import com.evtavik.smartrc.zemkids.my.profile.manager.ZemMyProfileManagerActivity
import com.evtavik.smartrc.zemkids.my.profile.register.ZemMyProfileRegisterActivity
import android.app.Dialog
import android.os.Looper
import android.view.View
import com.evtavik.smartrc.util.SharedPrefUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer

/** Job 27: the kids my page of a paired phone. */
@RunWith(RobolectricTestRunner::class)
class KidsMyPageTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        useStandIn(server)
        pairWithStandInBox(server)
    }

    @After
    fun tearDown() {
        leaveKids()
        server.stop()
    }

    /** With no profile chosen the home sends the parent to the profile manager: a profile is chosen, one registered and one edited. */
    @Test
    fun profilesAreChosenRegisteredAndEdited() {
        val kids = openKidsHome()
        tapOnDialog(RuntimeEnvironment.getApplication().getString(R.string.player_popup_ok))
        val screen = Robolectric.buildActivity(ZemMyProfileManagerActivity::class.java, shadowOf(kids).nextStartedActivity).setup()
        val manager = screen.get()
        manager.waitFor("Kid")
        manager.tap(RuntimeEnvironment.getApplication().getString(R.string.zem_profile_modify))
        save(next(manager, ZemMyProfileRegisterActivity::class.java), "Kiki")
        screen.pause().resume() // back on the list
        manager.waitFor("Kiki")
        manager.tap(RuntimeEnvironment.getApplication().getString(R.string.zem_my_profile_register))
        save(next(manager, ZemMyProfileRegisterActivity::class.java), "Robin")
        screen.pause().resume()
        manager.waitFor("Robin")
    }

    /** Once the profile manager has shown the representative profile, the profile button opens the my page with its tabs and the child's study report. */
    @Test
    fun myPageShowsTabsAndStudyReport() {
        val app = RuntimeEnvironment.getApplication()
        val kids = openKidsHome()
        tapOnDialog(app.getString(R.string.player_popup_ok))
        next(kids, ZemMyProfileManagerActivity::class.java).waitFor("Kid") // the only profile, shown as the representative one
        kids.findViewById<View>(R.id.ll_profile).performClick()
        val my = next(kids, ZemMyMainActivity::class.java)
        my.waitFor("Children") // the my-page tabs from the kids menus
        my.waitFor("English") // the study tab's report of the child
    }

    /** With the kids end-auth setting on, leaving the kids section asks the box's password: a wrong one keeps it open, the right one closes it. */
    @Test
    fun exitAsksThePassword() {
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "TYPE_BOOLEAN_IS_ZEM_KIDS_END_AUTH", true)
        val kids = openKidsHome()
        kids.findViewById<View>(R.id.iv_btn_exit).performClick()
        var popup: Dialog? = null
        idleUntil("the password popup") { popup = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.et_input_password) != null }; popup != null }
        for (password in listOf("1234", "0000")) {
            popup!!.findViewById<EditText>(R.id.et_input_password).setText(password)
            popup!!.findViewById<View>(R.id.bt_right).performClick()
            val deadline = System.currentTimeMillis() + 2_000
            while (System.currentTimeMillis() < deadline && !kids.isFinishing) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(password, password == "0000", kids.isFinishing)
        }
    }

    /** Types the child's name on the register screen and presses its register button. */
    private fun save(register: ZemMyProfileRegisterActivity, name: String) {
        register.findViewById<EditText>(R.id.edt_nick).setText(name)
        register.findViewById<android.view.View>(R.id.btn_register).performClick()
        idleUntil("the register screen closing") { register.isFinishing }
    }
}
