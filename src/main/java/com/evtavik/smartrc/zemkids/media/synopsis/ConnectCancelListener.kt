/*
 * Handles the cancel button of the connect popup: it logs the click under page /connect_popup with
 * category and result labels, dismisses the dialog, then runs the caller's action.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

class ConnectCancelListener(private val action: () -> Unit): TwoButtonPopup.OnTwoButtonClickListener {
  override fun onClick(dlg: TwoButtonPopup) {
    MenuNaviBuilder().setActionId("click.confirm.button")
            .setPageId("/connect_popup")
            .setActionBody(MenuNaviActionBodyItem().apply {
              result = "취소"
              category = "연결안내"
            })
            .send()
    dlg.dismiss()
    // Runs only after dismiss, so the action sees the popup already closed.
    action()
  }

}
