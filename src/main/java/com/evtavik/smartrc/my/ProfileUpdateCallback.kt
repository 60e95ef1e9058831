/*
 * Profile lock-mode callback that forwards only successful updates to MyPresenter's view. The
 * result object is cast to DefaultResponse, or null if it has another type, and is logged as JSON.
 * It is passed on only when result is "0000", with reason overwritten by the requested lock mode
 * as "true" or "false". Other results, view exceptions and failures are only logged or printed.
 */
package com.evtavik.smartrc.my

import com.google.gson.GsonBuilder
import com.evtavik.smartrc.server.profile.DefaultResponse
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.util.AppLog

class ProfileUpdateCallback(
    private val lockMode: Boolean,
    private val presenter: MyPresenter,
) : IProfileCallback {
    override fun onSuccess(obj: Any?) {
        val response = obj as? DefaultResponse

        val json =
            GsonBuilder()
                .disableHtmlEscaping()
                .create().toJson(response)
        AppLog.info(
            "MyPresenter",
            "requestProfileLockModeChange() : onResponse : $json}",
        )

        response?.takeIf { it.result == "0000" }?.let {
            it.reason = lockMode.toString()
            try {
                presenter.view.onResult(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onFailure(errorCode: String?, errorMsg: String?) {
        AppLog.error("MyPresenter", "updateProfileInfo() errorCode: $errorCode, $errorMsg")
    }
}
