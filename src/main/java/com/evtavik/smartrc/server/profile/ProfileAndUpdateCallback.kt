/*
 * Wraps an optional callback for a profile-by-id fetch, saving the profile through
 * ProfileManager.saveMyProfile when the success payload is a RespProfileByProfileId with a
 * non-null profile.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog

class ProfileAndUpdateCallback(val callback: IProfileCallback?) : IProfileCallback {
    override fun onFailure(errorCode: String?, errorMsg: String?) {
        AppLog.debug("ProfileManager", "requestProfileAndUpdateByProfileId - onFailure")
        callback?.onFailure(errorCode, errorMsg)
    }

    override fun onSuccess(any: Any?) {
        AppLog.debug("ProfileManager", "requestProfileAndUpdateByProfileId - onResponse")
        (any as? RespProfileByProfileId)?.let { resp ->
            resp.profile?.let {
                ProfileManager.saveMyProfile(it)
            }
        }
        // The payload is forwarded even when nothing was saved.
        callback?.onSuccess(any)
    }


}
