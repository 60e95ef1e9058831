package com.evtavik.smartrc.zemkids

import android.widget.EditText
import com.evtavik.smartrc.R
import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.zemkids.my.profile.manager.ZemMyProfileManagerActivity
import com.evtavik.smartrc.zemkids.my.profile.register.ZemMyProfileRegisterActivity
import org.junit.After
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
        pairWithBox(server)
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

    /** Types the child's name on the register screen and presses its register button. */
    private fun save(register: ZemMyProfileRegisterActivity, name: String) {
        register.findViewById<EditText>(R.id.edt_nick).setText(name)
        register.findViewById<android.view.View>(R.id.btn_register).performClick()
        idleUntil("the register screen closing") { register.isFinishing }
    }
}
