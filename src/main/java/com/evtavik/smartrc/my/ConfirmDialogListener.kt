/*
 * Confirm-button listener that starts an adult identity check, with FirstAdultCheckLambda as the
 * result handler, and then dismisses the dialog at once without waiting for the result.
 */
package com.evtavik.smartrc.my

import android.content.Context
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.dialog.CommonDialog

/**
 * 성인인증 팝업 확인 함수
 *
 */
class ConfirmDialogListener(private val context: Context) : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        val client = AdultIdentityAuth(FirstAdultCheckLambda, null)
        client.checkAdultAuth(context)
        dlg.dismiss()
    }
}
