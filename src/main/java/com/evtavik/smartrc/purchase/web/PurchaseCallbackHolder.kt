/*
 * Holds one process-wide purchase listener; each assignment replaces the last.
 */
package com.evtavik.smartrc.purchase.web

import com.evtavik.smartrc.purchase.PurchaseResultListener

object PurchaseCallbackHolder {
    var listener: PurchaseResultListener? = null
}
