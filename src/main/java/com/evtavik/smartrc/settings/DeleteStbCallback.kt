/*
 * Handles the server reply to a request that removes the terminated set-top box registration,
 * keeping the checkbox, the stored box id and the dialog in step. Only a body whose result equals
 * "0000" counts as removed: the stored id is cleared, the box is unchecked and a toast is shown. A
 * failed call, a null body or any other result code re-checks the box and forwards a connection
 * error to the fragment. The dialog is dismissed on every path, after the checkbox is updated.
 */
package com.evtavik.smartrc.settings

import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespTerminatedStb
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteStbCallback(private val dialog: CommonDialog,
                        private val fragment: SettingsFragment)
    : Callback<RespTerminatedStb> {
    override fun onFailure(call: Call<RespTerminatedStb>, t: Throwable) {
        // STB 정보 등록 지우기 실패 이면 그대로 둔다
        AppLog.info(SettingsFragment.TAG, "requestTerminatedStb() mode: del fail")
        t.printStackTrace()
        // The box is set back to checked because the registration is still in place after a failed
        // removal.
        SettingsFragment.getTerminatedVodBox(fragment)?.isChecked = true
        SettingsFragment.forwardConnectionError(fragment)
        dialog.dismiss()
    }

    override fun onResponse(call: Call<RespTerminatedStb>, response: Response<RespTerminatedStb>) {
        AppLog.info(SettingsFragment.TAG, "requestTerminatedStb() mode: del Success")
        response.body()?.run {
            if (this.result == "0000") {
                NPSManager.setTerminatedStbId(null)
                SettingsFragment.getTerminatedVodBox(fragment)?.isChecked = false
                Utils2.showCustomToast(fragment.activity, "소장 VOD 가져오기 설정을 해제했습니다.")
            } else{
                SettingsFragment.getTerminatedVodBox(fragment)?.isChecked = true
                SettingsFragment.forwardConnectionError(fragment)
            }
        }?:run {
            // Reached when body() is null, as for an HTTP error status, which Retrofit passes to
            // onResponse rather than onFailure.
            SettingsFragment.getTerminatedVodBox(fragment)?.isChecked = true
            SettingsFragment.forwardConnectionError(fragment)
        }
        dialog.dismiss()
    }
}
