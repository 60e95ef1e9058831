/*
 * Fetches recommendation history in a coroutine. The counts are passed to the page by calling the
 * named JavaScript function with RecommendInfo serialized by Gson.
 */
package com.evtavik.smartrc.web

import com.google.gson.Gson
import com.evtavik.smartrc.server.mgmrps.MGMRPSService
import com.evtavik.smartrc.util.AppLog

suspend fun requestRecommendationCount(callbackName: String?, webInterface: WebInterface) {
    MGMRPSService.getRecommendationHistory().let {
        // A null response, or a field that is not a valid integer, becomes 0. A missing history
        // therefore sends all three counts as 0.
        val totalCount = it?.recommendationTotalCount?.toIntOrNull() ?: 0
        val successCount = it?.recommendationSuccessCount?.toIntOrNull() ?: 0
        val benefitTotal = it?.benefitTotal?.toIntOrNull() ?: 0

        val jsCallString = Gson().toJson(
            WebInterface.RecommendInfo(totalCount, successCount, benefitTotal)
        )

        "javascript:$callbackName('$jsCallString')".also { jsCallString ->
            AppLog.debug("WebInterface", "bpn_getRecomCntNPoint() jsCallString : $jsCallString")
            // The JSON sits inside single quotes, so the callback receives it as one string
            // argument.
            webInterface.evaluateJavascript(jsCallString)
        }
    }
}
