/*
 * Fetches the live channel list for the user's region from the WEPG service and caches it, both as
 * the whole response and per channel number for lookups. The region code comes from NPSManager's
 * user status. Results and failures reach a single ChannelEventListener, so
 * setChannelEventListener must run before getEpgInfo or refreshEpgInfo. getEpgInfo reuses the
 * cached response, while refreshEpgInfo always refetches and overwrites cached channels. The
 * current-program and image requests simply enqueue on the caller's callback.
 */
package com.evtavik.smartrc.server.wepg

import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.wepg.RespChannelsInfo.ServiceInfoArray
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * wepg 채널정보를 1회 초기화 할수 있도록 관리 하도록 한다. 이에 해당되는 단말 상태정보는 NPSManager 에서 관리 하도록 한다.
 * 단말의 권한이나 기타 단말정보는 NPSManager 에서 처리 하도록 한다.
 * @see NPSManager
 */
object EpgManager {

    private const val TAG = "EpgManager"

    // 캐쉬 처리한다.
    private var epgInfo: RespChannelsInfo? = null
    private var liveChannelInfoMap: HashMap<String, ServiceInfoArray>? = null

    /**
     * Last outcome: 100 when no region code was available, 254 when a response arrived without a
     * body, otherwise the HTTP status of that response.
     */
    private var mErrorCode = 0

    /**
     * Only one listener is held; a later set replaces it, and reading it before any set throws.
     */
    private lateinit var channelEventListener: ChannelEventListener

    /**
     * Returns null when no channel number is given or nothing has been cached yet, instead of
     * doing a lookup.
     */
    fun loadChannelInfo(channelNo: String? = null): ServiceInfoArray? {
        return if (liveChannelInfoMap != null && channelNo != null) {
            liveChannelInfoMap!![channelNo]
        } else null
    }

    private fun saveChannelInfo(channelNo: String, serviceInfoArray: ServiceInfoArray) {
        if (liveChannelInfoMap == null) {
            liveChannelInfoMap = HashMap()
        }
        liveChannelInfoMap!![channelNo] = serviceInfoArray
    }


    fun getEpgInfo() {
        getEpgInfo(false)
    }

    fun getLastError(): Int = mErrorCode

    fun refreshEpgInfo() {
        getEpgInfo(true)
    }

    fun setChannelEventListener(channelEventListener: ChannelEventListener) {
        this.channelEventListener = channelEventListener
    }


    private fun getEpgInfo(isRefresh: Boolean) {
        AppLog.debug(TAG, "getEpgInfo() $isRefresh")
        // With a cached response and no refresh, the listener is called immediately on the
        // caller's thread; otherwise a network fetch is queued.
        epgInfo.let { epgInfo ->
            if (epgInfo == null || isRefresh) {
                // Without a region code no request is sent; the error code becomes 100 and the
                // listener gets an empty message.
                val regionCode =
                    NPSManager.getUserStatus().regionCode ?: run {
                        mErrorCode = 100
                        channelEventListener.onFailure("")
                        return
                    }
                RestApi.getWepgService()
                    .requestChannels(
                        RestApi.getCommonRequestHeader(),
                        WEPGService.getQueryMapForChannel(regionCode)
                    )
                    .enqueue(object : Callback<RespChannelsInfo?> {

                        override fun onResponse(
                            call: Call<RespChannelsInfo?>,
                            response: Response<RespChannelsInfo?>?
                        ) {

                            // Recorded before the success check, so a 500 with a body stores 500,
                            // and a missing body stores 254 whatever the status.
                            mErrorCode = if (response?.body() == null) 254
                            else response!!.code()

                            // 응답 코드 체크
                            if(response?.body()!=null && response.isSuccessful()){
                                // 성공
                                this@EpgManager.epgInfo = response.body()
                                // The cache is filled before the listener runs, so loadChannelInfo
                                // already works inside onResponseChannelInfo.
                                resetChannelInfo(this@EpgManager.epgInfo!!, isRefresh)
                                channelEventListener.onResponseChannelInfo(this@EpgManager.epgInfo!!)
                            } else {
                                channelEventListener.onFailure("")
                            }
                        }

                        // Transport failures pass the throwable's message, or an empty string if
                        // it has none, and leave mErrorCode unchanged.
                        override fun onFailure(call: Call<RespChannelsInfo?>, t: Throwable) {
                            (t.message ?: "").let {
                                channelEventListener.onFailure(it)
                            }
                        }
                    })
            } else {
                this.channelEventListener.onResponseChannelInfo(epgInfo)
            }
        }

    }

    fun requestCurrentProgram(
        channeNo: String? = null,
        listener: Callback<RespCurrentProgramInfo>
    ) {

        RestApi.getWepgService()
            .requestCurrentProgram(
                RestApi.getCommonRequestHeader(),
                WEPGService.getQueryMapForCurrentProgram(channeNo)
            )
            .enqueue(listener)
    }

    fun requestCurrentProgramImage(
        channeNo: String?,
        listener: Callback<RespCurrentProgramImage>
    ) {

        RestApi.getWepgService()
            .requestCurrentProgramImage(
                RestApi.getCommonRequestHeader(),
                WEPGService.getQueryMapForCurrentProgramImage(channeNo)
            )
            .enqueue(listener)
    }

    /**
     * Keyed by chNo. A first load keeps a channel that is already cached, and a refresh replaces
     * it; channels absent from a newer response stay in the map. Example: with 11→A cached and a
     * response carrying 11→B, getEpgInfo keeps A and refreshEpgInfo stores B.
     */
    private fun resetChannelInfo(epgInfo: RespChannelsInfo, isRefresh: Boolean) {
        epgInfo.serviceInfoArray?.let {
            for (info in it) {

                // refresh 이거나 저장된 채널정보가 없으면 저장한다.
                if (isRefresh || loadChannelInfo(info.chNo) == null) {
                    saveChannelInfo(info.chNo!!, info)
                }

            }
        }
    }

    interface ChannelEventListener {
        fun onResponseChannelInfo(objects: RespChannelsInfo)

        fun onFailure(t: String)
    }
}
