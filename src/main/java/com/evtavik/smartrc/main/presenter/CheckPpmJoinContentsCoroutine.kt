/*
 * Asks the METV service whether the block's product price is joined and picks the banner image URL
 * for a monthly contents block. The preview banner is chosen when the first purchase entry reports
 * freePpmUseYn "Y"; otherwise the off banner of the separate banner block is used. A null
 * response, an empty purchase list or a null flag also falls back to the off banner, and the
 * result, possibly null, is written to imageUrl.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.monthly.contents.MonthlyContentsBlockItem
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog

internal suspend fun SubBlockPresenter.checkPpmJoinContentsCoroutine(
    blocks: RespEuxpMenuBlocksInfo.Blocks,
    bannerBlocks: RespEuxpMenuBlocksInfo.Blocks?,
    block: MonthlyContentsBlockItem
) {
    val presenter = this
    AppLog.debug(presenter.logTag, "requestCheckPPMJoin1")
    // blocks.productPriceId!! throws before any request is sent when the ID is null.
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
            AppLog.debug(presenter.logTag, "requestCheckPPMJoin1 onResponse()")
            // if joined, prefer the preview banner
            if (it == "Y")
                // For "Y", a missing preview path falls back to bannerOffImgPath; both are null
                // when bannerBlocks is null.
                bannerBlocks?.bnrPreviewImgPath ?: bannerBlocks?.bannerOffImgPath
            else
                bannerBlocks?.bannerOffImgPath
        }
        ?: run {
            AppLog.debug(presenter.logTag, "requestCheckPPMJoin1 - not success")
            bannerBlocks?.bannerOffImgPath // if fail set BANNER_OFF
        }

    block.apply {
        imageUrl = rstPpmJoin
    }
}
