/*
 * A two-button popup listener that closes the given dialog on click and triggers nothing else.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

/** 버튼을 누르면 팝업만 닫는다 */
class ConfirmDismissCallback : TwoButtonPopup.OnTwoButtonClickListener {
    override fun onClick(dlg: TwoButtonPopup) { dlg.dismiss() }
}
