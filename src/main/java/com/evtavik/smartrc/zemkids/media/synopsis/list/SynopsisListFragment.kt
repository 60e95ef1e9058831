/*
 * Shows a synopsis screen's related content (series entries, recommended titles and quiz items) in
 * a RecyclerView, with an empty view and a top button that slides in once the list is scrolled.
 * onCreateView must inflate the binding before onActivityCreated wires the adapter, spacing
 * decoration, scroll listener and presenter, because all of these are lateinit fields. Data given
 * to updateSynopsis goes to the presenter, while showItemsFrom and showItems from SynopsisListView
 * push lists into the adapter. Item callbacks from the adapter come back through onItemBound,
 * which either opens the media screen, starts pairing or opens a quiz or profile flow.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SynopsisListBinding2
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2 as Utils
import com.evtavik.smartrc.util.toRoundedInt
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.QuizItem
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.RecommendedItem
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.SeriesItem
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

/**
 * parentFragment is only used to reach ZemSynopsisFragment.doPairing, and onDestroyView clears it.
 */
class SynopsisListFragment @JvmOverloads constructor(private var parentFragment: Fragment? = null) : Fragment(), SynopsisListView, SynopsisListAdapter.ItemBindListener {

    companion object {
        private const val TAG = "ZemContentListFragment"
    }

    // Shows the top button once the first item is no longer fully visible.
    inner class ScrollButtonListener : RecyclerView.OnScrollListener() {

        /**
         * If the layout manager is not a LinearLayoutManager, scrollTop is null, and if no item is
         * fully visible the call returns -1. Both differ from 0, so the button is shown in those
         * cases too.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            val scrollTop = (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            val btnScroll = if (scrollTop == 0) View.GONE else View.VISIBLE

            if (btnScroll == View.VISIBLE) {
                // The animation plays only when the visibility actually changes, so repeated
                // scroll events do not restart it.
                binding.btnTop?.let { button ->
                    if (button.visibility != View.VISIBLE) button else null
                }?.let { button ->
                    button.startAnimation(enterFromRightAnim)
                }
            } else {
                binding.btnTop?.let { button ->
                    if (button.visibility == View.VISIBLE) button else null
                }?.let { button ->
                    button.startAnimation(exitToRightAnim)
                }
            }
            // This must come after the checks above, because they compare against the old
            // visibility.
            binding.btnTop.visibility = btnScroll
        }
    }

    inner class ListItemDecoration(var spacing : Int) : RecyclerView.ItemDecoration() {
        private val bottomPadding = (if (Utils.IS_TABLET == true) 150 else 80).toRoundedInt()

        /**
         * For a five-item list, position 4 gets bottomPadding and positions 0 to 3 get spacing. A
         * null position (view not laid out) also gets spacing.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.layoutManager?.getPosition(view)
            // The count is read at layout time, so after a list change the old last item keeps its
            // large bottom offset until decorations are invalidated.
            val lastIndex = adapter.itemCount - 1
            if (position != null && lastIndex == position) {
                outRect.bottom = bottomPadding
            } else {
                outRect.bottom = spacing
            }
        }
    }

    private lateinit var binding: SynopsisListBinding2
    private lateinit var adapter: SynopsisListAdapter
    private lateinit var presenter: OnSynopsisClickListener
    private lateinit var enterFromRightAnim: Animation
    private lateinit var exitToRightAnim: Animation
    private lateinit var itemDecoration: ListItemDecoration
    private val handler = Handler()

    private fun invalidateDecorations() {
        binding.recyclerView.invalidateItemDecorations()
    }

    /**
     * Posting defers the invalidation to a later pass of the main looper instead of doing it
     * inside the current callback. onDestroyView removes any pending post.
     */
    private fun scheduleDecorationRefresh() {
        handler.post {
            invalidateDecorations()
        }
    }

    /**
     * itemIndex is only logged here.
     */
    override fun showItemsFrom(items: List<SynopsisListItem>, itemIndex: Int) {
        AppLog.debug(TAG, "updateSeriesList() currentItemIndex=$itemIndex")

        binding.run {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
        val padding = (if (Utils.IS_TABLET == true) 24 else 15).toRoundedInt()
        binding.recyclerView.setPadding(padding, 0, padding, 0)

        // Spacing is reset because showItems may have set a different tablet or phone value.
        itemDecoration.spacing = 11.toRoundedInt()

        // The commit callback runs after the new list is applied, so the last-item bottom padding
        // is recomputed for the new item count.
        adapter.submitList(items) {
            scheduleDecorationRefresh()
        }
    }

    override fun showItems(items:List<SynopsisListItem>) {
        AppLog.debug(TAG, "updateRecommendedList()")

        // An empty list only swaps visibility. The adapter keeps whatever it held before.
        if (items.isEmpty()) {
            binding.run {
                recyclerView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }
        } else {
            binding.run {
                recyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
            // The horizontal padding and spacing are wider here than in showItemsFrom.
            val padding = (if (Utils.IS_TABLET == true) 54 else 28).toRoundedInt()
            binding.recyclerView.setPadding(padding, 0, padding, 0)

            val spacing = (if (Utils.IS_TABLET == true) 19 else 10).toRoundedInt()
            itemDecoration.spacing = spacing
            adapter.submitList(items)
        }
    }

    override val viewContext: Context?
        get() {
            return this.context
        }

    /**
     * viewLifecycleOwner throws IllegalStateException when no view exists, before onCreateView or
     * after onDestroyView, so callers get null then.
     */
    override val lifecycleScope: LifecycleCoroutineScope?
        get() {
            return try {
                return viewLifecycleOwner.lifecycleScope
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }


    /**
     * Nothing happens while the fragment has no context. Series and recommended items navigate to
     * the media screen, and quiz items go through a pairing and profile check.
     */
    override fun onItemBound(item: SynopsisListItem, index: Int, itemIndex: Int) {
        context?.let {
            if (item is SeriesItem || item is RecommendedItem) {
                val param = UpdateParams(1)

                // Log body and playback parameters for the chosen item
                val loggerContent = MenuNaviActionBodyItem(item.id).apply {
                    // Series items fill only the key and episode-list fields, and their log entry
                    // uses the series display subtitle.
                    if (item is SeriesItem) {
                        param.keyId = item.id
                        param.sortOfEpisodeList = null
                        param.isTitleChanged = false
                        param.exceptBackStack = true

                        this.category = "pps"
                        this.menu_name = item.info?.displaySubTitle ?: ""
                        this.result = "시즌"
                    } else if (item is RecommendedItem) {
                        param.keyId = item.id
                        param.sessionId = item.sessionId
                        param.trackId = item.block?.trackId
                        param.cwCallId = item.cwCallId

                        val race = MenuNaviRaceItem().also {
                            it.call_id = item.cwCallId
                            it.track_id = item.block?.trackId
                            it.session_id = item.sessionId
                            it.poster_url = item.imageUrl
                            it.sequence = item.sortSeq
                            it.track_id = item.trackId
                        }
                        param.menuNaviRaceItem = race

                        this.category = "ppv"
                        this.menu_name = item.block?.title ?: ""
                        this.result = "단편"
                    }
                }

                // The race item is attached only when it carries a call id
                MenuNaviBuilder()
                    .setPageId("/category/zemkids/synopsis")
                    .setActionId("click.related_contents.option")
                    .setActionBody(loggerContent)
                    .setRace(if (!param.menuNaviRaceItem?.call_id.isNullOrBlank()) param.menuNaviRaceItem else null)
                    .also {
                        // The builder is given the current PlaybackLogger.params before
                        // navigation.
                        PlaybackLogger.applyParams(it, PlaybackLogger.params)
                    }


                // move to next page
                if (param.keyId.isNotBlank()) {
                    ZemMediaActivity.start(it, param)
                }

            } else if (item is QuizItem) {
                // Without pairing, pairing is delegated to the parent. This happens only when the
                // parent is a ZemSynopsisFragment, and otherwise nothing happens.
                if (!NPSManager.isPaired()) {
                    (parentFragment as? ZemSynopsisFragment)?.let { parent ->
                        parent.doPairing()
                    }
                } else if (ProfileStore.hasProfile()) {
                    // The quiz item's id is passed as the series number.
                    ZemNavigator.gotoDiagnosticSeries(it, seriesNo = item.id)
                } else {
                    // With pairing but no profile, a popup offers cancel (which just dismisses) or
                    // registration (which opens profile registration and then dismisses).
                    TwoButtonPopup.TwoButtonPopupBuilder(it)
                        .setFooterTextRes(R.string.zem_my_profile_register_info_4_quiz)
                        .setPrimaryTextRes(R.string.cancel)
                        .setSecondaryTextRes(R.string.zem_my_register)
                        .setOnPrimaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                            override fun onClick(dlg: TwoButtonPopup) {
                                dlg.dismiss()
                            }
                        }).setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                            override fun onClick(dlg: TwoButtonPopup) {
                                ZemNavigator.gotoProfileRegister(it)
                                dlg.dismiss()
                            }
                        }).show()
                }
            }
        }
    }

