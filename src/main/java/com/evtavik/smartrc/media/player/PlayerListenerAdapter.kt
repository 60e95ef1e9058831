package com.evtavik.smartrc.media.player

/**
 * Every PlayerListener callback except onSeekComplete gets an empty body, so a subclass overrides
 * only the events it handles; onSeekComplete already has an empty default in the interface.
 */
open class PlayerListenerAdapter : PlayerControl.PlayerListener {
    override fun onReady() {}
    override fun onFirstFrame() {}
    override fun onStarted() {}
    override fun onResume2() {}
    override fun onPause2() {}
    override fun onProgress(currentPosition: Int, duration: Int) {}
    override fun onError(errorCode: Int) {}
    override fun onVideoSizeChanged2(width: Int, height: Int) {}
    override fun onBuffering() {}
    override fun onCompletion2() {}
    override fun onPrepared2() {}
    override fun onStopped2() {}
    override fun onReleased() {}
}
