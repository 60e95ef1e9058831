/*
 * Drives the player screen. It inflates the player layout into a FrameLayout it owns and wires the
 * media view, ad presenter, cover image, inside view, clip view and sliding panel to listeners
 * that call into MediaPresenter. Every UpdateParams goes through updatePlayerParams. That method
 * shows either a PackageSynopsisFragment with the player hidden, or a SynopsisFragment alongside
 * the player. Earlier params are kept in a history that back presses replay. Full screen is not
 * stored as a flag: it is read back from the media area's layout height, which adjustPlayerScreen
 * sets. onViewCreated must run onNewBinding before it creates the presenter and applies the
 * argument params.
 */
package com.evtavik.smartrc.media

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.MediaPlayerLayoutBindingBase
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.media.advertisement.AdvertisementBeginListener
import com.evtavik.smartrc.media.advertisement.AdvertisementController
import com.evtavik.smartrc.media.advertisement.AdvertisementPresenter
import com.evtavik.smartrc.media.advertisement.AdvertisementStateListener
import com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment
import com.evtavik.smartrc.media.player.HttpMediaView
import com.evtavik.smartrc.media.player.PlayerListenerAdapter
import com.evtavik.smartrc.media.player.ui.ClipInformView
import com.evtavik.smartrc.media.player.ui.EmptyHttpMediaViewListener
import com.evtavik.smartrc.media.player.ui.InsideView
import com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment
import com.evtavik.smartrc.media.screen.CoverImageScreen
import com.evtavik.smartrc.media.sidelist.SideListCallback
import com.evtavik.smartrc.media.sidelist.SideListPresenter
import com.evtavik.smartrc.media.slidingpanel.LandscapeSlidingPanel
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.media.synopsis.SynopsisFragment
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MediaFragment : AbsBaseFragment(), PlayerScreen {
    companion object {
        private const val TAG = "MediaFragment"

        /**
         * Process-wide popup slot held in the companion. Back presses, onBackToList,
         * onConfigChanged and updatePlayerParams dismiss it when it is showing, and while it is
         * showing a back press only dismisses it.
         */
        var sharedPopupWindow: PopupWindow? = null

        @JvmStatic
        fun newInstance(updateParams: UpdateParams): MediaFragment {
            val fragment = MediaFragment()
            val args = Bundle()
            args.putSerializable("updateParams", updateParams)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Replaced wholesale when applyScreenLayoutAndRefreshIfNeeded re-inflates the layout, so the
     * getters below fetch views through binding on each call instead of caching them.
     */
    private lateinit var binding: MediaPlayerLayoutBindingBase
    private lateinit var presenter: MediaPresenter
    private var synopsisFragment: SynopsisFragment? = null
    private var packageSynopsisFragment: PackageSynopsisFragment? = null
    /**
     * The params currently shown. Package-type params replace them in updatePlayerParams; player
     * content replaces them in updateContentDetail once the synopsis arrives.
     */
    private var updateParams: UpdateParams? = null
    /**
     * Used as a stack. updatePlayerParams and updateContentDetail push the previous params unless
     * the new ones carry exceptBackStack. popUpdateParams replays the last entry and removes it.
     */
    private val updateParamsHistory: MutableList<UpdateParams> = ArrayList<UpdateParams>()
    private val panelListener: SlidingUpPanelLayout.PanelSlideListener = PanelStateListener()
    /**
     * Set by onResume when the activity was in kids mode and it switched that mode off, so that
     * onDestroyView turns kids mode back on.
     */
    private var wasRestoredFromWidget: Boolean = false
    /**
     * Captured in onViewCreated and restored in onDestroyView, because this screen hides and shows
     * the activity's bottom container as its layout changes.
     */
    private var savedBottomContainerVisibility = View.VISIBLE
    /**
     * The mode that toggleFullScreenPlaying or reload asked for. onConfigChanged and
     * onWindowModeChanged use it to pick the layout after a rotation or after leaving PIP, instead
     * of relying on orientation alone.
     */
    private var needFullScreenPlayerOnLandscape: Boolean = false
    private var sideListPresenter: SideListCallback? = null
    private lateinit var adPresenter: AdvertisementController
    /**
     * Last position reported by onPositionSet or by an actionSeekTo notification. It stays -1
     * until then, and createNotificationInfo passes it as the notification position.
     */
    private var seekPositionSeconds = -1
    /**
     * Three-state marker for a notification skip. The rewind or forward action sets it to false.
     * onSeekComplete turns any non-null value into true. The next onPositionSet sees true, resets
     * it to null and refreshes the notification with the new position.
     */
    private var isPlayingFlag: Boolean? = null
    /**
     * Screen size class, i.e. the SCREENLAYOUT_SIZE_MASK bits, from the previous configuration. It
     * is null until the first applyScreenLayoutAndRefreshIfNeeded call, and that call only records
     * it.
     */
    private var lastScreenLayout: Int? = null
    /**
     * When true, onConfigurationChanged skips onConfigChanged. onWindowModeChanged sets it;
     * onConfigChanged, onBackToList, onBackPressed and onCloseRequested clear it.
     */
    private var isPipOrLayoutChanging = false
    /**
     * Bridges the inside view to the player. Seeks go to the media view, and completion stops
     * playback before the presenter processes it. getDuration falls back to -1.
     */
    private val insideViewListener = object : InsideView.IInsideEvent {
        override fun onSeekRequested(position: Int) {
            getMediaView()?.seekTo2(position)
        }

        override fun onCompletion() {
            AppLog.debug(TAG, "InsideView.IInsideEvent::onCompletion()")
            getMediaView()?.stop()
            presenter.processMediaCompletion()
        }

        override fun getDuration(): Int {
            return getMediaView()?.getDuration() ?: -1
        }
    }
    private val clipInfoListener = object : ClipInformView.ClickEventListener {
        override fun onOriginContentClick(originEpisodeId: String) {
            AppLog.debug(TAG, "ClickEventListener::onClickOriginContent() $originEpisodeId")
            // Logs the click, adding a contents body with title, episode, resolution and series
            // fields when PlaybackLogger has params. It then loads the origin episode with
            // autoplay and isOriginPlay set.
            val builder = MenuNaviBuilder()
                .setPageId("/play")
                .setActionId("click.watch_original.button")
                .setActionBody(MenuNaviActionBodyItem().also { it.target = originEpisodeId })
            PlaybackLogger.params?.also {
                builder.setContentsBody(
                    MenuNaviContentsBodyItem(
                        null, it.title, null, null, null, null, it.episodeId, it.episodeResolutionId, null, null, null, null, null, null, null, null, it.seriesId, null
                    )
                )
            }

            builder.send()

            updatePlayerParams(UpdateParams(productId = originEpisodeId, withAutoPlay = true, isOriginPlay = true))
        }

        override fun onNextClipClick(seriesItem: RespEuxpSynopsis.SeriesItem) {
            // Logs the next-clip click, then stops playback and hands it to the presenter as a
            // completion. This is the same route as the inside view's onCompletion.
            AppLog.debug(TAG, "ClickEventListener::onClickNext() ${seriesItem.getEpisodeId()}")

            val actionBody = MenuNaviActionBodyItem()
                .also {
                    it.category = "다음클립"
                    it.config = seriesItem.getDisplaySubTitle()
                    it.result = seriesItem.getEpisodeId()
                }

            val builder = MenuNaviBuilder()
                .setPageId("/play/inside")
                .setActionId("click.inside.skip_intro")
                .setActionBody(actionBody)
            PlaybackLogger.applyParams(builder, PlaybackLogger.params)

            getMediaView()?.stop()
            presenter.processMediaCompletion()
        }
    }

    /**
     * For isServiceType38 content, forces full screen and disables rotation in whatever
     * orientation is current. The screen toggle is hidden (8 is View.GONE) for that content. The
     * watch-on-TV menu is hidden for that content and also when isSeeingPath1027 is set.
     */
    private fun adjustExceptionalPlayerUx(u: UpdateParams, content: RespEuxpSynopsis) {
        AppLog.debug(TAG, "adjustExceptionalPlayerUX()")
        val originContent = u.isServiceType38
        if (originContent) {
            if (!isFullScreenPlaying()) {
                toggleFullScreenPlaying()
            }
            setRotationEnabled(false, landscape = MediaUtils.isLandscape(activity))
        }
        val controlPanelUi = getMediaView().getControlPanel()
        controlPanelUi.setScreenToggleButtonVisibility(if (originContent) 8 else 0)
        controlPanelUi.setWatchOnTvMenuVisibility(if (originContent || u.isSeeingPath1027) 8 else 0)
    }

    /**
     * Switches the media area between full screen (height MATCH_PARENT, no ratio, guideline at
     * 100%) and inline (16:9 from its width constraint). isFullScreenPlaying reads this height
     * back. The params argument lets updatePlayerParams lay out with incoming params before they
     * become updateParams.
     */
    private fun adjustPlayerScreen(fullScreen: Boolean, params: UpdateParams? = null) {
        AppLog.debug(TAG, "adjustPlayerScreen() $fullScreen")
        val targetParams = params ?: this.updateParams
        val activity = activity as? BaseActivity
        val newLayoutParam = binding.mediaArea.getLayoutParams() as ConstraintLayout.LayoutParams
        if (fullScreen) {
            activity?.setBottomContainerVisibility(View.GONE)
            activity?.setLoadingVisibility(View.GONE)
            binding.synopsisFragmentContainer.setVisibility(View.GONE)
            newLayoutParam.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            newLayoutParam.dimensionRatio = null
            binding.guideline?.setGuidelinePercent(1.0F)
            val isTablet = Utils2.isTablet2()
            val bottomMargin: Int
            // Sets the seek bar bottom margin. With sliding-panel content it is 53 on tablets or
            // 19 on phones; without it, 21 on tablets or 0 on phones. The nonzero values go
            // through toRoundedIntAlt. If controls are showing, the panel is made opaque and
            // collapsed so it peeks under them.
            if (getSlidingPanel().hasContent) {
                if (getMediaView().getControlPanel().isControlDisplayed()) {
                    getSlidingPanel().setAlpha(1.0f)
                    // Posted to the sliding layout's queue, so the state change runs after this
                    // method has set the new layout params.
                    binding.slidingLayout.post {
                        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                    }
                }
                bottomMargin = (if (isTablet) 53 else 19).toRoundedIntAlt()
            } else if (isTablet) {
                bottomMargin = 21.toRoundedIntAlt()
            } else {
                bottomMargin = 0
            }
            AppLog.debug(TAG, "adjustPlayerScreen() seekBarMarginBottom : $bottomMargin")
            getMediaView().setSeekBarMarginBottom(bottomMargin)
        } else {
            // Read before the layout params change below, so it reflects the mode being left.
            val fullScreenPlaying = isFullScreenPlaying()
            activity?.setBottomContainerVisibility(View.VISIBLE)
            binding.synopsisFragmentContainer.setVisibility(View.VISIBLE)
            newLayoutParam.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            newLayoutParam.dimensionRatio = "H,16:9"
            // Inline on a landscape screen with non-package content, the guideline sits at 64%;
            // otherwise it sits at 100%.
            if (MediaUtils.isLandscape(this.activity) && targetParams?.isSynopsisTypeInRange != true) {
                binding.guideline?.setGuidelinePercent(0.64F)
            } else {
                binding.guideline?.setGuidelinePercent(1.0F)
            }
            getSlidingPanel().setAlpha(0.0f)
            binding.slidingLayout.post {
                binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
            }
            getMediaView().setSeekBarMarginBottom(0)
            // Leaving full screen on a landscape tablet whose device rotation counts as portrait
            // rotates the screen back through toggleOrientation.
            if (Utils2.isTablet2() && fullScreenPlaying && MediaUtils.isLandscape(activity) && isDeviceRotationPortrait()) {
                toggleOrientation()
            }
        }
        // The layout params are applied after both branches. Every dependent part is then told the
        // new mode: media view, ads, system UI, inside view and an open subtitle settings
        // fragment.
        binding.mediaArea.setLayoutParams(newLayoutParam)
        getMediaView().applyFullScreenLayout(fullScreen)
        adPresenter.onScreenChanged(fullScreen)
        MediaUtils.adjustSystemUi2(this.activity, fullScreen)
        getInsideView().setFullScreen(fullScreen)
        val fragment = childFragmentManager.findFragmentByTag("com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment")
        if (fragment != null) {
            (fragment as? SubtitleSettingFragment)?.onScreenChanged(fullScreen)
        }
        // Tablets in landscape with non-package content keep the bottom container hidden even when
        // inline, overriding the VISIBLE set earlier.
        if (Utils2.isTablet2() && targetParams?.isSynopsisTypeInRange != true && MediaUtils.isLandscape(this.activity)) {
            (this.activity as? BaseActivity)?.setBottomContainerVisibility(View.GONE)
        }
    }

    /**
     * Returns true when the size class changed. The first call never counts. On a change it
     * rebuilds the whole view: it removes the child synopsis fragments, releases the player,
     * re-inflates into the fragment's own root and replays the current params. Example: LARGE (3)
     * to NORMAL (2) on an unlisted model makes both isChanged and isShrunk true.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(configuration: Configuration): Boolean {
        val screenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:$screenLayout")
        val oldScreenLayout = lastScreenLayout
        // 아래 기기들은 화면 크기가 바뀌어도 다시 그리지 않음
        val isChanged = oldScreenLayout != null && oldScreenLayout != screenLayout && when (Build.MODEL) {
            "SM-S908N", "SM-P610", "SM-P615N", "SM-T870", "SM-T875N", "SM-T878U",
            "SM-X706", "SM-T220", "SM-N980", "SM-N981", "SM-F721" -> false
            else -> true
        }
        val isShrunk = isChanged && lastScreenLayout!! > screenLayout
        if (isChanged) {
            Utils2.updateTabletState()
            setRotationEnabled(Utils2.isTablet2())
            val currentActivity = activity
            if (currentActivity != null) {
                (currentActivity as BaseActivity).refreshBottomMenu()
            }
            synopsisFragment?.let {
                childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            synopsisFragment = null
            packageSynopsisFragment?.let {
                childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            packageSynopsisFragment = null
            // Captured before release(). Live streams resume with autoplay. VOD keeps its position
            // only when it lies strictly between 0 and the seek maximum: 120 of 3600 is kept,
            // while 0 or 3600 falls back to the stored playPosition.
            val withAutoPlay: Boolean? = if (getMediaView().isLiveStream()) true else null
            val playPosition: Int? = getMediaView().getControlPanel().getSeekPosition()
                .takeIf { it > 0 && it < getMediaView().getControlPanel().getSeekMax() }
                ?: updateParams?.playPosition
            getMediaView().release()
            binding.slidingLayout.removePanelSlideListener(panelListener)
            binding.unbind()
            adPresenter.onDestroy()
            // view is the FrameLayout from onCreateView, so the new binding replaces the old one
            // inside the same container.
            val root = view as? ViewGroup
            if (root != null) {
                root.removeAllViews()
                binding = DataBindingUtil.inflate(LayoutInflater.from(root.context), R.layout.fragment_media, root, true)
                binding.setViewModel(this)
            }
            // Rewires listeners and creates a new ad presenter for the new views. The presenter
            // then refreshes its view state before the params are replayed.
            onNewBinding()
            presenter.invalidateViewsProperties()
            updateParams?.let { params ->
                params.exceptBackStack = true
                params.withAutoPlay = withAutoPlay
                if (presenter.getPlayMode() == 2 || presenter.getPlayMode() == 3) {
                    params.playPosition = 0
                } else {
                    params.playPosition = playPosition
                }
                params.pushId = null
                updatePlayerParams(params)
            }
            // When the screen shrinks, the device is forced back to portrait, except for
            // isServiceType38 content, which stays in its own orientation.
            if (isShrunk && updateParams?.isServiceType38 != true) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                MediaUtils.adjustSystemUiForCode(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
        // Stored whether or not the size class changed, so the next call compares against this
        // configuration.
        lastScreenLayout = screenLayout
        return isChanged
    }

    /**
     * Reads the picture-in-picture app op for this app's uid. Only MODE_ALLOWED returns true; a
     * missing context or AppOpsManager returns false, as does any older API level. Q and later use
     * unsafeCheckOpNoThrow, and the levels before it use checkOpNoThrow.
     */
    private fun isPipPermissionGranted(): Boolean {
        val context = context ?: return false
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        // PIP 권한은 API 28 이상에서만 확인
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            if (appOps == null) {
                return false
            }
            val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOps.unsafeCheckOpNoThrow("android:picture_in_picture", Process.myUid(), context.packageName)
            } else {
                appOps.checkOpNoThrow("android:picture_in_picture", Process.myUid(), context.packageName)
            }
            return mode == AppOpsManager.MODE_ALLOWED
        }
        return false
    }

    /**
     * Builds notification data from the synopsis title and subtitle, the media view duration and
     * seekPositionSeconds. Playback speed is the view's current speed when playerStart is true and
     * 0 otherwise. Titles are null while there is no SynopsisFragment or synopsis.
     */
    private fun createNotificationInfo(playerStart: Boolean): MediaNotificationHelper.MediaSessionParams {
        val info = MediaNotificationHelper.MediaSessionParams()
        info.setTitle(synopsisFragment?.getSynopsis()?.getContent()?.getTitle())
        info.setSubTitle(synopsisFragment?.getSynopsis()?.getContent()?.getSubTitle())
        info.setDuration(getMediaView().getDuration().toLong())
        info.setPosition(seekPositionSeconds.toLong())
        info.setPlay(playerStart)
        info.setPlaybackSpeed(if (playerStart) getMediaView().getPlaySpeed() else 0f)
        return info
    }

    /**
     * Asks the presenter to seek to the control panel's position, or to 0 when that position has
     * reached the seek maximum (3600 of 3600 restarts at 0). Callers use this when the player
     * isn't prepared or its state is 1 or lower.
     */
    private fun applySeekPosition() {
        val seekPosition = getMediaView().getControlPanel().getSeekPosition()
            .takeIf { it < getMediaView().getControlPanel().getSeekMax() }
        presenter.seekTo(seekPosition ?: 0)
    }

    /**
     * Acts only on an EXPANDED panel, hiding it and making it transparent. A collapsed or already
     * hidden panel is left as it is.
     */
    private fun hideLandscapeSlidingPanel() {
        AppLog.debug(TAG, "hideLandscapeSlidingPanel()")
        val slidingLayout = binding.slidingLayout
        val result = if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) slidingLayout else null
        if (result != null) {
            result.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
            getSlidingPanel().setAlpha(0.0f)
        }
    }

    /**
     * Replays the most recent history entry with exceptBackStack set, so it isn't pushed again,
     * then removes it. With history [A, B] it shows B and leaves [A]. An empty history returns
     * false, which makes onBackPressed report the back press as unhandled.
     */
    private fun popUpdateParams(): Boolean {
        val updateParams = updateParamsHistory.lastOrNull()
        if (updateParams == null) {
            return false
        } else {
            updateParams.exceptBackStack = true
            updateParams.pushId = null
            this.updatePlayerParams(updateParams)
            updateParamsHistory.remove(updateParams)
            return true
        }
    }

    /**
     * Portrait means MediaActivity's rotationMode is 0 or 2. Any other value, or a host that isn't
     * a MediaActivity, gives false.
     */
    private fun isDeviceRotationPortrait(): Boolean {
        val activity = activity as? MediaActivity
        var result = false
        if (activity != null) {
            val rotation = activity.rotationMode
            AppLog.debug(TAG, "isDeviceRotationPortrait() rotation:$rotation")
            if (rotation == 0 || rotation == 2) {
                result = true
            }
        }
        return result
    }

    /**
     * Logs which orientation the back press came from, then unwinds one level. A showing popup is
     * dismissed. Otherwise full screen is left, unless the content is isServiceType38. Otherwise
     * the activity's back handling runs through finish().
     */
    private fun onBackToList() {
        val action = if (MediaUtils.isPortrait(context as? Activity)) "vertical" else "horizontal"
        val builder = MenuNaviBuilder()
            .setPageId("/play")
            .setActionId("click.play.back_list")
            .setActionBody(MenuNaviActionBodyItem().also {
                it.config = action
            })
        PlaybackLogger.applyParams(builder, PlaybackLogger.params)

        isPipOrLayoutChanging = false
        if (sharedPopupWindow?.isShowing == true) {
            sharedPopupWindow?.dismiss()
        } else if (isFullScreenPlaying() && !isOriginalContent()) {
            toggleFullScreenPlaying()
        } else {
            finish()
        }
    }

    /**
     * Attaches this fragment's listeners to freshly bound views and creates a new
     * AdvertisementPresenter. It runs both at view creation and after every re-inflation, so
     * anything tied to a view instance must be set up here.
     */
    private fun onNewBinding() {
        AppLog.debug(TAG, "onNewBinding()")
        val mediaView = getMediaView()
        mediaView.addListener(MediaEventListener())
        mediaView.setUiEventListener(PlayerUiListener())

        // The ad view's back action behaves like the player's back button.
        binding.advertisementView.onBackClickListener = (object : AdvertisementStateListener {
            override fun onStateChanged() {
                onBackToList()
            }
        })

        val resultPresenter = AdvertisementPresenter(binding.advertisementView)
        // Re-enables rotation without force when an ad begins, so the isServiceType38 and lock
        // checks in setRotationEnabled still apply.
        resultPresenter.beginListener = (object : AdvertisementBeginListener {
            override fun onAdvertisementBegin() {
                setRotationEnabled(true)
            }
        })
        adPresenter = resultPresenter
        getCoverImageScreen().setOnClickListener(CoverImageListener())
        binding.slidingLayout.addPanelSlideListener(panelListener)
        // The panel starts HIDDEN. Only full-screen layouts with content and visible controls
        // collapse it into view.
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)

        // On API 24 and lower, the surface view is given on-top and media-overlay z-order.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            val surfaceView = getMediaView().getSurfaceView()
            if (surfaceView != null) {
                surfaceView.setZOrderOnTop(true)
                surfaceView.setZOrderMediaOverlay(true)
            }
        }

        getInsideView().setEventListener(insideViewListener)
        getClipInformView().clickEventListener = clipInfoListener
        // The initial layout is full screen only for isServiceType38 params; with no params yet it
        // is inline.
        adjustPlayerScreen(updateParams?.isServiceType38 ?: false)

        val sideListView = binding.sideListView
        // The side list exists only on tablets whose layout has a sideListView. Elsewhere
        // sideListPresenter is null and the calls on it are skipped.
        if (sideListView != null && Utils2.isTablet2()) {
            sideListPresenter = SideListPresenter(sideListView, this)
        }
    }

    /**
     * Strips overlays (cover, inside view, panel, controls, help) and resets scale before PIP. It
     * then calls updateNotification with 3, and also with 1 in widget mode, using the live-stream
     * state as playerStart. isClicked is only logged.
     */
    private fun processPipMode(isClicked: Boolean) {
        AppLog.info(TAG, "processPipMode() isClicked: $isClicked")
        val activity = activity as? MediaActivity
        if (activity != null) {
            AppLog.info(TAG, "processPipMode() activity as? MediaActivity")
            binding.coverLayout.setVisibility(View.GONE)
            getInsideView().setVisibility(View.GONE)
            getSlidingPanel().setVisibility(View.GONE)
            getMediaView().getControlPanel().hideControlDisplay(false)
            getMediaView().setHelpViewVisibilityOrPip(View.GONE)
            getMediaView().resetScale2()
            val notificationInfo = createNotificationInfo(getMediaView().isLiveStream())
            notificationInfo.setUpdate(false)
            if (getMediaView().isWidgetMode()) {
                activity.updateNotification(1, notificationInfo)
            }
            activity.updateNotification(3, notificationInfo)
        }
    }

    /**
     * Package-type params only reset the package fragment's scroll. Otherwise the synopsis scrolls
     * to top, and the side list does too unless an episode was just selected.
     */
    private fun refreshSynopsisContent(isEpisodeSelected: Boolean = false) {
        val updateParams = updateParams
        if (updateParams != null && updateParams.isSynopsisTypeInRange) {
            packageSynopsisFragment?.resetScroll()
            return
        }
        synopsisFragment?.scrollToTop()
        if (!isEpisodeSelected) {
            sideListPresenter?.scrollToTop()
        }
    }

    /**
     * The panel is shown only in full screen, when it has content and the controls aren't locked.
     * It collapses (peeks) rather than expands.
     */
    private fun showLandscapeSlidingPanel() {
        AppLog.debug(TAG, "showLandscapeSlidingPanel()")
        if (getSlidingPanel().hasContent && isFullScreenPlaying()) {
            if (!getMediaView().getControlPanel().isLocked()) {
                getSlidingPanel().setAlpha(1.0f)
                binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            }
        }
    }

    /**
     * The second button opens the system picture-in-picture settings for this package; the first
     * only dismisses the dialog. Nothing appears when CommonDialog.Builder returns null.
     */
    private fun showPipPermissionDialog() {
        val dialog = CommonDialog.Builder().create(context)
        if (dialog != null) {
            dialog
                .setTitle("팝업 플레이어 권한 허용 안내")
                .setMessage("팝업 플레이어(PIP) 권한 허용 후\n이용하실 수 있습니다.\n권한 설정 화면으로 이동하시겠습니까?")
                .setFirstButton("취소", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                    }
                })
                .setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        AppLog.debug(TAG, "click cancel")
                        dialog.dismiss()
                        val fragmentActivity = this@MediaFragment.activity
                        if (fragmentActivity != null) {
                            fragmentActivity.startActivity(
                                Intent(
                                    "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                                    Uri.parse("package:" + fragmentActivity.getPackageName())
                                )
                            )
                        }
                    }
                })
                .show4()
        }
    }

    /**
     * Hides the controls and adds the settings under the fixed tag that onBackPressed and
     * adjustPlayerScreen look up. commitNow makes the fragment findable right away.
     */
    private fun showSubtitleSettingFragment() {
        AppLog.debug(TAG, "showSubtitleSettingFragment()")
        getMediaView().getControlPanel().hideControlDisplay(false)
        val subtitleSettingFragment = SubtitleSettingFragment.create(getMediaView())
        childFragmentManager
            .beginTransaction()
            .add(
                R.id.subtitle_setting_fragment_container,
                subtitleSettingFragment,
                "com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment"
            )
            .commitNow()
    }

    private fun isOriginalContent(): Boolean {
        // True for isServiceType38 params; false when no params are set.
        return updateParams?.isServiceType38 ?: false
    }

    override fun hideOverlay() {
        // Reached after a player error. Only in widget mode does it show a toast and call
        // updateNotification with 1 and a stopped state.
        if (getMediaView().isWidgetMode()) {
            Utils2.showLongCustomToast(context, "일시적인 문제로 실행하지 못하였습니다.\n다시 시도해 주세요")
            val info = createNotificationInfo(false)
            (activity as? MediaActivity)?.updateNotification(1, info)
        }
    }

    override fun getSlidingPanel(): LandscapeSlidingPanel {
        return binding.landscapeSlidingPanel as LandscapeSlidingPanel
    }

    /**
     * Re-applies the hidden system UI on every focus change while in full screen. Without focus,
     * the player subtree is hidden from accessibility: NO_HIDE_DESCENDANTS on KitKat and later, NO
     * below that.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        AppLog.debug(TAG, "onWindowFocusChanged() $hasFocus")
        if (isFullScreenPlaying()) {
            MediaUtils.hideSystemUi2(activity)
        }
        if (hasFocus) {
            binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        } else {
            binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }
    }

    /**
     * Full screen exactly when the media area height is MATCH_PARENT (-1), as adjustPlayerScreen
     * sets it. Returns false before layout params exist.
     */
    fun isFullScreenPlaying(): Boolean {
        val layoutParams = binding.mediaArea.getLayoutParams()
        return layoutParams != null && layoutParams.height == -1
    }

    override fun onFocused() {
        AppLog.debug(TAG, "requestScrollTopPosition()")
        refreshSynopsisContent()
    }

    override fun getCoverImageScreen(): CoverImageScreen {
        return binding.coverImageScreen as CoverImageScreen
    }

    override fun onConfigChanged(newConfig: Configuration) {
        isPipOrLayoutChanging = false
        // A size-class rebuild ends handling here, because it has already replayed the params.
        if (applyScreenLayoutAndRefreshIfNeeded(newConfig)) {
            return
        }
        sharedPopupWindow?.takeIf { it.isShowing }?.dismiss()
        val updateParams = this.updateParams

        // For non-package content only. Portrait is inline. Landscape is full screen when
        // toggleFullScreenPlaying or reload asked for it, or on any phone. A landscape tablet
        // without that flag stays inline. Package content keeps its current layout.
        if (updateParams == null || !updateParams.isSynopsisTypeInRange) {
            if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
                adjustPlayerScreen(false)
            } else if (needFullScreenPlayerOnLandscape) {
                adjustPlayerScreen(needFullScreenPlayerOnLandscape)
            } else if (!Utils2.isTablet2() && MediaUtils.isLandscape(newConfig.orientation) && Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
                adjustPlayerScreen(true)
            } else {
                adjustPlayerScreen(false)
            }
        }

        presenter.onConfigurationChanged(newConfig)
        sideListPresenter?.onConfigurationChanged(newConfig)
    }

    /**
     * Receives loaded synopsis data. Pushes the previous params unless the new ones carry
     * exceptBackStack or the previous params are already on top, so repeated loads don't stack
     * duplicates. Then it hands the synopsis to the SynopsisFragment and the clip view.
     */
    override fun updateContentDetail(updateParams: UpdateParams, content: RespEuxpSynopsis) {
        AppLog.debug(TAG, "updateContentDetail()")
        adjustExceptionalPlayerUx(updateParams, content)
        refreshSynopsisContent(true)
        val current = this.updateParams
        if (current != null) {
            if (!updateParams.exceptBackStack && updateParamsHistory.lastOrNull() != current) {
                updateParamsHistory.add(current)
            }
        }

        this.updateParams = updateParams
        synopsisFragment?.setMediaInfo(updateParams)
        synopsisFragment?.setSynopsis(content)
        // The sliding layout may still be GONE from onCreateView. Arriving content or a start
        // failure shows it.
        binding.slidingLayout.setVisibility(View.VISIBLE)
        binding.mediaArea.setContentDescription("${content.getContent()?.getDisplayTitle()} 플레이어가 화면 상단에 있습니다")
        getClipInformView().setSynopsisData(content)
        if (!Utils2.isTablet2()) {
            val currentActivity = activity
            if (currentActivity != null) {
                // Phones only. isServiceType38 content asks for sensor landscape. An
                // unspecified request becomes portrait. Any other explicit request is
                // kept.
                currentActivity.requestedOrientation = if (updateParams.isServiceType38) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else if (currentActivity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    currentActivity.requestedOrientation
                }
                // Phones show isServiceType38 content full screen right away, on top of the
                // landscape request above.
                if (this.updateParams?.isServiceType38 == true) {
                    adjustPlayerScreen(true)
                }
            }
        }
    }

    override fun onStartFailed() {
        AppLog.debug(TAG, "onStartFailed()")
        binding.slidingLayout.setVisibility(View.VISIBLE)
    }

    override fun showPurchaseState(state: RespPurchaseState) {
        synopsisFragment?.updatePurchaseState(state)
    }

    fun notifySelectedTabChanged(tab: Int) {
        AppLog.debug(TAG, "notifySelectedTabChanged() $tab")
        synopsisFragment?.selectTab(tab)
        // The side list follows the synopsis tab selection on tablets.
        sideListPresenter?.onRelatedSelected(tab)
    }

    /**
     * Needs both a loaded synopsis and a side list; without either, the related contents are
     * dropped.
     */
    fun notifyRelatedContents(relatedContents: Map<Int, RespEuxpRelatedContents.RelatedInfo>?) {
        AppLog.debug(TAG, "notifyRelatedContents()")
        val synopsis = synopsisFragment?.getSynopsis()
        if (synopsis != null) {
            val sideList = sideListPresenter
            if (sideList != null) {
                sideList.setRelatedContents(updateParams, synopsis, relatedContents)
            }
        }
    }

    override fun doMgmPairing() {
        // Request code 2088 marks the MGM pairing flow. A successful result makes onActivityResult
        // set pushId to "mgmPairing" before reloading.
        AppLog.debug(TAG, "doPairing()")
        val intent = Intent(context, PairingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("INTENT_PAIRING_SUB_TYPE", NPSPairingSubType.PAIRING_SUB_TYPE_SYNOPSIS.typeName)
        startActivityForResult(intent, 2088)
    }

    /**
     * viewLifecycleOwner throws when there is no view. The scope is therefore null outside the
     * view's lifetime, and callers must handle null.
     */
    override fun getLifecycleScope(): LifecycleCoroutineScope? {
        var scope: LifecycleCoroutineScope? = null
        try {
            scope = viewLifecycleOwner.lifecycleScope
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return scope
    }

    override fun isInPipMode(): Boolean {
        return activity?.isInPictureInPictureMode == true
    }

    fun setTopButtonVisibility(visibility: Int) {
        AppLog.debug(TAG, "setTopButtonVisibility() $visibility")
        (activity as? BaseActivity)?.setLoadingVisibility(visibility)
    }

    /**
     * Routes through MediaActivity's back handling instead of finishing the activity directly.
     * Under any other host it does nothing.
     */
    override fun finish() {
        (activity as? MediaActivity)?.onBackPressed()
    }

    override fun getMediaView(): HttpMediaView {
        return binding.mediaView as HttpMediaView
    }

    override fun getViewContext(): Context? {
        return this.context
    }

    fun changeCurrentProduct(product: Product) {
        AppLog.debug(TAG, "changeCurrentProduct()")
        presenter.showMediaInfo(product)
    }

    /**
     * Unless force is set, requests to enable rotation are dropped for isServiceType38 content and
     * while the controls are locked. Disabling is never blocked here.
     */
    override fun setRotationEnabled(enabled: Boolean, force: Boolean, landscape: Boolean) {
        AppLog.debug(TAG, "setRotationEnabled() $enabled, $force, $landscape")
        if (!force && enabled) {
            if (isOriginalContent()) {
                AppLog.debug(TAG, "setRotationEnabled() ignore...")
                return
            }
            if (getMediaView().getControlPanel().isLocked()) {
                AppLog.debug(TAG, "setRotationEnabled() ignore...")
                return
            }
        }
        (activity as? MediaActivity)?.setRotationEnabled(enabled, landscape)
    }

    override fun doPairing() {
        // Request code 208 is the plain pairing flow. onNext in PlayerUiListener starts it when
        // the device isn't paired.
        AppLog.debug(TAG, "doPairing()")
        val intent = Intent(context, PairingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("INTENT_PAIRING_SUB_TYPE", NPSPairingSubType.PAIRING_SUB_TYPE_SYNOPSIS.typeName)
        startActivityForResult(intent, 208)
    }

    override fun getInsideView(): InsideView {
        return binding.insideView as InsideView
    }

    private fun getClipInformView(): ClipInformView {
        return binding.clipInformView as ClipInformView
    }

    /**
     * Runs only on O and later, when not already in widget mode, with an activity present and for
     * non-package content. In PIP it first updates notification 3 and clears finishOnExit. Then it
     * sets widget mode and calls updateNotification with 0 in a paused state. onResume switches
     * widget mode off again.
     */
    fun enterWidgetModeIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getMediaView().isWidgetMode()) {
                val currentActivity = activity
                if (currentActivity != null) {
                    if (updateParams?.isSynopsisTypeInRange == true) {
                        return
                    }

                    if (getMediaView().isPip()) {
                        val info = createNotificationInfo(!getMediaView().isLiveStream())
                        info.setUpdate(true)
                        (currentActivity as? MediaActivity)?.finishOnExit = false
                        (currentActivity as? MediaActivity)?.updateNotification(3, info)
                    }

                    val info = createNotificationInfo(false)
                    getMediaView().setWidgetMode(true)
                    (currentActivity as? MediaActivity)?.updateNotification(0, info)
                }
            }
        }
    }

    fun onClickSlidingPanelClose() {
        AppLog.debug(TAG, "onClickSlidingPanelClose()")
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
    }

    /**
     * After showing products, raises a flag when the synopsis needs the ground-wave exception and
     * no episode is purchased and available. The flag goes to the synopsis, the side list's
     * loading state and the sliding panel. Without a SynopsisFragment it stays false.
     */
    override fun updateProduct(product: Product?, seasonItems: List<Product>?, episodeItems: List<Product>) {
        AppLog.debug(TAG, "updateProduct() $product")
        synopsisFragment?.showProducts(product, seasonItems, episodeItems)

        var isGroundWaveWithoutPpmPurchased = false
        if (synopsisFragment != null) {
            val synopsis: RespEuxpSynopsis? = synopsisFragment?.getSynopsis()
            if (synopsis != null && synopsis.isGroundWaveExceptionNeeded() && !episodeItems.hasPurchasedAvailableItem()) {
                isGroundWaveWithoutPpmPurchased = true
            }
        }

        AppLog.debug(TAG, "updateProduct() isGroundWaveWithoutPpmPurchased:$isGroundWaveWithoutPpmPurchased")
        synopsisFragment?.setPlaybackActive(isGroundWaveWithoutPpmPurchased)
        sideListPresenter?.setLoading(isGroundWaveWithoutPpmPurchased)
        getSlidingPanel().isGroundWaveWithoutPpmPurchased = isGroundWaveWithoutPpmPurchased
    }

    /**
     * After a successful pairing, the current params are replayed without touching the history.
     * Any other result from those requests goes through isFullscreen, which may finish the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLog.debug(TAG, "onActivityResult() $requestCode, $resultCode")
        if (requestCode == 208 || requestCode == 2088) {
            if (resultCode == Activity.RESULT_OK) {
                val params = updateParams
                if (params != null) {
                    params.exceptBackStack = true
                    if (requestCode == 2088) {
                        params.pushId = "mgmPairing"
                    }
                    updatePlayerParams(params)
                }
            } else {
                isFullscreen()
            }
        }
    }

    /**
     * Consumes a back press one layer at a time: popup, subtitle settings, help view, then the
     * media view's own handling. isServiceType38 content returns false at that point even when the
     * media view handled it. Otherwise an unhandled press leaves full screen, and if still
     * unhandled it pops the params history.
     */
    override fun onBackPressed(): Boolean {
        AppLog.debug(TAG, "onBackPressed()")
        isPipOrLayoutChanging = false
        val popupWindow = sharedPopupWindow
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss()
            return true
        }

        val subtitleFragment = childFragmentManager.findFragmentByTag("com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment")
        if (subtitleFragment != null) {
            childFragmentManager.beginTransaction().remove(subtitleFragment).commitNow()
            return true
        }

        val mediaView = getMediaView()
        if (mediaView?.getHelpViewVisibility() == View.VISIBLE) {
            mediaView.setHelpViewVisibility(View.GONE)
            return true
        }

        var handled = getMediaView().handleBackPressed()
        if (isOriginalContent()) {
            return false
        }
        if (!handled && isFullScreenPlaying()) {
            toggleFullScreenPlaying()
            handled = !isOriginalContent()
        }
        return if (!handled) popUpdateParams() else handled
    }

    /**
     * PIP state is pushed to the media and clip views first. In PIP the player goes full screen
     * and nothing else runs. Outside PIP, onConfigChanged is skipped while isPipOrLayoutChanging
     * is set.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug(TAG, "onConfigurationChanged() " + newConfig.orientation + " needFullScreenPlayerOnLandscape: " + needFullScreenPlayerOnLandscape)
        val inPictureInPicture: Boolean? = activity?.isInPictureInPictureMode

        getMediaView().setPipMode(inPictureInPicture ?: false)
        getClipInformView().pipMode = inPictureInPicture ?: false
        if (inPictureInPicture == true) {
            adjustPlayerScreen(true)
            return
        }
        if (!isPipOrLayoutChanging) {
            onConfigChanged(newConfig)
        }
    }

    /**
     * Inflates into a FrameLayout the fragment owns, so applyScreenLayoutAndRefreshIfNeeded can
     * clear and re-inflate it. container must be non-null. The sliding layout is revealed after
     * 700 ms, but only if getLifecycleScope returns a scope.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLog.debug(TAG, "onCreateView()")
        val frameLayout = FrameLayout(container!!.context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media, frameLayout, true)
        binding.setViewModel(this)
        binding.slidingLayout.setVisibility(View.GONE)
        getLifecycleScope()?.launch(Dispatchers.Main) {
            delay(700L)
            AppLog.debug(TAG, "onCreateView() after delay!")
            binding.slidingLayout.setVisibility(View.VISIBLE)
        }
        return frameLayout
    }

    /**
     * Undoes what this screen changed. Tablets get rotation force-enabled; phones get it disabled
     * and are rotated back from landscape. It also unregisters from EventBus, releases the player
     * and removes the panel listener. It restores the status bar, loading indicator, bottom
     * container and kids mode, and destroys the presenter and ads before super.
     */
    override fun onDestroyView() {
        AppLog.debug(TAG, "onDestroyView()")
        if (Utils2.isTablet2()) {
            setRotationEnabled(true, true)
        } else {
            setRotationEnabled(false)
            if (MediaUtils.isLandscape(activity)) {
                toggleOrientation()
            }
        }
        EventBus.getDefault().unregister(this)
        getMediaView().release()
        binding.slidingLayout.removePanelSlideListener(panelListener)
        val currentActivity = activity
        if (currentActivity != null && currentActivity is MediaActivity) {
            val topMenuView = currentActivity.topMenu
            currentActivity.setStatusBarTransparent(topMenuView != null && topMenuView.type == 1 && MenuManager.sharedMenuManager.isBigBanner2)
        }
        presenter.destroy()
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            baseActivity.setLoadingVisibility(View.GONE)
            baseActivity.setBottomContainerVisibility(savedBottomContainerVisibility)
            if (wasRestoredFromWidget) {
                baseActivity.setKidsMode2(wasRestoredFromWidget)
            }
        }

        adPresenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread. what 0 loads new params through updatePlayerParams. 1 only
     * replaces updateParams, without reloading. 10 applies an episode sort order to the params,
     * synopsis tabs and side list. 20 passes a purchased pid to the presenter. Any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(msg: EventMessage) {
        AppLog.debug(TAG, "onMessage(" + msg.what + ")")
        when (msg.what) {
            0 -> {
                val bundle = msg.bundle
                if (bundle != null) {
                    val serializable = bundle.getSerializable("updateParams")
                    if (serializable != null) {
                        updatePlayerParams(serializable as UpdateParams)
                    }
                }
            }
            1 -> {
                val bundle = msg.bundle
                if (bundle != null) {
                    val serializable = bundle.getSerializable("updateParams")
                    if (serializable != null) {
                        updateParams = serializable as UpdateParams
                    }
                }
            }
            10 -> {
                val bundle = msg.bundle
                if (bundle != null) {
                    val sortOfEpisodes = bundle.getInt("sortOfEpisodes")
                    var sortChangedFromUser = false
                    val extras = msg.bundle
                    if (extras != null) {
                        sortChangedFromUser = extras.getBoolean("sortChangedFromUser", false)
                    }
                    updateParams?.sortOfEpisodeList = sortOfEpisodes
                    synopsisFragment?.updateTab(sortOfEpisodes, sortChangedFromUser)
                    sideListPresenter?.setCurrentIndex(sortOfEpisodes, sortChangedFromUser)
                }
            }
            20 -> {
                val bundle = msg.bundle
                if (bundle != null) {
                    val pid = bundle.getString("pid")
                    if (pid != null) {
                        presenter.processPurchaseSuccess(pid)
                    }
                }
            }
        }
    }

    override fun onPause() {
        AppLog.debug(TAG, "onPause()")
        adPresenter.onPause()
        super.onPause()
    }

    /**
     * Leaves widget mode. The bottom container is made visible in portrait and hidden on landscape
     * tablets for non-package content. Kids mode is turned off and remembered for restoring. The
     * current layout mode is then re-applied, and isServiceType38 content found in portrait is
     * toggled to full screen.
     */
    override fun onResume() {
        super.onResume()
        val isLandscape = MediaUtils.isLandscape(activity)
        AppLog.debug(TAG, "onResume() isScreenLandscape:" + isLandscape + ", isFullScreenPlaying:" + isFullScreenPlaying())
        getMediaView().setWidgetMode(false)
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            if (!isLandscape) {
                baseActivity.setBottomContainerVisibility(View.VISIBLE)
            } else if (Utils2.isTablet2()) {
                val params = updateParams
                if (params == null || !params.isSynopsisTypeInRange) {
                    baseActivity.setBottomContainerVisibility(View.GONE)
                }
            }

            if (baseActivity.kidsMode) {
                wasRestoredFromWidget = true
                baseActivity.setKidsMode2(false)
            }
        }
        adjustPlayerScreen(isFullScreenPlaying())
        adPresenter.onResume()
        if (isOriginalContent() && !isLandscape) {
            toggleFullScreenPlaying()
        }
    }

    /**
     * Outside widget mode, a prepared player that is playing is stopped, a prepared paused one is
     * paused, and an unprepared one is stopped. Widget mode keeps playing.
     */
    override fun onStop() {
        AppLog.debug(TAG, "onStop()")

        val mediaView: HttpMediaView = getMediaView()
        if (!mediaView.isWidgetMode()) {
            if (mediaView.isPrepared()) {
                if (mediaView.isPlaying()) {
                    mediaView.stop()
                } else {
                    mediaView.pause()
                }
            } else {
                mediaView.stop()
            }
        }

        super.onStop()
    }

    /**
     * Registers for EventBus, saves the bottom container state and wires views before the
     * presenter exists. The argument params then load. The first
     * applyScreenLayoutAndRefreshIfNeeded call only records the size class, because
     * lastScreenLayout is still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLog.debug(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            baseActivity.setStatusBarTransparent(false)
            baseActivity.setLoadingVisibility(View.GONE)
            savedBottomContainerVisibility = baseActivity.getBottomContainerVisibility()
        }

        onNewBinding()
        presenter = MediaPresenter(this)
        val serializable = arguments?.getSerializable("updateParams")
        val params = serializable as? UpdateParams
        if (params != null) {
            updatePlayerParams(params)
        }

        val configuration = activity?.resources?.configuration
        if (configuration != null) {
            applyScreenLayoutAndRefreshIfNeeded(configuration)
        }
    }

    override fun getAdvertisement(): AdvertisementController {
        return adPresenter
    }

    override fun enterPipMode() {
        processPipMode(true)
    }

    override fun showCoverImage() {
        getCoverImageScreen().setVisibility(View.VISIBLE)
    }

    override fun getAutoPlay(): Boolean? = updateParams?.withAutoPlay

    override fun onBackPressed2(): Boolean = onBackPressed()

    override fun setEpisodeList(synopsis: Product, episodeList: List<Product>, seasonList: List<Product>) {
        updateProduct(synopsis, seasonList, episodeList)
    }

    override fun updateLayout() {
        adjustPlayerScreen(isFullScreenPlaying())
    }

    override fun showSynopsis(msg: UpdateParams, synopsis: RespEuxpSynopsis?) {
        synopsis?.let { updateContentDetail(msg, it) }
    }

    /**
     * Acts only while the media view is in PIP. It broadcasts END_PIP locally, carrying the
     * message if there is one. A non-null message also finishes the activity.
     */
    override fun finishPipMode(message: String?) {
        val currentContext = context
        if (currentContext != null) {
            if (getMediaView().isPip()) {
                val intent = Intent("com.evtavik.smartrc.action.END_PIP")
                if (message != null) {
                    intent.putExtra("message", message)
                }
                LocalBroadcastManager.getInstance(currentContext).sendBroadcast(intent)
                if (message != null) {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * When hidden, a prepared player is paused. An unprepared one instead asks the presenter to
     * seek to the saved position.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            val paused = getMediaView()?.takeIf { it.isPrepared() }?.let {
                it.pause()
                Unit
            }
            if (paused == null) {
                applySeekPosition()
            }
        }
    }

    /**
     * Returns false and does nothing only when params exist, are non-package, and the synopsis
     * isn't a clip. In every other case, including no params, it calls finish() and returns true.
     */
    override fun isFullscreen(): Boolean {
        val params = updateParams
        if (params != null && !params.isSynopsisTypeInRange) {
            val isClip = synopsisFragment?.getSynopsis()?.getContent()?.isClip() == true
            if (!isClip) {
                return false
            }
        }
        finish()
        return true
    }

    override fun onKeyPressed(keyCode: Int, event: KeyEvent) {
        AppLog.debug(TAG, "onKeyDown() : $keyCode")
        when (keyCode) {
            // The volume keys unmute unless audio is mirrored.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                val currentContext = context
                if (currentContext != null && !AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(currentContext)) {
                    getMediaView().setMuted(false)
                }
            }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                // For a prepared player, a pending seek resumes playback and rechecks the viewing
                // restriction; otherwise the player pauses. Controls are shown either way. If the
                // player isn't prepared, handled is null and applySeekPosition runs instead.
                val handled = getMediaView()?.takeIf { it.isPrepared() }?.let {
                    if (it.isSeekPending()) {
                        it.resumePlayback()
                        presenter.checkViewingRestriction()
                    } else {
                        it.pause()
                    }
                    getMediaView().getControlPanel().showControlDisplay2()
                }
                if (handled == null) {
                    applySeekPosition()
                }
            }
            // Forwards to the control panel's play/pause listener, when one is set.
            133 -> getMediaView().getControlPanel().getEventListener()?.onPlayPauseClicked()
            KeyEvent.KEYCODE_VOLUME_MUTE -> {
                // Flips the current mute state; an unknown (null) state mutes.
                val muted = getMediaView().getMuted()
                getMediaView().setMuteBySPen(if (muted != null) !muted else true)
            }
            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> getMediaView().fastForwardOrRewind10Seconds(1)
        }
    }

    /**
     * MediaUtils.getOrientationLock picks the target orientation. System UI is adjusted for it
     * before the request, and the resulting configuration change reaches onConfigChanged.
     */
    fun toggleOrientation() {
        val currentActivity = activity
        if (currentActivity != null) {
            val orientation = MediaUtils.getOrientationLock(currentActivity)
            AppLog.debug(TAG, "toggleOrientation() $orientation")
            MediaUtils.adjustSystemUiForCode(currentActivity, orientation)
            currentActivity.requestedOrientation = orientation
        }
    }

    /**
     * Entry point for every content change. isServiceType38 params are forced to autoplay with
     * seeingPath "97". Any showing popup closes and playback stops before either branch runs.
     */
    fun updatePlayerParams(params: UpdateParams) {
        AppLog.debug(TAG, "update()")
        AppLog.debug(TAG, params.toString())
        if (params.isServiceType38) {
            params.withAutoPlay = true
            params.seeingPath = "97"
        }
        sharedPopupWindow?.takeIf { it.isShowing }?.dismiss()

        getMediaView().stop()
        // For package-type params: push the current params unless exceptBackStack is set, go
        // inline, hide the player, return phones to portrait and show a PackageSynopsisFragment. A
        // reused fragment gets update(params) after the replace; a new one reads the params from
        // its arguments.
        if (params.isSynopsisTypeInRange) {
            val current = updateParams
            if (current != null && !params.exceptBackStack) {
                updateParamsHistory.add(current)
            }

            updateParams = params
            adjustPlayerScreen(false)
            binding.mediaArea.setVisibility(View.GONE)
            if (!Utils2.isTablet2() && MediaUtils.isLandscape(activity)) {
                toggleOrientation()
            }
            var isNewFragment = true
            if (packageSynopsisFragment == null) {
                val fragment = PackageSynopsisFragment()
                packageSynopsisFragment = fragment
                val args = Bundle()
                args.putSerializable("updateParams", params)
                fragment.setArguments(args)
            } else {
                isNewFragment = false
            }

            childFragmentManager.beginTransaction()
                .replace(R.id.synopsis_fragment_container, packageSynopsisFragment!!)
                .commitNowAllowingStateLoss()
            if (!isNewFragment) {
                packageSynopsisFragment!!.update(params)
            }
        } else {
            // For player content: coming back from package content restores the inline layout with
            // the incoming params, since updateParams still holds the package ones, and pushes
            // those package params. From other content, the push happens later in
            // updateContentDetail. The SynopsisFragment is reused across loads, then the presenter
            // loads the item.
            binding.mediaArea.setVisibility(View.VISIBLE)
            if (updateParams?.isSynopsisTypeInRange == true) {
                adjustPlayerScreen(false, params)
                val current = updateParams
                if (current != null && !params.exceptBackStack) {
                    updateParamsHistory.add(current)
                }
            }
            var fragment = synopsisFragment
            if (fragment == null) {
                fragment = SynopsisFragment()
                fragment.setMediaView(getMediaView())
            }
            synopsisFragment = fragment
            fragment.setMediaInfo(params)
            childFragmentManager.beginTransaction()
                .replace(R.id.synopsis_fragment_container, synopsisFragment!!)
                .commitNowAllowingStateLoss()
            presenter.setMediaItem(params)
        }
    }

    /**
     * Stores the opposite of the current mode in needFullScreenPlayerOnLandscape. On landscape
     * tablets the layout changes in place. Otherwise the screen rotates and onConfigChanged
     * applies the flag. Leaving full screen on a tablet re-enables rotation first.
     */
    override fun toggleFullScreenPlaying() {
        AppLog.debug(TAG, "toggleFullScreenPlaying() " + isFullScreenPlaying())
        if (Utils2.isTablet2() && isFullScreenPlaying()) {
            (activity as? MediaActivity)?.setRotationEnabled(true)
        }

        needFullScreenPlayerOnLandscape = !isFullScreenPlaying()
        if (Utils2.isTablet2() && MediaUtils.isLandscape(activity)) {
            adjustPlayerScreen(!isFullScreenPlaying())
        } else {
            toggleOrientation()
        }
    }

    /**
     * Leaving PIP restores the layout from needFullScreenPlayerOnLandscape, ties tablet rotation
     * to it, and re-shows the inside view and panel that processPipMode hid. Entering PIP hides
     * the help view and gives MediaActivity the orientation lock and the params' keyId. newConfig
     * must be non-null.
     */
    override fun onWindowModeChanged(inPipMode: Boolean, newConfig: Configuration?) {
        getMediaView().setPipMode(inPipMode)
        getClipInformView().pipMode = inPipMode
        getCoverImageScreen().setPipMode(inPipMode)

        // 화면 크기가 NORMAL 이면 onConfigurationChanged 에서 onConfigChanged 를 건너뜀
        isPipOrLayoutChanging = (newConfig!!.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) ==
            Configuration.SCREENLAYOUT_SIZE_NORMAL

        if (!inPipMode) {
            adjustPlayerScreen(needFullScreenPlayerOnLandscape)
            if (Utils2.isTablet2()) {
                (activity as? MediaActivity)?.orientationLocked = needFullScreenPlayerOnLandscape
                (activity as? MediaActivity)?.setRotationEnabled(!needFullScreenPlayerOnLandscape)
            }

            getInsideView().setVisibility(View.VISIBLE)
            getSlidingPanel().setVisibility(View.VISIBLE)
        } else {
            getMediaView().setHelpViewVisibilityOrPip(View.GONE)
            (activity as? MediaActivity)?.orientationLocked = needFullScreenPlayerOnLandscape
            (activity as? MediaActivity)?.currentUrl = updateParams?.keyId
        }
    }

    override fun reload() {
        AppLog.debug(TAG, "onRotationChanged()")
        // Phones ask for full screen on the next landscape layout; tablets don't.
        needFullScreenPlayerOnLandscape = !Utils2.isTablet2()
    }

    fun onNotificationAction(action: String?, position: Long? = null) {
        val mediaActivity = activity as? MediaActivity
        if (action != null) {
            when (action) {
                "actionRewind10", "actionForward10" -> {
                    // Marks a pending skip, so the position after the seek is pushed to the
                    // notification; see isPlayingFlag.
                    isPlayingFlag = false
                    getMediaView().fastForwardOrRewind10Seconds(if (action == "actionRewind10") -1 else 1)
                }
                "actionPlayPause" -> {
                    val currentContext = context
                    if (currentContext != null) {
                        // For VOD, play/pause unmutes unless the activity is in PIP or audio is
                        // mirrored. Notifications are then refreshed: in PIP, 3 plus 1 when in
                        // widget mode; otherwise 1. Finally the control panel handles the tap.
                        var shouldUnmute = false
                        if (!getMediaView().isLiveStream()) {
                            val pipActivity = activity as? MediaActivity
                            if (!(pipActivity != null && pipActivity.isInPictureInPictureMode) &&
                                !AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(currentContext)
                            ) {
                                shouldUnmute = true
                            }
                        }
                        if (shouldUnmute) {
                            getMediaView().setMuted(false)
                        }
                    }
                    if (getMediaView().isPip()) {
                        val info = createNotificationInfo(!getMediaView().isLiveStream())
                        info.setUpdate(true)
                        if (getMediaView().isWidgetMode() && mediaActivity != null) {
                            mediaActivity.updateNotification(1, info)
                        }
                        mediaActivity?.updateNotification(3, info)
                    } else {
                        val info = createNotificationInfo(!getMediaView().isLiveStream())
                        mediaActivity?.updateNotification(1, info)
                    }
                    getMediaView().getControlPanel().getEventListener()?.onControlsTapped()
                }
                "actionSeekTo" -> {
                    // Without a position nothing happens. In widget mode the notification gets the
                    // new position before the seek runs.
                    if (position == null) {
                        return
                    }
                    if (getMediaView().isWidgetMode()) {
                        seekPositionSeconds = position.toInt()
                        val info = createNotificationInfo(getMediaView().isLiveStream())
                        mediaActivity?.updateNotification(1, info)
                    }
                    getMediaView().getControlPanel().seekIfAvailable2(position.toInt())
                }
            }
        }
    }

    override fun scrollToTop() {
        super.scrollToTop()
        val mediaView = getMediaView()
        // Beyond the base scroll, a paired device playing live with PIP permission and a visible
        // PIP button enters PIP. The view switches mode, a USER_LEAVE_HINT broadcast goes out
        // locally, and the UI listener's PIP path runs with isClicked false.
        if (NPSManager.isPaired() && mediaView.isLiveStream() && isPipPermissionGranted() && mediaView.getPipButtonVisibility() == View.VISIBLE) {
            mediaView.setPipMode(true)
            val currentContext = context
            if (currentContext != null) {
                val intent = Intent("com.evtavik.smartrc.action.USER_LEAVE_HINT")
                LocalBroadcastManager.getInstance(currentContext).sendBroadcast(intent)
            }
            mediaView.getUiEventListener()?.onPipModeChanged(false)
        }
    }

    override fun onQueryChanged(query: String?) {
    }

    override fun refresh() {
    }

    /**
     * Payload for onMessage. what selects the handler, and the default -1 matches none; bundle
     * carries the data.
     */
    class EventMessage(val what: Int = -1, var bundle: Bundle? = null) {
        companion object
    }

    /**
     * Turns media view UI events into fragment actions; go by each handler's body rather than its
     * log text.
     */
    inner class PlayerUiListener : EmptyHttpMediaViewListener() {
        override fun onBack() {
            onBackToList()
        }

        override fun onPlayPauseClick() {
            AppLog.debug(TAG, "onPlayPauseClick()")
            // In state 1 or lower, play goes through applySeekPosition. With a pending seek, only
            // the viewing restriction is rechecked.
            if (getMediaView().getState() <= 1) {
                applySeekPosition()
            } else if (getMediaView().isSeekPending()) {
                presenter.checkViewingRestriction()
            }
        }

        /**
         * Toggles full screen. On tablets whose view doesn't report a large screen, rotation is
         * disabled first.
         */
        override fun onCloseRequested() {
            AppLog.debug(TAG, "onFullScreenToggleClick()")
            isPipOrLayoutChanging = false
            if (Utils2.isTablet2()) {
                if (!getMediaView().isLargeScreen()) {
                    (activity as? MediaActivity)?.setRotationEnabled(false)
                }
            }
            toggleFullScreenPlaying()
        }

        /**
         * Locking disables rotation (except for isServiceType38 content) and hides an expanded
         * panel. Unlocking re-enables rotation and may collapse the panel into view.
         */
        override fun onLockChanged2(locked: Boolean) {
            AppLog.debug(TAG, "onLockChanged() $locked")
            if (!isOriginalContent()) {
                setRotationEnabled(!locked)
            }
            if (locked) {
                hideLandscapeSlidingPanel()
            } else {
                showLandscapeSlidingPanel()
            }
            getInsideView().setPlayerUiLocked(locked)
        }

        override fun onControlVisibilityChanged(visibility: Int) {
            AppLog.debug(TAG, "onControlDisplayVisibilityChanged() $visibility")
            // The panel and the inside view's UI follow the controls. The clip view receives the
            // raw visibility value.
            if (visibility == View.VISIBLE) {
                showLandscapeSlidingPanel()
            } else {
                hideLandscapeSlidingPanel()
            }
            getInsideView().setUIShown(visibility == View.VISIBLE)
            getClipInformView().panelVisibility = visibility
        }

        override fun onDefinitionSelected2(index: Int) {
            AppLog.debug(TAG, "onDefinitionSelected() $index")
            // Restarts the media with the chosen index at the current seek position.
            presenter.startMedia(index, getMediaView().getControlPanel().getSeekPosition(), null)
        }

        /**
         * Records every position for createNotificationInfo. Only a completed notification skip
         * (isPlayingFlag true) triggers a refresh of notification 1.
         */
        override fun onPositionSet(position: Int, fromUser: Boolean) {
            super.onPositionSet(position, fromUser)
            seekPositionSeconds = position
            if (isPlayingFlag == true) {
                isPlayingFlag = null
                val info = createNotificationInfo(getMediaView().isLiveStream())
                (activity as? MediaActivity)?.updateNotification(1, info)
            }
        }

        override fun onCastClicked() {
            AppLog.debug(TAG, "onSubtitleClick()")
            // Opens the subtitle settings fragment.
            showSubtitleSettingFragment()
        }

        override fun onMenuClicked() {
            super.onMenuClicked()
            presenter.updateDefinitionOptions()
        }

        /**
         * Unpaired devices go to pairing with request code 208 first. Paired devices start the
         * preview.
         */
        override fun onNext() {
            AppLog.debug(TAG, "onPreviewClick()")
            if (!NPSManager.isPaired()) {
                doPairing()
            } else {
                presenter.processPreviewStart2()
            }
        }

        /**
         * With audio mirroring connected, PIP starts only through the earphone dialog's callback.
         * Otherwise it starts directly.
         */
        override fun onPipModeChanged(isClicked: Boolean) {
            val currentContext = context
            if (currentContext != null) {
                val audioMirrorUtil = AudioMirrorHelper.AudioMirrorUtil
                if (audioMirrorUtil.isAudioMirrorConnected(currentContext)) {
                    audioMirrorUtil.showEarphoneOffDialog(currentContext, { processPipMode(isClicked) })
                } else {
                    processPipMode(isClicked)
                }
            }
        }

        override fun onWatchOnTv() {
            AppLog.debug(TAG, "onWatchOnTvClick()")
            presenter.processWatchOnTv()
        }

        /**
         * Shows the permission dialog and refuses when the PIP app op isn't allowed.
         */
        override fun canEnterPip(): Boolean {
            if (isPipPermissionGranted()) {
                return true
            } else {
                showPipPermissionDialog()
                return false
            }
        }
    }

    /**
     * Mirrors player events into the inside and clip views. Stop, completion and errors go to the
     * presenter.
     */
    inner class MediaEventListener : PlayerListenerAdapter() {
        override fun onReady() {
            AppLog.debug(TAG, "MediaEventListener::onPrepared()")
            getClipInformView().contentDuration = getMediaView().getDuration()
        }

        /**
         * Marks playback stopped and calls processMediaStop.
         */
        override fun onResume2() {
            AppLog.debug(TAG, "MediaEventListener::onStopped()")
            getInsideView().setPlaying(false)
            getClipInformView().playing = false
            presenter.processMediaStop()
        }

        override fun onPause2() {
            AppLog.debug(TAG, "MediaEventListener::onPaused()")
            getInsideView().setPlaying(false)
            getClipInformView().playing = false
        }

        /**
         * Marks playback stopped and calls processMediaCompletion.
         */
        override fun onBuffering() {
            AppLog.debug(TAG, "MediaEventListener::onCompletion()")
            getInsideView().setPlaying(false)
            getClipInformView().playing = false
            presenter.processMediaCompletion()
        }

        /**
         * Only the position argument is used; both overlays follow it.
         */
        override fun onVideoSizeChanged2(position: Int, duration: Int) {
            getInsideView().setMediaPosition(position)
            getClipInformView().setMediaPosition(position)
        }

        /**
         * After a seek, the clip view counts as playing only for live streams. Any non-null
         * isPlayingFlag becomes true here.
         */
        override fun onSeekComplete() {
            val seekPosition: Int = getMediaView().getControlPanel().getSeekPosition()
            getInsideView().onSeekComplete(seekPosition)
            getInsideView().initializeInsideDisplay2()
            getClipInformView().setMediaPosition(seekPosition)
            getClipInformView().playing = getMediaView().isLiveStream()
            if (isPlayingFlag != null) {
                isPlayingFlag = true
            }
        }

        override fun onError(errorCode: Int) {
            AppLog.error(TAG, "MediaEventListener::onError() $errorCode")
            presenter.processMediaError(errorCode)
            hideOverlay()
        }

        override fun onStarted() {
            AppLog.debug(TAG, "MediaEventListener::onStarted()")
            getInsideView().setPlaying(true)
            getClipInformView().playing = true
        }

        override fun onReleased() {
            getMediaView().getControlPanel().getSeekPosition()
            getClipInformView().playing = false
        }
    }

    inner class CoverImageListener : CoverImageScreen.ClickListener {
        override fun onCloseClick() {
            onBackToList()
        }

        /**
         * Starts from the stored playPosition once, then clears it so later starts don't reuse it,
         * and unmutes.
         */
        override fun onPlayClick() {
            presenter.processMediaStart(updateParams?.playPosition, true)
            updateParams?.playPosition = null
            getMediaView().setMuted(false)
        }
    }

    inner class PanelStateListener : SlidingUpPanelLayout.PanelSlideListener {
        override fun onPanelStateChanged(
            panel: View,
            previousState: SlidingUpPanelLayout.PanelState,
            newState: SlidingUpPanelLayout.PanelState
        ) {
            AppLog.debug(TAG, "onPanelStateChanged() $newState")
            getSlidingPanel().onSlidingStateChanged(newState)
            // EXPANDED shows the cover and hides the controls. COLLAPSED hides the cover and keeps
            // the panel opaque while the controls show. HIDDEN only hides the cover.
            when (newState) {
                SlidingUpPanelLayout.PanelState.EXPANDED -> {
                    binding.coverLayout.setVisibility(View.VISIBLE)
                    getMediaView().getControlPanel().hideControlDisplay(false)
                }
                SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                    binding.coverLayout.setVisibility(View.GONE)
                    if (getMediaView().getControlPanel().isControlDisplayed()) {
                        getSlidingPanel().setAlpha(1.0f)
                    }
                }
                SlidingUpPanelLayout.PanelState.HIDDEN -> binding.coverLayout.setVisibility(View.GONE)
                else -> {
                }
            }
        }

        override fun onPanelSlide(panel: View, slideOffset: Float) {
            // Cover alpha follows the slide offset, clamped at 0, so a negative offset leaves the
            // cover transparent.
            binding.coverLayout.setAlpha(if (slideOffset >= 0.0f) slideOffset else 0.0f)
            getSlidingPanel().setPanelAlpha(slideOffset)
        }
    }
}
