/*
 * A popup listener with no side effects: onClick only dismisses the dialog it was handed.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

/** 버튼을 누르면 팝업 [TwoButtonPopup]만 닫는다 */
class DismissOnlyCallback : TwoButtonPopup.OnTwoButtonClickListener {
    override fun onClick(dlg: TwoButtonPopup) { dlg.dismiss() }
}