    /**
     * binding is already set here because onCreateView runs before this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLog.debug(TAG, "onActivityCreated()")

        enterFromRightAnim = AnimationUtils.loadAnimation(context, R.anim.ani_enter_from_right)
        exitToRightAnim = AnimationUtils.loadAnimation(context, R.anim.ani_exit_to_right)

        // The adapter reports item events back to this fragment through onItemBound.
        adapter = SynopsisListAdapter().also { it.listener = this }

        binding.recyclerView.adapter = adapter

        // This starting spacing is overwritten whenever showItems or showItemsFrom runs.
        itemDecoration = ListItemDecoration(11.toRoundedInt())
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.addOnScrollListener(ScrollButtonListener())

        // The presenter is created last, after the adapter exists, since updateSynopsis relies on
        // it being ready.
        presenter = SynopsisListPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLog.debug(TAG, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_content_list, container, false)
        // This exposes the fragment to the layout's binding expressions.
        binding.synopsis = this
        return binding.root
    }

    /**
     * Detaching the adapter, dropping the parent reference and cancelling posted decoration
     * refreshes stop later work from touching a destroyed view.
     */
    override fun onDestroyView() {
        AppLog.debug(TAG, "onDestroyView()")
        binding.recyclerView.adapter = null
        parentFragment = null
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun scrollToTop() {
        AppLog.debug(TAG, "onClickTop()")
        // Stopping first keeps an ongoing fling from carrying on past the jump to position 0.
        binding.recyclerView.stopScroll()
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * currentItemIndex may be null and is passed to the presenter unchanged.
     */
    fun updateSynopsis(euxpData: RespEuxpSynopsis, currentItemIndex: Int?) {
        AppLog.debug(TAG, "update() $currentItemIndex")
        presenter.onItemClick(euxpData, currentItemIndex)
    }
}
