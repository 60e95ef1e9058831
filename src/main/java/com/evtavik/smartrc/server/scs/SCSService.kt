package com.evtavik.smartrc.server.scs

/**
 * Private log tag, so other files in this package can declare their own TAG.
 */
private const val TAG = "SCSService"
