/*
 * Forwards results to an optional callback, passing a success payload only when it is
 * RespProfileByPassword, else null.
 */
package com.evtavik.smartrc.server.profile

class CheckLockPasswordCallback(val callback: IProfileCallback?) : IProfileCallback {
    override fun onFailure(errorCode: String?, errorMsg: String?) {
        callback?.onFailure(errorCode, errorMsg)
    }

    override fun onSuccess(any: Any?) {
        callback?.onSuccess(any as? RespProfileByPassword)
    }

}
