/*
 * Chains a follow-up request once a preceding profile call settles: on success it re-issues
 * ProfileManager.requestAutoMappingProfileByPairingId with the flags, listener and profile id
 * given at construction, plus true as the last argument, and on failure it notifies the outer
 * listener.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Response

class AutoMappingProfileCallback(
    private val isNotiReceive: Boolean,
    private val isMarketingNotiReceive: Boolean,
    private val needProfileSave: Boolean,
    private val callback: IProfileCallback?,
    private val requestProfileId: String?,
    private val response: Response<RespMappingProfileByPairingId>
) : IProfileCallback {
    override fun onSuccess(any: Any?) {
        AppLog.debug("ProfileManager", "deleteMappingProfileByDeviceId - onSuccess")
        ProfileManager.requestAutoMappingProfileByPairingId(
            isNotiReceive, isMarketingNotiReceive,
            needProfileSave, callback, requestProfileId, true
        )

    }

    /**
     * Reports the result and reason of the pairing-id response captured at construction, not the
     * errorCode and errorMsg received here.
     */
    override fun onFailure(errorCode: String?, errorMsg: String?) {
        AppLog.debug("ProfileManager", "deleteMappingProfileByDeviceId - onFailure")
        if (callback != null) {
            callback?.onFailure(response?.body()?.result, response?.body()?.reason)
        }

    }

}
