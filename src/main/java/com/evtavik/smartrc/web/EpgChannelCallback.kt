/*
 * Relays EPG channel-info results to the JavaScript function named by callbackName: a response
 * goes as single-quoted Gson JSON, while a failure sends null and drops the failure text t.
 */
package com.evtavik.smartrc.web

import com.google.gson.Gson
import com.evtavik.smartrc.server.wepg.EpgManager
import com.evtavik.smartrc.server.wepg.RespChannelsInfo

class EpgChannelCallback(
        private val callbackName: String,
        private val webInterface: WebInterface) : EpgManager.ChannelEventListener {
    override fun onFailure(t: String) {

        "javascript:$callbackName(null)".let {
            webInterface.runJavaScript(it)
        }
    }


    override fun onResponseChannelInfo(epgInfo: RespChannelsInfo) {
        val gson = Gson()
        "javascript:$callbackName('${gson.toJson(epgInfo)}')".let {
            webInterface.runJavaScript(it)
        }
    }
}
