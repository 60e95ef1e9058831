/*
 * Operations a main view exposes to a caller: starting intents, messages, loading, finishing, page
 * checks and keyboard hiding, plus its input manager, network state and handler.
 */
package com.evtavik.smartrc

import android.content.Intent
import android.os.Handler
import android.view.inputmethod.InputMethodManager

interface MainView {
    fun startActivityForIntent(intent: Intent)

    fun showMessage(message: String)

    fun showLoading()

    fun finishView()

    fun isPageAllowed(page: String): Boolean

    fun hideKeyboard()

    val inputMethodManager: InputMethodManager

    val isNetworkAvailable: Boolean

    val handler: Handler
}
