/*
 * Builds a JSON view-info payload for the channel now playing. The payload is posted on the
 * default EventBus as WebMessage(8), with the JSON string in its params bundle under
 * getStbViewInfo. Channel fields come from the serviceInfo that ChannelInfoListener passes in.
 * Program fields come from the first program of the first service in the reply. svcType comes from
 * the shared messageRef. A network failure, or a reply without a first service or program, shows
 * the STB error instead.
 */
package com.evtavik.smartrc.web

import android.os.Bundle
import com.evtavik.smartrc.server.npsv5.RespSendMessage
import com.evtavik.smartrc.server.wepg.RespChannelsInfo
import com.evtavik.smartrc.server.wepg.RespCurrentProgramInfo
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CurrentProgramCallback (private val serviceInfo: RespChannelsInfo.ServiceInfoArray, private val messageRef: Ref.ObjectRef<RespSendMessage.Message>, private val webInterface: WebInterface) : Callback<RespCurrentProgramInfo> {
    override fun onFailure(call: Call<RespCurrentProgramInfo?>, t: Throwable) {
        webInterface.showStbError()
    }

    override fun onResponse(
        call: Call<RespCurrentProgramInfo?>,
        response: Response<RespCurrentProgramInfo?>
    ) {
        // The chain stops at the first null. A null body, a null serviceInfoArray, an empty array,
        // or a null from getFirstProgram() all fall through to showStbError at the end.
        response.body()?.serviceInfoArray?.firstOrNull()?.apply {
            getFirstProgram()?.also { program ->
                serviceInfo.also { item ->
                    try {
                        val viewInfo = JSONObject().apply {
                            put("result", 0)
                            put("isPlaying", true)
                            put("svcType", messageRef.element.svcType)
                            put("stbViewInfo", JSONObject().apply {
                                put("serviceId", item.serviceId)
                                put("channelNo", item.chNo)
                                put("channelName", item.chName)
                                put("isAdultchannel", item.isAdultChannel)
                                // The image name is derived from the service id; for example,
                                // serviceId 123 gives nsepg_123.png.
                                put("channelImageName", "nsepg_${item.serviceId}.png")
                                put("lStartTime", program.startTime)
                                put("lEndTime", program.endTime)
                                put("currentProgramName", program.nmTitle)
                                put("programRating", program.getRating())
                                put("isAdultProgram", program.isAdultProgram)
                            })
                        }
                        EventBus.getDefault().post(WebInterface.WebMessage(8).also {
                            it.params = Bundle().apply {
                                putString("getStbViewInfo", viewInfo.toString())
                            }
                        })
                    } catch (e: JSONException) {
                        // A JSONException only prints its stack trace. Nothing is posted, and
                        // because the return follows, no STB error is shown either.
                        e.printStackTrace()
                    }
                }
                return
            }
        }

        webInterface.showStbError()
    }
}
