/*
 * Delivers AdEvent objects to one AdEventListener on the main thread. Callers hand events to
 * postEvent, which queues a message tagged with messageWhat, and handleMessage unwraps it into
 * onAdEvent. Before forwarding an event, onAdEvent records the placement's last play time through
 * the shared AdSdk tracker, then updates the adReceived and adFinished flags from the event type.
 * reset clears those flags, and cancelPendingEvents drops queued events that have not been handled
 * yet.
 */
package com.evtavik.nads.internal.sdk

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evtavik.nads.android.sdk.AdEventListener
import com.evtavik.nads.android.sdk.AdKeys
import com.evtavik.nads.android.sdk.AdEvent
import com.evtavik.nads.internal.sdk.legacy.AdSdk
import com.evtavik.nads.utils.NadLogger

/**
 * Message handler for AdEvents.
 */
internal class AdEventHandler : Handler(Looper.getMainLooper()) {

    private var adEventListener: AdEventListener? = null
    private var adReceived = false
    private var adFinished = false

    /**
     * Executed on #handleMessage.
     * Used to synchronize adReceved/adFinished flags.
     */
    @Synchronized private fun onAdEvent(event: AdEvent) {
        // With no listener set, the event is dropped after a warning, and neither the play time
        // nor the flags change.
        val listener = adEventListener ?: run {
            NadLogger.warn("adEventListener is null.")
            return
        }
        NadLogger.info("[interface <<<] Sending event: event={}, handler={}, adEventListener={}", event, this, listener)

        // mark local ad last played time
        AdSdk.getInstance().session.tagBuilder?.let { tagBuilder ->
            try {
                // Any Throwable in this block is logged and swallowed, so a tracking error does
                // not stop the listener from receiving the event.
                val placementId = tagBuilder.getParam(AdKeys.placementId)
                // Only an event that carries playback time for a placement with a non-empty id
                // updates the tracker.
                if (placementId.isNotEmpty() && event.playTimeInMs > 0) {
                    AdSdk.getInstance().tracker.updateLastPlayTime(placementId)
                }
            } catch (t: Throwable) {
                NadLogger.errorWithThrowable("error on mark local ad presented time", t)
            }
        }

        listener.onAdEvent(event)

        // Terminal events set adFinished. DidReceiveAd starts a new ad, so it sets adReceived and
        // clears adFinished. Every other event clears adFinished and leaves adReceived unchanged.
        when (event.eventType) {
            AdEvent.AdEventType.CloseLandingPage,
            AdEvent.AdEventType.SkipAd,
            AdEvent.AdEventType.StopAd,
            AdEvent.AdEventType.FinishAd,
            AdEvent.AdEventType.FailReceiveAd,
            AdEvent.AdEventType.NotExistReceiveAd -> adFinished = true

            AdEvent.AdEventType.DidReceiveAd -> {
                adReceived = true
                adFinished = false
            }

            else -> adFinished = false
        }
    }

    fun cancelPendingEvents() {
        removeMessages(messageWhat)
    }

    /** Sets flags false. */
    @Synchronized
    fun reset() {
        adReceived = false
        adFinished = false
    }

    /** Posts a AdEvent to be handled later. */
    fun postEvent(event: AdEvent) {
        // obtainMessage takes a pooled Message bound to this handler; sendMessage returns at once,
        // and delivery happens later on the main looper.
        val msg = obtainMessage()
        msg.what = messageWhat
        msg.obj = event
        sendMessage(msg)
    }

    fun setAdEventListener(listener: AdEventListener?) {
        adEventListener = listener
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        msg.let {
            // A message with any other what value is only logged and is not passed on.
            if (it.what == messageWhat) {
                onAdEvent(it.obj as AdEvent)
            } else {
                NadLogger.warn("message is not recognisable: msg.what={}", it.what)
            }
        }
    }

    companion object {

        private var messageWhat = 0xed0
    }
}
