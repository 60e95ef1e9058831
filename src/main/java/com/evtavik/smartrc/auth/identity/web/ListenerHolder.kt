/*
 * Keeps the single result listener that registerListener sets and the web interface reads.
 */
package com.evtavik.smartrc.auth.identity.web

import com.evtavik.smartrc.auth.identity.IdentityResultListener

lateinit var listener: IdentityResultListener

fun registerListener(_listener: IdentityResultListener) {
    listener = _listener
}
