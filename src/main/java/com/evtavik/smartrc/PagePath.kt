package com.evtavik.smartrc

/**
 * hostName is fixed at construction and cannot be reassigned.
 */
open class PagePath(val hostName: String)
