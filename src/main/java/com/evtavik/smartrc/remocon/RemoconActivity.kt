/*
 * Runs the remote-control screen: it maps each on-screen key to one RemoconController call and
 * runs earphone (audio mirror) mode. onCreate makes this activity the click listener of the listed
 * keys and the earphone box, then sends one opening command. onClick turns each key into a
 * RemoteCommand or a PlaybackControl. Earphone mode runs startEarphone, then the
 * AudioMirrorManager search, then findServiceResolved, then startConnectingSTB, then
 * onAudioMirrorChanged. The last two post their work to the UI thread because it touches views.
 * The media session made on a successful connection is kept in the shared companion sessionHolder.
 */
package com.evtavik.smartrc.remocon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.constants.PlaybackControl
import com.evtavik.smartrc.constants.RemoteCommand
import com.evtavik.smartrc.databinding.RemoconBinding
import com.ti2.AudioMirror.AudioMirrorConstants
import com.ti2.AudioMirror.AudioMirrorService
import com.ti2.AudioMirror.manager.AudioMirrorManager

/**
 * The remote-control screen for the paired set-top box. Commands go through RemoconController
 * (RemoconWorker); callers may pass a command in INTENT_KEY_REMOCON_COMMAND_STR. The earphone
 * check box plays the box's sound on the phone (AudioMirrorManager).
 */
class RemoconActivity : BaseActivity(), RemoconView, View.OnClickListener, AudioMirrorManager.IAudioMirrorListener {

    /** Holds the audio-mirror media session across screens. */
    class SessionHolder {
        /**
         * Null until the first successful connection in onAudioMirrorChanged; each later success
         * replaces it.
         */
        var mediaSession: MediaSessionCompat? = null
    }

    companion object {
        const val INTENT_KEY_REMOCON_COMMAND_STR = "INTENT_KEY_REMOCON_COMMAND_STR"
        @JvmField val sessionHolder = SessionHolder()
    }

    /**
     * initLayout sets this. onCreate's body reads it right after super.onCreate, so initLayout
     * must have run by then or the read throws.
     */
    private lateinit var binding: RemoconBinding

    /**
     * Built on first use, which is the opening command in onCreate, and torn down in onDestroy.
     */
    private val remoconController: RemoconController by lazy { RemoconController(this) }

    /** true: the arrow pad is shown for VOD playback too; false: the VOD skip pad. */
    private var defaultControlMode = true

    /**
     * No layout id is given here; the view comes from the binding that initLayout inflates and
     * passes to initLayoutWithView.
     */
    override fun getContentLayoutId(): Int = 0

    override fun handleTopButton() = finish()

