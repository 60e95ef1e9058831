/*
 * Handles the reply to a profile mapping request that carries a profile name and image code. On
 * success it runs the post-mapping step, sends the agreement flags, stores the returned profile id
 * and always ends in ProfileManager.updateMyProfileInfo. When the returned id is empty, it first
 * sets the watch age to "19", and the refresh follows whether or not that call succeeds. On an
 * unsuccessful reply, a repeated request fails at once, result 9937 deletes the device's mapping
 * and asks for the mapping again, and other results forward result and reason.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * profileName and imageCode are used only to rebuild the request when the mapping is retried.
 */
class MappingProfileCallback(val isMarketingNotiReceive: Boolean, val isNotiReceive: Boolean, val callback: IProfileCallback?, val isAlreadyMapRequest: Boolean?, val profileName: String?, val imageCode: String?) : Callback<RespMappingProfileByPairingId> {
    override fun onFailure(call: Call<RespMappingProfileByPairingId>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestMappingProfileByPairingId - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<RespMappingProfileByPairingId>, response: Response<RespMappingProfileByPairingId>) {
        AppLog.debug("ProfileManager", "requestMappingProfileByPairingId - onResponse")
        response.body()?.takeIf { it.isSuccess() }?.let {
            ProfileManager.proceedAfterMappingComplete()
            val agreeDto = ProfileAgreementDto("1", if (isMarketingNotiReceive) "1" else "0", if (isNotiReceive) "1" else "0")
            NPSManager.requestUpdateAgreement(agreeDto, null) // 마케팅정보 수신동의, 푸쉬 수신동의 업데이트
            // The returned id is stored before the empty check below, so a null or empty id is
            // written too.
            SharedPrefUtil.putValue(Global.getInstance(), "TYPE_STRING_PROFILE_ID", response.body()?.profile?.profileId)
            if (it.profile?.profileId.isNullOrEmpty()) {
                // Both outcomes lead to the refresh; only success also stores the age locally.
                ProfileManager.changeProfileWatchAge("19", object : IProfileCallback {
                    override fun onFailure(errorCode: String?, errorMsg: String?) {
                        ProfileManager.updateMyProfileInfo(callback, response.body())
                    }

                    override fun onSuccess(t: Any?) {
                        SharedPrefUtil.putValue(Global.getInstance(), "TYPE_INTEGER_RESTRICTED_AGE", "19")
                        ProfileManager.updateMyProfileInfo(callback, response.body())
                    }

                })
            } else {
                ProfileManager.updateMyProfileInfo(callback, response.body())
            }
        } ?: run {
            // The retry at 145 passes true, so a second unsuccessful reply ends here and 9937 is
            // retried at most once.
            if (isAlreadyMapRequest == true) {
                callback?.onFailure()
            } else {
                // On result 9937 the device's current mapping is removed and the mapping is requested again
                response.body()?.takeIf { it.result == "9937" }?.let {
                    ProfileManager.deleteMappingProfileByDeviceId(object : IProfileCallback {
                        override fun onFailure(errorCode: String?, errorMsg: String?) {
                            AppLog.debug("ProfileManager", "deleteMappingProfileByDeviceId - onFailure")
                            // A failed delete reports the original mapping reply's result and
                            // reason, not the delete error.
                            callback?.onFailure(response.body()?.result, response.body()?.reason)
                        }

                        override fun onSuccess(any: Any?) {
                            AppLog.debug("ProfileManager", "deleteMappingProfileByDeviceId - onSuccess")
                            // A null imageCode becomes an empty string for the retry.
                            ProfileManager.requestMappingProfile(profileName, imageCode.orEmpty(), isNotiReceive, isMarketingNotiReceive, callback, true)
                        }

                    })
                } ?: run {
                    callback?.onFailure(response.body()?.result, response.body()?.reason)
                }

            }
        }
    }
}
