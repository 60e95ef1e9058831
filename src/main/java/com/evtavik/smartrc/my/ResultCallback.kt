/*
 * Adult-auth dialog listener that finishes the flow started by showAdultAuthConfirm. On a positive
 * result with dialogCode 0 it shows a completion toast, sets Global.age to the requested level and
 * then opens the synopsis for the stored episode and seeing path. Other codes and negative results
 * are only logged.
 */
package com.evtavik.smartrc.my

import android.content.Context
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class ResultCallback(
    private val context: Context,
    private val level: String,
    private val epsdId: String,
    private val seeingPath: String?,
) : ResultListener {
    /**
     * 긍정 처리
     *
     * @param dialogCode  다이얼로그 코드
     * @param requestCode 요청코드
     */
    override fun onPositive(dialogCode: Int, requestCode: Int) {
        AppLog.info("MyUtil", "onRequestResult() $dialogCode")
        if (dialogCode == 0) {
            Utils2.showLongCustomToast(context, "인증이 완료되었습니다.")
            Global.age = level
            MyUtils.INSTANCE.startSynopsisActivity(context, epsdId, seeingPath)
        }
    }

    /**
     * 부정 처리
     *
     * @param dialogCode  다이얼로그 코드
     * @param requestCode 요청코드
     */
    override fun onNegative(dialogCode: Int, requestCode: Int) {
        AppLog.debug("MyUtil", "onRequestResetResult() $dialogCode, $requestCode")
    }
}
