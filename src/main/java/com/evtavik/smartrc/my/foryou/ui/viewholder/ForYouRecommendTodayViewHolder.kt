/*
 * Shows the "recommended today" block: a title naming the current profile and a horizontal list of
 * recommended VODs, plus a button to change tastes. Each bind rebuilds the list from scratch. It
 * makes a new ForYouAdapter whose click listener (ForYouRecommendTodayClickListener) captures the
 * bound ForYouRecommendToday, so logged menu and race fields always come from the block currently
 * shown. The change button logs a menu navigation event first and then forwards the whole block to
 * the outer listener.
 */
package com.evtavik.smartrc.my.foryou.ui.viewholder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ForYouTodayBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.log.toPriceString
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendToday
import com.evtavik.smartrc.my.foryou.data.ForYouVod
import com.evtavik.smartrc.my.foryou.listener.ItemSelectionListener
import com.evtavik.smartrc.my.foryou.ui.adapter.ForYouAdapter
import com.evtavik.smartrc.my.foryou.ui.view.ForYouItemDecoration
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

internal class ForYouRecommendTodayViewHolder(parent: ViewGroup, private val listener: ItemSelectionListener?) :
    BaseViewHolder<ForYouRecommendToday>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_for_you_recommend_today, parent, false
        )
    ) {

    val context: Context = parent.context
    private val binding = DataBindingUtil.bind<ForYouTodayBinding>(itemView)!!

    /**
     * Assigned in bindItem just before setRecommendList reads it, so setRecommendList must not run
     * before an adapter has been set or it throws UninitializedPropertyAccessException.
     */
    private lateinit var forYouAdapter: ForYouAdapter

    override fun bindItem(item: ForYouRecommendToday, position: Int, viewType: Int?, sectionCount: Int) {
        AppLog.debug(TAG, "$TAG bind, forYouRecommendToday : $item")

        clearTitle()
        // Uses the _m title unless isTablet2 returns true, then the _t title; both take the
        // profile name as their format argument.
        val titleResId = if (!Utils2.isTablet2()) {
            R.string.for_you_recommend_today_title_m
        } else {
            R.string.for_you_recommend_today_title_t
        }

        val titleString = context.getString(titleResId, ProfileManager.getProfileName())

        // Colors the last six characters of the title. A 20-character title gets the span over
        // 14..20. The title must be at least six characters long, or the negative start makes
        // setSpan throw.
        val spannableString = SpannableString(titleString).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_f46534)),
                length - 6,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvForYouRecommendTodayTitle.text = spannableString

        // With null contents, the recycler view's adapter is cleared so nothing an earlier bind
        // left on this recycled holder stays shown.
        item.contents?.run {
            val adapter = ForYouAdapter().apply {
                // A fresh listener per bind keeps its captured item in step with the holder's
                // current data.
                this.listener = ForYouRecommendTodayClickListener(item)
            }
            this@ForYouRecommendTodayViewHolder.forYouAdapter = adapter
            binding.rvForYouRecommendTodayContents.adapter = adapter

            binding.rvForYouRecommendTodayContents.run {
                if (itemDecorationCount > 0) {
                    // Only the decoration at index 0 is removed; a single one is added per bind
                    arrayOf(0 until itemDecorationCount).forEachIndexed { index, _ ->
                        removeItemDecorationAt(index)
                    }
                }
                // The argument 1 is passed as shown and is not interpreted here.
                addItemDecoration(ForYouItemDecoration(context, 1))
            }

            setRecommendList(this)
        } ?: run {
            binding.rvForYouRecommendTodayContents.adapter = null
        }

        // Replaces any earlier click listener. The lambda captures this bind's position and item,
        // and the log is sent before the outer listener is called.
        binding.btnForYouRecommendTodayChange.setOnClickListener { view: View? ->
            MenuNaviBuilder()
                .setPageId("/my/profile/foryou")
                .setActionId("click.change_taste.button")
                .send()

            listener?.onItemSelected(position, item)
        }
    }

    private fun clearTitle() {
        binding.tvForYouRecommendTodayTitle.text = ""
    }

    private fun setRecommendList(contents: List<ListItem>) {
        // Hands the adapter a mutable copy, so changes the adapter makes don't touch
        // item.contents; notifyDataSetChanged then redraws every row.
        forYouAdapter.setItems(contents.toMutableList())
        forYouAdapter.notifyDataSetChanged()
    }

    /**
     * Logs a content click for one VOD in the block. It assumes each clicked ListItem is a
     * ForYouVod and throws ClassCastException otherwise. Block-level fields (menu, call, session,
     * track, sequence) come from the captured ForYouRecommendToday, and content fields come from
     * the clicked VOD.
     */
    internal class ForYouRecommendTodayClickListener(private val forYouRecommendToday: ForYouRecommendToday) :
        ItemSelectionListener {
        /**
         * ForYouRecommendTodayVodItemViewHolder calls onItemDeselected on a click, before it opens
         * the synopsis. That makes this method, not onItemSelected, the one that sends the click
         * log.
         */
        override fun onItemDeselected(position: Int, item: ListItem) {
            val vod = item as ForYouVod

            MenuNaviBuilder()
                .setPageId("/my/profile/foryou")
                .setActionId("click.contents.view")
                .setActionBody(
                    MenuNaviActionBodyItem(
                        menu_id = forYouRecommendToday.menuId,
                        menu_name = forYouRecommendToday.menuName
                    )
                )
                .setContentsBody(
                    MenuNaviContentsBodyItem(
                        type = "vod",
                        title = vod.title,
                        genre_code = vod.metaTypCd,
                        episode_id = vod.epsdId,
                        episode_resolution_id = vod.epsdRsluId,
                        product_id = vod.prdPrcId,
                        series_id = vod.srisId,
                        payment_price = vod.salePrcVat.toPriceString(),
                        list_price = vod.prdPrcVat.toPriceString()
                    )
                )
                .setRace(
                    MenuNaviRaceItem(
                        call_id = forYouRecommendToday.callId,
                        block_title = forYouRecommendToday.menuName,
                        block_id = forYouRecommendToday.menuId,
                        session_id = forYouRecommendToday.sessionId,
                        poster_url = vod.posterFilenameV,
                        sequence = forYouRecommendToday.blockNum,
                        track_id = forYouRecommendToday.btrackId
                    )
                )
                .send()
        }

        override fun onItemSelected(position: Int, data: ListItem) {

        }
    }

    companion object {
        private const val TAG = "ForYouRecommendTodayViewHolder"
    }

}
