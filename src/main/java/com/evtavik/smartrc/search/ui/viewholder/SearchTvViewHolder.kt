/*
 * Binds a live TV search result: title, channel name and an optional running-time line built from
 * fixed character positions of the start and end times. The showAll flag, keyword and total count
 * are fixed per holder and feed both the layout and the analytics event. A tap goes through the
 * companion's launchSchedule. It first sends a menu-navigation log through SearchUiHelper, then
 * either shows a network error dialog or opens a web page for the item's conId.
 */
package com.evtavik.smartrc.search.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.databinding.SearchResultItemBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.search.data.SearchTv
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.AppLog

class SearchTvViewHolder(
    parent: ViewGroup,
    private val showAll: Boolean,
    private val searchKeyword: String?,
    private val itemTotalCount: Int
) : BaseViewHolder<SearchTv>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_search_tv, parent, false)) {

    val context: Context = parent.context
    private val binding = DataBindingUtil.bind<SearchResultItemBinding>(itemView)!!

    /**
     * Returns the two-character slices at indices 6–7 and 8–9. Callers must pass at least 10
     * characters or slice throws; for "0123456789" the pair is ("67", "89").
     */
    private fun splitDate(date: String): Pair<String, String> {
        val month = date.slice(6..7)
        val day = date.slice(8..9)
        return month to day
    }

    /**
     * Resets text on recycled rows. Divider and runningTime visibility are not reset here because
     * bindItem sets them on both branches.
     */
    private fun clearViews() {
        with(binding) {
            title.text = ""
            channelName.text = ""
            runningTime.text = ""
        }
    }

    override fun bindItem(item: SearchTv, position: Int, payload: Int?, itemCount: Int) {
        clearViews()
        // In showAll mode the row fills the parent width. The flag is fixed per holder, so the
        // change is never undone; holders built without showAll keep the layout's own widths.
        if (showAll) {
            binding.tvRoot.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.tvViewRoot.layoutParams.width = 0
        }

        binding.title.text = item.title ?: ""
        binding.channelName.text = item.channelName ?: ""

        // Both times need 10 or more characters so splitDate's slices stay in range; otherwise the
        // divider and running time are hidden.
        if (!item.startTime.isNullOrEmpty() && item.startTime.length >= 10
            && !item.endTime.isNullOrEmpty() && item.endTime.length >= 10) {
            binding.divider.visibility = View.VISIBLE
            binding.runningTime.visibility = View.VISIBLE

            val (startMonth, startDay) = splitDate(item.startTime)
            val (endMonth, endDay) = splitDate(item.endTime)

            // Each time becomes its two slices joined by a colon, for example "0123456789" gives
            // "67:89", and both results are passed to the string resource as format arguments.
            binding.runningTime.text =
                context.getString(
                    R.string.search_result_tv_running_time,
                    arrayOf(startMonth, startDay).joinToString(":"), arrayOf(endMonth, endDay).joinToString(":")
                )
        } else {
            binding.divider.visibility = View.GONE
            binding.runningTime.visibility = View.GONE
        }

        // The listener captures the item bound now, and rebinding a recycled row replaces it with
        // a listener for the new item.
        binding.tvRoot.setOnClickListener {
            launchSchedule(item, this)
        }
    }

    companion object {

        /**
         * Kept in the companion and given the holder explicitly, so it reads context,
         * itemTotalCount and searchKeyword from that holder.
         */
        private fun launchSchedule(item: SearchTv, holder: SearchTvViewHolder) {

            AppLog.debug("TvViewHolder", "launchSchedule, item : $item")

            // menu_name is the menu title for the view type, a space, then the total count; a
            // title T with count 12 gives "T 12".
            val menuNaviActionBodyItem = MenuNaviActionBodyItem(
                menu_id = item.code,
                menu_name = "${SearchUiHelper.getMenuTitle(holder.context, item.viewType)} ${holder.itemTotalCount}",
                category = "N",
                search_keyword = holder.searchKeyword
            )
            SearchUiHelper.sendMenuNavi(
                "/search/result",
                "click.contents.list",
                menuNaviActionBodyItem,
                MenuNaviContentsBodyItem(
                    type = "live",
                    title = item.title,
                    channel_name = item.channelName
                )
            )

            // The log is sent before this check, so a click is recorded even when there is no
            // network and the page is not opened.
            val isNoNetwork = Global.instance.networkType == NetworkType.NONE
            if (isNoNetwork) {
                SearchUiHelper.showNetworkErrorDialog(holder.itemView.context)
            } else {
                holder.openWebPage(item.conId)
            }
        }
    }
}
