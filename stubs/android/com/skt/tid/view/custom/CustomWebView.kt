// Stand-in for the T-ID sign-in SDK's login web view (the SDK's own is not available here): loads http(s) pages
// itself, hands the redirect to the app's T-ID scheme to the listener as the login result and every other URL as unknown.
package com.skt.tid.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import com.skt.tid.utils.Utils

class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var urlEvent: UrlLoadInterface? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            @Deprecated("the request form calls this one")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                if (uri.scheme == "http" || uri.scheme == "https") return false
                if (url.startsWith(Utils.getRedirectScheme(context))) urlEvent?.onTidLoginResult(null, url)
                else urlEvent?.onUnknownUrl(uri.scheme, url)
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
