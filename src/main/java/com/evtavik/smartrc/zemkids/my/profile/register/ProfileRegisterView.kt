/*
 * Declares what a profile register screen exposes to its presenter: context and result callbacks.
 */
package com.evtavik.smartrc.zemkids.my.profile.register

import android.content.Context

interface ProfileRegisterView {
    val context: Context
    fun onRequestFailed()
    fun showResult(result: String)
}
