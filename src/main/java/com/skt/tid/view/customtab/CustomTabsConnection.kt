package com.skt.tid.view.customtab

import android.content.ComponentName
import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.skt.tid.utils.Debug
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Binds the browser's Custom Tabs service and keeps the session it opens; CustomTabsManager
 * unbinds it and clears the session.
 */
internal class CustomTabsConnection(context: Context) {
    val contextRef = WeakReference(context)
    val session = AtomicReference<CustomTabsSession?>(null)
    var serviceConnection: CustomTabsServiceConnection? = null
        private set

    /** False when the browser has no Custom Tabs service to bind. */
    fun bind(browserPackage: String): Boolean {
        val context = contextRef.get() ?: return false
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                Debug.d("CustomTabsService is connected")
                client.warmup(0)
                session.set(client.newSession(null))
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                session.set(null)
            }
        }
        serviceConnection = connection
        return CustomTabsClient.bindCustomTabsService(context, browserPackage, connection)
    }
}
