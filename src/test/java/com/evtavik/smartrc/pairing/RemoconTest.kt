package com.evtavik.smartrc.pairing

import android.view.View
import android.widget.EditText
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.RemoteCommand
import com.evtavik.smartrc.remocon.RemoconActivity
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.npsv5.RespSendMessage
import com.evtavik.smartrc.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/**
 * Job 11: the remote of a phone paired with the stand-in box sends keys and shows the box's reply;
 * text typed reaches the box, or tunes it by number when the box's agent is unknown.
 */
@RunWith(RobolectricTestRunner::class)
class RemoconTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = startStandIn()
    }

    /**
     * Blocks until NPSManager answers the code pairing; the answer itself is not used.
     */
    private fun pairByCode() =
        nps { NPSManager.requestPairingByCode(server.relay.pairingCode, "tester", NPSPairingSubType.PAIRING_SUB_TYPE_MY.typeName, it) }

    /** The input window over the remote: [text] is typed and sent. */
    private fun typeAndSend(remote: RemoconActivity, text: String) {
        remote.getBinding().remoconInputCharacter.performClick()
        // The input window is added to the screen after the key is tapped, so its edit text is
        // looked up only once it exists.
        waitFor { remote.findViewById<View>(R.id.remocon_layout_input_character_window_edit_text_window) != null }
        remote.findViewById<EditText>(R.id.remocon_layout_input_character_window_edit_text_window).setText(text)
        remote.findViewById<View>(R.id.remocon_layout_input_character_window_text_input).performClick()
    }

    @After
    fun stop() = stopStandIn(server)

    @Test
    fun keysChangeTheBoxAndItsReplyIsShown() {
        pairByCode()
        val remote = Robolectric.buildActivity(RemoconActivity::class.java).setup().get()
        val binding = remote.getBinding()
        waitFor { binding.remoconChannelNo.text.toString().toIntOrNull() == 7 && binding.remoconBroadcastStations.text.toString() == "Channel Seven" }

        binding.remoconChannelUp.performClick()
        waitFor { binding.remoconChannelNo.text.toString().toIntOrNull() == 9 && binding.remoconTitle.text.startsWith("Deep Blue") }
        binding.remoconVolumeUp.performClick()
        // The volume is read back from the box, not the screen: each turn of the wait sends a
        // fresh Refresh message through NPS and checks the returned volume, 11 after one step up.
        waitFor { (nps { NPSManager.requestSendMessage(RemoteCommand.Refresh.name, null, it) } as RespSendMessage.Message).curVolume == "11" }
        assertEquals(View.VISIBLE, binding.remoconTitle.visibility)
    }

    /** Each key shows its word, and the top row lies below the status bar. */
    @Test
    fun keysShowTheirWordsBelowTheStatusBar() {
        pairByCode()
        val remote = Robolectric.buildActivity(RemoconActivity::class.java).setup().get()
        val shown = visibleTexts(remote.getBinding().root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Power", "Channel up", "Volume down", "OK")))
        val top = IntArray(2).also { remote.getBinding().remoconStbPower.getLocationInWindow(it) }[1]
        // The status bar height comes from the platform's own dimension resource.
        val statusBar = remote.resources.getDimensionPixelSize(remote.resources.getIdentifier("status_bar_height", "dimen", "android"))
        // Requiring a height above zero keeps the check from passing with a missing status bar.
        assertTrue("top row at $top, status bar $statusBar high", statusBar > 0 && top >= statusBar)
    }

    @Test
    fun textTypedInTheInputWindowReachesTheBox() {
        pairByCode()
        typeAndSend(Robolectric.buildActivity(RemoconActivity::class.java).setup().get(), "harbor")
        // The relay records the last text the box was sent.
        waitFor { server.relay.inputText == "harbor" }
    }

    @Test
    fun numbersTypedForABoxOfUnknownAgentTuneIt() {
        // Pairing as owner with no MAC or model leaves the box's agent unknown to the app.
        nps { NPSManager.requestPairingByOwner(null, server.relay.stbId, null, null, "0", null, it) }
        val remote = Robolectric.buildActivity(RemoconActivity::class.java).setup().get()
        typeAndSend(remote, "11")
        // With the agent unknown, "11" typed in the input window becomes a tune to channel 11.
        waitFor { remote.getBinding().remoconChannelNo.text.toString().toIntOrNull() == 11 }
    }
}
