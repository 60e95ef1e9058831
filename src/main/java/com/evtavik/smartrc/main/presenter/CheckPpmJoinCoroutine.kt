/*
 * Reflects PPM join state on block items in two ways. The extension sets a monthly ticket block's
 * image from the same Blocks it queries. The class toggles any BlockItem's enabled flag. Both call
 * requestCheckPPMJoin and read freePpmUseYn from the first purchase entry.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.monthly.ticket.MonthlyTicketBlockItem
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.main.list.block.BlockItem

internal suspend fun SubBlockPresenter.checkPpmJoinCoroutine(
        blocks: RespEuxpMenuBlocksInfo.Blocks,
        block: MonthlyTicketBlockItem
) {
    val presenter = this
    AppLog.debug(presenter.logTag, "requestCheckPPMJoin2")
    val rstPpmJoin = RestApi
            .metvService
            .requestCheckPPMJoin(
                METVService.requestHeaderMap,
                METVService.RequestBody4CheckJoinedPPM(
                    blocks.productPriceId!!
                )
            )
            ?.purchaseList
            ?.getOrNull(0)
            ?.freePpmUseYn
            ?.let {
                AppLog.debug(presenter.logTag, "requestCheckPPMJoin2 onResponse()")
                if (it == "Y") {
                    // Unlike the contents variant, both banner paths come from blocks itself
                    // rather than from a separate banner block, with the off banner as fallback.
                    blocks.bnrPreviewImgPath ?: blocks.bannerOffImgPath
                } else blocks.bannerOffImgPath
            }
            ?: run {
                AppLog.debug(presenter.logTag,"requestCheckPPMJoin2 - not success")
                blocks.bannerOffImgPath // if fail set BANNER_OFF
            }

    block.apply {
        imageUrl = rstPpmJoin
    }
}

/**
 * PPM 가입여부를 조회해서 블럭아이템에 반영하는 코루틴 클래스
 * */
internal class CheckPpmJoinCoroutine(
				private val map: Map<String, String>,
				private val ppm: METVService.RequestBody4CheckJoinedPPM,
				private val block: BlockItem) {

    /**
     * Each call sends one request using the header map and body given at construction.
     */
    suspend operator fun invoke() {
        // 가입여부 조회
        val response = RestApi.metvService.requestCheckPPMJoin(map, ppm)
        response?.purchaseList?.let { purchaseInfos ->
            val freePpmUseYn = purchaseInfos[0]?.freePpmUseYn
            // A null response, list or flag leaves isEnabled untouched; otherwise it becomes true
            // only for "Y", so "N" disables the block.
            freePpmUseYn?.let {
                block.isEnabled = it == "Y"
            }
        }
    }
}
