/*
 * Turns a banner-info response into a banner block, appends it to the caller's items list, and
 * then either redraws that list under requestHash or starts a free-contents grid load through the
 * presenter. The items list and the exposureLocCode ref are shared with the caller. This callback
 * changes both, and the grid load receives the list and the code that the banner loop left behind.
 * Home-card responses skip block building and go whole to the presenter. Failures and unsuccessful
 * bodies redraw the list as it stood.
 */
package com.evtavik.smartrc.zemkids.main.home

import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.blocks.BannerItemBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.FreeContentsBlock
import com.evtavik.smartrc.zemkids.main.list.items.BannerItem
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the banner request; every path ends in a view update under requestHash, a
 * recommend-menu request, or a hand-off to buildBannerBlocks.
 */
internal class BannerInfoCallback(
    private val isHomeCardItem: Boolean,
    private val parentId: String?,
    private val presenter: MainHomePresenter,
    private val title: String?,
    private val items: MutableList<ListItem>,
    private val freeContentsBlock: FreeContentsBlock?,
    private val exposureLocCode: Ref.ObjectRef<String>,
    private val eventTypeCode: String?,
    private val requestHash: Int
) : Callback<RespEuxpEventInfo> {
    /**
     * A network failure still redraws whatever items the caller already put in the list, so the
     * section under requestHash gets an update.
     */
    override fun onFailure(call: Call<RespEuxpEventInfo>, t: Throwable) {
        AppLog.error("ZemMainHomePresenter", "requestBannerInfo: onFailure")
        presenter.view.showItemsAt(requestHash, items)
    }

    override fun onResponse(call: Call<RespEuxpEventInfo>, response: Response<RespEuxpEventInfo>) {
        val body = response.body()
        // A missing body and a body whose isSuccess is false take the same path: log, redraw
        // unchanged, stop.
        if (body == null || !body.isSuccess) {
            AppLog.debug("ZemMainHomePresenter", "requestBannerInfo: onResponse- fail reason[${response.body()?.reason}]")
            presenter.view.showItemsAt(requestHash, items)
            return
        }
        AppLog.debug("ZemMainHomePresenter", "requestBannerInfo: onResponse- isHomeCardItem[$isHomeCardItem]")
        if (!isHomeCardItem) {
            val bannerList = body.banners
            if (bannerList != null) {
                // parentId becomes the id of the new banner block.
                val blockId = parentId!!
                val bannerItemBlock = BannerItemBlock(blockId)
                bannerItemBlock.title = title
                // cnt counts added banners and is read only to stop after the first one when a
                // free-contents block exists.
                var cnt = 0
                for (banners in bannerList) {
                    val bannerMenuId = banners.menuId!!
                    val bannerItem = BannerItem(bannerMenuId)
                    bannerItem.pagePath = banners.menuPath
                    bannerItem.bannerOffImg = banners.bannerOffImg
                    bannerItem.callUrl = banners.callUrl
                    bannerItem.callTypeCode = banners.callTypeCode
                    bannerItem.menuName = banners.menuName
                    bannerItem.evtExpsLocCd = banners.bannerExposureLocalCode
                    // Each banner overwrites the shared ref, so after the loop it holds the last
                    // added banner's code, or "10" if that banner had none. For example, codes
                    // "20" then null leave "10".
                    var bElement = banners.bannerExposureLocalCode
                    if (bElement == null) {
                        bElement = "10"
                    }
                    exposureLocCode.element = bElement
                    bannerItem.bannerOffImg = banners.bannerOffImg
                    bannerItem.bannerOnImg = banners.bannerOnImg
                    bannerItem.blkTypCd = banners.blockTypeCode
                    bannerItem.shortcutEpisodeId = banners.shortcutEpisodeId
                    bannerItem.shortcutSeriesId = banners.shortcutSeriesId
                    bannerItem.pid = banners.productId
                    // With a free-contents block, the type code is fixed to "20" and eventTypeCode
                    // is ignored.
                    if (freeContentsBlock != null) {
                        bannerItem.bannerTypeCode = "20"
                    } else {
                        bannerItem.bannerTypeCode = eventTypeCode
                    }
                    if (freeContentsBlock != null) {
                        bannerItem.isFreeContent = true
                    }
                    bannerItemBlock.items.add(bannerItem)
                    cnt++
                    // 무료 콘텐츠 블록이 있으면 첫 배너만 사용
                    if (freeContentsBlock != null) {
                        // cnt was just incremented, so this break fires right after the first
                        // banner. Three banners therefore yield a one-item block when free
                        // contents follow.
                        if (cnt == 1) {
                            break
                        }
                    }
                }
                // The block is appended even for an empty banner list, which gives an empty block.
                items.add(bannerItemBlock)
                // Without free contents the list is shown now. Otherwise showing it is left to the
                // grid load, which receives items as its banner list.
                if (freeContentsBlock == null) {
                    presenter.view.showItemsAt(requestHash, items)
                } else {
                    AppLog.debug("ZemMainHomePresenter", "Req FreeContentsBlock")
                    // This guard covers an empty banner list, where the ref keeps the caller's
                    // value, and an empty code sent by the server. Both become "10".
                    if (exposureLocCode.element.isNullOrEmpty()) {
                        exposureLocCode.element = "10"
                    }
                    // This call passes freeContentsBlock.title, while the branch without banners
                    // passes this callback's title.
                    presenter.loadCwGridContent(freeContentsBlock.id, freeContentsBlock.viewType, freeContentsBlock.title, items, exposureLocCode.element, null, null, requestHash)
                }
            } else {
                AppLog.debug(
                    "ZemMainHomePresenter",
                    "requestBannerInfo: onResponse-empty banners, result:" + response.body()?.result + " reason:" + response.body()?.reason
                )
                // With no banner list, no block is added, and the grid load gets null for both the
                // item list and the exposure code.
                if (freeContentsBlock == null) {
                    presenter.view.showItemsAt(requestHash, items)
                } else {
                    AppLog.debug("ZemMainHomePresenter", "Req FreeContentsBlock")
                    presenter.loadCwGridContent(freeContentsBlock.id, freeContentsBlock.viewType, title, null, null, null, null, requestHash)
                }
            }
        } else if (parentId != null) {
            // Home card responses go whole to buildBannerBlocks and send no update here;
            // without a parentId the items are re-sent.
            presenter.buildBannerBlocks(parentId, title ?: "", body)
        } else {
            // A home-card response without a parentId is handled like a failed response.
            AppLog.debug("ZemMainHomePresenter", "requestBannerInfo: onResponse- fail reason[${response.body()?.reason}]")
            presenter.view.showItemsAt(requestHash, items)
        }
    }
}
