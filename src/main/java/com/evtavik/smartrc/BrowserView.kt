/*
 * Browser-view operations: loading, navigation, history, posting, titles, errors and progress.
 * MainContainerActivity calls handleIntent on its jsBridge while the WebViewFragment tag is on
 * top.
 */
package com.evtavik.smartrc

import android.content.Intent

interface BrowserView {
    fun loadUrl(url: String)

    fun stopLoading()

    fun reload()

    fun goBack()

    fun goForward()

    fun clearHistory()

    fun postData(url: String, parameter: String?)

    fun openTitle(title: String)

    fun handleIntent(intent: Intent)

    fun onWebError(errorCode: Int, subCode: Int, description: String?)

    fun showProgress()

    fun hideProgress()
}
