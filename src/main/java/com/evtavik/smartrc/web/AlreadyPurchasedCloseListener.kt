package com.evtavik.smartrc.web

import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.util.AppLog

/**
 * 이미 구매한 사용자 안내 팝업의 닫기 처리
 */
class AlreadyPurchasedCloseListener() : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        AppLog.debug("WebInterface", "already purchased, click close")
        // 이미 구매한 사용자 팝업 dismiss
        dlg.dismiss()
    }
}
