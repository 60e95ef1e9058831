/*
 * Handles the event-info response requested by CategoryTabPresenter. On success it turns the first
 * banner into a BannerItem and appends it to the list the presenter created. Whatever the outcome,
 * it calls updateBannerAndBlocks, so the blocks are still shown. A null body, an unsuccessful
 * result or an empty banner list all pass null instead of a list.
 */
package com.evtavik.smartrc.zemkids.main.category.tab

import android.content.Context
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo.Blocks
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.items.BannerItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EuxpEventCallback(private val list: MutableList<ListItem>, private val categoryName: String?, private val presenter: CategoryTabPresenter,
                        private val menuId: String, private val context: Context?, private val blocks: Blocks?, private val bannerTypeCode: String): Callback<RespEuxpEventInfo> {

    override fun onResponse(
        call: Call<RespEuxpEventInfo>,
        response: Response<RespEuxpEventInfo>
    ) {
        val respEuxpEventInfo = response.body()
        if (respEuxpEventInfo != null && respEuxpEventInfo.isSuccess) {
            val banners = respEuxpEventInfo.banners
            if (!banners.isNullOrEmpty()) {
                // Only the first banner is used; any others are dropped.
                val banner = banners.first()
                // categoryName must be non-null whenever a banner arrives.
                val bannerItem = BannerItem(this.categoryName!!)
                bannerItem.apply {
                    this.pagePath = banner.menuPath
                    this.bannerOffImg = banner.bannerOffImg
                    this.bannerOnImg = banner.bannerOnImg
                    this.callUrl = banner.callUrl
                    this.callTypeCode = banner.callTypeCode
                    this.menuName = banner.menuName
                    this.evtExpsLocCd = banner.bannerExposureLocalCode
                    this.bannerTypeCode = this@EuxpEventCallback.bannerTypeCode
                    this.blkTypCd = banner.blockTypeCode
                    this.shortcutEpisodeId = banner.shortcutEpisodeId
                    this.shortcutSeriesId = banner.shortcutSeriesId
                    this.pid = banner.productId
                }
                list.add(bannerItem)

                // menuId fills the bannerTypeCode parameter, which makeMenuBlocks matches against
                // kidsGnbCode. blocks is the tab block being rebuilt, or null when the request
                // came from restoreState.
                this.presenter.updateBannerAndBlocks(list, menuId, context, blocks)    //배너 업데이트 완료됨
            } else {
                this.presenter.updateBannerAndBlocks(null, menuId, context, blocks)    //배너를 못가지고 옴
            }
        } else {
            this.presenter.updateBannerAndBlocks(null, menuId, context, blocks)    //배너를 못가지고 옴
        }
    }

    /**
     * A network failure is handled like an empty response, so the blocks still show without a
     * banner.
     */
    override fun onFailure(call: Call<RespEuxpEventInfo>, t: Throwable) {
        this.presenter.updateBannerAndBlocks(null, menuId, context, blocks)    //배너를 못가지고 옴
    }
}
