/*
 * Calls onTick repeatedly on the main thread through self-rescheduling Handler messages. start
 * stops any running chain, sets the interval, and posts the first tick immediately. Each handled
 * tick calls onTick with the counter, then schedules the next one. stop sets paused and removes
 * every queued message, which ends the chain. The counter keeps its value across stop and start
 * until resetTicks sets it back to 0.
 */
package com.evtavik.smartrc.media.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evtavik.smartrc.util.AppLog

abstract class AbsTimeTicker {
  /*****************************************************************
   * private static
   ****************************************************************/
  companion object {
    private const val MSG_TICK = 1
  }

  /*****************************************************************
   * private instance
   ****************************************************************/
  private var tickCount = 0
  private var intervalMillis: Long = 1000
  private var paused = true

  private val callback = Handler.Callback { msg ->
    if (msg.what == MSG_TICK) {
      // If paused, the tick is dropped and not rescheduled, so the chain ends.
      if (!paused) {
        // Post-increment: after a reset, onTick receives 0, 1, 2 and so on.
        onTick(tickCount++)
        handler.sendEmptyMessageDelayed(MSG_TICK, intervalMillis)
      }
    }
    // Returning true marks the message as handled, so Handler.handleMessage is not called.
    true
  }
  private val handler: Handler = Handler(Looper.getMainLooper(), callback)

  /*****************************************************************
   * abstract methods
   ****************************************************************/
  abstract fun onTick(tick: Int)

  /*****************************************************************
   * public methods
   ****************************************************************/
  fun resetTicks() {
    tickCount = 0
  }

  @JvmOverloads
  fun start(millis: Long? = null) {
    AppLog.debug("AbsTimeTicker", "start()")

    // Clearing first keeps a restart from running two tick chains at once.
    stop()

    // A null argument gives 1000 ms, whatever interval the ticker used before.
    intervalMillis = millis ?: 1000
    paused = false

    // The first tick fires immediately; later ticks wait intervalMillis.
    handler.sendEmptyMessage(MSG_TICK)
  }

  fun stop() {
    AppLog.debug("AbsTimeTicker", "stop()")
    paused = true
    handler.removeCallbacksAndMessages(null)
  }
}
