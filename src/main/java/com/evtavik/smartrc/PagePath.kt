package com.evtavik.smartrc

/**
 * host is fixed at construction and cannot be reassigned.
 */
open class PagePath(val host: String)
