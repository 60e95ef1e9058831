/*
 * Stores the coupon request arguments so the work can run later as a suspend call. Invoking the
 * object forwards every argument unchanged to runBackgroundTaskAsync. The same jsonArrayRef holder
 * is passed through, so both sides share one array reference.
 */
package com.evtavik.smartrc.web

import kotlin.jvm.internal.Ref
import org.json.JSONArray

internal class ProcessCouponCoroutine(private val productCode: String,
                                      private val episodeNo: String,
                                      private val jsonArrayRef : Ref.ObjectRef<JSONArray>,
                                      private val sid: String,
                                      private val categoryId: String,
                                      private val menuId: String,
                                      private val webInterface: WebInterface,
                                      private val callback: String){

    /**
     * Nothing is checked or transformed here; validation and threading are left to
     * runBackgroundTaskAsync.
     */
    suspend operator fun invoke() {
        WebInterface.runBackgroundTaskAsync(productCode, episodeNo, jsonArrayRef, sid, categoryId, menuId, webInterface, callback)
    }
}
