/*
 * Provides a bare activity whose top-button and refresh handlers only write debug logs, with its
 * content layout supplied to BaseActivity.
 */
package com.evtavik.smartrc.servicedenide

import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.util.AppLog

class ServiceDenideActivity : BaseActivity() {

    private val TAG = "ServiceDenideActivity"

//////////////////////////////////////////////////////////////////////////////////////////
// Override Method

    override fun handleTopButton() {
        AppLog.debug(TAG, "processTopButton()")
    }

//////////////////////////////////////////////////////////////////////////////////////////
// onRefresh

    fun onRefresh() {
        AppLog.debug(TAG, "onRefresh()")
    }

    override fun getContentLayoutId(): Int {
        // Reuses the home screen layout rather than a layout of its own.
        return R.layout.home_activity_main
    }
}
