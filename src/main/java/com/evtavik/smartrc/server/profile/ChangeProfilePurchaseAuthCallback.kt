/*
 * Handles the reply to a purchase-auth setting change. On success it stores isPurchaseAuth in
 * shared preferences, then either refreshes my profile or reports directly, based on
 * requestProfileId. Failures reach the caller without touching preferences.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChangeProfilePurchaseAuthCallback(
    private val isPurchaseAuth: Boolean, private val requestProfileId: String?,
    private val callback: IProfileCallback?): Callback<DefaultResponse> {

    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestChangeProfilePurchaseAuthYN - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) {
        AppLog.debug("ProfileManager", "requestChangeProfilePurchaseAuthYN - onResponse")
        if (response.body() != null && response.body()!!.isSuccess) {
            // The flag is written before the branch below, so it is saved for any profile id,
            // including a change made for another profile.
            SharedPrefUtil.putValue(Global.getInstance(), "TYPE_BOOLEAN_IS_PURCHASE_AUTH", isPurchaseAuth)
            if (requestProfileId.isNullOrEmpty()) {
                ProfileManager.updateMyProfileInfo(callback, response.body())
            } else {
                callback?.onSuccess(response.body())
            }
        } else {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

}
