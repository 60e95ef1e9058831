// Stand-in for the T-ID sign-in SDK's login web view (the sign-in service is not available here): loads
// http(s) pages itself and hands every other URL to the listener as unknown.
package com.skt.tid.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var urlEvent: UrlLoadInterface? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                if (url.scheme == "http" || url.scheme == "https") return false
                urlEvent?.onUnknownUrl(url.scheme, url.toString())
                return true
            }
        }
    }

    fun setOnUrlEvent(listener: UrlLoadInterface?) {
        urlEvent = listener
    }

    /** In-vehicle mode: a desktop-width page. */
    fun enableUserIVI() {
        settings.useWideViewPort = true
    }

    fun load(url: String) {
        loadUrl(url)
    }

    /** Opens the page a sub task asked for in this view. */
    fun handleSubWebView(taskName: String, url: String?) {
        if (!url.isNullOrEmpty()) loadUrl(url)
    }
}
