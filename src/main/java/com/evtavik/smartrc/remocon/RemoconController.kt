/*
 * Turns remote-control commands into calls on a RemoconWorker session, obtained once from the host
 * RemoconActivity when the controller is built. Every send passes the command's toString, with an
 * optional value, to loadWork2.
 */
package com.evtavik.smartrc.remocon

import com.evtavik.smartrc.constants.PlaybackControl
import com.evtavik.smartrc.constants.RemoteCommand

class RemoconController(private val view: RemoconView) {

    companion object

    private val session: RemoconWorker = RemoconWorker.obtain((view.getHostActivity() as RemoconActivity))!!

    fun sendPlayCommand(play: PlaybackControl) {
        // For example, a PlaybackControl goes out as PlayCtrl, with the control's toString as the
        // value.
        sendCommandWithValue(RemoteCommand.PlayCtrl, play.toString())
    }

    fun sendCommand(type: RemoteCommand) {
        session.loadWork2(type.toString(), null)
    }

    /** The screen is gone: its hold on the session ends. */
    fun destroy() = session.destroy()

    fun sendCommandWithValue(type: RemoteCommand, value: String?) {
        session.loadWork2(type.toString(), value)
    }
}
