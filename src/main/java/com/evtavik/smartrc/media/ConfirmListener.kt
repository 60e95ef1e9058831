/*
 * Confirm handler that passes updateParams to setMediaItem, dismisses the dialog, then logs the
 * confirmation.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.dialog.CommonDialog

/**
 * 확인 버튼을 눌렀을 때 발생하는 이벤트 리스너
 * 실행 프로시져를 시작한다.
 */
class ConfirmListener(private val updateParams: UpdateParams,
                      private val presenter: MediaPresenter): CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        // Set before setMediaItem so the media item is built with the view's current skip-opening
        // state.
        updateParams.isSerialWatching = presenter.getView().getInsideView().isSkipOpening()
        presenter.setMediaItem(updateParams)
        dlg.dismiss()
        presenter.sendContinuousPlayLog("확인")
    }
}
