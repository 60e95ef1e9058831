/*
 * Binds a SearchClip to a search result row: thumbnail, running time, adult badge, episode title
 * and series name. It also sets a click handler that sends a menu-navigation log and then opens
 * the synopsis. resetViews runs first on every bind, so a recycled row keeps nothing from its
 * previous item when fields are null. isShowAll, searchKeyword and itemTotalCount are fixed per
 * holder and feed the layout and the logging.
 */
package com.evtavik.smartrc.search.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ClipItemBinding5
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.search.data.SearchClip
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class ClipViewHolder(
    parent: ViewGroup,
    private val isShowAll: Boolean,
    private val searchKeyword: String?,
    private val itemTotalCount: Int
) : BaseViewHolder<SearchClip>(
    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.view_holder_search_clip, parent, false)
) {
    val context: Context = parent.context

    private val binding = DataBindingUtil.bind<ClipItemBinding5>(itemView)!!

    /**
     * Cuts an HHMMSS string into three two-character parts, so callers must ensure at least six
     * characters, as bindItem does. For "013005" it gives "01", "30" and "05".
     */
    private fun splitRunningTime(time: String): Triple<String, String, String> {
        return Triple(time.slice(0..1), time.slice(2..3), time.slice(4..5))
    }

    private fun resetViews() {
        binding.image.setImageResource(R.drawable.img_default_poster_thum)
        binding.runningTime.text = ""
        binding.adult.visibility = View.GONE
        binding.title.text = ""
        binding.programName.text = ""
    }

    override fun bindItem(item: SearchClip, position: Int, totalCount: Int?, totalItemCount: Int) {
        resetViews()

        // Widens the row to its parent and zeroes the image root's width. Nothing undoes this,
        // which holds because isShowAll never changes for a holder.
        if (isShowAll) {
            binding.clipRoot.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            binding.clipImageRoot.layoutParams.width = 0
        }

        // With no thumb, the default poster set by resetViews stays.
        item.thumb?.let { posterUrl ->
            ImageLoader.loadImage(
                ImageInfo.Builder(binding.image, posterUrl).sizeSpec("492_276")
                    .placeholderId(R.drawable.img_default_poster_thum)
                    .errorId(R.drawable.img_default_poster_thum).build()
            )
        }

        if (item.runningTime.isNullOrEmpty() || item.runningTime!!.length < 6) {
            binding.runningTime.visibility = View.GONE
        } else {
            val(hour, min, sec) = splitRunningTime(item.runningTime!!)
            with(binding.runningTime) {
                visibility = View.VISIBLE
                // Hours are dropped when zero: "013005" shows "01:30:05" and reads "1시30분5초",
                // while "003005" shows "30:05". toInt strips leading zeros from the spoken form.
                if (hour != "00") {
                    text = arrayOf(hour, min, sec).joinToString(separator = ":")
                    contentDescription = "${hour.toInt()}시${min.toInt()}분${sec.toInt()}초"
                } else {
                    text = arrayOf(min, sec).joinToString(separator = ":")
                    contentDescription =  "${min.toInt()}분${sec.toInt()}초"
                }
            }
        }

        // A null level keeps the badge hidden by resetViews; only "19" shows it.
        item.level?.let { level ->
            binding.adult.visibility = if (level == "19") View.VISIBLE else View.GONE
        }

        binding.title.text = context.getString(R.string.search_result_clip_title, item.noEpsd ?: "", item.title ?: "")

        binding.programName.text = item.titleSris ?: ""

        binding.clipRoot.setOnClickListener {
            AppLog.debug("ClipViewHolder", "launchSynopsis, item : $item")

            // The menu title for the item's view type plus the holder's total count, sent as the
            // log subtitle.
            val subTitle = "${SearchUiHelper.getMenuTitle(context, item.viewType)} $itemTotalCount"
            // Logged before launching. The resolution id has its curly braces removed, so "{abc}"
            // is sent as "abc".
            SearchUiHelper.sendMenuNavi(
                "/search/result", "click.contents.list",
                MenuNaviActionBodyItem(
                    item.code, subTitle, config = item.titleSris, category = "N", search_keyword = searchKeyword
                ),
                MenuNaviContentsBodyItem(
                    type = "clip", title = item.title, episode_id = item.epsdId, episode_resolution_id = item.epsdRsluId?.replace("{", "")?.replace("}", "")
                )
            )

            // The synopsis counts as recommended only for synonTypCd "03", "04" or "05", and a
            // pairing check is requested, unlike corner rows.
            launchSynopsis(
                item.epsdId!!,
                isRecommend = item.synonTypCd == "03" || item.synonTypCd == "04" || item.synonTypCd == "05",
                backupKeyId = item.epsdRsluId,
                age = item.level,
                seeingPath = "94",
                recommendId = "searched",
                needPairingCheck = true
            )
        }
    }
}
