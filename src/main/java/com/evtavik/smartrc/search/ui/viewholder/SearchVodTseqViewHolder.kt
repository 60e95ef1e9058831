/*
 * Binds a VOD search result in the wide thumbnail layout: poster, adult badge, title and subtitle,
 * with showAll, keyword and total count fixed at construction. A tap runs the companion's
 * launchSynopsis. That method sends a menu-navigation log describing the content and its price,
 * then asks the holder to open the synopsis for the episode.
 */
package com.evtavik.smartrc.search.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SearchVodBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.search.data.VodSearchItem
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class SearchVodTseqViewHolder(
    parent: ViewGroup,
    private val showAll: Boolean,
    private val searchKeyword: String?,
    private val itemTotalCount: Int
) : BaseViewHolder<VodSearchItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_search_vod_tseq, parent, false)) {

    private val context = parent.context
    private val binding = DataBindingUtil.bind<SearchVodBinding>(itemView)!!

    /**
     * Restores the default poster and hides the badge. A recycled row whose new item has no poster
     * or level then shows neither the old image nor the old badge.
     */
    private fun clearViews() {
        binding.thumbnail.setImageResource(R.drawable.img_default_poster_thum)
        binding.adultBadge.visibility = View.GONE
        binding.titleText.text = ""
        binding.infoText.text = ""
    }

    override fun bindItem(item: VodSearchItem, position: Int, payload: Int?, itemCount: Int) {
        clearViews()

        if (showAll) {
            binding.vodTseqRoot.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.vodTseqImageRoot.layoutParams.width = 0
        }

        // With no posterTseq, the default poster set by clearViews stays. Otherwise the loader
        // fetches at size spec 492_276 and falls back to the same default on error.
        if (item.posterTseq != null) {
            ImageLoader.loadImage(
                ImageInfo.Builder(binding.thumbnail, item.posterTseq)
                    .sizeSpec("492_276")
                    .placeholderId(R.drawable.img_default_poster_thum)
                    .errorId(R.drawable.img_default_poster_thum)
                    .build()
            )
        }

        // Only a level of exactly "19" shows the badge; a null level skips the assignment and
        // keeps the GONE state from clearViews.
        if (item.level != null) binding.adultBadge.visibility = if (item.level == "19") View.VISIBLE else View.GONE

        binding.titleText.text = item.title ?: ""
        binding.infoText.text = item.titleSub ?: ""

        binding.vodTseqRoot.setOnClickListener {
            launchSynopsis(item, this)
        }
    }

    companion object {

        private fun launchSynopsis(item: VodSearchItem, holder: SearchVodTseqViewHolder) {

            AppLog.debug("VodTseqViewHolder", "launchSynopsis, item : $item")

            // Unlike the TV row, this event also carries a config string taken from the
            // search_result_vod_tseq resource.
            val menuNaviActionBodyItem = MenuNaviActionBodyItem(
                menu_id = item.code,
                menu_name = "${SearchUiHelper.getMenuTitle(holder.context, item.viewType)} ${holder.itemTotalCount}",
                config = holder.context.getString(R.string.search_result_vod_tseq),
                category = "N",
                search_keyword = holder.searchKeyword
            )
            // paid is null when priceUseYn is null or anything but "Y". With "Y" it is true only
            // when price is present and not "0", so a price of "0" gives false. The resolution id
            // loses its braces, so "{A1}" becomes "A1".
            SearchUiHelper.sendMenuNavi(
                "/search/result",
                "click.contents.list",
                menuNaviActionBodyItem,
                MenuNaviContentsBodyItem(
                    type = "vod",
                    title = item.title,
                    genre_code = item.metaTypCd,
                    paid = if (item.priceUseYn == null) null else if (item.priceUseYn == "Y") (item.price != null && item.price != "0") else null,
                    episode_id = item.epsdId,
                    episode_resolution_id = item.epsdRsluId?.replace("{", "")?.replace("}", ""),
                    list_price = item.price
                )
            )
            // Synopsis type codes 03, 04 and 05 give true, which is passed on as isRecommend; any
            // other code, null included, gives false.
            val isAdult = when (item.synonTypCd) {
                "03", "04", "05" -> true
                else -> false
            }

            // epsdId is force-unwrapped, so an item without an episode id throws here after the
            // log has already been sent.
            holder.launchSynopsis(
                epsdId = item.epsdId!!,
                isRecommend = isAdult,
                backupKeyId = item.epsdRsluId,
                age = item.level,
                seeingPath = "94",
                recommendId = "searched"
            )
        }
    }
}
