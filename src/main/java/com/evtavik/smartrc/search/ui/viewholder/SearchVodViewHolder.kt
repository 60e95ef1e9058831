/*
 * Binds a poster-style VOD search result: poster, coming-soon and adult markers, and for view
 * types 21 to 23 a badge image and a formatted price. bindItem works out the coming-soon state
 * once from svcYn, and the click listener captures it and hands it to the companion's
 * launchSynopsis. That method logs the click, choosing the no-result path and dropping the count
 * for view types 29 and 30. It then either handles the coming-soon case or opens the synopsis. The
 * constructor defaults allow building the holder without showAll, keyword or count, which logs a
 * null keyword and a count of 0.
 */
package com.evtavik.smartrc.search.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.VodItemBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.search.data.SearchVod
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class SearchVodViewHolder(
    parent: ViewGroup,
    private val showAll: Boolean = false,
    private val searchKeyword: String? = null,
    private val itemTotalCount: Int = 0
) : BaseViewHolder<SearchVod>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_search_vod, parent, false)) {

    val context: Context = parent.context
    private val binding = DataBindingUtil.bind<VodItemBinding>(itemView)!!

    /**
     * Splits the first eight characters into 4-, 2- and 2-character parts, so "12345678" gives
     * ("1234", "56", "78"). Shorter input makes slice throw, so the caller checks the length
     * first.
     */
    private fun splitDateParts(date: String): Triple<String, String, String> {
        val year = date.slice(0..3)
        val month = date.slice(4..5)
        val day = date.slice(6..7)
        return Triple(year, month, day)
    }

    /**
     * Resets the poster and hides every optional marker, so only what bindItem turns back on for
     * the current item is shown.
     */
    private fun clearViews() {
        binding.image.setImageResource(R.drawable.img_default_poster_small)
        binding.comingSoon.visibility = View.GONE
        binding.adult.visibility = View.GONE
        binding.badge.visibility = View.GONE
        binding.price.visibility = View.GONE
    }

    override fun bindItem(item: SearchVod, position: Int, payload: Int?, itemCount: Int) {

        val viewType = item.viewType

        // Declared without a value, but always assigned in the svcYn block below before the
        // listener reads it.
        var isComingSoon: Boolean
        clearViews()

        if (showAll) {
            binding.vodRoot.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.vodViewRoot.layoutParams.width = 0
        }

        if (item.poster != null) {
            ImageLoader.loadImage(
                ImageInfo.Builder(binding.image, item.poster)
                    .placeholderId(R.drawable.img_default_poster_small)
                    .errorId(R.drawable.img_default_poster_small)
                    .sizeSpec("216_308")
                    .build()
            )
        }

        // This is plain let, not ?.let, so the block runs even for a null svcYn, which counts as
        // not coming soon; only exactly "N" marks an item as coming soon.
        item.svcYn.let {
            isComingSoon = !it.isNullOrEmpty() && it == "N"
            binding.comingSoon.visibility = if (isComingSoon) View.VISIBLE else View.GONE
        }

        // A null level skips this and leaves the marker hidden; only "19" shows it.
        item.level?.let { binding.adult.visibility = if (!it.isNullOrEmpty() && it == "19") View.VISIBLE else View.GONE }

        // Coming-soon items never get a badge or price, and only view types 21, 22 and 23 are
        // eligible.
        if (!isComingSoon && (viewType == 21 || viewType == 22 || viewType == 23)) {
            if (!item.badgeImg.isNullOrEmpty()) {
                binding.badge.visibility = View.VISIBLE
                ImageLoader.loadImage(
                    ImageInfo.Builder(binding.badge, item.badgeImg)
                        .sizeSpec("84_33_A20")
                        .build()
                )
            }

            // The price needs a non-empty priceSris, priceUseYn "Y", svcYn "Y", and a value that
            // isNumeric accepts. A price of "0" gets color c_f46534 and any other price c_d4d4d4.
            if (item.priceSris != null && item.priceUseYn == "Y" && item.svcYn == "Y" && item.priceSris.isNotEmpty()) {
                if (SearchUiHelper.isNumeric(item.priceSris)) {
                    binding.price.visibility = View.VISIBLE
                    binding.price.setTextColor(ContextCompat.getColor(context, if (item.priceSris == "0") R.color.c_f46534 else R.color.c_d4d4d4))
                    binding.price.text = SearchUiHelper.formatCurrency(context, item.priceSris)
                }
            }
        }

        // The content description carries the title for accessibility services; a null title
        // clears it.
        binding.vodViewRoot.contentDescription = item.title

        // viewType and isComingSoon are captured at bind time, so the click acts on the state the
        // row shows.
        binding.vodRoot.setOnClickListener {
            launchSynopsis(item, this, viewType, isComingSoon)
        }
    }

    /**
     * Types 29 and 30 are logged under /search/no_result, and their menu name carries no count.
     */
    private fun isNoResultViewType(viewType: Int) = viewType == 29 || viewType == 30

    companion object {
        private fun launchSynopsis(item: SearchVod, holder: SearchVodViewHolder, viewType: Int, isComingSoon: Boolean) {

            AppLog.debug("VodViewHolder", "launchSynopsis, item : $item")

            // For a result type with title T and count 12 the menu name is "T 12"; for type 29 it
            // is just "T". category is "N" when svcYn is null or "Y", and "Y" for any other value.
            val menuNaviPath = if (!holder.isNoResultViewType(viewType)) "/search/result" else "/search/no_result"
            val menuNaviActionBodyItem = MenuNaviActionBodyItem(
                menu_id = item.code,
                menu_name = "${SearchUiHelper.getMenuTitle(holder.context, viewType)}${if (!holder.isNoResultViewType(viewType)) " ${holder.itemTotalCount}" else ""}",
                category = if (item.svcYn == null || item.svcYn == "Y") "N" else "Y",
                search_keyword = holder.searchKeyword
            )
            // paid is null unless priceUseYn is "Y"; then it is false only when priceSris is null
            // or "0", and true otherwise.
            SearchUiHelper.sendMenuNavi(
                menuNaviPath,
                "click.contents.list",
                menuNaviActionBodyItem,
                MenuNaviContentsBodyItem(
                    type = "vod",
                    title = item.title,
                    genre_code = item.metaTypCd,
                    paid = if (item.priceUseYn == null) null else if (item.priceUseYn == "Y") !(item.priceSris == null || item.priceSris == "0") else null,
                    episode_id = item.epsdId,
                    episode_resolution_id = item.epsdRsluId?.replace("{", "")?.replace("}", ""),
                    list_price = item.priceSris
                )
            )

            // A coming-soon item with prvwYn "Y" opens the coming-soon screen, and with "N" it
            // shows a toast. Any other prvwYn, null included, does nothing beyond the log.
            if (isComingSoon) {
                if (item.prvwYn == "Y") {
                    holder.launchComingSoon(item.epsdId, item.srisId)
                } else if (item.prvwYn == "N") {
                    // No toast is shown when the title is null.
                    item.title?.let {
                        // svcFrDt needs eight or more characters for splitDateParts; otherwise the
                        // empty triple selects the message without a date.
                        val (year, month, day) = if (!item.svcFrDt.isNullOrEmpty() && item.svcFrDt.length >= 8) {
                            holder.splitDateParts(item.svcFrDt)
                        } else {
                            Triple("", "", "")
                        }
                        if (year.isNotEmpty() && month.isNotEmpty() && day.isNotEmpty()) {
                            Utils2.showLongCustomToast(holder.context, holder.context.getString(R.string.search_result_coming_soon, it, year, month, day))
                        } else {
                            Utils2.showLongCustomToast(holder.context, holder.context.getString(R.string.search_result_coming_soon_without_date, it))
                        }
                    }
                }
            } else {
                // Same mapping as the thumbnail VOD row: codes 03, 04 and 05 give true for
                // isRecommend.
                val isAdult = when (item.synonTypCd) {
                    "03", "04", "05" -> true
                    else -> false
                }

                // Unlike the thumbnail row, this call also passes the series id as keyId, empty
                // spId and recommendPushId, and group "C". epsdId is force-unwrapped, so a null id
                // throws.
                holder.launchSynopsis(
                    epsdId = item.epsdId!!,
                    isRecommend = isAdult,
                    spId = "",
                    keyId = item.srisId,
                    backupKeyId = item.epsdRsluId,
                    age = item.level,
                    seeingPath = "94",
                    recommendId = "searched",
                    recommendPushId = "",
                    recommendGroupId = "C"
                )
            }
        }
    }
}
