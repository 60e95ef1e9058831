/*
 * Pairs an integer message code, defaulting to -1, with an optional Bundle of parameters; only the
 * parameters can be replaced later.
 */
package com.evtavik.smartrc.zemkids.common

import android.os.Bundle

class BundledMessage(what: Int = -1, params: Bundle? = null) {

    val messageWhat: Int

    var messageParams: Bundle?

    init {
        this.messageWhat = what
        this.messageParams = params
    }

    companion object
}
