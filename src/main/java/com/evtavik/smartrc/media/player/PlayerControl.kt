package com.evtavik.smartrc.media.player

/**
 * Playback control shared by player implementations. Positions and durations are in milliseconds.
 */
interface PlayerControl{

    companion object

    /**
     * Player state callbacks. Extend PlayerListenerAdapter to override only the ones needed.
     * The handlers act by these meanings (HttpMediaPlayer sends each event to its slot): onFirstFrame
     * preparing, onReady prepared, onResume2 stopped, onBuffering completed, onPrepared2 and onStopped2
     * buffering begun and ended, onReleased and onCompletion2 a seek begun and done, onProgress the
     * video size, onVideoSizeChanged2 the position and duration (ms).
     */
    interface PlayerListener {
        fun onReady()
        fun onFirstFrame()
        fun onStarted()
        fun onResume2()
        fun onPause2()
        fun onProgress(currentPosition : Int, duration : Int)
        fun onError(errorCode : Int)
        fun onVideoSizeChanged2(width: Int, height: Int)
        fun onBuffering()
        fun onCompletion2()
        fun onPrepared2()
        fun onStopped2()
        fun onReleased()
        // A seek was handed to the engine.
        fun onSeekComplete() {}
    }

    // is media prepared to play
    fun isPrepared(): Boolean
    fun setDrmInfo(type: String?, drmUrl: String? = null, deviceId: String? = null)

    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)

    fun isPlaying(): Boolean

    // seek using position as ms
    fun seekTo2(seekPositionMs: Int)
    // get duration as ms
    fun getDuration(): Int

    // get current played ms
    fun getCurrentPosition(): Int
}
