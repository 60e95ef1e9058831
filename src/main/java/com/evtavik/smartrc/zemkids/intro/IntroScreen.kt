/*
 * Describes what an intro screen exposes: its Context, an optional lifecycle coroutine scope, and
 * a saved id and name. It also takes commands to hide progress, open another screen, show a
 * dialog, message or popup, and start.
 */
package com.evtavik.smartrc.zemkids.intro

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope

interface IntroScreen {
    val context: Context

    /**
     * Nullable, so callers must handle a screen that has no lifecycle scope to launch work in.
     */
    val coroutineScope: LifecycleCoroutineScope?

    val savedId: String?

    val savedName: String

    fun hideProgress(): Unit

    val isReady: Boolean

    fun openScreen(
        opt1: Int,
        opt2: String?,
        opt3: String?,
        opt4: String?,
        opt5: Boolean
    ): Unit

    fun showDialog(
        msg: String?,
        opt1: String?,
        opt2: Boolean
    ): Unit

    fun showMessage(msg: String): Unit

    fun showPopup(
        opt1: String?,
        opt2: String?,
        opt3: String?,
        opt4: String?,
        opt5: String?,
        opt6: String?
    ): Unit

    fun start(): Unit
}
