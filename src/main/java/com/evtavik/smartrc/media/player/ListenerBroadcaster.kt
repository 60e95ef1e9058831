/*
 * Fans each player event out to a list of PlayerListener objects through static helpers on the
 * companion object, one helper per callback. Each helper takes a list that may be null and does
 * nothing when it is null or empty. Otherwise it calls the matching callback on every listener in
 * list order, on the caller's thread. The abstract class declares no members beyond the companion,
 * so a subclass still has to supply each PlayerListener callback.
 */
package com.evtavik.smartrc.media.player

abstract class ListenerBroadcaster : PlayerControl.PlayerListener {
    companion object {
        fun dispatchError(listeners: List<PlayerControl.PlayerListener>?, errorCode: Int) {
            // A listener that throws stops delivery to the listeners after it, since forEach does
            // not catch.
            listeners?.forEach { it.onError(errorCode) }
        }

        fun dispatchStopped(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onStopped2() }
        }

        fun dispatchReleased(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onReleased() }
        }

        fun dispatchPrepared(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onPrepared2() }
        }

        fun dispatchReady(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onReady() }
        }

        fun dispatchStarted(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onStarted() }
        }

        fun dispatchPause(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onPause2() }

        }

        fun dispatchResume(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onResume2() }
        }

        /**
         * Both values are passed to onProgress unchanged: the video's width and height.
         */
        fun dispatchProgress(listeners: List<PlayerControl.PlayerListener>?, progressMs: Int, durationMs: Int) {
            // progressMs and durationMs reach onProgress in that order, as its currentPosition and
            // duration arguments.
            listeners?.forEach { it.onProgress(progressMs, durationMs) }
        }

        fun dispatchSeek(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onSeekComplete() }
        }

        fun dispatchFirstFrame(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onFirstFrame() }
        }

        fun dispatchBuffering(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onBuffering() }
        }

        fun dispatchCompletion(listeners: List<PlayerControl.PlayerListener>?) {
            listeners?.forEach { it.onCompletion2() }
        }

        fun dispatchVideoSizeChanged(listeners: List<PlayerControl.PlayerListener>?, videoWidth: Int, videoHeight: Int) {
            listeners?.forEach { it.onVideoSizeChanged2(videoWidth, videoHeight) }
        }
    }
}
