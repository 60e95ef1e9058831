/*
 * Fetches preview streaming info from SCSService. On success it records playback-log parameters,
 * stores the info on the presenter and starts playback at startTime, or 0 when startTime is null.
 * On failure it does one of three things, chosen by result code and isPreview: turn off the
 * content's preview flag and show the cover screen, stop playback, or report a media error with
 * the result's reason. Every path ends with onStartProcedureEnd.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.media.statistic.PlaybackLogger.Params
import com.evtavik.smartrc.server.scs.SCSService

/**
 * 미리보기 정보를 조회하여 재생을 시작한다.
 * category는 재생 로그에 사용된다.
 */
internal suspend fun loadPreviewInfoCoroutine(previewId: String, presenter: MediaPresenter, isPreview: Boolean, startTime: Int?, category: String) {
    val result = SCSService.getPreviewInfo(previewId)
    // A result that exists but is not successful is handled the same as a null result.
    val info = result?.takeIf {
        it.isSuccess()
    }
    if (info != null) {
        info.isPreview = isPreview
        val updateParams = if (!isPreview) {
            presenter.getUpdateParams()?.copy()?.also {
                // 미리보기가 아닌 경우 seeingPath를 47로 설정한다
                it.seeingPath = "47"
            }
        } else {
            presenter.getUpdateParams()
        }
        PlaybackLogger.params = Params(presenter.getSynopsis()!!, info, updateParams)
        // The page-show log goes out only while no streaming info is stored, which means before
        // this call's setStreamingInfo on a first load.
        if (presenter.getStreamingInfo() == null) {
            PlaybackLogger.applyParams(MenuNaviBuilder()
                .setPageId("/play")
                .setActionId("page_show")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    this.category = category
                })
                .setRace(updateParams?.menuNaviRaceItem?.takeIf { !it.call_id.isNullOrBlank() && updateParams != null}), PlaybackLogger.params)
        }
        presenter.setStreamingInfo(info)

        presenter.startMedia(presenter.getDefinitionSaved(presenter.getView().getViewContext()),
                startTime ?: 0, info)
    } else {
        // 결과 코드가 0035인 경우 미리보기를 해제하거나 재생을 중지한다.
        if (result?.getResult() == "0035" && isPreview) {
            presenter.getSynopsis()?.getContent()?.setPreviewYn("N")
            presenter.handleCoverScreenDisplay(true)
        } else if (result?.getResult() == "0035") {
            presenter.stopPlayback()
        } else {
            presenter.processMediaError2(result?.getReason())
        }
    }
    presenter.onStartProcedureEnd()
}
