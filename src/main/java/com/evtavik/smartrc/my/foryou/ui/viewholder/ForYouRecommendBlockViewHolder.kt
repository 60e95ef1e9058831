/*
 * Shows one ForYouRecommendBlock as a titled list of its contents plus a view-all link, and sends
 * menu navigation log events for clicks. Each bind builds a new ForYouAdapter whose listener is a
 * ForYouBlockListener holding this block, so VOD clicks reported to it are logged with the block's
 * menu, call, session and track ids. The view-all click logs click.view.more and then passes the
 * whole block to the outer listener through onItemSelected. The adapter field is set only inside
 * bindItem, so submitItems must run after that assignment.
 */
package com.evtavik.smartrc.my.foryou.ui.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ForYouRecommendBlockBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.log.toPriceString
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendBlock
import com.evtavik.smartrc.my.foryou.data.ForYouVod
import com.evtavik.smartrc.my.foryou.listener.ItemSelectionListener
import com.evtavik.smartrc.my.foryou.ui.adapter.ForYouAdapter
import com.evtavik.smartrc.my.foryou.ui.view.ForYouItemDecoration
import com.evtavik.smartrc.util.AppLog

/**
 * For You 추천 블록
 *
 */
@SuppressLint("LongLogTag")
class ForYouRecommendBlockViewHolder(
    parent: ViewGroup,
    private val listener: ItemSelectionListener?

) : BaseViewHolder<ForYouRecommendBlock>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_for_you_recommend_block, parent, false)
) {

    companion object {

        private const val TAG : String= "ForYouRecommendBlockViewHolder"
    }

    private val context = parent.context
    private val binding: ForYouRecommendBlockBinding = DataBindingUtil.bind(itemView)!!
    /**
     * Assigned on every bind; reading it before the first bindItem throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var forYouAdapter: ForYouAdapter

    private fun clearTitle() {
        binding.tvForYouRecommendBlockTitle.text = ""
    }

    /**
     * Copies the items into a mutable list for the adapter and redraws the whole list, since no
     * diff is computed.
     */
    private fun submitItems(items: List<ListItem>) {
        forYouAdapter.setItems(items.toMutableList())
        forYouAdapter.notifyDataSetChanged()
    }

    override fun bindItem(forYouRecommendBlock: ForYouRecommendBlock, position: Int, selectedPosition: Int?, parentPosition: Int) {
        AppLog.debug(TAG, "ForYouRecommendBlockViewHolder bind, item : $forYouRecommendBlock")



        clearTitle()


        with(binding) {
            tvForYouRecommendBlockTitle.text = forYouRecommendBlock.title

            // A fresh adapter per bind keeps a recycled holder from showing or logging against the
            // previous block's items.
            forYouAdapter = ForYouAdapter()
            forYouAdapter.listener = ForYouBlockListener(forYouRecommendBlock)

            rvForYouRecommendBlock.adapter = forYouAdapter


            // Removing the decoration at index 0 before adding one keeps rebinds from stacking
            // spacing; with one decoration added per bind, the count stays at one.
            rvForYouRecommendBlock.run {

                //기존 decoration 삭제
                if (itemDecorationCount > 0) {
                    repeat(1) {
                        removeItemDecorationAt(0)
                    }
                }
                addItemDecoration(ForYouItemDecoration(context, 3))
            }


            // Null contents leave the new adapter empty.
            forYouRecommendBlock.contents?.run {
                submitItems(this)
            }


            tvForYouRecommendViewAll.setOnClickListener {
                MenuNaviBuilder().setPageId("/my/profile/foryou").setActionId("click.view.more")
                    .setRace(
                        MenuNaviRaceItem(
                            block_title = forYouRecommendBlock.title,
                            block_id = forYouRecommendBlock.menuId
                    )
                ).send()
                // The block itself, not a VOD, goes to the outer listener, and only after the log
                // event is sent.
                listener?.run { onItemSelected(position, forYouRecommendBlock) }
            }
        }

    }

    /**
     * Logs clicks on the block's VOD items, using block context captured at construction;
     * onItemSelected does nothing.
     */
    class ForYouBlockListener(private val forYouRecommendBlock: ForYouRecommendBlock) : ItemSelectionListener {

        override fun onItemSelected(position: Int, data: ListItem) {

        }

        /**
         * Expects a ForYouVod, so any other ListItem throws ClassCastException at the cast. The
         * event carries the item's ids, list and sale prices, genre code and poster, plus the
         * block's call, session and track ids and its blockNum as sequence.
         */
        override fun onItemDeselected(position: Int, item: ListItem) {

            (item as ForYouVod).run {
                MenuNaviBuilder().setPageId("/my/profile/foryou")
                    .setActionId("click.contents.view")
                    .setActionBody(
                        MenuNaviActionBodyItem(
                            menu_id = forYouRecommendBlock.menuId,
                            menu_name = forYouRecommendBlock.menuName
                        )
                    )
                    .setContentsBody(
                        MenuNaviContentsBodyItem(
                            type = "vod",
                            title = title,
                            episode_id = epsdId,
                            episode_resolution_id = epsdRsluId,
                            product_id = prdPrcId,
                            series_id = srisId,
                            list_price = prdPrcVat.toPriceString(),
                            payment_price = salePrcVat.toPriceString(),
                            genre_code = metaTypCd
                        )
                    ).setRace(
                        MenuNaviRaceItem(
                            call_id = forYouRecommendBlock.callId,
                            block_id = forYouRecommendBlock.menuId,
                            block_title = forYouRecommendBlock.title,
                            poster_url = posterFilenameV,
                            sequence = forYouRecommendBlock.blockNum,
                            session_id = forYouRecommendBlock.sessionId,
                            track_id = forYouRecommendBlock.btrackId
                        )
                    ).send()
            }
        }
    }


}
