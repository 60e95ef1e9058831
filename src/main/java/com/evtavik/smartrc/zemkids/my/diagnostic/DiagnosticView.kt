package com.evtavik.smartrc.zemkids.my.diagnostic

import android.content.Context

/**
 * The diagnostic test screen as DiagnosticPresenter sees it.
 */
interface DiagnosticView {
    fun getContext(): Context

    /**
     * One answer per request: a RespContents for list and report requests, a DefaultAGWResponse
     * for store requests, or null when the request failed.
     */
    fun onResult(result: Any?)
}
