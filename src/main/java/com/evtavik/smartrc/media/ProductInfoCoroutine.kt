/*
 * Fetches product info for the given id and, when the response reports success, sets up playback
 * logging, stores the streaming info on the presenter and starts media at the given position, or 0
 * when none is given. A "0035" result instead sets preview off on the synopsis content and shows
 * the cover screen. A null response or any other failure is reported as a media error with its
 * reason, and the view is told the start failed. The presenter's start procedure is ended after
 * either branch.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.scs.SCSService

internal suspend fun ProductInfoCoroutine(productId: String?, presenter: MediaPresenter, startPosition: Int?) {
    val productInfo = SCSService.getProductInfo(productId ?: "", resolve(presenter.getUpdateParams()))
    val streamingInfo = productInfo?.takeIf { it.isSuccess() }

    if (streamingInfo != null) {
        PlaybackLogger.apply {
            // The success path requires the presenter's synopsis to be non-null, because the
            // non-null assertion throws otherwise.
            this.params = PlaybackLogger.Params(presenter.getSynopsis()!!, streamingInfo, presenter.getUpdateParams()).apply {
                // Null or empty PPM ids are stored as an empty string.
                presenter.getPpmIds().also { ppmPriceIds = if(!it.isNullOrEmpty()) it else "" }
            }

            if (presenter.getStreamingInfo() == null) {
                applyParams(
                    MenuNaviBuilder()
                        .setPageId("/play")
                        .setActionId("page_show")
                        .setActionBody(MenuNaviActionBodyItem().apply{
                            this.category = "common"
                            this.menu_id = presenter.getUpdateParams()?.menuId ?: ""
                            this.menu_name = presenter.getUpdateParams()?.menuName ?: ""
                        })
                        .setRace(if(presenter.getUpdateParams()?.menuNaviRaceItem?.call_id.isNullOrBlank()) null else presenter.getUpdateParams()?.menuNaviRaceItem),
                    params
                )
            }
        }

        presenter.setStreamingInfo(streamingInfo)
        presenter.startMedia(presenter.getDefinitionSaved(presenter.getView().getViewContext()), startPosition ?: 0, streamingInfo)
    } else {
        if (productInfo?.result.equals("0035")) { // 에러코드 : 0035
            presenter.getSynopsis()?.apply { content?.previewYn = "N" }
            presenter.handleCoverScreenDisplay(true)
        } else {
            presenter.processMediaError2(productInfo?.reason)
            presenter.getView().onStartFailed()
        }
    }

    presenter.onStartProcedureEnd()
}
