/*
 * Binds a SearchCorner to a search result row and, on click, logs the selection and opens the
 * synopsis at the corner's start time. Views are reset on each bind because the item's null fields
 * skip their setters and would otherwise leave old values. isShowAll widens the row, and since it
 * is fixed per holder it is never reverted.
 */
package com.evtavik.smartrc.search.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SearchItemBinding3
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.search.data.SearchCorner
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class CornerViewHolder(
    parent: ViewGroup,
    private val isShowAll: Boolean,
    private val searchKeyword: String?,
    private val itemTotalCount: Int
) : BaseViewHolder<SearchCorner>(
    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.view_holder_search_corner, parent, false)
) {
    val context: Context = parent.context

    private val binding = DataBindingUtil.bind<SearchItemBinding3>(itemView)!!

    private fun resetViews() {
        binding.image.setImageResource(R.drawable.img_default_poster_thum)
        binding.adultBadge.visibility = View.GONE
        binding.title.text = ""
    }

    override fun bindItem(item: SearchCorner, position: Int, totalCount: Int?, totalItemCount: Int) {
        resetViews()

        if (isShowAll) {
            binding.cornerRoot.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            binding.cornerImageRoot.layoutParams.width = 0
        }

        // Without a thumb, the reset placeholder stays.
        item.thumb?.let { posterUrl ->
            ImageLoader.loadImage(
                ImageInfo.Builder(binding.image, posterUrl).sizeSpec("492_276")
                    .placeholderId(R.drawable.img_default_poster_thum)
                    .errorId(R.drawable.img_default_poster_thum).build()
            )
        }

        // A null level leaves the badge hidden; only "19" shows it.
        item.level?.let { level ->
            binding.adultBadge.visibility = if (level == "19") View.VISIBLE else View.GONE
        }

        // A null sectionFlag counts as "0"; only "1" prefixes the title with the collection
        // string.
        val prefix = if ((item.sectionFlag ?: "0") == "1") {
            context.getString(R. string.search_result_corner_collection)
        } else {
            ""
        }

        binding.title.text = prefix + (item.title ?: "")

        binding.cornerRoot.setOnClickListener {
            AppLog.debug("CornerViewHolder", "launchSynopsis, item : $item")

            val subTitle = "${SearchUiHelper.getMenuTitle(context, item.viewType)} $itemTotalCount"

            // The log's config is "A" for section flag "1" and "B" for anything else, null
            // included.
            val clickA = if (item.sectionFlag == "1") "A" else "B"

            // Logged as type "demand", with curly braces stripped from the resolution id.
            SearchUiHelper.sendMenuNavi(
                "/search/result", "click.contents.list",
                MenuNaviActionBodyItem(
                    item.code, subTitle, config = clickA, category = "N", search_keyword = searchKeyword
                ),
                MenuNaviContentsBodyItem(
                    type = "demand", title = item.title, episode_id = item.epsdId, episode_resolution_id = item.epsdRsluId?.replace("{", "")?.replace("}", "")
                )
            )

            // Appending "000" multiplies the start time by 1000 for contentStartTimeMillis: "12"
            // becomes 12000, and a null start time gives "0000", which is 0.
            val startTime = item.startTime ?: "0"
            // Corner launches are never flagged as recommended and skip the pairing check.
            launchSynopsis(
                item.epsdId!!,
                isRecommend = false,
                backupKeyId = item.epsdRsluId,
                age = item.level,
                seeingPath = "94",
                recommendId = "searched",
                contentStartTimeMillis = "${startTime}000".toInt(),
                needPairingCheck = false
            )
        }
    }
}
