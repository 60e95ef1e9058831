package com.skt.tid.view.customtab

import android.content.ComponentName
import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Connection to the browser's custom tabs service: once bound, the browser is warmed up and a
 * session is kept until the service goes away or [CustomTabsManager.disconnect] clears it.
 */
internal class CustomTabsConnection(context: Context) {
    val contextRef = WeakReference(context)
    val session = AtomicReference<CustomTabsSession?>(null)
    var serviceConnection: CustomTabsServiceConnection? = null
        private set

    /** Binds to [browserPackage]'s service; false when the browser offers none. */
    fun bind(browserPackage: String): Boolean {
        val context = contextRef.get() ?: return false
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0)
                session.set(client.newSession(null))
            }

            override fun onServiceDisconnected(name: ComponentName) {
                session.set(null)
            }
        }
        serviceConnection = connection
        return CustomTabsClient.bindCustomTabsService(context, browserPackage, connection)
    }
}
