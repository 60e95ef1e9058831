/*
 * Handles the cancel button of the connection notice dialog: it first sends a menu-navigation log
 * with fixed action id, page id, result and category, then dismisses the dialog.
 */
package com.evtavik.smartrc.settings

import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder

class CancelConnectListener : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        // 로그 전송
        val sendLog = MenuNaviBuilder()
        val body = MenuNaviActionBodyItem()
        body.result = "취소"
        body.category = "연결안내"
        sendLog.setActionId("click.confirm.button")
            .setPageId("/connect_popup")
            .setActionBody(body)
            .send()

        dlg.dismiss()
    }
}
