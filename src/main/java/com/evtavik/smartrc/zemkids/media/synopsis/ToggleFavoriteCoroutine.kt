/*
 * Sends a favorite add or remove request for the presenter's synopsis. On success it mirrors the
 * new state into purchaseState, the mini player and a toast. Failure is only logged.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class ToggleFavoriteCoroutine(private val favorite: Boolean, private val presenter: ZemSynopsisPresenter) {
    suspend operator fun invoke() {
        // Both branches make the same call and differ only in the boolean passed.
        val response = if (favorite) {
            METVService.toggleFavorite(true, presenter.synopsis, ZemSynopsisPresenter.productOf(presenter))
        } else {
            METVService.toggleFavorite(false, presenter.synopsis, ZemSynopsisPresenter.productOf(presenter))
        }
        if (response != null && response.isSuccess) {
            AppLog.debug("ZemSynopsisPresenter", "processFavorite() success.")
            // Without a purchase state the request can still succeed, but no UI is updated.
            presenter.purchaseState?.let {
                it.bookmarkYn = if (favorite) "Y" else "N"
                presenter.view.setMiniPlayerVisible(it.bookmarkYn == "Y")
                Utils2.showLongCustomToast(presenter.view.viewContext, if (favorite) "찜 등록이 완료 되었습니다." else "찜 등록이 해제 되었습니다.")
            }
        } else {
            AppLog.debug("ZemSynopsisPresenter", "processFavorite() failure.")
        }
    }
}
