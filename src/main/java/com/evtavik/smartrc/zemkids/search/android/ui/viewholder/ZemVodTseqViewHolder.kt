/*
 * Binds one episode-style search result, a ZemVodTseq, to a thumbnail, title and subtitle. Tapping
 * the row calls gotoSynopsis. When the list is not the show-all variant, that first sends a
 * menu-navigation log built from the item and the constructor's keyword and total count. It then
 * always opens the content through ZemNavigator.openContent. The isShowAll flag also changes the
 * row's layout widths at bind time.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.VodTseqBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.search.android.data.ZemVodTseq
import com.evtavik.smartrc.zemkids.search.android.util.SearchMenuNavigator

/**
 * isShowAll, searchKeyword and itemTotalCount are fixed per holder and used both at bind time and
 * on tap.
 */
class ZemVodTseqViewHolder(
    parent: ViewGroup,
    private val isShowAll: Boolean,
    private val searchKeyword: String?,
    private val itemTotalCount: Int,
) : BaseViewHolder<ZemVodTseq>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_search_vod_tseq, parent, false)) {

    private val context: Context = parent.context
    private val binding: VodTseqBinding = DataBindingUtil.bind(itemView)!!

    private fun clearViews() {
        with(binding) {
            // Resetting to the default thumbnail keeps a recycled row from showing the previous
            // image when posterTseq is null.
            image.setImageResource(if (Utils2.isTablet2()) R.drawable.zemkids_t_thumbnail_default_2 else R.drawable.zemkids_m_thumnail_default)
            title.text = ""
            info.text = ""
        }
    }

    companion object {
        /**
         * Logging is skipped in the show-all list, but the content is opened in both cases.
         */
        private fun gotoSynopsis(item: ZemVodTseq, holder: ZemVodTseqViewHolder, view: View) {
            AppLog.debug("ZemVodTseqViewHolder", "gotoSynopsis, item : $item")
            if (!holder.isShowAll) {
                val helper = SearchMenuNavigator.SearchMenuHelper
                // The search title and the total count are joined as strings, for example a title
                // followed by "12".
                val name = helper.getSearchTitle(holder.context, item.viewType) + holder.itemTotalCount
                // "01" and "02" map to their own category labels; every other code, including
                // null, gets the third label.
                val monthlyYn = when (item.synonTypCd) {
                    "01" -> "단편"
                    "02" -> "시즌"
                    else -> "패키지"
                }
                // The purchase type uses a different grouping from the category. "02" maps to pps,
                // "03" and "41" map to ppp, and everything else maps to ppv.
                val seriesYnStr = when (item.synonTypCd) {
                    "02" -> "pps"
                    "03", "41" -> "ppp"
                    else -> "ppv"
                }
                // paid works as follows. A null priceUseYn gives null. "N" also gives null,
                // because run returns null. "Y" with price null or "0" gives false, and "Y" with
                // "1000" gives true. Braces are stripped from the resolution id, so "{x}" becomes
                // "x".
                helper.sendMenuNavi("/category/zemkids/search",
                                    "click.contents.list",
                                    MenuNaviActionBodyItem(menu_name = name,
                                                           category = monthlyYn,
                                                           search_keyword = holder.searchKeyword),
                                    MenuNaviContentsBodyItem(type = "vod",
                                                             title = item.title,
                                                             genre_code = item.metaTypCd,
                                                             paid = item.priceUseYn?.run { if (this == "Y") item.price == null || item.price == "0" else null }?.not(),
                                                             episode_id = item.epsdId,
                                                             episode_resolution_id = item.epsdRsluId?.replace("{", "")?.replace("}", ""),
                                                             list_price = item.price, purchase_type = seriesYnStr))
            }

            // isShortform is true only for codes "03", "04" and "05", which is a different set from
            // the one used in the log mapping above.
            ZemNavigator.openContent(context = holder.context,
                episodeId = item.epsdId,
                seriesId = null,
                productId = null,
                cwCallId = null,
                epsdRsluId = item.epsdRsluId,
                isShortform = when (item.synonTypCd) {
                                                   "03", "04", "05" -> true
                                                   else -> false
                                               },
                displayCat = null,
                boxCd = "94",
                naviRaceItem = null,
                menuId = null,
                menuNm = null)

        }
    }

    override fun bindItem(item: ZemVodTseq, position: Int, payloadDepth: Int?, payloadIndex: Int) {
        with(binding) {
            clearViews()
            // These widths are only set and never reset. This holds because isShowAll does not
            // change for a given holder.
            if (isShowAll) {
                vodTseqRoot.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                vodTseqImageRoot.layoutParams.width = 0
                vodTseqImageFrame.layoutParams.width = 0
            }
            // A null posterTseq leaves the default thumbnail set by clearViews.
            item.posterTseq?.let {
                ImageInfo.Builder(image, it)
                    .sizeSpec("492_276")
                    .placeholderId(if (Utils2.isTablet2()) R.drawable.zemkids_t_thumbnail_default_2 else R.drawable.zemkids_m_thumnail_default)
                    .errorId(if (Utils2.isTablet2()) R.drawable.zemkids_t_thumbnail_default_2 else R.drawable.zemkids_m_thumnail_default)
                    .build().also { info -> ImageLoader.loadImage(info) }
            }
            // A null title or titleSub shows as empty text.
            title.text = item.title.orEmpty()
            info.text = item.titleSub.orEmpty()
            // The handler is replaced on every bind, so a tap always uses the item bound last.
            vodTseqRoot.setOnClickListener { gotoSynopsis(item, this@ZemVodTseqViewHolder, it) }
        }
    }
}
