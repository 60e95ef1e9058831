/*
 * Binds one series-style search result, a ZemVod, to a poster, an optional badge image and an
 * optional price label. The badge and price are hidden at the start of each bind and shown only
 * when the item supplies usable values. A tap calls gotoSynopsis. Outside the show-all list, this
 * sends a menu-navigation log with the keyword and total count. It then opens the content with
 * ZemNavigator.openContent, passing the series id. In the show-all list, bindItem also changes the
 * widths, corner radius and gradient image.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.VodItemBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.search.android.data.ZemVod
import com.evtavik.smartrc.zemkids.search.android.util.SearchMenuNavigator

class ZemVodViewHolder(
    parent: ViewGroup,
    private val isShowAll: Boolean,
    private val searchKeyword: String?,
    private val itemTotalCount: Int,
) : BaseViewHolder<ZemVod>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_search_vod, parent, false)) {

    val context: Context = parent.context
    /**
     * The !! throws if the inflated layout has no data binding.
     */
    private val binding: VodItemBinding = DataBindingUtil.bind(itemView)!!

    private fun clearViews() {
        with(binding) {
            image.setImageResource(if (Utils2.isTablet2()) R.drawable.zemkids_t_poster_default_2 else R.drawable.zemkids_m_poster_default)
            // Badge and price start hidden on each bind, so a recycled row cannot show values from
            // its previous item.
            badge.isGone = true
            price.isGone = true
        }
    }

    companion object {
        /**
         * Logging is skipped in the show-all list, but the content is opened in both cases.
         */
        private fun gotoSynopsis(item: ZemVod, holder: ZemVodViewHolder, view: View) {
            AppLog.debug("ZemVodViewHolder", "gotoSynopsis, item : $item")
            if (!holder.isShowAll) {
                val helper = SearchMenuNavigator.SearchMenuHelper
                val name = helper.getSearchTitle(holder.context, item.viewType) + holder.itemTotalCount
                // "01" and "02" map to their own category labels; any other code, including null,
                // gets the third label.
                val monthlyYn = when (item.synonTypCd) {
                    "01" -> "단편"
                    "02" -> "시즌"
                    else -> "패키지"
                }
                // "02" maps to pps, "03" and "41" map to ppp, and everything else maps to ppv.
                val seriesYnStr = when (item.synonTypCd) {
                    "02" -> "pps"
                    "03", "41" -> "ppp"
                    else -> "ppv"
                }
                // paid is computed from priceSris. A null priceUseYn or "N" gives null. "Y" with
                // priceSris null or "0" gives false, and "Y" with "5000" gives true. Braces are
                // stripped from epsdRsluId.
                helper.sendMenuNavi("/category/zemkids/search",
                                    "click.contents.list",
                                    MenuNaviActionBodyItem(menu_name = name,
                                                           category = monthlyYn,
                                                           search_keyword = holder.searchKeyword),
                                    MenuNaviContentsBodyItem(type = "vod",
                                                             title = item.title,
                                                             genre_code = item.metaTypCd,
                                                             paid = item.priceUseYn?.run { if (this == "Y") item.priceSris == null || item.priceSris == "0" else null }?.not(),
                                                             episode_id = item.epsdId,
                                                             episode_resolution_id = item.epsdRsluId?.replace("{", "")?.replace("}", ""),
                                                             list_price = item.priceSris, purchase_type = seriesYnStr))
            }
            // Unlike the episode row, this call passes the series id and display category "C".
            // isShortform is true only for "03", "04" and "05".
            ZemNavigator.openContent(context = holder.context,
                episodeId = item.epsdId,
                seriesId = item.srisId,
                productId = null,
                cwCallId = null,
                epsdRsluId = item.epsdRsluId,
                isShortform = when (item.synonTypCd) {
                                                   "03", "04", "05" -> true
                                                   else -> false
                                               },
                displayCat = "C",
                boxCd = "94",
                naviRaceItem = null,
                menuId = null,
                menuNm = null)

        }
    }

    override fun bindItem(item: ZemVod, position: Int, payloadDepth: Int?, payloadIndex: Int) {
        with(binding) {
            clearViews()
            // These changes are never undone, which holds because isShowAll is fixed for the life
            // of the holder.
            if (isShowAll) {
                vodRoot.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                vodViewRoot.layoutParams.width = 0
                vodViewRoot.radius = if (Utils2.isTablet2()) 16.toRoundedIntAlt().toFloat() else 11.toRoundedIntAlt().toFloat()
                imageGradation.setImageResource(if (Utils2.isTablet2()) R.drawable.zemkids_t_i_thumbnail_gradation_poster else R.drawable.zemkids_m_thumbnail_gradation_poster)
            }
            // A null poster leaves the default poster set by clearViews.
            item.poster?.let {
                ImageInfo.Builder(image, it)
                    .placeholderId(if (Utils2.isTablet2()) R.drawable.zemkids_t_poster_default_2 else R.drawable.zemkids_m_poster_default)
                    .errorId(if (Utils2.isTablet2()) R.drawable.zemkids_t_poster_default_2 else R.drawable.zemkids_m_poster_default)
                    .sizeSpec("216_308")
                    .build().also { info -> ImageLoader.loadImage(info) }
            }
            // An empty badgeImg string is treated like null, and the badge stays hidden.
            item.badgeImg?.takeIf { it.isNotEmpty() }?.also {
                badge.isVisible = true
                ImageInfo.Builder(badge, it)
                    .sizeSpec("84_33_A20")
                    .build().also { info -> ImageLoader.loadImage(info) }
            }
            item.priceSris?.also { price ->
                if (item.priceUseYn == "Y" && item.svcYn == "Y" && price.isNotEmpty() && SearchUiHelper.isNumeric(price)) {
                    this.price.isVisible = true
                    this.price.text = SearchUiHelper.formatCurrency(context, price)
                }
            }
            // The title becomes the accessibility description of the card. A null title clears it.
            vodViewRoot.contentDescription = item.title
            // The handler is replaced on every bind, so a tap always uses the item bound last.
            vodRoot.setOnClickListener { gotoSynopsis(item, this@ZemVodViewHolder, it) }
        }
    }
}