    override fun initLayout() {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.remocon_activity_new, null, false)
        initLayoutWithView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated with saved state, this call does not set up the
        // listeners, the earphone box state or the opening command below again.
        if (savedInstanceState != null) return
        setAppBarStyle(2)
        listOf(binding.remoconChannelUp, binding.remoconChannelDown, binding.remoconVolumeUp, binding.remoconVolumeDown,
                binding.remoconMute, binding.remoconNaviUp, binding.remoconNaviDown, binding.remoconNaviLeft,
                binding.remoconNaviRight, binding.remoconNaviOk, binding.remoconPlayControlUp, binding.remoconPlayControlDown,
                binding.remoconPlayControlPrev, binding.remoconPlayControlNext, binding.remoconNaviStop,
                binding.remoconPlayControlBack, binding.remoconPlayControlFoward, binding.remoconOut, binding.remoconBefore,
                binding.remoconHome, binding.remoconStbPower, binding.remoconRefresh, binding.remoconInputCharacter,
                binding.remoconInputChannel, binding.remoconInputSearch, binding.remoconClose, binding.cbEarphone)
                .forEach { it.setOnClickListener(this) }
        // The box starts from the current connection state, not from the user's last choice.
        binding.cbEarphone.isChecked = AudioMirrorHelper.helper.isAudioMirrorConnected(this)
        val command = intent.getStringExtra(INTENT_KEY_REMOCON_COMMAND_STR)
        // Only the guide action string sends Guide; any other value, or no extra at all, sends
        // Refresh.
        remoconController.sendCommand(if (command == "com.evtavik.smartrc.action.LIVE_GUID_ALL") RemoteCommand.Guide else RemoteCommand.Refresh)
    }

    override fun onDestroy() {
        remoconController.destroy()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        // Keys that share a branch send the same command: both Up keys send Up, Prev and Back send
        // REW, and Next and Foward send FF.
        when (v) {
            binding.remoconChannelUp -> remoconController.sendCommand(RemoteCommand.CHUp)
            binding.remoconChannelDown -> remoconController.sendCommand(RemoteCommand.CHDown)
            binding.remoconVolumeUp -> remoconController.sendCommand(RemoteCommand.VOLUp)
            binding.remoconVolumeDown -> remoconController.sendCommand(RemoteCommand.VOLDown)
            binding.remoconMute -> remoconController.sendCommand(RemoteCommand.Mute)
            binding.remoconNaviUp, binding.remoconPlayControlUp -> remoconController.sendCommand(RemoteCommand.Up)
            binding.remoconNaviDown, binding.remoconPlayControlDown -> remoconController.sendCommand(RemoteCommand.Down)
            binding.remoconNaviLeft -> remoconController.sendCommand(RemoteCommand.Left)
            binding.remoconNaviRight -> remoconController.sendCommand(RemoteCommand.Right)
            binding.remoconNaviOk -> remoconController.sendCommand(RemoteCommand.Ok)
            binding.remoconPlayControlPrev, binding.remoconPlayControlBack -> remoconController.sendPlayCommand(PlaybackControl.REW)
            binding.remoconPlayControlNext, binding.remoconPlayControlFoward -> remoconController.sendPlayCommand(PlaybackControl.FF)
            // The stop key sends PlaybackControl.Play.
            binding.remoconNaviStop -> remoconController.sendPlayCommand(PlaybackControl.Play)
            binding.remoconOut -> remoconController.sendCommand(RemoteCommand.ButtonExit)
            binding.remoconBefore -> remoconController.sendCommand(RemoteCommand.ButtonCancel)
            binding.remoconHome -> remoconController.sendCommand(RemoteCommand.ButtonHome)
            binding.remoconStbPower -> remoconController.sendCommand(RemoteCommand.PowerCtrl)
            binding.remoconRefresh -> remoconController.sendCommand(RemoteCommand.Refresh)
            binding.remoconInputCharacter, binding.remoconInputChannel -> openInput(false)
            binding.remoconInputSearch -> openInput(true)
            binding.remoconClose -> finish()
            // A CheckBox toggles before its click listener runs, so isChecked here is already the
            // new state. Checked starts earphone mode; unchecked asks to stop it.
            binding.cbEarphone -> if (binding.cbEarphone.isChecked) startEarphone() else stopEarphone()
        }
    }

    /** The text (or search word) window over the remote. */
    private fun openInput(search: Boolean) {
        addFragment(RemoconInputCharacterFragment().apply {
            // The "search" flag tells the fragment which of its two modes to open in; the fragment
            // is added under its class name with true passed to addFragment.
            arguments = Bundle().apply { putBoolean("search", search) }
        }, "RemoconInputCharacterFragment", true)
    }

    /** Earphone mode: the box's audio service is looked for on this network, then connected. */
    private fun startEarphone() {
        binding.layoutEarphoneLoading.visibility = View.VISIBLE
        // The !! throws if getInstance returns null.
        val manager = AudioMirrorManager.getInstance(this)!!
        // A manager that has no service client yet is initialised; one that has a client is
        // restarted.
        if (manager.serviceClient == null) manager.init() else manager.restart()
        // The listener is set before the service starts and the search begins, so it is in place
        // for the first callback.
        manager.setAudioMirrorListener(this)
        startService(Intent(this, AudioMirrorService::class.java))
        manager.startSearchSTB()
    }

    private fun stopEarphone() {
        // The click has already unchecked the box. It is checked again so it stays on unless the
        // callback given to showEarphoneOffDialog clears it.
        binding.cbEarphone.isChecked = true
        AudioMirrorHelper.helper.showEarphoneOffDialog(this, { binding.cbEarphone.isChecked = false })
    }

    override fun findServiceResolved() {
        runOnUiThread { AudioMirrorManager.getInstance(this)?.startConnectingSTB() }
    }

    override fun onAudioMirrorChanged(what: Int) {
        runOnUiThread {
            binding.layoutEarphoneLoading.visibility = View.GONE
            // Any value other than CONNECTION_RESULT_SUCCESS leaves the box unchecked.
            val connected = what == AudioMirrorConstants.CONNECTION_RESULT_SUCCESS
            binding.cbEarphone.isChecked = connected
            if (connected) {
                // The new session is made active at once and stored in the shared holder.
                sessionHolder.mediaSession = MediaSessionCompat(this, "AudioMirror").apply { isActive = true }
            } else if (what != AudioMirrorConstants.CONNECTION_RELEASE) {
                // A failed connection stops the mirror; CONNECTION_RELEASE skips this step and
                // only updates the box and the loading view.
                AudioMirrorHelper.helper.stopAudioMirror(this)
            }
        }
    }

    fun getBinding(): RemoconBinding = binding

    override fun getHostActivity(): Activity = this

    /**
     * Java callers see this method as remoconControllerOf().
     */
    @JvmName("remoconControllerOf")
    fun getRemoconController(): RemoconController = remoconController

    fun isDefaultControlMode(): Boolean = defaultControlMode
}
