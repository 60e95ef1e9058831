/*
 * Shows a list of clip VOD items through ClipBlockPresenter and reacts to ClipBlockMessage events
 * delivered by EventBus for refresh, rotation, sort, play and alert actions. The presenter is
 * built in onViewCreated, so setClipBlockData, which starts loading through it, has to come after
 * that. A play request first passes pairing and adult-auth checks, then either broadcasts a
 * GO_SYNOP intent (playClip) or asks the presenter for streaming info (MENU_PLAY), with
 * AdultIdentityAuth callbacks resuming the flow after a check. The static
 * ClipBlockListAdapter.clipCount and mediaView are shared with the list adapter and give the
 * current clip position and the player view. Orientation and fullscreen changes all go through
 * updateConfiguration.
 */
package com.evtavik.smartrc.main

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.EmptyListBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.main.list.block.clip.ClipBlockAdapter
import com.evtavik.smartrc.main.list.block.clip.ClipBlockListAdapter
import com.evtavik.smartrc.main.list.block.clip.ClipBlockVODItem
import com.evtavik.smartrc.main.list.block.clip.ClipBlockVodViewHolder
import com.evtavik.smartrc.main.presenter.ClipBlockPresenter
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.player.HttpMediaView
import com.evtavik.smartrc.media.synopsis.BottomChooserDialog
import com.evtavik.smartrc.media.synopsis.BottomChooserDialog.ChooserItem
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.remocon.AudioMirrorHelper.AudioMirrorUtil
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClipBlockFragment: AbsBaseFragment(), ClipListView {
    companion object {
        /**
         * Read only by the MENU_PLAY branch: -1 makes a pending restricted-age check return
         * without doing anything, and any negative value suppresses the first-time adult-auth
         * dialog; nothing in this class writes it.
         */
        var currentStateValue: Int = -1
            get() = field
            set(value) {
                field = value
            }
    }

    /**
     * Event delivered to onMessage on the main thread; what selects the branch and bundle carries
     * that branch's arguments (sortType, position, playOriginContent, episodeResolutionId, title,
     * message).
     */
    class ClipBlockMessage(val what: Int = -1, var bundle: Bundle? = null) {
        companion object {
            const val REREFRESH: Int = 1

            const val ROTATION: Int = 2
            const val MENU_SORT: Int = 4
            const val MENU_ALL_PLAY: Int = 5
            const val MENU_PLAY: Int = 6
            const val MENU_ALERT: Int = 7
        }
    }

    private val TAG = "ClipBlockFragment"

    /**
     * Holds the data last passed to setClipBlockData.
     */
    private var clipBlockData: ClipBlockData? = null
    private lateinit var binding: EmptyListBinding
    private lateinit var presenter: ClipBlockPresenter
    /**
     * Open sort chooser, kept so onConfigurationChanged can dismiss it; reset to null once a
     * choice is made.
     */
    private var dialog: BottomChooserDialog? = null
    /**
     * elapsedRealtime of the last accepted MENU_ALL_PLAY; another one within 1000 ms is ignored.
     */
    private var lastClickTime = 0L
    /**
     * Requested activity orientation captured on ROTATION; setInteractive maps PORTRAIT to
     * ORIENTATION_PORTRAIT and every other value to landscape when restoring the layout.
     */
    private var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    /**
     * Set by MENU_ALL_PLAY; onConfigurationChanged passes it as the fullscreen flag, and
     * setInteractive(true) clears it and restores the non-fullscreen layout.
     */
    private var goSynop = false
    data class ClipBlockData(
        var menuName: String?,
        var menuId: String?,
        var episodeId: String?
    )

    /**
     * Stops MENU_PLAY from starting a second restricted-age check while one is pending; cleared at
     * the start of callbackAdultAuthForStreamInfo.
     */
    private var authInProgress = false

    /*
     * 시놉시스 화면등으로 이동해야할 경우 필요한 데이터를 넣어준다.
     */
    private fun playClip(position: Int, replay: Boolean) {
        // The cast requires the RecyclerView adapter to be a ClipBlockAdapter; any other adapter
        // throws ClassCastException here.
        val adapter = binding.recyclerView.adapter as ClipBlockAdapter
        // In PiP mode the "activityDestroy" local broadcast goes out before any item or auth
        // checks, so it is sent even when playback is later refused.
        if (context != null && Global.getInstance().isPipMode) {
            val recentApp = Intent("activityDestroy")
            LocalBroadcastManager.getInstance(context!!).sendBroadcast(recentApp)
        }

        val item = adapter.getItem(position) as ClipBlockVODItem?
        item?.let {
            val epsdId = it.content.epsdId
            val resId = it.content.epsdRsluId
            val originEpiId = it.originEpisodeId
            // Only synopsisType, keyId, playPosition and isOriginPlay are changed below; the other
            // constructor values stay as given.
            val updateParams = UpdateParams(0, "", null, null, null, null, null, "97")
            var currentPlayPosition: Int? = null
            var totalPlayTime: Int? = null

            val view : HttpMediaView? = ClipBlockListAdapter.mediaView
            val uiHandler = view?.getControlPanel()
            // currentPlayPosition holds the remaining time (max minus position), so totalPlayTime
            // minus it gives the seek position back; e.g. max 600 and position 150 give 450, and
            // playPosition 600 - 450 = 150.
            if (uiHandler != null) {
                totalPlayTime = uiHandler.getSeekMax()
                currentPlayPosition = uiHandler.getSeekMax() - uiHandler.getSeekPosition()
            }

            updateParams.isOriginPlay = replay

            // Key priority: the origin episode id when replay is asked and the id is present (type
            // 1, no play position), else the episode id (type 1), else the resolution id (type 2);
            // if all three are blank, the constructor defaults remain.
            if (replay && originEpiId != null && !originEpiId.isBlank()) {
                updateParams.synopsisType = 1
                updateParams.keyId = originEpiId
            } else if (epsdId != null && !epsdId.isBlank()) {
                updateParams.synopsisType = 1
                updateParams.playPosition = totalPlayTime?.minus(currentPlayPosition!!)
                updateParams.keyId = epsdId
            } else if (resId != null && !resId.isBlank()) {
                updateParams.synopsisType = 2
                updateParams.playPosition = totalPlayTime?.minus(currentPlayPosition!!)
                updateParams.keyId = resId
            }

            // Params first and item second; callbackAdultAuth reads them back by index and only
            // proceeds when the list has exactly two entries.
            val list = listOf(updateParams, it)
            // Items at watchLevel 19 or above need a paired device and a first adult auth; if
            // either is missing, a popup is shown and playClip returns without playing.
            if (it.content.watchLevel >= 19) {
                if (!NPSManager.isPaired()) {
                    showConnectPopup()
                    return
                }
                if (!AdultIdentityAuth.hasFirstAdultAuth(context!!)) {
                    showAdultAuthDialog(::callbackAdultAuth, list)
                    return
                }
            }

            // A restricted age only counts for an adult-authorized user; otherwise it is treated
            // as no restriction.
            var restrictedAge: Int? = Utils2.getRestrictedAge(context)
            if (!Utils2.isAdultAuthorized(context))
                restrictedAge = null

            // Auth is needed only when the restriction is at or below the item level and the
            // stored web watch age is below it; e.g. restriction 15, item 19, web age 0 starts a
            // check, while web age 19 goes straight to the synopsis.
            if (restrictedAge != null && restrictedAge <= it.content.watchLevel && Global.getWebWatchAge().toInt() < it.content.watchLevel)
                AdultIdentityAuth(::callbackAdultAuth, list).checkAdultAuth(context!!, true)
            else 
                goToSynopsis(updateParams)
        }

    }

    /*
     * 성인 본인 인증 통보 callback.
     */
    private fun callbackAdultAuth(isSuccess: Boolean, result: List<Any>?) {
        AppLog.debug(TAG, "callbackAdultAuth() : $isSuccess")

        if (isSuccess && result != null) {
            result.takeIf { it.size == 2 }
                ?.let {param ->
                    try {
                        val updateParams = param[0]as  UpdateParams
                        val item = param[1] as ClipBlockVODItem
                        Global.setWebWatchAge(item.content.watchLevel.toString())
                        goToSynopsis(updateParams)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    /*
     * 성인 본인 인증 통보 callback.
     */
    private fun callbackAdultAuthForStreamInfo(isSuccess: Boolean, result: List<Any>?) {
        AppLog.debug(TAG, "callbackAdultAuthForStreamInfo() : $isSuccess")
        // Cleared before the result check, so a failed auth still lets the next MENU_PLAY start a
        // new check.
        authInProgress = false

        if (isSuccess && result != null) {
            result.takeIf { it.size == 2 }
                ?.let { param ->
                    try {
                        // This list has the resolution id string from the MENU_PLAY bundle at
                        // index 0 and the item at index 1, a different shape from the list
                        // playClip builds.
                        val resId = param[0] as String
                        val item = param[1] as ClipBlockVODItem
                        Global.setWebWatchAge(item.content.watchLevel.toString())
                        playStreamInfo(resId, item)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    /*
     * 클립 에피소드 요청.
     */
    private fun playEpisode(epsdId: String, item: ClipBlockVODItem) {
        // The presenter does the request and handles its result.
        presenter.requestSynopsis(epsdId, item)
    }

    /*
     * 클립 재생 URL 요청.
     */
    private fun playStreamInfo(epsdRsluId: String, item: ClipBlockVODItem) {
        presenter.requestStreamingInfo(epsdRsluId, item)
    }

    /**
     * The screen change is left to whatever receives this local GO_SYNOP broadcast; afterwards the
     * content start time is cleared and the loading view is hidden.
     */
    private fun goToSynopsis(updateParams: UpdateParams) {
        val intent = Intent("com.evtavik.smartrc.action.GO_SYNOP")
        intent.putExtra("GO_SYNOP_EXTRA", updateParams)
        LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)

        MenuNaviData.getInstance().clearContentStartTime()

        updateItem(View.GONE)
    }

    private fun pausePlayback() {
        AppLog.debug(TAG, "playPause()")

        // mediaView is a static field on ClipBlockListAdapter and may be null when no player view
        // exists, so the null check is needed.
        val view : HttpMediaView? = ClipBlockListAdapter.mediaView
        if (view != null) {
            view.pause()
        }
    }

    private fun stopPlayback() {
        AppLog.debug(TAG, "playStop()")

        val view : HttpMediaView? = ClipBlockListAdapter.mediaView
        if (view != null) {
            view.stop()
        }

    }

    /**
     * Single-button alert used by MENU_ALERT; if create returns null, nothing is shown.
     */
    private fun showConfirmDialog(title: String, description: String?) {
        CommonDialog.Builder().create(context)
            ?.apply {
                setTitle(title)
                    .setDescription(description)
                    .setSecondButton("확인",  object:    CommonDialog.OnButtonClickListener {
                        override fun onClick(dlg: CommonDialog) {
                            AppLog.debug(TAG, "click cancel")
                            dlg.dismiss()
                        }
                    }).show4()

            }
    }
    /**
     * Only the confirm button starts AdultIdentityAuth with the given callback and list; cancel
     * just dismisses, so the callback is not called and the play request ends there.
     */
    private fun showAdultAuthDialog(
        callback: (Boolean, List<Any>?) -> Unit,
        list: List<Any>
    ) {
        CommonDialog.Builder().create(context)
            ?.apply {
                setTitle("성인 인증")
                    .setDescription("성인 인증이 필요합니다.\n인증하시겠습니까?")
                    .setFirstButton("취소",  object: CommonDialog.OnButtonClickListener {
                        override fun onClick(dlg: CommonDialog) {
                            AppLog.debug(TAG, "click cancel")
                            dlg.dismiss()
                        }
                    })
                    .setSecondButton("확인",  object: CommonDialog.OnButtonClickListener {
                        override fun onClick(dlg: CommonDialog) {
                            AppLog.debug(TAG, "click ok")

                            AdultIdentityAuth(callback, list).checkAdultAuth(this@ClipBlockFragment.context!!)
                            dlg.dismiss()
                        }
                    })
                    .show4()

            }
    }
    private fun showConnectPopup() {
        // A page_show log for the connect popup is sent before the dialog, and each button sends
        // its own click log with the chosen result.
        val pageShowLog = MenuNaviBuilder()
        val actionBody = MenuNaviActionBodyItem()
        actionBody.result = "/category/clip_view_all"
        actionBody.category = "연결안내"

        pageShowLog
            .setActionId("page_show")
            .setPageId("/connect_popup")
            .setActionBody(actionBody)
            .send()

        CommonDialog.Builder().create(context)
            ?.apply {
                // The extra message is added only when NPSManager reports a terminated set-top
                // connection.
                if (NPSManager.isTerminatedStbConnected()) {
                    setMessage(getString(R.string.pairing_nps_guide_popup_terminated_desc))
                }
                setTitle(getString(R.string.pairing_nps_guide_gnb))
                    .setDescription(getString(R.string.pairing_nps_guide_popup))
                    .setFirstButton(getString(R.string.player_popup_cancel),  object:    CommonDialog.OnButtonClickListener {
                        override fun onClick(dlg: CommonDialog) {
                            AppLog.debug(TAG, "click cancel")

                            val result = "취소"

                            val clickLog = MenuNaviBuilder()
                            val clickActionBody = MenuNaviActionBodyItem()
                            clickActionBody.result = result
                            clickActionBody.category = "연결안내"
                            clickLog
                                .setActionId("click.confirm.button")
                                .setPageId("/connect_popup")
                                .setActionBody(clickActionBody)
                                .send()

                            dlg.dismiss()
                        }
                    })
                    .setSecondButton(getString(R.string.pairing_popup_do_connect), object:    CommonDialog.OnButtonClickListener{
                        override fun onClick(dlg: CommonDialog) {
                            AppLog.debug(TAG, "click connect")

                            val result = "btv연결하기"

                            val clickLog = MenuNaviBuilder()
                            val clickActionBody = MenuNaviActionBodyItem()
                            clickActionBody.result = result
                            clickActionBody.category = "연결안내"
                            clickLog
                                .setActionId("click.confirm.button")
                                .setPageId("/connect_popup")
                                .setActionBody(clickActionBody)
                                .send()

                            // REORDER_TO_FRONT with SINGLE_TOP reuses an existing PairingActivity;
                            // it is started from the host activity, so the result for code 208
                            // goes to the activity.
                            val intent = Intent(this@ClipBlockFragment.context, PairingActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                            this@ClipBlockFragment.activity
                                ?.startActivityForResult(intent, 208)

                            dlg.dismiss()
                        }
                    })
                    .show4()

            }
    }

    private fun showSortDialog(initValue: String?) {
        // Sort codes map to their labels, and the entry whose key equals initValue is preselected;
        // "10" is the code setClipBlockData starts with.
        val orderName: MutableMap<String, String> = mutableMapOf("10" to "인기순", "20" to "최신순")
        dialog = BottomChooserDialog(getViewContext()!!).apply{
            items = ArrayList<ChooserItem>().apply {
                orderName.forEach { (k, v) ->
                    add(
                        ChooserItem().apply {
                            value = k
                            subtitle = v
                            isSelected = value == initValue
                            if (isSelected)
                                selectedItem = this
                        }
                    )
                }
            }

            choiceListener = object:     BottomChooserDialog.OnChoiceListener {
                override fun onChoiceSelected(choice: ChooserItem) {
                    // The list is emptied before the presenter reloads with the chosen code;
                    // dropping the dialog reference stops onConfigurationChanged from dismissing
                    // it later.
                    val adapter = binding.recyclerView.adapter as ClipBlockAdapter
                    adapter.clear()
                    presenter.sortBlockData(choice.value.toString())

                    dialog = null
                }
            }

        }
        dialog?.show()

    }

    /*
     * 화면 변경시 구성 변경으로 들어오기 때문에 기존 컨텐츠 위치를 잡아 줘야 한다.
     */
    private fun updateConfiguration(orientation: Int, fullscreen: Boolean) {
        AppLog.debug(TAG, "updateConfiguration() $orientation, $fullscreen")

        val baseActivity = activity as? BaseActivity

        val layoutManager = presenter.getRecyclerViewLayoutManager()
        // Puts the current clip (clipCount) at the top with no offset, so the clip stays in place
        // after the layout change.
        layoutManager.scrollToPositionWithOffset(ClipBlockListAdapter.clipCount, 0)

        // The loading view is hidden in fullscreen or when clipCount is 0, and shown otherwise.
        val item = if (fullscreen || ClipBlockListAdapter.clipCount == 0)
            View.GONE
        else
            View.VISIBLE
        updateItem(item)

        // List scrolling is switched off while fullscreen, so the player item cannot be scrolled
        // away.
        presenter.getRecyclerViewLayoutManager().isScroll = !fullscreen

        MediaUtils.adjustSystemUiForCode(activity, orientation)

        // App bar style 4 is used in fullscreen and style 1 otherwise; the bottom container is
        // hidden only in fullscreen.
        baseActivity?.setAppBarStyle(
            if (fullscreen) 4
            else 1
        )

        baseActivity?.setBottomContainerVisibility(
            if (fullscreen) View.GONE
            else View.VISIBLE
        )

        binding.root.requestLayout()

        // The list is refreshed only when leaving or staying out of fullscreen.
        if (!fullscreen) {
            presenter.refreshRecyclerView()
        }
    }

    /*
     * 클립블록 아이템의 뷰홀더를 리턴한다.
     */
    override fun getClipBlock(position: Int): ClipBlockVodViewHolder? {
        // findViewHolderForAdapterPosition returns null for positions not laid out; the !! turns
        // that into an exception that is caught and logged, so callers get null.
        var viewHolder: ClipBlockVodViewHolder? = null

        try {
            viewHolder = (binding.recyclerView.findViewHolderForAdapterPosition(
                position
            ) as ClipBlockVodViewHolder?)!!
        } catch (e: Exception) {
            AppLog.error(TAG, e.toString())
        }

        return viewHolder
    }

    /*
     * 화면에 비춰질 때 발생한다.
     * interactive 화면을 활성화 시킨다.
     */
    override fun setInteractive(interactive: Boolean) {
        AppLog.debug(TAG, "onWindowFocusChanged() $interactive")

        super.setInteractive(interactive)

        // Runs only once per MENU_ALL_PLAY: coming back into view after the synopsis restores the
        // non-fullscreen layout from the saved orientation.
        if (interactive && goSynop) {
            goSynop = false

            updateConfiguration(
                if (savedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) Configuration.ORIENTATION_PORTRAIT
                else Configuration.ORIENTATION_LANDSCAPE,
                false
            )
        }
    }

    override fun onFocused() {
        // Focus resets the current clip to position 0 and scrolls there before the presenter is
        // asked to notify its items.
        ClipBlockListAdapter.clipCount = 0

        binding.apply {
            recyclerView.stopScroll()
            recyclerView.scrollToPosition(0)
        }

        (activity as BaseActivity).setLoadingVisibility(View.GONE)

        presenter.notifyItems()
    }

    /*
     * 초기화
     */
    fun setClipBlockData(clipBlockData: ClipBlockData) {
        // presenter is lateinit and set in onViewCreated, so calling this earlier throws at the
        // start call below.
        this.clipBlockData = clipBlockData

        activity?.let {
            (it as BaseActivity).apply {
                setTopMenuBackgroundGradient(true)
                addTopMenuWithTitle(5, clipBlockData.menuName)
                setAppBarStyle(1)
                setTopMenuBackground(R.color.c_11033a)
            }
        }

        // Loading starts with sort code "10"; a null menu id or name is passed as the string
        // "null".
        presenter.start(clipBlockData.menuId.toString(), clipBlockData.menuName.toString(), "10", clipBlockData.episodeId)

        // The cast requires the preference to be stored as a Boolean; it decides the page_show
        // category.
        val autoPlay = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_PLAYER_AUTO_PLAY") as Boolean
        val builder = MenuNaviBuilder()
        val pageId = "/category/clip_view_all"
        val actionBody = MenuNaviActionBodyItem()
        actionBody.target = ""
        actionBody.menu_name = clipBlockData.menuName.toString()
        actionBody.menu_id = clipBlockData.menuId.toString()
        actionBody.category = if (autoPlay) "자동재생" else "자동재생불가"

        // The global path is used once: copied into the log result and then cleared, so later
        // page_show logs do not repeat it.
        if (Global.getPath() != null && !Global.getPath().isNullOrBlank()) {
            actionBody.result = Global.getPath()
            Global.setPath(null)
        }

        val contentsBody = MenuNaviContentsBodyItem()
        contentsBody.episode_id = ""
        contentsBody.episode_resolution_id = ""
        contentsBody.type = "vod"
        contentsBody.title = clipBlockData.menuName.toString()

        builder
            .setPageId(pageId)
            .setActionId("page_show")
            .setActionBody(actionBody)
            .setContentsBody(contentsBody)
            .send()
    }

    /*
     * 아이템 뷰를 수정한다.
     */
    override fun updateItem(visibility: Int) {
        // Despite the name, this only switches the host activity's loading view.
        activity?.let {
            (it as BaseActivity).setLoadingVisibility(visibility)
        }
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }
    override fun getViewContext(): Context? {
        return context
    }

    override fun onQueryChanged(query: String?) {
    }

    /*
     * Back Key Event.
     */
    override fun onBackPressed(): Boolean {
        AppLog.debug(TAG, "onBackPressed()")

        // Returning false leaves back handling to the caller.
        return false
    }



    override fun onKeyPressed(keyCode: Int, event: KeyEvent) {
        AppLog.debug(TAG, "onKeyDown() $keyCode")

        when (keyCode) {
            // Unless audio mirroring is connected, a volume key unmutes the shared player; the
            // event is not consumed here.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                context?.run {
                    if (!AudioMirrorUtil.isAudioMirrorConnected(this)) {
                        val view: HttpMediaView? = ClipBlockListAdapter.mediaView
                        if (view != null) {
                            view.setMuted(false)
                        }
                    }
                }


            }
            else -> {}
        }
    }

    /*
     * Fragment onResume시점이다.
     */
    override fun refresh() {
        AppLog.debug(TAG, "onMyFragmentResume()")
    }

    /*
     * Configuration 변경.
     */
    override fun reload() {
        AppLog.debug(TAG, "onRotationChanged()")

        // Resets the app bar to style 1 and then refreshes the list.
        activity?.let {
            (it as BaseActivity).setAppBarStyle(1)
        }

        presenter.refreshRecyclerView()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (!isVisible)
            // Hiding the fragment pauses the shared player; showing it again does not resume
            // playback.
            pausePlayback()
    }

    /*
     * 아이템 리스트를 수정한다.
     */
    override fun removeItem(visibility: Int) {
        // Makes the empty view and the list mutually exclusive: the list is shown exactly when the
        // empty view is not VISIBLE.
        binding.apply {
            emptyContainer.visibility = visibility
            recyclerView.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * Delivered on the main thread; the fragment is registered in onCreateView and unregistered in
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(msg: ClipBlockMessage) {
        AppLog.debug(TAG, "onMessage(" + msg.what + ")")

        when (msg.what) {
            ClipBlockMessage.REREFRESH -> {
                presenter.notifyItems()
            }
            ClipBlockMessage.ROTATION -> {
                AppLog.debug(TAG, "onMessage():Message.ROTATION")

                // Scrolls to the current clip first so it stays in view through the orientation
                // change.
                binding.recyclerView.scrollToPosition(ClipBlockListAdapter.clipCount)

                activity?.apply {
                    savedOrientation = requestedOrientation

                    // SENSOR_LANDSCAPE means fullscreen is on: it is switched off and the
                    // orientation goes back to sensor on tablets or portrait on phones; any other
                    // value switches to fullscreen landscape.
                    if (savedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        updateConfiguration(
                            if (Utils2.isTablet2()) Configuration.ORIENTATION_LANDSCAPE
                            else Configuration.ORIENTATION_PORTRAIT,
                            false
                        )

                        requestedOrientation = if (Utils2.isTablet2()) {
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    } else {
                        updateConfiguration(Configuration.ORIENTATION_LANDSCAPE, true)

                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                }
            }
            ClipBlockMessage.MENU_SORT -> {
                msg.bundle?.let {
                    // When a bundle is present, sortType must be in it, or the !! throws.
                    val sortType = it.getString("sortType")!!
                    showSortDialog(sortType)
                }

            }
            ClipBlockMessage.MENU_ALL_PLAY -> {
                // Debounce: a press at 5400 ms after one accepted at 5000 ms is dropped; one at
                // 6000 ms or later passes.
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000){
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()

                // Set before playClip, so it stays true even when playClip stops at a popup or an
                // auth check.
                goSynop = true

                msg.bundle?.let {
                    playClip(it.getInt("position"), it.getBoolean("playOriginContent", false))
                }

            }
            ClipBlockMessage.MENU_PLAY -> {
                context?.run {
                    if (Global.getInstance().isPipMode) {
                        val recentApp = Intent("activityDestroy")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(recentApp)
                    }
                }

                val adapter = binding.recyclerView.adapter as ClipBlockAdapter
                // Plays the item at clipCount, not a position from the bundle; the bundle only
                // supplies the resolution id, with an empty string when it is missing.
                val item = adapter.getItem(ClipBlockListAdapter.clipCount) as ClipBlockVODItem?
                item?.let {
                    val epsdId: String = msg.bundle?.getString("episodeResolutionId") ?: ""
                    val list = listOf(epsdId, item)

                    if (item.content.watchLevel >= 19 && !NPSManager.isPaired()) {
                        showConnectPopup()
                        return
                    }

                    // Without a first adult auth, the dialog is shown only when currentStateValue
                    // is non-negative, and the request ends either way.
                    if (item.content.watchLevel >= 19 && !AdultIdentityAuth.hasFirstAdultAuth(context!!)) {
                        if (currentStateValue >= 0) {
                            showAdultAuthDialog(::callbackAdultAuthForStreamInfo, list)
                        }
                        return
                    }

                    var restrictedAge: Int? = Utils2.getRestrictedAge(context)
                    if (!Utils2.isAdultAuthorized(context))
                        restrictedAge = null

                    // Same restriction rule as playClip, but skipped while an auth is in progress;
                    // e.g. restriction 15, item 19, web age 12 starts a check, and a second
                    // MENU_PLAY before the callback plays the episode directly.
                    if (restrictedAge != null && !authInProgress && restrictedAge <= item.content.watchLevel && Global.getWebWatchAge().toInt() < item.content.watchLevel)
                    {
                        if (currentStateValue == -1) {
                            return
                        }
                        authInProgress = true
                        AdultIdentityAuth(
                            ::callbackAdultAuthForStreamInfo, list
                        ).checkAdultAuth(context!!, true)
                    } else {
                        // Without a restriction the presenter is asked for the episode synopsis,
                        // not the streaming info.
                        playEpisode(item.content.epsdId.toString(), item)
                    }
                }
            }
            ClipBlockMessage.MENU_ALERT ->
                showConfirmDialog(
                    msg.bundle?.getString("title") ?: "",
                    msg.bundle?.getString("message") ?: ""
                )
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers only once, because onCreateView can run again while the same instance stays
        // registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        binding = DataBindingUtil.inflate<EmptyListBinding>(
            inflater,
            R.layout.fragment_clip,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLog.debug(TAG, "onViewCreated()")

        super.onViewCreated(view, savedInstanceState)

        // Default orientation: sensor on tablets and portrait on phones; ROTATION and
        // setInteractive rely on this value.
        savedOrientation = if (Utils2.isTablet2())
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Starts the current clip at 1; onFocused later resets it to 0.
        ClipBlockListAdapter.clipCount = 1

        // Created after the binding exists, because the presenter uses it through getRecyclerView.
        presenter = ClipBlockPresenter(this)
    }

    override fun onResume() {
        super.onResume()

        AppLog.debug(TAG, "onResume()")
    }

    override fun onPause() {
        AppLog.debug(TAG, "onPause()")

        // Pauses the shared player before the base class handles the pause.
        pausePlayback()

        super.onPause()
    }

    override fun onStop() {
        super.onStop()

        AppLog.debug(TAG, "onStop()")
    }

    override fun onDestroy() {
        AppLog.debug(TAG, "onDestroy()")

        (activity as? BaseActivity)?.removeTopMenu2()

        // Stops the player before the presenter is destroyed, then unregisters from EventBus so no
        // message reaches the dead fragment.
        stopPlayback()
        presenter.destroy()

        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /*
     * Configuration 변경.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        AppLog.debug(TAG, "onConfigurationChanged() orientation[" + newConfig.orientation + "], goSynop[" + goSynop + "]")

        // When interactive, the layout is updated with goSynop as the fullscreen flag; otherwise
        // it is updated only if a sort dialog is open, which is dismissed first.
        if (isInteractive()) {
            updateConfiguration(newConfig.orientation, goSynop)
        } else if (dialog != null) {
            dialog!!.dismiss()

            updateConfiguration(newConfig.orientation, goSynop)
        }
    }
}
