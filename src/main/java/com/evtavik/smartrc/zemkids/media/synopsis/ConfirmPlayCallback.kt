/*
 * Popup listener that resumes playback as serial watching by flagging the captured UpdateParams,
 * passing them to the presenter, then closing the popup.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

/**
 * UpdateParams에 serialWatching 플래그를 설정한 뒤 updateMediaContent에 넘기고 팝업을 닫는다.
 */
class ConfirmPlayCallback(
    private val updateParams: UpdateParams,
    private val presenter: ZemSynopsisPresenter,
) : TwoButtonPopup.OnTwoButtonClickListener {
    override fun onClick(dlg: TwoButtonPopup) {
        // The flag is set before the call so that updateMediaContent receives it.
        updateParams.isSerialWatching = true
        presenter.updateMediaContent(updateParams)
        dlg.dismiss()
    }
}
