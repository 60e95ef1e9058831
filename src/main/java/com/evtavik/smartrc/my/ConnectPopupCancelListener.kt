/*
 * When a dialog button is clicked, sends a menu-navigation log for the connect popup with a cancel
 * result and connect-guide category, then closes that dialog.
 */
package com.evtavik.smartrc.my

import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder

class ConnectPopupCancelListener : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {

        MenuNaviBuilder()
            .setActionId("click.confirm.button")//액션 ID	click.confirm.button 고정
            .setPageId("/connect_popup")//페이지 ID	/connect_popup
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    result = "취소"//	선택 값
                    category = "연결안내"//	연결안내
                }
            ).send()

        // The log is sent before the dialog closes, within the same click.
        dlg.dismiss()

    }
}
