/*
 * Fetches product info for one item using the resolved update params. On success it sets
 * playback-log params and starts the player. Otherwise it clears the preview flag on result 0035
 * or shows an error. The success path needs presenter.synopsis to be non-null.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import android.content.Context
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.resolve
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.zemkids.common.ProfileStore

/** SCS getProductInfo → 성공 시 재생 로그 파라미터 설정 후 startMedia */
class LoadProductInfoCoroutine(
    private val itemId: String,
    private val presenter: ZemSynopsisPresenter, private val context: Context, private val position: Int?,
    ) {
    suspend operator fun invoke() {
        val productInfo = SCSService.getProductInfo(itemId, resolve(ZemSynopsisPresenter.updateParamsOf(presenter)))
        var handled = false
        if (productInfo != null) {
            val info = productInfo.takeIf { it.isSuccess }
            if (info != null) {
                handled = true
                val p =
                    PlaybackLogger.Params(presenter.synopsis!!, info, ZemSynopsisPresenter.updateParamsOf(presenter)).apply {
                    pageId = "/category/zemkids/play"; kidsZoneYn = "Y"; kidsProfileId = ProfileStore.profileId
                    // A missing ppm price id value is logged as an empty string.
                    ppmPriceIds = ZemSynopsisPresenter.ppmPriceIdsOf(presenter) ?: ""
                    }
                PlaybackLogger.params = p
                // page_show is logged only when the presenter has no page entry, and it uses the
                // params stored just above.
                if (ZemSynopsisPresenter.pageEntryOf(presenter) == null) PlaybackLogger.applyParams(MenuNaviBuilder().setPageId("/category/zemkids/play").setActionId("page_show").setActionBody(PlaybackLogger.actionBodyItem), PlaybackLogger.params)
                ZemSynopsisPresenter.saveInfoForPlayback(presenter, info); presenter.startMedia(ZemSynopsisPresenter.resolveMediaType(presenter, context), position ?: 0, info)
            }
        }
        if (!handled) {
            // Unlike the preview loader, result 0035 takes the preview fallback whether or not a
            // preview was requested. A null response shows an error with a null reason.
            when { productInfo?.result == "0035" -> {
                presenter.synopsis?.content?.previewYn = "N"; ZemSynopsisPresenter.applyPreviewFlag(presenter, enabled = true)
            }
                else -> ZemSynopsisPresenter.showErrorMessage(presenter, productInfo?.reason)
            }
        }
    }
}
