/*
 * Handles the server reply to a pairing-id profile mapping request and reports the outcome to an
 * optional IProfileCallback. On a successful body it runs the post-mapping step, sends the two
 * agreement flags through NPSManager without waiting for an answer, and then either refreshes the
 * profile or passes the body straight on. On an unsuccessful reply it fails at once for a repeated
 * request, hands result 9937 to a delete-by-device-id flow carrying these same settings, and
 * otherwise forwards the server's result and reason.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AutoMappingProfileByPairingIdCallback(val isMarketingNotiReceive: Boolean, val isNotiReceive: Boolean, val requestProfileId: String?, val needProfileSave: Boolean, val callback: IProfileCallback?, val isAlreadyMapRequest: Boolean?) : Callback<RespMappingProfileByPairingId> {
    override fun onFailure(call: Call<RespMappingProfileByPairingId>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestMappingProfileByPairingId - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<RespMappingProfileByPairingId>, response: Response<RespMappingProfileByPairingId>) {
        AppLog.debug("ProfileManager", "requestMappingProfileByPairingId - onResponse")

        // A null body, which Retrofit gives for a non-2xx status, or one whose isSuccess() is
        // false falls through to the run block.
        response.body()?.takeIf { it.isSuccess() }?.let {
            ProfileManager.proceedAfterMappingComplete()
            // The first field is always "1"; each flag maps true to "1", so marketing false and
            // push true gives ("1", "0", "1").
            val agreeDto = ProfileAgreementDto("1", if (isMarketingNotiReceive) "1" else "0", if (isNotiReceive) "1" else "0")
            NPSManager.requestUpdateAgreement(agreeDto, null) // 마케팅정보 수신동의, 푸쉬 수신동의 업데이트
            // The profile is refreshed when no id was requested or a save was asked for; the id
            // falls back to the one stored under TYPE_STRING_PROFILE_ID, which may be null.
            if (requestProfileId.isNullOrEmpty() || needProfileSave) {
                ProfileManager.updateMyProfileInfo(callback, response.body(), requestProfileId ?: SharedPrefUtil.getValue(Global.getInstance(), "TYPE_STRING_PROFILE_ID") as String?)
            } else {
                callback?.onSuccess(response.body())
            }
        } ?: run {
            // A true value skips the 9937 branch, so a repeated request never starts another
            // delete.
            if (isAlreadyMapRequest == true) {
                callback?.onFailure()
            } else if (response.body()?.result == "9937") {
                ProfileManager.deleteMappingProfileByDeviceId(
                    AutoMappingProfileCallback(
                        isNotiReceive,
                        isMarketingNotiReceive,
                        needProfileSave,
                        callback,
                        requestProfileId,
                        response
                    )
                )
            } else {
                callback?.onFailure(response.body()?.result, response.body()?.reason)
            }
        }

    }
}
