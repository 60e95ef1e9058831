/*
 * Handles the button choice in the kids-lock release dialog and turns it into an adult-verify
 * result for AdultIdentityAuth. Choice 0 reports the cached adult flag through the verify
 * callback; any other choice reports failure straight to adultAuthListener with its callbackData.
 */
package com.evtavik.smartrc.auth.adult

import android.content.Context
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil

/**
 * 성인인증 및 본인인증 팝업 버튼 선택 출력 리스너
 */
class ivForYou(private val context: Context, private val function: (isAuth: Boolean, isAdult: Boolean, code: String, isShowCiErrorPopup: Boolean, ci: String?) -> Unit, private val adultAuth: AdultIdentityAuth) : ResultListener{

    override fun onPositive(resultId: Int, dialogCode: Int) {
        AppLog.info("AdultIdentityAuth", "onRequestResult() $resultId")

        // 성인 인증 시도 선택한 경우
        if(resultId == 0) {
            val isAdult: Boolean = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_IDENTIFY_ADULT") as Boolean
            val code: String? = SharedPrefUtil.getValue(context, "TYPE_STRING_IDENTIFY_AGE") as? String
            // The cached adult flag is passed as both isAuth and isAdult; a missing age string
            // becomes empty.
            function(isAdult, isAdult, code ?: "", false, "")
        }
        // 그 외에는 성인인증 실패로 전달
        else
            adultAuth.adultAuthListener(false, adultAuth.callbackData)
    }

    override fun onNegative(dialogCode: Int, resultId: Int) { AppLog.debug("AdultIdentityAuth","onRequestResetResult() $dialogCode, $resultId") }

}
