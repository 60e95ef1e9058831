/*
 * Hosts one custom-tab round trip. It starts the browser intent it was given, then, on resuming
 * after the browser, turns the intent that brought it back into a result. State comes from the
 * launch extras on first creation, or from the saved bundle after recreation. authStarted decides
 * in onResume whether to launch or to read a result. Results go to the listener in
 * CustomTabResultHolder, and launch failures go to the serializable CustomTabFallback carried in
 * the extras.
 */
package com.skt.tid.view.customtab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.skt.tid.exception.MessageWrapException
import com.skt.tid.utils.Debug
import com.skt.tid.utils.Utils
import com.skt.tid.view.vo.WebProcessResult
import com.skt.tid.view.webview.JsBridge
import java.io.Serializable

class TidCustomTabActivity : Activity() {

    private var callback: CustomTabFallback? = null
    private var loadUrl: String? = null
    private var authStarted = false
    private var authIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // On first creation the extras written by CustomTabsManager.createLaunchIntent supply
            // the state.
            restoreState(intent.extras)
        } else {
            restoreState(savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes onResume read the returning intent's data instead of the
        // original launch intent.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The first resume launches the browser; any later resume means control came back from it,
        // and that branch always ends with finish().
        if (!authStarted) {
            loadUrl(authIntent, loadUrl)
        } else {
            Debug.d(TAG, "onResume getIntent:" + intent.data?.host)
            // A data URI means the browser redirected back here. Without one, the listener
            // receives WEBVIEW_MAIN_CLOSE with no payload.
            if (intent.data != null) {
                val resultUri = intent.data
                Debug.d(TAG, "resultUri:" + resultUri?.host)
                if (resultUri != null) {
                    Debug.d(TAG, "code:" + (resultUri.getQueryParameter("code") != null))
                } else {
                    callback?.onError(MessageWrapException(""))
                }

                if (resultUri != null && CustomTabResultHolder.getCustomTabResult() != null) {
                    val uriString = resultUri.toString()
                    if (Utils.countOccurrences(uriString, '?') > 1) {
                        val singleResult = uriString.substring(uriString.indexOf("?") + 1, uriString.length)
                        CustomTabResultHolder.getCustomTabResult()?.onResult(
                            WebProcessResult(
                                JsBridge.WebViewEvent.APPVIEW_MAIN_LOGIN_RESULT,
                                Utils.decodeUTF8(singleResult)
                            )
                        )
                    } else {
                        CustomTabResultHolder.getCustomTabResult()?.onResult(
                            WebProcessResult(
                                JsBridge.WebViewEvent.APPVIEW_MAIN_LOGIN_RESULT,
                                Utils.decodeUTF8(uriString)
                            )
                        )
                    }
                }
                finish()
            } else {
                CustomTabResultHolder.getCustomTabResult()
                    ?.onResult(
                        WebProcessResult(
                            JsBridge.WebViewEvent.WEBVIEW_MAIN_CLOSE,
                            null
                        )
                    )
            }
            finish()
        }
    }

    /**
     * Saving authStarted stops a recreated activity from launching the browser a second time.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(CUSTOM_TAB_INTENT_AUTH, authIntent)
        outState.putString(CUSTOM_TAB_INTENT_LOAD_URL, loadUrl)
        outState.putBoolean(CUSTOM_TAB_INTENT_AUTH_STARTED, authStarted)
        outState.putSerializable(CUSTOM_TAB_INTENT_CALLBACK, callback)
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // With no extras or saved state there is nothing to launch, so the activity closes at
        // once.
        if (savedInstanceState == null) {
            Debug.d(TAG, "state is null")
            finish()
            return
        }

        authIntent = savedInstanceState.getParcelable(CUSTOM_TAB_INTENT_AUTH)
        loadUrl = savedInstanceState.getString(CUSTOM_TAB_INTENT_LOAD_URL)
        authStarted = savedInstanceState.getBoolean(CUSTOM_TAB_INTENT_AUTH_STARTED, false)
        // The non-null cast requires a callback under CUSTOM_TAB_INTENT_CALLBACK; without one it
        // throws.
        callback = savedInstanceState.getSerializable(CUSTOM_TAB_INTENT_CALLBACK) as CustomTabFallback
    }

    private fun loadUrl(intent: Intent?, url: String?) {
        try {
            // authStarted is set only after startActivity returns, so a failed start leaves it
            // false and is reported through handleError.
            if (Utils.isValidWebUrl(url)) {
                this.startActivity(intent)
                authStarted = true
            } else {
                // An invalid URL is reported as a MessageWrapException carrying the URL, or an
                // empty string for null.
                handleError(MessageWrapException(url ?: ""), url)
            }
        } catch (throwable: Exception) {
            handleError(throwable, url)
        }

    }

    /**
     * MessageWrapException goes to onError and any other throwable to onErrorWithUrl; either way
     * the activity finishes.
     */
    private fun handleError(throwable: Throwable, url: String?) {
        if (throwable is MessageWrapException) {
            callback?.onError(throwable)
        } else {
            callback?.onErrorWithUrl(throwable, url)
        }
        this@TidCustomTabActivity.finish()
    }

    /**
     * Serializable so it can travel in intent extras and in the saved instance state.
     */
    internal interface CustomTabFallback : Serializable {
        fun onError(e: Throwable)
        fun onErrorWithUrl(e: Throwable, url: String?)
    }

    companion object {
        const val TAG = "TidCustomTabActivity"
        const val CUSTOM_TAB_INTENT_AUTH = "INTENT_AUTH"
        const val CUSTOM_TAB_INTENT_CALLBACK = "INTENT_CALLBACK"
        const val CUSTOM_TAB_INTENT_LOAD_URL = "INTENT_LOAD_URL"
        const val CUSTOM_TAB_INTENT_AUTH_STARTED = "INTENT_AUTH_STARTED"
    }

}
