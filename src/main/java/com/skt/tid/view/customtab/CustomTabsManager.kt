/*
 * Prepares launching a URL in the preferred custom-tabs browser. On construction it resolves the
 * browser package through CustomTabsHelper, passes it to connection.bind and stores the outcome in
 * ready. createLaunchIntent wraps the configured custom-tab intent inside an intent for
 * TidCustomTabActivity. disconnect unbinds the service connection and clears the session.
 */
package com.skt.tid.view.customtab

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.skt.tid.utils.Debug

internal class CustomTabsManager(
    private val context: Context
) {
    val connection = CustomTabsConnection(context)

    /**
     * Lazy, so the package scan runs at most once per manager, on the first read in init.
     */
    private val browserPackageLazy = lazy { CustomTabsHelper.getPreferredPackage(context) }
    val browserPackage: String? by browserPackageLazy

    private var ready = false

    init {
        // set customtab ready
        browserPackage?.let { setReady(connection.bind(it)) }
    }


    private fun setReady(ready: Boolean) {
        this.ready = ready
    }



    fun createLaunchIntent(
        url: String,
        customTabsIntent: CustomTabsIntent,
        authorizationFallback: TidCustomTabActivity.CustomTabFallback
    ): Intent {
        val uri = Uri.parse(url)
        val intent = customTabsIntent.intent
        // Requires that a browser package was found; otherwise !! throws NullPointerException, so
        // callers must check browserPackage first.
        val browserPackageName = browserPackage!!
        intent.setPackage(browserPackageName)
        intent.data = uri

        Debug.d("Using ${intent.getPackage()} as browser for auth")

        // The extra keys match those TidCustomTabActivity reads in restoreState.
        return Intent(context, TidCustomTabActivity::class.java).apply {
            putExtra(TidCustomTabActivity.CUSTOM_TAB_INTENT_AUTH, intent)
            putExtra(TidCustomTabActivity.CUSTOM_TAB_INTENT_LOAD_URL, url)
            putExtra(TidCustomTabActivity.CUSTOM_TAB_INTENT_CALLBACK, authorizationFallback)
        }
    }

    fun disconnect() {
        synchronized(connection) {
            // Does nothing when no service connection is set.
            connection.serviceConnection?.apply {
                try {
                    // Unbinding is skipped when contextRef.get() returns null, but the session is
                    // still cleared.
                    connection
                        .contextRef
                        .get()
                        ?.unbindService(this)
                } catch (e: RuntimeException) {
                    // the service may already be unbound
                }
                connection.session.set(null)
                Debug.d("CustomTabsService is disconnected")
            }
        }
    }
}
