/*
 * Fetches preview info for one item. On success it builds playback-log params and starts the
 * player. Otherwise it clears the preview flag on result 0035 or shows an error. The success path
 * requires presenter.synopsis to be non-null.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import android.content.Context
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.zemkids.common.ProfileStore

/**
 * SCS getPreviewInfo → 성공 시 재생 로그 파라미터 설정 후 startMedia.
 * 결과 코드 0035이고 미리보기이면 previewYn=N으로 바꾼다.
 */
class LoadPreviewCoroutine(
    private val itemId: String, private val isPreview: Boolean,
    private val presenter: ZemSynopsisPresenter, private val context: Context, private val position: Int?,
) {
    suspend operator fun invoke() {
        val previewInfo = SCSService.getPreviewInfo(itemId)
        var handled = false
        if (previewInfo != null) {
            // takeIf keeps only successful responses, so a failed response leaves handled false.
            val info = previewInfo.takeIf { it.isSuccess }
            if (info != null) {
                handled = true
                info.isPreview = isPreview
                // seeingPath 47 is set only for non-preview play, and before the params are handed
                // to the logger below.
                if (!isPreview) ZemSynopsisPresenter.updateParamsOf(presenter)?.seeingPath = "47"
                val p = PlaybackLogger.Params(presenter.synopsis!!, info, ZemSynopsisPresenter.updateParamsOf(presenter)).apply {
                    pageId = "/category/zemkids/play"; kidsZoneYn = "Y"; kidsProfileId = ProfileStore.profileId
                }
                PlaybackLogger.params = p
                // page_show is logged only when the presenter has no page entry.
                if (ZemSynopsisPresenter.pageEntryOf(presenter) == null) PlaybackLogger.applyParams(MenuNaviBuilder().setPageId("/category/zemkids/play").setActionId("page_show").setActionBody(PlaybackLogger.actionBodyItem), PlaybackLogger.params)
                ZemSynopsisPresenter.saveInfoForPlayback(presenter, info); presenter.startMedia(ZemSynopsisPresenter.resolveMediaType(presenter, context), position ?: 0, info)
            }
        }
        if (!handled) {
            // A null response and a failed one both land here, and 0035 takes the preview fallback
            // only when a preview was requested.
            when { previewInfo?.result == "0035" && isPreview -> {
                presenter.synopsis?.content?.previewYn = "N"; ZemSynopsisPresenter.applyPreviewFlag(presenter, enabled = true)
            }
                else -> ZemSynopsisPresenter.showErrorMessage(presenter, previewInfo?.reason)
            }
        }
    }
}
