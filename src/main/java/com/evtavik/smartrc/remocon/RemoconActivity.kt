package com.evtavik.smartrc.remocon

import android.app.Activity
import android.support.v4.media.session.MediaSessionCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.RemoconBinding

/**
 * The remote-control screen for the paired set-top box. Commands go through RemoconController
 * (RemoconWorker); callers may pass a command in INTENT_KEY_REMOCON_COMMAND_STR.
 */
class RemoconActivity : BaseActivity(), RemoconView {

    /** Holds the audio-mirror media session across screens. */
    class SessionHolder {
        var mediaSession: MediaSessionCompat? = null
    }

    companion object {
        const val INTENT_KEY_REMOCON_COMMAND_STR = "INTENT_KEY_REMOCON_COMMAND_STR"
        @JvmField val sessionHolder = SessionHolder()
    }

    private lateinit var binding: RemoconBinding

    private val remoconController: RemoconController by lazy { RemoconController(this) }

    /** true: the arrow pad is shown for VOD playback too; false: the VOD skip pad. */
    private var defaultControlMode = true

    override fun getContentLayoutId(): Int = 0

    override fun handleTopButton() = finish()

    override fun initLayout() {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.remocon_activity_new, null, false)
        initLayoutWithView(binding.root)
    }

    fun getBinding(): RemoconBinding = binding

    override fun getActivity3(): Activity = this

    @JvmName("remoconControllerOf")
    fun getRemoconController(): RemoconController = remoconController

    fun isDefaultControlMode(): Boolean = defaultControlMode
}
