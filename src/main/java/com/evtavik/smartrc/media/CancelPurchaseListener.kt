/*
 * Cancel handler: with finishActivity it dismisses and finishes the view, otherwise it returns to
 * the non-full-screen player and then dismisses.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.dialog.CommonDialog

/**
 * 취소 버튼을 누를 때 발생하는 리스너
 * @param finishActivity true이면 액티비티를 종료한다.
 */
class CancelPurchaseListener(private val finishActivity: Boolean,
                             private val presenter: MediaPresenter): CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        if (finishActivity) {
            dlg.dismiss()
            presenter.getView().finish()
        } else {
            presenter.toNonFullScreenPlayer2()
            dlg.dismiss()
        }
        // Logged on both branches, after the dialog has been handled.
        presenter.sendContinuousPlayLog("취소")
    }
}
