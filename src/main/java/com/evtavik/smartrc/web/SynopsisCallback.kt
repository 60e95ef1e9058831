/*
 * Turns a synopsis reply into the same getStbViewInfo payload shape used for live channels, filled
 * with content details instead of channel details. It is posted on the default EventBus as
 * WebMessage(8). Only a non-null body whose isSuccess is true is used. Network failures and
 * unsuccessful replies are only logged, and nothing is posted for them.
 */
package com.evtavik.smartrc.web

import android.os.Bundle
import com.evtavik.smartrc.server.npsv5.RespSendMessage
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SynopsisCallback (private val messageRef: Ref.ObjectRef<RespSendMessage.Message>) : Callback<RespEuxpSynopsis> {
    override fun onFailure(call: Call<RespEuxpSynopsis?>, t: Throwable) {
        AppLog.error("WebInterface", "requestSynopsis::onResponse() - failure")
        t.printStackTrace()
    }

    override fun onResponse(
        call: Call<RespEuxpSynopsis?>,
        response: Response<RespEuxpSynopsis?>
    ) {
        val resp = response.body()

        // The block ends with return, so the not-success log below runs only when the body is null
        // or isSuccess is false.
        resp?.takeIf { it.isSuccess }?.apply {
            AppLog.debug("WebInterface", "requestSynopsis::onResponse()")

            val message = JSONObject()
            val stbViewInfo = JSONObject()

            try {
                message.put("result", 0)
                message.put("isPlaying", true)
                message.put("svcType", messageRef.element.svcType)

                // A null content makes this !! throw. The catch below logs it, and no message is
                // posted.
                stbViewInfo.put("playTime", content!!.playTime)
                stbViewInfo.put("rating", content!!.watchLevelCode)
                // isAdult is sent as the constant false, whatever the reply says.
                stbViewInfo.put("isAdult", false)
                stbViewInfo.put("title", content!!.title)
                // contentId is taken from the shared message, not from the synopsis reply.
                stbViewInfo.put("contentId", messageRef.element.curCID)
                // Series content uses the series poster, and non-series content uses the episode
                // poster.
                stbViewInfo.put(
                    "poster", if (!content!!.isSeries) content!!.episodePosterV else content!!.seriesPosterV
                )
                stbViewInfo.put("isSeries", content!!.isSeries)
                stbViewInfo.put("seriesNo", content!!.broadcastSequenceText)

                message.put("stbViewInfo", stbViewInfo)

                EventBus.getDefault().post(WebInterface.WebMessage(8).also {
                    it.params = Bundle().apply {
                        putString("getStbViewInfo", message.toString())
                    }
                })
            }
            catch (e: Exception) {
                AppLog.error("WebInterface", "requestSynopsis::onResponse() - exception")
                e.printStackTrace()
            }
            return
        }

        AppLog.error("WebInterface", "requestSynopsis::onResponse() - not success...")
    }
}
