/*
 * Chains a channel-info event into a current-program request. Once channel data arrives, the
 * stored entry for channelId supplies the serviceId and a CurrentProgramCallback that shares
 * messageRef and webInterface. A failure shows the STB error.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.server.npsv5.RespSendMessage
import com.evtavik.smartrc.server.wepg.EpgManager
import com.evtavik.smartrc.server.wepg.RespChannelsInfo
import kotlin.jvm.internal.Ref

class ChannelInfoListener (private val channelId: String, private val messageRef: Ref.ObjectRef<RespSendMessage.Message>, private val webInterface: WebInterface) : EpgManager.ChannelEventListener {
    override fun onFailure(t: String) {
        webInterface.showStbError()
    }

    override fun onResponseChannelInfo(objects: RespChannelsInfo) {
        // If loadChannelInfo returns null, nothing is requested and no error is shown. The objects
        // argument is not read.
        EpgManager.loadChannelInfo(channelId)?.also { item ->
            EpgManager.requestCurrentProgram(item.serviceId, CurrentProgramCallback(item, messageRef, webInterface))
        }
    }
}
