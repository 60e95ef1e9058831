/*
 * Handles the reply to a terminated set-top box registration and holds no dialog to dismiss. Its
 * outcome rules match RegisterStbDialogCallback: success, or result "0117", stores the box id,
 * checks the box and shows a long toast. A failed call, a null body or any other result unchecks
 * the box and forwards a connection error.
 */
package com.evtavik.smartrc.settings

import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespTerminatedStb
import com.evtavik.smartrc.server.web.RespWebTerminatedStb
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterStbResponseCallback(private val terminatedStbRef : Ref.ObjectRef<RespWebTerminatedStb.StbInfo>,
                                  private val fragment: SettingsFragment) : Callback<RespTerminatedStb> {
    override fun onFailure(call: Call<RespTerminatedStb>, t: Throwable) {
        AppLog.info(SettingsFragment.TAG, "requestTerminatedStb() mode: reg fail")
        t.printStackTrace()
        SettingsFragment.getTerminatedVodBox(fragment)?.isChecked = false
        SettingsFragment.forwardConnectionError(fragment)
    }

    override fun onResponse(call: Call<RespTerminatedStb>, response: Response<RespTerminatedStb>) {
        AppLog.info(SettingsFragment.TAG, "requestTerminatedStb() mode: reg Success")
        response.body()?.run {
            // result "0117" is handled the same as a success
            if (!this.isSuccess && this.result != "0117"){
                SettingsFragment.getTerminatedVodBox(fragment)?.isChecked = false
                SettingsFragment.forwardConnectionError(fragment)
            } else{
                // The id is read from the shared reference when the reply arrives, not when the
                // request was built.
                NPSManager.setTerminatedStbId(terminatedStbRef.element.stb_id)
                SettingsFragment.getTerminatedVodBox(fragment)?.isChecked = true
                Utils2.showLongCustomToast(fragment.activity, "소장 VOD 가져오기를 완료했습니다.\n" +
                        "가져온 소장 VOD는 MY > 이전 B tv 구매/소장\n" +
                        "목록에서 이용하실 수 있습니다.")
            }
        }?:run {
            // Reached when body() is null, as for an HTTP error status, which Retrofit passes to
            // onResponse rather than onFailure.
            SettingsFragment.getTerminatedVodBox(fragment)?.isChecked = false
            SettingsFragment.forwardConnectionError(fragment)
        }
    }
}
