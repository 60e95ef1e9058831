/*
 * Wraps the system AudioManager so callers can request and give up music-stream audio focus, with
 * this object registered as the focus-change callback in both calls. Focus changes reported by the
 * system are logged and passed straight to the supplied event listener's audioFocusChanged. The
 * AudioManager is looked up once at construction, so requestFocus and abandonFocus work right
 * after the helper is created.
 */
package com.ti2.AudioMirror.manager.helper

import android.content.Context
import android.media.AudioManager
import com.evtavik.smartrc.util.AppLog
import com.ti2.AudioMirror.manager.AudioMirrorManager

class AudioFocusHelper constructor(context: Context, eventListener: AudioMirrorManager.AudioMirrorEventListener) : AudioManager.OnAudioFocusChangeListener {
    val TAG = "AudioFocusHelper"
    var context: Context?
    var eventListener: AudioMirrorManager.AudioMirrorEventListener
    var audioManager: AudioManager?

    /**
     * Requests AudioFocus.
     * @return true if the AudioFocus is requested, otherwise false
     */
    fun requestFocus(): Boolean {
        // AUDIOFOCUS_GAIN asks for focus of unknown duration on STREAM_MUSIC; any result other
        // than AUDIOFOCUS_REQUEST_GRANTED gives false.
        val result = audioManager!!.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        val isRequested = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result
        AppLog.debug(TAG, "request AudioFocus? $isRequested")
        return isRequested
    }

    /**
     * Abandons AudioFocus.
     * @return true if the AudioFocus is abandoned, otherwise false
     */
    fun abandonFocus(): Boolean {
        // The same listener instance passed to requestAudioFocus identifies which focus request is
        // given up.
        val result = audioManager!!.abandonAudioFocus(this)
        val isAbandoned = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result
        AppLog.debug(TAG, "abandon AudioFocus? $isAbandoned")
        return isAbandoned
    }

    override fun onAudioFocusChange(focusChange: Int) {
        AppLog.debug(TAG, "onAudioFocusChange: $focusChange")
        if (eventListener != null) eventListener!!.audioFocusChanged(focusChange)
    }

    init {
        this.context = context.applicationContext
        // The service is read from the passed context rather than from the stored application
        // context.
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.eventListener = eventListener
    }
}
