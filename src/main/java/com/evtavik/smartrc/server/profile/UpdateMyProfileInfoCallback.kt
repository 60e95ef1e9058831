/*
 * Relays a profile refresh to the caller's callback, saving any refreshed profile first.
 */
package com.evtavik.smartrc.server.profile

class UpdateMyProfileInfoCallback(private val callback: IProfileCallback?, private val response: Any?) : IProfileCallback {

    /**
     * A failed refresh still reaches the caller as onSuccess, carrying the held response, which
     * may be null.
     */
    override fun onFailure(errorCode: String?, errorMsg: String?) {
        callback?.onSuccess(response)
    }

    override fun onSuccess(any: Any?) {
        if(any is RespProfileByProfileId)
        {
            // 기존의 프로파일을 새로 교체한다.
            any.profile?.let { ProfileManager.saveMyProfile(it) }
        }
        // The held response takes priority; the refresh result is passed on only when response is
        // null.
        callback?.onSuccess(response ?: any)
    }
}
