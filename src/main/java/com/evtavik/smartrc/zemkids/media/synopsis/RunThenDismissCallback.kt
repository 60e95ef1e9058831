package com.evtavik.smartrc.zemkids.media.synopsis

import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

/** 버튼을 누르면 [action]을 실행한 뒤 팝업 [TwoButtonPopup]을 닫는다 */
class RunThenDismissCallback(private val action: Runnable?) : TwoButtonPopup.OnTwoButtonClickListener {
    /**
     * A null action is skipped; if the action throws, the popup stays open.
     */
    override fun onClick(dlg: TwoButtonPopup) { action?.run(); dlg.dismiss() }
}
