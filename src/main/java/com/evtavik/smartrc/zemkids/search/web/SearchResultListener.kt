/*
 * Callback receiving a voice search's transaction id and result string.
 */
package com.evtavik.smartrc.zemkids.search.web

interface SearchResultListener {
    fun onVoiceSearchResult(transactionId: Int, result: String)
}
