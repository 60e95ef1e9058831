/*
 * Shows a synopsis screen for kids content that combines a media player, title and rating
 * metadata, availability and purchase messages, and a side list of episodes. The player can switch
 * between a 16:9 embedded layout and full screen. Whether it is in full screen is not stored in a
 * field; it is read back from the media area's width. ZemSynopsisPresenter receives this fragment
 * as its view. It pushes content in through showSynopsis and showQueue, and the fragment's click,
 * key and player callbacks are passed back to it, usually after a PlaybackLogger entry is built.
 * Setup order in onActivityCreated matters: the handler and adPresenter must exist before
 * adjustPlayerScreen, and the presenter must exist before updateParams. One promotion popup at a
 * time is held in the companion object.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MediaSynopsisBaseBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.buildPriceText
import com.evtavik.smartrc.media.filterProductsByPurchase
import com.evtavik.smartrc.media.findSeriesPurchaseProduct
import com.evtavik.smartrc.media.hasAvailableItem
import com.evtavik.smartrc.media.advertisement.AdvertisementController
import com.evtavik.smartrc.media.advertisement.AdvertisementPresenter
import com.evtavik.smartrc.media.advertisement.AdvertisementStateListener
import com.evtavik.smartrc.media.player.PlayerListenerAdapter
import com.evtavik.smartrc.media.share.ShareHelper
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.media.player.ZemMediaView
import com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaViewListenerAdapter
import com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen
import com.evtavik.smartrc.zemkids.media.slidingpanel.ZemLandscapeSlidingPanel
import com.evtavik.smartrc.zemkids.media.subtitle.SubtitleSettingFragment
import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisListFragment
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The lateinit fields are assigned in onCreateView (binding) and onActivityCreated (the rest). Any
 * method that touches one before then throws UninitializedPropertyAccessException.
 */
class ZemSynopsisFragment : Fragment(), SynopsisView2 {
    /**
     * onCreateView inflates this binding and hands the fragment to the layout as its synopsis
     * variable.
     */
    private lateinit var binding: MediaSynopsisBaseBinding
    private lateinit var presenter: ZemSynopsisPresenter
    private lateinit var adPresenter: AdvertisementController
    private lateinit var contentListFragment: SynopsisListFragment
    /**
     * Created with the no-argument Handler() in onActivityCreated, so it posts to the thread that
     * created it. It runs the delayed popup show and hide and the dismiss reset.
     */
    private lateinit var handler: Handler
    /**
     * The parameters last given to showSynopsis. onPlayClick4 reads their playPosition once and
     * then clears it.
     */
    private var currentParams: UpdateParams? = null
    /**
     * The synopsis response last given to showSynopsis. onClickClosedCaption checks it for caption
     * support.
     */
    private var euxpSynopsis: RespEuxpSynopsis? = null
    /**
     * Records at ACTION_DOWN whether a popup was registered. A tap that starts while a popup
     * exists then only closes it and does not reopen it on ACTION_UP.
     */
    private var popupTouchDown = false
    /**
     * Two parts that createPopupWindow joins with a space. While this is null no popup can be
     * built. showSynopsis clears it, and showQueue fills it from a D-day label.
     */
    private var popupMessage: Pair<String, String>? = null
    /**
     * Kept as one instance so onDestroyView can remove the same listener it added.
     */
    private val panelListener = PanelSlideListener()

    /**
     * Switches the layout between full screen and embedded, and is the only place the media area's
     * width is set to MATCH_PARENT. isSlidingPanelOpen reads that width back. In full screen the
     * area fills the parent with no ratio or anchors. Embedded, it is sized by constraints to 16:9
     * between mediaTop and mediaBottom, left of the side list. The change is then passed to the
     * media view, any open subtitle settings, and the ad presenter.
     */
    private fun adjustPlayerScreen(fullScreen: Boolean) {
        AppLog.debug(TAG, "adjustPlayerScreen() $fullScreen")
        MediaUtils.adjustLightSystemUi2(activity, fullScreen)

        // The popup is anchored to a view that moves when the layout changes, so it is closed
        // first.
        popupWindow?.takeIf { it.isShowing }?.dismiss()

        val isTablet = Utils2.isTablet2()
        binding.coverImageScreen.setBackButtonVisibility(if (fullScreen) View.VISIBLE else View.GONE)
        binding.mediaViewBorder.visibility = if (fullScreen) View.GONE else View.VISIBLE
        (binding.mediaArea.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
            lp.width = if (fullScreen) ConstraintLayout.LayoutParams.MATCH_PARENT else 0
            // A size of 0 means MATCH_CONSTRAINT in ConstraintLayout. Together with the 16:9 ratio
            // below, the embedded area takes its size from its anchors.
            lp.height = if (fullScreen) ConstraintLayout.LayoutParams.MATCH_PARENT else 0
            lp.dimensionRatio = if (fullScreen) null else "16:9"
            lp.topToTop = if (fullScreen) ConstraintLayout.LayoutParams.UNSET else binding.mediaTop.id
            lp.rightToLeft = if (fullScreen) ConstraintLayout.LayoutParams.UNSET else binding.rightSideFragmentContainer.id
            lp.bottomToBottom = if (fullScreen) ConstraintLayout.LayoutParams.UNSET else binding.mediaBottom.id
            // Only tablets get side margins here. On phones the existing left and right margins
            // are left as they are.
            if (isTablet) {
                lp.leftMargin = if (fullScreen) 0 else 50.toRoundedIntAlt()
                lp.rightMargin = if (fullScreen) 0 else 50.toRoundedIntAlt()
            }
            // Assigning layoutParams back requests a new layout. Changing the fields on lp alone
            // would not re-measure the view.
            binding.mediaArea.layoutParams = lp
        }

        // In full screen the control panel's bottom margin leaves room for the landscape sliding
        // panel. For example, a phone whose panel has content passes 43 through toRoundedIntAlt,
        // and a tablet without content passes 21. A phone without content gets 0.
        if (fullScreen) {
            val isTabletNow = Utils2.isTablet2()
            val bottomMarginPx = if (binding.landscapeSlidingPanel.hasContent) {
                if (binding.mediaView.controlPanel.isBodyVisible) {
                    binding.landscapeSlidingPanel.alpha = 1.0f
                    // Posting runs the state change after the current call chain returns. It
                    // therefore wins over a panelState set synchronously by the caller after this
                    // method, as in onActivityCreated.
                    binding.slidingLayout.post {
                        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    }
                }
                (if (isTabletNow) 53 else 43).toRoundedIntAlt()
            } else {
                if (isTabletNow) 21.toRoundedIntAlt() else 0
            }
            binding.mediaView.controlPanel.marginOfBottoms = bottomMarginPx
            binding.rightSideFragmentContainer.visibility = View.GONE
        } else {
            // Embedded mode makes the sliding panel transparent and posts HIDDEN so it cannot be
            // dragged up under the side list.
            binding.landscapeSlidingPanel.alpha = 0.0f
            binding.slidingLayout.post {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            }
            binding.mediaView.controlPanel.marginOfBottoms = 0
            binding.rightSideFragmentContainer.visibility = View.VISIBLE
        }

        // The media view, the subtitle settings fragment (only if one is attached under its tag),
        // and adPresenter are notified in that order. adPresenter must already be assigned.
        binding.mediaView.onScreenChanged(fullScreen)
        (childFragmentManager.findFragmentByTag(SUBTITLE_SETTING_FRAGMENT_TAG) as? SubtitleSettingFragment)?.onScreenChanged(fullScreen)

        adPresenter.onScreenChanged(fullScreen)
    }

