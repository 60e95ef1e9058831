package com.evtavik.smartrc.web

import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.util.AppLog

class CancelDialogListener : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        AppLog.debug("WebInterface", "click cancel")

        MenuNaviBuilder().setActionId("click.confirm.button")
            .setPageId("/connect_popup")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    result = "취소"
                    category = "연결안내"
                }
            )
            .send()


        dlg.dismiss()
    }
}
