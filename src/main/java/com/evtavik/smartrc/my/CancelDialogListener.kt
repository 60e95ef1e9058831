/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.evtavik.smartrc.my

import com.evtavik.smartrc.dialog.CommonDialog

/**
 * 성인인증 팝업 취소 함수
 *
 */
class CancelDialogListener : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        dlg.dismiss()
    }
}
