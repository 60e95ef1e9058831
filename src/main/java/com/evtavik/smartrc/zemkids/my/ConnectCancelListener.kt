/*
 * Handles the cancel button of the connect-guide popup: it sends a MenuNavi click log for page
 * /connect_popup, with result and category set on the body, then dismisses the dialog.
 */
package com.evtavik.smartrc.zemkids.my

import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

internal class ConnectCancelListener : TwoButtonPopup.OnTwoButtonClickListener {
    override fun onClick(dlg: TwoButtonPopup) {
        val builder = MenuNaviBuilder()
        val body = MenuNaviActionBodyItem()
        body.result = "취소"
        body.category = "연결안내"
        builder.setActionId("click.confirm.button")
                .setPageId("/connect_popup").setActionBody(body).send()
        dlg.dismiss()
    }
}