    /**
     * Returns null when there is no popupMessage, so callers show nothing. Tapping the popup
     * dismisses whichever popup is registered in the companion object. That is this one only after
     * showPopup has registered it.
     */
    private fun createPopupWindow(layoutRes: Int): PopupWindow? {
        val message = popupMessage ?: return null
        val popupView = LayoutInflater.from(context).inflate(layoutRes, null)
        val tvMsg = popupView.findViewById<TextView>(R.id.tv_msg)
        tvMsg.text = "${message.first} ${message.second}"
        popupView.setOnClickListener { popupWindow?.dismiss() }
        return PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            // The reset to null is posted, so popupWindow stays non-null until the handler runs.
            // The touch listener's ACTION_DOWN check relies on that.
            setOnDismissListener { handler.post { popupWindow = null } }
        }
    }

    /**
     * Null when the host is not a ZemMediaActivity or is finishing. Callers then skip history
     * updates, goBack and finish.
     */
    private val mediaActivity: ZemMediaActivity?
        get() = (activity as? ZemMediaActivity)?.takeIf { !it.isFinishing }

    /**
     * A position at or past seekMax is treated as finished and replaced by 0. For example,
     * seekPosition 120 with seekMax 600 starts at 120, but 600 of 600 starts at 0.
     */
    private fun seekToControlPosition() {
        // 현재 control panel에 있는 progress 값으로 시작한다.
        val position =
            binding.mediaView.controlPanel.seekPosition.takeIf { it < binding.mediaView.controlPanel.seekMax }
        presenter.processMediaStart(position ?: 0)
    }

    /**
     * An EXPANDED panel is left open. Locking the screen or hiding the controls only hides a
     * collapsed panel.
     */
    private fun hideLandscapeSlidingPanel() {
        AppLog.debug(TAG, "hideLandscapeSlidingPanel()")
        if (binding.slidingLayout.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            binding.landscapeSlidingPanel.alpha = 0.0f
        }
    }

    /**
     * Fixed accessibility labels for the header buttons, applied once at the end of
     * onActivityCreated.
     */
    private fun setContentDescriptions() {
        binding.btnBack.contentDescription = "이전"
        binding.btnInfo.contentDescription = "줄거리"
        binding.btnTv.contentDescription = "B tv로 보기"
        binding.btnFavorite.contentDescription = "찜하기"
        binding.btnShare.contentDescription = "공유하기"
    }

    /**
     * The panel returns only when it has content, the player is in full screen, and the controls
     * are not locked. Otherwise it stays as it is.
     */
    private fun showLandscapeSlidingPanel() {
        AppLog.debug(TAG, "showLandscapeSlidingPanel()")
        if (binding.landscapeSlidingPanel.hasContent && isSlidingPanelOpen && !binding.mediaView.controlPanel.isLocked) {
            binding.landscapeSlidingPanel.alpha = 1.0f
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    /**
     * Returns without scheduling anything when createPopupWindow gives null. hideDelayMs is
     * counted from this call, not from when the popup appears, and it dismisses whatever popup is
     * registered at that moment. showQueue passes (null, 3000), so the popup opens now and closes
     * about 3 s later. The touch listener passes neither, so its popup stays until dismissed.
     */
    private fun showPopup(anchorView: View, delayMs: Long? = null, hideDelayMs: Long? = null) {
        val popup = createPopupWindow(R.layout.popup_window_promotion_ppm_4_kids) ?: return
        val show = {
            popup.showAsDropDown(anchorView)
            registerPopupWindow(popup)
        }
        if (delayMs != null) {
            handler.postDelayed({ show() }, delayMs)
        } else {
            show()
        }
        if (hideDelayMs != null) {
            handler.postDelayed({ popupWindow?.takeIf { it.isShowing }?.dismiss() }, hideDelayMs)
        }
    }

    /**
     * Control display is hidden before the subtitle settings open. commitNow attaches the fragment
     * at once, so findFragmentByTag in onBackPressed and adjustPlayerScreen sees it right away.
     */
    private fun addSubtitleSettingFragment() {
        AppLog.debug(TAG, "showSubtitleSettingFragment()")
        binding.mediaView.controlPanel.setControlDisplayVisible(false)
        val fragment = SubtitleSettingFragment.newInstance(binding.mediaView)
        childFragmentManager.beginTransaction()
            .add(
                R.id.subtitle_setting_fragment_container,
                fragment,
                SUBTITLE_SETTING_FRAGMENT_TAG
            )
            .commitNow()
    }

    override val slidingPanel: ZemLandscapeSlidingPanel
        get() = binding.landscapeSlidingPanel

    override val isSlidingPanelOpen: Boolean
        get() {
            AppLog.debug(TAG, "isFullScreenPlaying()")
            // Full-screen state is not stored anywhere. It is read back from the media area's
            // width, which only adjustPlayerScreen sets to MATCH_PARENT. Before that first call,
            // the value comes from the inflated layout.
            return binding.mediaArea.layoutParams?.width == ConstraintLayout.LayoutParams.MATCH_PARENT
        }

    override val coverImageScreen: ZemCoverImageScreen
        get() = binding.coverImageScreen

    /**
     * First resets every view that showQueue fills, so showQueue's output survives only if it runs
     * after this method. It then records the parameters, updates the episode list, and fills
     * title, rating, duration, language, caption and share views from euxpData.
     */
    override fun showSynopsis(
        updateParams: UpdateParams,
        euxpData: RespEuxpSynopsis
    ) {
        AppLog.debug(TAG, "updateContentDetail()")

        // 초기화
        binding.tipBadge.visibility = View.GONE
        binding.blockArea.visibility = View.GONE

        binding.divInSubMetaContainer.visibility = View.GONE
        binding.tvAvailability.visibility = View.GONE
        binding.iconPpmScheduledToEnd.visibility = View.GONE

        binding.btnPurchase.visibility = View.GONE

        binding.rgPlayOptions.visibility = View.GONE

        // The control panel is cleared so the previous content's times, seek position and preview
        // do not remain visible.
        binding.mediaView.controlPanel.apply {
            hideControlDisplay()
            leftSideTimeText = null
            rightSideTimeText = null
            seekPosition = 0
            setPreviewVisibility(View.GONE)
        }

        // Cleared so a D-day label from the previous content cannot be shown for this one.
        popupMessage = null

        // MEMO: updateParams의 exceptBackStack이 true인 경우에는 mediaActivity의 currentParams history에 추가하지 않는다.
        mediaActivity?.apply {
            // The activity's previous parameters are pushed to its history before being replaced.
            // For example, viewing A then B with exceptBackStack false leaves A in history and B
            // as current. A null previous value pushes nothing.
            this.currentParams?.takeIf { !updateParams.exceptBackStack }?.let { history.add(it) }
            currentParams = updateParams
        }

        // 새로 설정한다.
        this@ZemSynopsisFragment.currentParams = updateParams

        // The side list fragment receives the same response and the episode sort order from the
        // parameters.
        contentListFragment.updateSynopsis(euxpData, updateParams.sortOfEpisodeList)

        binding.tvTitle.text = euxpData.content?.displayTitle4Kids
        if (euxpData.content?.isSeries == true) {
            binding.tvSeriesTitle.text = euxpData.content?.title
            binding.tvSeriesTitle.visibility = View.VISIBLE
        } else {
            binding.tvSeriesTitle.visibility = View.GONE
        }
        // Only watch levels 12 and 7 have their own badge. Any other value, including null, uses
        // the all-ages badge and label.
        val showWatchLevel = when (euxpData.content?.watchLevel) {
            12 -> R.drawable.zemkids_t_flag_kids_age_12 to "12세이상관람가"
            7 -> R.drawable.zemkids_t_flag_kids_age_7 to "7세이상관람가"
            else -> R.drawable.zemkids_t_flag_kids_age_all to "전체관람가"
        }
        binding.rating.setBackgroundResource(showWatchLevel.first)
        binding.rating.contentDescription = showWatchLevel.second
        binding.rating.isFocusable = true

        // Null or blank playTime leaves tvDuration as it was.
        euxpData.content?.playTime?.takeIf { it.isNotBlank() }?.let {
            binding.tvDuration.text = "${it}분"
            binding.tvDuration.visibility = View.VISIBLE
        }

        euxpSynopsis = euxpData
        // A null languageInfoText hides both the subtitle text and its divider.
        euxpData.languageInfoText?.let { languageInfoText ->
            binding.tvSubtitle?.let { ZemNavigator.asTextView(it) }?.text = languageInfoText
            binding.tvSubtitle?.visibility = View.VISIBLE
            binding.divInSubtitleContainer?.visibility = View.VISIBLE
        } ?: run {
            binding.tvSubtitle?.visibility = View.GONE
            binding.divInSubtitleContainer?.visibility = View.GONE
        }

        if (euxpData.content?.isCaptContent == true) {
            binding.iconCc?.visibility = View.VISIBLE
        } else {
            binding.iconCc?.visibility = View.GONE
        }

        // Share is hidden when the synopsis needs blocking without the N-screen condition or its
        // distribution has expired. Otherwise it is visible.
        binding.btnShare.visibility =
            if (euxpData.needBlockWithoutNScreenCondition() || euxpData.content?.isDistributionExpired == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    val currentPosition: Int
        get() = binding.mediaView.currentPosition

    /**
     * Reports the media view's isLiveStream flag.
     */
    val isMediaViewActive: Boolean
        get() = binding.mediaView.isLiveStream

    /**
     * Reading this property calls goBack on the activity and returns false when there is no live
     * activity. onClickBack3 reads it only for that effect.
     */
    override val isMiniPlayerShown: Boolean
        get() {
            AppLog.debug(TAG, "goBack()")
            return this.mediaActivity?.goBack() ?: false
        }

    /**
     * Only writes a debug log.
     */
    fun onClickAR2() {
        AppLog.debug(TAG, "onClickAR()")
    }

    /**
     * viewLifecycleOwner throws when the fragment has no view. That case is caught and reported as
     * null.
     */
    override val lifecycleScope: LifecycleCoroutineScope?
        get() = try {
            viewLifecycleOwner.lifecycleScope
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * Back is handled at one level per call, in this order: a showing popup is dismissed, full
     * screen is left through hideSynopsis, or else the activity's goBack runs through
     * isMiniPlayerShown.
     */
    fun onClickBack3() {
        AppLog.debug(TAG, "onClickBack()")

        // Inside PlaybackLogger.apply, actionBodyItem and params refer to PlaybackLogger's
        // members.
        PlaybackLogger.apply {
            MenuNaviBuilder()
                .setPageId("/category/zemkids/play")
                .setActionId("click.play.back_list")
                .setActionBody(actionBodyItem).also {
                    applyParams(it, params)
                }
        }

        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        } else if (isSlidingPanelOpen) {
            hideSynopsis()
        } else {
            isMiniPlayerShown
        }
    }

    /**
     * Returns only when the synopsis explicitly says it has no captions; a null synopsis or flag
     * continues. The guide is shown with reduced top margins. After 3 s the margins are set to new
     * values, not to the ones saved before. On a tablet, the sub-meta margin goes 0 then 19, and
     * mediaTop goes 65 then 80, each through toRoundedIntAlt.
     */
    fun onClickClosedCaption() {
        if (euxpSynopsis?.content?.isCaptContent == false) {
            return
        }

        PlaybackLogger.apply {
            MenuNaviBuilder()
                .setPageId("/category/zemkids/synopsis")
                .setActionId("click.closed_caption.button")
                .setActionBody(
                    MenuNaviActionBodyItem(
                    )
                )
                .also {
                    applyParams(it, params)
                }
        }

        (binding.subMetaContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = 0
        }
        (binding.mediaTop?.layoutParams as? ViewGroup.MarginLayoutParams).apply {
            if (Utils2.isTablet2()) {
                this?.topMargin = 65.toRoundedIntAlt()
            } else {
                this?.topMargin = 12.toRoundedIntAlt()
            }
        }
        binding.closedCaptionGuide?.visibility = View.VISIBLE
        binding.closedCaptionGuide?.bringToFront()
        // 3초 후 안내를 숨기고 여백을 되돌린다.
        GlobalScope.launch(Dispatchers.Main) {
            delay(3000L)
            (binding.subMetaContainer?.layoutParams as? ViewGroup.MarginLayoutParams).apply {
                if (Utils2.isTablet2()) {
                    this?.topMargin = 19.toRoundedIntAlt()
                } else {
                    this?.topMargin = 8.toRoundedIntAlt()
                }
            }
            (binding.mediaTop?.layoutParams as? ViewGroup.MarginLayoutParams).apply {
                if (Utils2.isTablet2()) {
                    this?.topMargin = 80.toRoundedIntAlt()
                } else {
                    this?.topMargin = 20.toRoundedIntAlt()
                }
            }
            binding.closedCaptionGuide?.visibility = View.GONE
        }
    }

    /**
     * Logs the favorite option, then calls the presenter's showLoading.
     */
    fun onClickFavorite3() {
        AppLog.debug(TAG, "onClickFavorite()")

        PlaybackLogger.apply {
            MenuNaviBuilder()
                .setPageId("/category/zemkids/synopsis")
                .setActionId("click.contents.option")
                .setActionBody(actionBodyItem?.copy(config = "찜"))
                .also {
                    applyParams(it, params)
                }
        }

        presenter.showLoading()
    }

    /**
     * Logs the purchase click, then calls presenter.hidePlayer.
     */
    fun onClickPurchase4() {
        AppLog.debug(TAG, "onClickPurchase()")

        PlaybackLogger.apply {
            MenuNaviBuilder()
                .setPageId("/category/zemkids/synopsis")
                .setActionId("click.purchase.button")
                .setActionBody(actionBodyItem)
                .also {
                    applyParams(it, params)
                }
        }

        presenter.hidePlayer()
    }

    /**
     * Nothing is shared when the presenter has no synopsis. Missing series or episode ids are sent
     * as empty strings. context!! requires the fragment to be attached.
     */
    fun onClickShare2() {
        AppLog.debug(TAG, "onClickShare()")

        PlaybackLogger.apply {
            MenuNaviBuilder()
                .setPageId("/category/zemkids/synopsis")
                .setActionId("click.contents.option")
                .setActionBody(actionBodyItem?.copy(config = "공유하기"))
                .also {
                    applyParams(it, params)
                }
        }

        presenter.synopsis?.also {
            ShareHelper(context!!).sendShareIntent(
                it.content?.seriesId ?: "",
                it.content?.episodeId ?: "",
                false
            )
        }
    }

    /**
     * Sets HIDDEN directly. The panel's alpha is left unchanged.
     */
    fun onClickSlidingPanelClose3() {
        AppLog.debug(TAG, "onClickSlidingPanelClose()")

        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
    }

    /**
     * Opens SynopsisDialog with the presenter's synopsis. It stops silently after logging when
     * there is no context or no synopsis.
     */
    fun onClickSynopsis2() {
        AppLog.debug(TAG, "onClickSynopsis()")
        PlaybackLogger.apply {
            MenuNaviBuilder()
                .setPageId("/category/zemkids/synopsis")
                .setActionId("click.contents.option")
                .setActionBody(actionBodyItem?.copy(config = "더보기"))
                .also {
                    applyParams(it, params)
                }
        }
        val ctx = context ?: return
        val synopsis = presenter.synopsis ?: return
        SynopsisDialog.Builder(ctx)
            .setData(synopsis)
            .show()
    }

    override val mediaView: ZemMediaView
        get() = binding.mediaView

    override val viewContext: Context?
        get() = context

    /**
     * Logs the option, then calls presenter.resetPlayState.
     */
    fun onClickWatchOnTv2() {
        AppLog.debug(TAG, "onClickWatchOnTv()")

        PlaybackLogger.apply {
            MenuNaviBuilder()
                .setPageId("/category/zemkids/synopsis")
                .setActionId("click.contents.option")
                .setActionBody(actionBodyItem?.copy(config = "btv로보기"))
                .also {
                    applyParams(it, params)
                }
        }

        presenter.resetPlayState()
    }

    /**
     * Handles a fixed set of keys and ignores the rest. It returns nothing, so the caller cannot
     * tell whether a key was used. Volume and mute keys change mute only when no audio mirror is
     * connected, and volume keys always unmute.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent) {
        AppLog.debug(TAG, "onKeyDown() : $keyCode")
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (context != null) {
                    if (!AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context!!)) {
                        binding.mediaView.setMuted(false)
                    }
                }
            }

            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                val mediaView = binding.mediaView
                // A prepared player that is not playing resumes and rechecks viewing restrictions,
                // and a playing one pauses. An unprepared one starts from the control panel
                // position.
                if (mediaView != null && mediaView.isPrepared) {
                    if (!mediaView.isPlaying) {
                        mediaView.startPlayback()
                        presenter.checkViewingRestriction()
                    } else {
                        mediaView.pause()
                    }
                    binding.mediaView.controlPanel.updatePlayPauseButton()
                } else {
                    seekToControlPosition()
                }
            }

            KeyEvent.KEYCODE_VOLUME_MUTE -> {
                if (context != null) {
                    if (!AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context!!)) {
                        // A null isMuted counts as not muted, so the toggle mutes.
                        binding.mediaView.setMuted(binding.mediaView.isMuted?.not() ?: true)
                    }
                }
            }

            // F3 cycles the playback speed.
            KeyEvent.KEYCODE_F3 -> {
                binding.mediaView.cyclePlaySpeed()
            }

            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> {
                // The skip-forward key passes 1 to the media view's 10-second seek.
                binding.mediaView.fastForwardOrRewind10Seconds2(1)
            }
        }
    }

    /**
     * Chooses one availability message in priority order. A block message comes first. Next is the
     * selected product's viewing policy. Without a product, an omni pack offer is shown, or a
     * subscription tip if productList has an available item. The purchase button label and the
     * caption language options follow.
     */
    override fun showQueue(
        product: Product?,
        products: List<Product>?,
        productList: List<Product>
    ) {
        AppLog.debug(TAG, "updateProduct() $product")

        val blockMessage = MediaUtils.getBlockMessage(presenter.synopsis, product)
        if (blockMessage != null) {
            binding.blockArea.visibility = View.VISIBLE
            binding.iconBlock.setBackgroundResource(blockMessage.iconResId)
            binding.tvBlockMessage.text = blockMessage.msg1
            blockMessage.msg2?.let { msg2 ->
                binding.tvAvailability.visibility = View.VISIBLE
                binding.tvAvailability.text = msg2
                binding.divInSubMetaContainer.visibility = View.VISIBLE
            } ?: run {
                binding.tvAvailability.visibility = View.GONE
                binding.divInSubMetaContainer.visibility = View.GONE
            }
        } else {
            val omniPackInfo = presenter.purchaseState?.omniPackInfo

            if (product != null) {
                binding.divInSubMetaContainer.visibility = View.VISIBLE

                // Requires getViewingPolicyMessage to return non-null for any given product. A
                // null result throws NullPointerException here.
                val (message, prefix) = product.getViewingPolicyMessage()!!
                // With a prefix, the two parts are joined by a space. For example, prefix P and
                // message M give "P M".
                prefix?.let {
                    binding.tvAvailability.text = "$it $message"
                } ?: run {
                    binding.tvAvailability.text = message
                }
                binding.tvAvailability.visibility = View.VISIBLE

                // The D-day popup is only considered when the policy message has a non-blank
                // prefix.
                if (!prefix.isNullOrBlank()) {
                    product.getDDayLabel()?.let {
                        popupMessage = it
                        binding.iconPpmScheduledToEnd.visibility = View.VISIBLE
                        // Posted to run after the current message. showPopup then shows it at once
                        // and closes it 3 s later.
                        handler.post { showPopup(binding.iconPpmScheduledToEnd, null, 3000L) }
                    }
                }
            } else {
                if (omniPackInfo != null) {
                    binding.divInSubMetaContainer.visibility = View.VISIBLE
                    binding.tipBadge.visibility = View.VISIBLE
                    binding.tvAvailability.text = "옴니팩으로 구매 가능 ${omniPackInfo.descriptionInSynopsis}"
                    binding.tvAvailability.visibility = View.VISIBLE
                } else {
                    if (productList.hasAvailableItem()) {
                        binding.divInSubMetaContainer.visibility = View.VISIBLE
                        binding.tipBadge.visibility = View.VISIBLE
                        binding.tvAvailability.text = "이용권을 구독하면 무료로 볼 수 있어요!"
                        binding.tvAvailability.visibility = View.VISIBLE
                        productList.findSeriesPurchaseProduct()?.getDDayLabel()?.let {
                            popupMessage = it
                            binding.iconPpmScheduledToEnd.visibility = View.VISIBLE
                            handler.post { showPopup(binding.iconPpmScheduledToEnd, null, 3000L) }
                        }
                    }
                }
            }
        }

        // When paired, a block message gives no button. With no selected product, the button reads
        // buy, plus " | price" when a price text exists. A free synopsis or no other products
        // gives no button; otherwise the other-option label is used, with the same price suffix.
        // When unpaired, the connect label shows only when needBlockWithoutNScreenCondition is
        // false. A null synopsis compares unequal to false, so it shows no button.
        val purchaseButtonText: String? = if (NPSManager.isPaired) {
            // Either result may be null. A null list gives a null priceText and counts as empty.
            val otherProducts = productList.filterProductsByPurchase(product, products)
            val priceText = otherProducts?.buildPriceText()

            if (blockMessage != null) {
                null
            } else if (product == null) {
                if (priceText != null) "구매하기 | $priceText" else "구매하기"
            } else if (presenter.synopsis?.isFree() == true || otherProducts.isNullOrEmpty()) {
                null // MEMO: 무료이거나 다른 구매 옵션이 없으면 버튼을 표시하지 않는다.
            } else {
                if (priceText != null) "다른 옵션 구매하기 | $priceText" else "다른 옵션 구매하기"
            }
        } else {
            if (presenter.synopsis?.needBlockWithoutNScreenCondition() == false) "B tv 연결하기" else null
        }

        purchaseButtonText?.let {
            binding.btnPurchase.text = it
            binding.btnPurchase.visibility = View.VISIBLE
        } ?: run {
            binding.btnPurchase.visibility = View.GONE
        }

        // Options appear only when there are more than one. Only the first two are used. A null or
        // single-item list leaves the group GONE, as set by showSynopsis.
        products?.let { options ->
            if (options.size > 1) {
                binding.rgPlayOptions.visibility = View.VISIBLE

                binding.rbPlayOption1.text = options[0].getCaptionLanguageName()
                binding.rbPlayOption1.tag = options[0]
                binding.rbPlayOption2.text = options[1].getCaptionLanguageName()
                binding.rbPlayOption2.tag = options[1]

                if (product != null) {
                    // Compared by identity (===), so an equal but different Product instance
                    // checks neither button.
                    if (product === options[0]) {
                        binding.rbPlayOption1.isChecked = true
                    } else if (product === options[1]) {
                        binding.rbPlayOption2.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Sets btnFavorite's selected state from the flag.
     */
    override fun setMiniPlayerVisible(visible: Boolean) {
        AppLog.debug(TAG, "updateFavoriteState() $visible")

        binding.btnFavorite.isSelected = visible
    }

    /**
     * Order matters here. The handler and adPresenter are created before adjustPlayerScreen uses
     * them. The presenter is created before updateParams calls it. The panel listener is added
     * before panelState is set, so it receives that change.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        AppLog.debug(TAG, "onActivityCreated()")

        handler = Handler()
        // The ad view's back action is routed through the same back handling as the header.
        binding.advertisementView.onBackClickListener = object :
            AdvertisementStateListener {
            override fun onStateChanged() {
                onClickBack3()
            }
        }

        binding.advertisementView.isKidsMode = true

        adPresenter = AdvertisementPresenter(binding.advertisementView)

        // The first layout call uses the width from the inflated layout, as isSlidingPanelOpen
        // reads it.
        adjustPlayerScreen(isSlidingPanelOpen)

        with(binding.mediaView) {
            val playerEventListener = PlayerEventListener()
            addListener(playerEventListener)

            setUiEventListener(MediaControlListener())
        }

        binding.coverImageScreen.onClickListener = CoverClickListener()

        // Acts only on the button that became checked and only when its tag is a Product set by
        // showQueue. It applies that product's media info and logs its caption language.
        val logCallback = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            (buttonView.tag as? Product)?.takeIf { isChecked }?.also { product ->
                presenter.applyMediaInfo(product)

                PlaybackLogger.apply {
                    MenuNaviBuilder()
                        .setPageId("/category/zemkids/synopsis")
                        .setActionId("click.caption.option")
                        .setActionBody(actionBodyItem?.copy(config = product.getCaptionLanguageName()))
                        .also {
                            applyParams(it, params)
                        }
                }
            }
        }
        binding.rbPlayOption1.setOnCheckedChangeListener(logCallback)
        binding.rbPlayOption2.setOnCheckedChangeListener(logCallback)
        // Returns true for every event, so this listener consumes all touches on the icon. A tap
        // that did not start with a popup open shows one with no automatic hide.
        val callback = View.OnTouchListener { v, event ->
            AppLog.debug("SynopsisHeaderView", "onTouch() : ${event.action}")

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    popupTouchDown = popupWindow != null
                }
                MotionEvent.ACTION_UP -> {
                    if (!popupTouchDown && v.id == R.id.icon_ppm_scheduled_to_end) {
                        showPopup(v)
                    }
                    popupTouchDown = false
                }
            }
            true
        }

        binding.iconPpmScheduledToEnd.setOnTouchListener(callback)

        binding.slidingLayout.addPanelSlideListener(panelListener)
        // Any state posted by adjustPlayerScreen above runs after this assignment and overrides
        // it.
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN

        binding.btnTv.visibility = View.VISIBLE

        presenter = ZemSynopsisPresenter(this)

        (arguments?.getSerializable("updateParams") as? UpdateParams)?.let {
            updateParams(it)
        }

        contentListFragment = SynopsisListFragment(this)

        // The side list is placed in rightSideFragmentContainer; commitAllowingStateLoss lets the
        // commit proceed after state is saved.
        childFragmentManager
            .beginTransaction()
            .replace(binding.rightSideFragmentContainer.id, contentListFragment)
            .commitAllowingStateLoss()

        setContentDescriptions()
    }

    /**
     * For request 208, RESULT_OK reloads the activity's current parameters with exceptBackStack
     * set, so showSynopsis does not push them to history again, and then refreshes the profile.
     * Any other result calls hasAdvertisement, which finishes the activity when it has no current
     * parameters.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLog.debug(TAG, "onActivityResult() $requestCode, $resultCode")

        if (requestCode == 208) {
            if (resultCode == Activity.RESULT_OK) {
                mediaActivity?.currentParams?.let { params ->
                    params.exceptBackStack = true
                    updateParams(params)
                }
                context?.let { context ->
                    ZemHomeCommon.refreshProfileAsync(context)
                }
            } else {
                hasAdvertisement()
            }
        }
    }

    /**
     * Closes one layer per press, in this order: subtitle settings, popup, then full screen.
     * Returns false only when none of these is open, leaving back to the caller.
     */
    fun onBackPressed(): Boolean {
        val subtitleFragment = childFragmentManager.findFragmentByTag(SUBTITLE_SETTING_FRAGMENT_TAG)
        if (subtitleFragment != null) {
            childFragmentManager.beginTransaction().remove(subtitleFragment).commitNow()
        } else if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        } else {
            if (!isSlidingPanelOpen) {
                return false
            }
            hideSynopsis()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLog.debug(TAG, "onCreateView()")

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_zem_synopsis, container, false)
        binding.setSynopsis(this)

        return binding.root
    }

    /**
     * The popup is dismissed and the shared reference cleared before the media view is released
     * and both presenters destroyed. The same panelListener instance is removed.
     */
    override fun onDestroyView() {
        AppLog.debug(TAG, "onDestroyView()")

        popupWindow?.dismiss()
        popupWindow = null

        binding.mediaView.apply {
            release()
        }

        presenter.destroy()
        adPresenter.onDestroy()

        binding.slidingLayout.removePanelSlideListener(panelListener)
        binding.landscapeSlidingPanel.destroy()
        super.onDestroyView()
    }

    /**
     * Playback is paused here only when the activity is finishing.
     */
    override fun onPause() {
        AppLog.debug(TAG, "onPause() activity?.isFinishing : ${activity?.isFinishing}")

        adPresenter.onPause()

        if (activity?.isFinishing == true) {
            binding.mediaView.pause()
        }
        super.onPause()
    }

    /**
     * System UI is hidden again on resume when the player is in full screen.
     */
    override fun onResume() {
        super.onResume()

        AppLog.debug(TAG, "onResume()")

        if (isSlidingPanelOpen) {
            MediaUtils.hideSystemUi2(activity)
        }

        adPresenter.onResume()
    }

    /**
     * A prepared player that is playing is stopped, and one that is paused is only paused. An
     * unprepared player is always stopped.
     */
    override fun onStop() {
        AppLog.debug(TAG, "onStop()")
        if (binding.mediaView.isPrepared) {
            if (binding.mediaView.isPlaying) {
                binding.mediaView.stopPlayback()
            } else {
                binding.mediaView.pause()
            }
        } else {
            binding.mediaView.stopPlayback()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLog.debug(TAG, "onViewCreated()")
    }

    override val adController: AdvertisementController?
        get() = adPresenter

    /**
     * Playback is stopped before the presenter loads the new content.
     */
    fun updateParams(updateParams: UpdateParams) {
        AppLog.debug(TAG, "update()")
        binding.mediaView.stopPlayback()
        presenter.updateMediaContent(updateParams)
    }

    /**
     * Returns true, and finishes the activity, when the activity has no current parameters. A null
     * or finishing activity also yields true, but then finish is not called.
     */
    override fun hasAdvertisement(): Boolean {
        return (mediaActivity?.currentParams == null).also {
            if (it) {
                mediaActivity?.finish()
            }
        }
    }

    /**
     * Toggles full screen, so a call from embedded mode enters full screen.
     */
    override fun hideSynopsis() {
        AppLog.debug(TAG, "toggleFullScreenPlaying()")

        adjustPlayerScreen(!isSlidingPanelOpen)
    }

    /**
     * Returns without logging when there is no context. Otherwise it sends a page_show log for the
     * connect popup. Cancel runs onCancel, and connect calls presenter.doPairing with the same
     * context.
     */
    override fun doPairing(onCancel: () -> Unit) {
        AppLog.debug(TAG, "doPairing()")

        val ctx = context ?: return

        MenuNaviBuilder()
            .setActionId("page_show")
            .setPageId("/connect_popup")
            .setActionBody(MenuNaviActionBodyItem().apply {
                result = "/category/zemkids/synopsis"
                category = "연결안내"
            })
            .send()

        TwoButtonPopup.TwoButtonPopupBuilder(ctx)
            .setFooterTextRes(R.string.pairing_nps_guide_gnb)
            .setSubtitleRes(R.string.pairing_nps_guide_popup)
            .setPrimaryTextRes(R.string.player_popup_cancel)
            .setSecondaryTextRes(R.string.pairing_popup_do_connect)
            .setOnPrimaryClickListener { onCancel() }
            .setOnSecondaryClickListener { presenter.doPairing(ctx) }
            .show()
    }

    /**
     * Routes the cover screen's back and play actions into the fragment.
     */
    inner class CoverClickListener : ZemCoverImageScreen.ActionCallback {
        override fun onBackClick() {
            AppLog.debug(TAG, "OnClickListenerImpl::onBackClick()")
            onClickBack3()
        }

        override fun onPlayClick4() {
            AppLog.debug(TAG, "OnClickListenerImpl::onPlayClick()")

            PlaybackLogger.apply {
                MenuNaviBuilder()
                    .setPageId("/category/zemkids/play")
                    .setActionId("click.vod.play")
                    .setActionBody(actionBodyItem)
                    .also {
                        applyParams(it, params)
                    }
            }

            // The stored play position is used for this start only. Clearing it makes later cover
            // plays start without it.
            presenter.processMediaStart(currentParams?.playPosition, true)
            currentParams?.playPosition = null

            binding.mediaView.setMuted(false)
        }
    }

    /**
     * Keeps the dim overlay and control display in step with the landscape panel's state and slide
     * offset.
     */
    inner class PanelSlideListener : SlidingUpPanelLayout.PanelSlideListener {
        override fun onPanelStateChanged(
            panel: View,
            previousState: SlidingUpPanelLayout.PanelState,
            newState: SlidingUpPanelLayout.PanelState
        ) {
            AppLog.debug(TAG, "onPanelStateChanged() $newState")

            binding.landscapeSlidingPanel.onSlidingStateChanged(newState)

            when (newState) {
                SlidingUpPanelLayout.PanelState.EXPANDED -> {
                    binding.slidingPanelDim.visibility = View.VISIBLE
                    binding.mediaView.controlPanel.setControlDisplayVisible(false)
                }

                SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                    binding.slidingPanelDim.visibility = View.GONE

                    if (binding.mediaView.controlPanel.isBodyVisible) {
                        binding.landscapeSlidingPanel.alpha = 1.0f
                    }
                }

                SlidingUpPanelLayout.PanelState.HIDDEN -> {
                    binding.slidingPanelDim.visibility = View.GONE
                }

                else -> {
                }
            }
        }

        override fun onPanelSlide(panel: View, slideOffset: Float) {
            // Negative offsets are clamped to 0. For example, -0.3 gives 0 and 0.5 gives 0.5. The
            // raw offset still goes to the panel.
            binding.slidingPanelDim.alpha = if (slideOffset >= 0.0f) slideOffset else 0.0f
            binding.landscapeSlidingPanel.applyPanelAlpha(slideOffset)
        }
    }

    /**
     * Maps player events to the presenter: onResume2 refreshes the screen, onBuffering finishes
     * the player, and onError passes the code to setPlayerMode.
     */
    inner class PlayerEventListener : PlayerListenerAdapter() {
        override fun onResume2() {
            AppLog.debug(TAG, "MediaEventListener::onStopped()")
            presenter.refreshScreen()
        }

        override fun onBuffering() {
            AppLog.debug(TAG, "MediaEventListener::onCompletion()")
            presenter.finishPlayer()
        }

        override fun onError(errorCode: Int) {
            AppLog.error(TAG, "MediaEventListener::onError() $errorCode")
            presenter.setPlayerMode(errorCode)
        }
    }

    inner class MediaControlListener : ZemMediaViewListenerAdapter() {
        override fun onPreviousClick() {
            onClickBack3()
        }

        override fun onNextClick() {
            AppLog.debug(TAG, "onPlayPauseClick()")
            // A state of 1 or less starts playback from the control panel position. Otherwise
            // viewing restrictions are checked only when the media is seekable.
            if (binding.mediaView.getState() <= 1) {
                seekToControlPosition()
            } else {
                if (binding.mediaView.isSeekable) {
                    presenter.checkViewingRestriction()
                }
            }
        }

        override fun onReplayClick() {
            // Toggles full screen and logs the new mode as the string "true" or "false".
            val fullScreen = !isSlidingPanelOpen
            PlaybackLogger.apply {
                MenuNaviBuilder()
                    .setPageId("/category/zemkids/play")
                    .setActionId("click.vod.screen_option")
                    .setActionBody(actionBodyItem?.copy(config = if (fullScreen) "true" else "false"))
                    .also {
                        applyParams(it, params)
                    }
            }

            adjustPlayerScreen(fullScreen)
        }

        override fun onLockChanged(isLocked: Boolean) {
            AppLog.debug(TAG, "onLockChanged() $isLocked")
            if (isLocked) hideLandscapeSlidingPanel() else showLandscapeSlidingPanel() // 화면 터치 잠금 시 하단 SlidingPanel을 비/활성화 한다.
        }

        /**
         * Control display visibility drives the sliding panel. VISIBLE shows it and any other
         * value hides it.
         */
        override fun onVisibilityChanged(visibility: Int) {
            AppLog.debug(TAG, "onControlDisplayVisibilityChanged() $visibility")

            if (visibility == View.VISIBLE) {
                showLandscapeSlidingPanel()
            } else {
                hideLandscapeSlidingPanel()
            }
        }

        override fun onDefinitionSelected(position: Int) {
            AppLog.debug(TAG, "onDefinitionSelected()")

            // The selected definition restarts media at the control panel's current seek position.
            presenter.startMedia(position, binding.mediaView.controlPanel.seekPosition)
        }

        override fun onSubtitleClick() {
            AppLog.debug(TAG, "onSubtitleClick()")
            addSubtitleSettingFragment()
        }

        override fun onDefinitionClick() {
            AppLog.debug(TAG, "onDefinitionClick()")

            presenter.showPaymentPopup()
        }

        /**
         * Starts pairing when not paired. Otherwise it calls presenter.hidePlayer.
         */
        override fun onPreviewClick() {
            AppLog.debug(TAG, "onPreviewClick()")

            if (!NPSManager.isPaired) {
                doPairing()
            } else {
                presenter.hidePlayer()
            }
        }

    }

    /**
     * popupWindow lives in the companion object, so every instance of this fragment shares it, and
     * it outlives any one view.
     */
    companion object {
        private const val TAG = "ZemSynopsisFragment"
        /**
         * The tag used to add, find and remove the subtitle settings fragment.
         */
        private const val SUBTITLE_SETTING_FRAGMENT_TAG =
            "com.evtavik.smartrc.zemkids.media.subtitle.ZemSubtitleSettingFragment"

        private var popupWindow: PopupWindow? = null

        fun registerPopupWindow(popupWindow: PopupWindow?) {
            this.popupWindow = popupWindow
        }
    }
}
