/*
 * Shows a scrollable list of upcoming VOD items and reacts to ComingSoonMessage events posted on
 * EventBus, with ComingSoonPresenter doing the data and player work. Item clicks open a synopsis
 * through a local broadcast, and play requests ask the presenter for streaming info. Both pass
 * through the same gates first: pairing, a first adult authentication, and a restricted-age check
 * against the item's watch level. The selected position and the media view are shared through
 * static fields of ComingSoonListAdapter. The presenter is only created in onViewCreated, so
 * message handlers that use it depend on that having run. EventBus registration happens in
 * onCreateView and ends in onDestroy, or when a screen-size change rebuilds the view.
 */
package com.evtavik.smartrc.comingsoon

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
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.comingsoon.ComingSoonFragment.ComingSoonMessage.Companion.MSG_CLICK
import com.evtavik.smartrc.comingsoon.ComingSoonFragment.ComingSoonMessage.Companion.MSG_MSG_DIALOG
import com.evtavik.smartrc.comingsoon.ComingSoonFragment.ComingSoonMessage.Companion.MSG_PLAY
import com.evtavik.smartrc.comingsoon.ComingSoonFragment.ComingSoonMessage.Companion.MSG_RATING_CHANGED
import com.evtavik.smartrc.comingsoon.ComingSoonFragment.ComingSoonMessage.Companion.MSG_REFRESH
import com.evtavik.smartrc.comingsoon.ComingSoonFragment.ComingSoonMessage.Companion.MSG_ROTATE_SCREEN
import com.evtavik.smartrc.comingsoon.ComingSoonFragment.ComingSoonMessage.Companion.MSG_TOGGLE_ALARM
import com.evtavik.smartrc.comingsoon.ComingSoonFragment.ComingSoonMessage.Companion.MSG_TOGGLE_LIKE
import com.evtavik.smartrc.comingsoon.recycler.ComingSoonListAdapter
import com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder
import com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem
import com.evtavik.smartrc.databinding.FragmentComingsoonBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileAgreementDto
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AgreementPrefs
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ComingSoonFragment(override var params: ComingSoonParams? = null) : AbsBaseFragment(), ComingSoonView {
    private val TAG = "ComingSoonFragment"

    private lateinit var binding:FragmentComingsoonBinding
    private lateinit var presenter:ComingSoonPresenter

    /**
     * Set to true just before the playback path starts an adult-auth check, and reset by
     * callbackAdultAuthForStreamInfo.
     */
    private var authInProgress = false
    /**
     * Holds the elapsedRealtime of the last MSG_CLICK that was accepted; MSG_CLICK uses it to drop
     * clicks that arrive within 1000 ms.
     */
    private var lastClickTime = 0L
    /**
     * Holds (alarm flag, position) for an alarm toggle. It is cleared once the presenter has been
     * told, either directly in MSG_TOGGLE_ALARM or in the push-agreement success callback.
     */
    private var pendingAuth: kotlin.Pair<Boolean, Int>? = null // 약관 동의 후 재시도용

    /**
     * Null until the first configuration change, so the first call only records the size class and
     * never triggers a rebuild.
     */
    private var lastScreenLayout: Int? = null
    /**
     * Compares only the SCREENLAYOUT_SIZE bits with the previous value. When they differ, it
     * detaches and re-attaches this fragment so the view is rebuilt. It returns true in that case
     * so onConfigurationChanged skips its orientation handling.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(configuration: Configuration): Boolean {
        val newScreenType = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${configuration.screenLayout}")
        // Example: a previous value of null gives false. A previous value of SIZE_NORMAL with a
        // new value of SIZE_LARGE gives true.
        val needReset = lastScreenLayout?.let { it != newScreenType } == true
        lastScreenLayout = newScreenType

        if (needReset) {
            Utils2.resetTabletCache()

            val manager = activity?.supportFragmentManager
            val fragment = manager?.findFragmentById(id)
            if (fragment != null) {
                (activity as? BaseActivity)?.let{
                    val topMenu = it.topMenu
                    // Removes the top menu only if it carries the same title that onViewCreated
                    // and setInteractive install, so menus belonging to other screens are left
                    // alone.
                    if(topMenu != null && topMenu.title == "공개예정") {
                        (activity as? BaseActivity)?.removeTopMenu2()
                    }
                }

                // Unregistering here means messages are not handled while the fragment is
                // detached. onCreateView registers again when the attach rebuilds the view.
                EventBus.getDefault().unregister(this)
                // commitAllowingStateLoss lets the rebuild go ahead even after the state has been
                // saved. Re-attaching runs onCreateView and onViewCreated again, which creates a
                // fresh presenter.
                manager?.beginTransaction()?.detach(fragment)?.commitAllowingStateLoss()
                manager?.beginTransaction()?.setReorderingAllowed(false)
            }

            // The attach is committed even when findFragmentById found nothing, so this fragment
            // is always re-attached once a size change is seen.
            manager?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
        }

        return needReset
    }

    /**
     * Replaced in onViewCreated and by MSG_ROTATE_SCREEN; it holds the activity's requested
     * orientation.
     */
    private var orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

    /**
     * On success it stores the item's watch level as the global age and opens the synopsis. A
     * false result does nothing, so the click is simply dropped.
     */
    private fun callbackAdultAuth(result: Boolean, userInfo: List<Any?>?) {
        AppLog.debug(TAG, "callbackAdultAuth() : " + result)

        // userInfo must be [UpdateParams, ComingsoonVODItem], the order built as extra in onItemClicked. A
        // wrong shape or failed cast drops the request silently.
        if (result && userInfo != null && userInfo.size == 2) {
            try {
                val params = userInfo[0] as UpdateParams
                // The age is stored as a string, for example watchLevel 19 becomes "19".
                Global.setAge("" + (userInfo[1] as ComingsoonVODItem).contents.watchLevel)
                sendSynopsisBroadcast(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 재생 요청 시 성인 인증 결과 처리
    private fun callbackAdultAuthForStreamInfo(result: Boolean, userInfo: List<Any?>?) {
        AppLog.debug(TAG, "callbackAdultAuth() : $result")
        // This is cleared before the result is checked, so a failed or cancelled authentication
        // also ends the in-progress state.
        authInProgress = false
        // userInfo must be [String key id, ComingsoonVODItem], as built in MSG_PLAY.
        if (result && userInfo != null && userInfo.size == 2) {
            try {
                val keyId = userInfo[0] as String
                Global.setAge("" + (userInfo[1] as ComingsoonVODItem).contents.watchLevel)
                notifyEpisodeSelected(keyId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Looks up the clicked item, builds UpdateParams for it, and either opens the synopsis or
     * first routes through pairing or adult authentication. A null item does nothing.
     */
    private fun onItemClicked(position:Int) {
        val adapter = binding.recyclerView.adapter as ComingSoonListAdapter

        val item = adapter.getItem(position) as ComingsoonVODItem?

        item?.let {
            val seriesId = it.contents.epsodeId
            val episodeId = it.contents.episodeResolutionId

            val params = UpdateParams(seeingPath = "519")

            // The series id is checked first, so when both ids are present type 1 with the series
            // id wins. When both are blank, synopsisType and keyId keep their UpdateParams
            // defaults.
            if(!seriesId.isNullOrBlank()) {
                params.synopsisType = 1
                params.keyId = seriesId
            } else if(!episodeId.isNullOrBlank()) {
                params.synopsisType = 2
                params.keyId = episodeId
            }

            val extra: List<Any> = listOf(params, it)

            // Content rated 19 or higher needs both pairing and a first adult authentication. Each
            // failing check shows a popup and ends the click; a successful authentication resumes
            // it through callbackAdultAuth.
            if(it.contents.watchLevel >= 19) {
                if (!NPSManager.isPaired()) {
                    showPairingGuidePopup()
                    return
                }

                if(!AdultIdentityAuth.hasFirstAdultAuth(context!!)) {
                    showAdultAuthDialog(::callbackAdultAuth, extra)
                    return
                }
            }

            // This is null unless the user is adult-authorized; a null value skips all age checks
            // and opens the synopsis at once.
            val adult: Int? = Utils2.getRestrictedAge(context).takeIf { Utils2.isAdultAuthorized(context) }

            adult?.let { restrictedAge ->
                if(restrictedAge > it.contents.watchLevel) {
                    sendSynopsisBroadcast(params)
                } else {
                    val age = Global.getWebWatchAge()

                    if(age.toInt() < it.contents.watchLevel) {
                        val adultAuth = AdultIdentityAuth(::callbackAdultAuth, extra)

                        adultAuth.checkAdultAuth(context!!, true)
                    } else {
                        sendSynopsisBroadcast(params)
                    }
                }
            } ?: run {
                sendSynopsisBroadcast(params)
            }
        }

    }

    /**
     * The id may be an empty string when MSG_PLAY carried no episode id; the presenter receives it
     * unchanged.
     */
    private fun notifyEpisodeSelected(episodeId: String) {
        presenter.requestStreamingInfo2(episodeId)
    }

    /**
     * LocalBroadcastManager delivers the intent only to receivers registered in this process.
     * Afterwards the content start time is cleared and the loading view is hidden.
     */
    private fun sendSynopsisBroadcast(params:UpdateParams) {
        val intent = Intent("com.evtavik.smartrc.action.GO_SYNOP")
        intent.putExtra("GO_SYNOP_EXTRA", params)

        val broadcastManager = LocalBroadcastManager.getInstance(context!!)
        broadcastManager.sendBroadcast(intent)

        MenuNaviData.getInstance().clearContentStartTime()
        // removeItemAt passes its argument straight to setLoadingVisibility, so this hides the
        // loading view.
        removeItemAt(View.GONE)
    }

    /**
     * When the builder returns null, no dialog is shown and nothing else happens.
     */
    private fun showInfoDialog(title:String, message:String) {
        val dialog = CommonDialog.Builder().create(context)

        dialog?.let {
            it.setTitle(title)
                .setDescription(message)
                .setSecondButton("확인") { d ->
                    AppLog.debug(TAG, "click cancel")
                    d.dismiss()
                }
                .show4()
        }
    }

    /**
     * The callback and extra reach AdultIdentityAuth only if the user confirms; cancelling drops
     * the pending click or play request.
     */
    private fun showAdultAuthDialog(callback:(Boolean, List<Any?>?) -> Unit, extra:List<Any>) {
        val dialog = CommonDialog.Builder().create(context)

        dialog?.let {
            it.setTitle("성인 인증")
                .setDescription(
                    "성인 인증이 필요합니다.\n인증하시겠습니까?")
                .setFirstButton(
                    "취소") { d ->
                    AppLog.debug(TAG, "click cancel")
                    d.dismiss()
                }
                .setSecondButton(
                    "확인") { d ->
                    AppLog.debug(TAG, "click ok")

                    val adultIdentityAuth = AdultIdentityAuth(callback, extra)
                    adultIdentityAuth.checkAdultAuth(context!!)

                    d.dismiss()

                }
                .show4()
        }
    }

    /**
     * Logs a page_show event for the popup first, and each button logs its own click event before
     * acting.
     */
    private fun showPairingGuidePopup() {
        val builder = MenuNaviBuilder()

        val ActionBodyItem = MenuNaviActionBodyItem()
        ActionBodyItem.result = "/scheduled"
        ActionBodyItem.category = "연결안내"

        builder.setActionId("page_show").setPageId("/connect_popup").setActionBody(ActionBodyItem).send()

        val dialog = CommonDialog.Builder().create(context)

        dialog?.let {
            // For a terminated set-top box connection, this message is set in addition to the
            // title and description below.
            if (NPSManager.isTerminatedStbConnected()) {
                it.setMessage(getString(R.string.pairing_nps_guide_popup_terminated_desc))
            }
            it.setTitle(getString(R.string.pairing_nps_guide_gnb))
                .setDescription(getString(R.string.pairing_nps_guide_popup))
                .setFirstButton(
                    getString(R.string.player_popup_cancel)
                ) { d: CommonDialog ->
                    AppLog.debug(TAG, "click cancel")

                    val builder = MenuNaviBuilder()

                    val ActionBodyItem = MenuNaviActionBodyItem()
                    ActionBodyItem.result = "취소"
                    ActionBodyItem.category = "연결안내"

                    builder.setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(ActionBodyItem).send()

                    d.dismiss()

                }
                .setSecondButton(
                    getString(R.string.pairing_popup_do_connect)
                ) { d: CommonDialog ->
                    AppLog.debug(TAG, "click connect")

                    val builder = MenuNaviBuilder()

                    val ActionBodyItem = MenuNaviActionBodyItem()
                    ActionBodyItem.result = "btv연결하기"
                    ActionBodyItem.category = "연결안내"

                    builder.setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(ActionBodyItem).send()

                    val intent = Intent(context, PairingActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // Started from the activity, so the result for request code 208 goes to the
                    // activity's onActivityResult, not to this fragment.
                    activity?.startActivityForResult(intent, 208)
                    d.dismiss()
                }
                .show4()
        }

    }

    private fun showUpdateNotificationDialog() {
        val dialog = CommonDialog.Builder().create(context)

        dialog?.let {
            it.setTitle("작품 업데이트 알림")
                .setDescription("알림을 설정하시면\n본편 업데이트 시 알려드립니다.\n설정을 변경하여 알림을 받으시겠습니까?")
                .setFirstButton(
                    "취소") { d ->
                    AppLog.debug(TAG, "click cancel")
                    d.dismiss()
                }
                .setSecondButton(
                    "알림 받기") { d ->
                    AppLog.debug(TAG, "click connect")

                    // The dialog closes before the agreement request is sent. If the request
                    // fails, pendingAuth stays set until the next MSG_TOGGLE_ALARM overwrites it.
                    d.dismiss()
                    ProfileManager.upatePushAgreementState(ProfileAgreementDto("1", "1", "1"), object:
                        IProfileCallback {
                        override fun onSuccess(result: Any?) {
                            // 약관 갱신 성공 후 중단된 작업(alarm 토글) 재개
                            pendingAuth?.let { pending ->
                                presenter.onAlarmToggled(pending.first, pending.second)
                                pendingAuth = null
                            }
                        }
                        override fun onFailure(errorCode: String?, errorMsg: String?) {
                        }
                    })
                }
                .show4()
        }
    }

    /**
     * Returns null when the position has no bound holder, for example when it is off screen, or
     * when the holder is of another type.
     */
    override fun getItemAt(position: Int): ComingsoonVodViewHolder?  {
        return try {
            binding.recyclerView.findViewHolderForAdapterPosition(position) as ComingsoonVodViewHolder?
        } catch (e: Exception) {
            null
        }
    }

    override fun setInteractive(interactive: Boolean) {
        super.setInteractive(interactive)

        // Fullscreen state is read from the holder at the shared selected position; with no holder
        // bound there, the screen is treated as not fullscreen.
        val holder = getItemAt(ComingSoonListAdapter.selectedTag)
        val isFullscreen = holder?.isFullScreen() ?: false

        if(interactive && !isFullscreen)
            (activity as BaseActivity?)?.setAppBarStyle(1)

        if(interactive) {
            (activity as BaseActivity?)?.let {

                val topTitle = TopMenuView.TitleInfo(7, "공개예정")

                // The when's value is unused. A menu of type 7 is left as is, type 1 gets the
                // title menu added, any other type is replaced, and with no menu at all one is
                // added.
                it.topMenu?.let {menu ->
                    when {
                        menu.type == 7 -> true
                        menu.type == 1 -> {
                            it.addTopMenuWithTitle(topTitle.type, topTitle.title)
                            true
                        }
                        else -> {
                            it.changeTopMenu2(topTitle)
                            true
                        }
                    }
                } ?: run {
                    it.addTopMenuWithTitle(topTitle.type, topTitle.title)
                }
            }

        } else {
            binding.recyclerView.stopScroll()
        }
    }

    /**
     * Resets the selection to the first item and scrolls to the top before the presenter
     * re-notifies its items.
     */
    override fun onFocused() {
        ComingSoonListAdapter.selectedTag = 0
        binding.recyclerView.stopScroll()
        binding.recyclerView.scrollToPosition(0)

        (activity as BaseActivity).setLoadingVisibility(View.GONE)
        presenter.notifyItems()
    }

    /**
     * The selected position is stored in the adapter's static field before the refresh, so holders
     * can compare against it when rebound.
     */
    override fun notifyItemChanged(position: Int) {
        ComingSoonListAdapter.selectedTag = position
        presenter.refreshRecyclerView()
    }

    fun pausePlayer() {
        ComingSoonListAdapter.mediaView?.pause()
    }

    fun stopPlayer() {
        ComingSoonListAdapter.mediaView?.stop()
    }

    /**
     * The position argument is used as a View visibility constant for the activity's loading view.
     */
    override fun removeItemAt(position: Int) {
        (activity as BaseActivity?)?.setLoadingVisibility(position)
    }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val viewContext: Context?
        get() = context

    /**
     * Here too the argument is a visibility constant: VISIBLE shows the empty container and hides
     * the list, while any other value hides the container and shows the list.
     */
    override fun insertItemAt(position: Int) {
        binding.emptyContainer.visibility = position
        binding.recyclerView.visibility = if(position == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Consumes Back only when the selected holder is fullscreen, leaving fullscreen through its
     * orientation toggle. Otherwise it returns false so the caller handles Back.
     */
    override fun onBackPressed(): Boolean {
        val holder = getItemAt(ComingSoonListAdapter.selectedTag)

        return if(holder?.isFullScreen() ?: false) {
            holder?.toggleScreenOrientation2()
            true
        } else {
            false
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug(TAG, "onConfigurationChanged()")

        // When a size change has just triggered a rebuild, the old holder and layout no longer
        // apply, so orientation handling stops here.
        if (applyScreenLayoutAndRefreshIfNeeded(newConfig)) return

        val orientation = newConfig.orientation

        val holder = getItemAt(ComingSoonListAdapter.selectedTag)
        val isFullscreen = holder?.isFullScreen() ?: false

        updateConfiguration(orientation, isFullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The isRegistered check is needed because onCreateView runs again after a re-attach, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comingsoon, container, false)

        return binding.root
    }

    override fun onDestroy() {
        (activity as BaseActivity?)?.let {
            it.setTopMenuBackgroundGradient(false)
            it.removeTopMenu2()
            it.setLoadingVisibility(View.GONE)
        }

        stopPlayer()
        presenter.destroy()
        // Unregistering here ends message delivery for this instance; the player is stopped and
        // the presenter destroyed before this.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * ThreadMode.MAIN delivers every message on the main thread, so the handlers below work with
     * views and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(msg: ComingSoonMessage) {
        AppLog.debug(TAG, "onMessage(${msg.what})")

        when(msg.what) {
            MSG_REFRESH -> {
                presenter.notifyItems()
            }
            MSG_ROTATE_SCREEN -> {
                // If the fragment is no longer attached to an activity, rotation requests are
                // ignored.
                val activity = activity ?: return

                AppLog.debug(TAG, "onRotationClick(), current Orientation = ${activity.requestedOrientation}")
                orientation = activity.requestedOrientation
                // Any requested orientation other than sensor-landscape switches to fullscreen
                // landscape. Otherwise fullscreen ends: tablets return to sensor orientation with
                // a landscape layout, and phones return to portrait.
                if(orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    // Layout is updated before the orientation request. onConfigurationChanged may
                    // then run updateConfiguration again with the actual orientation.
                    updateConfiguration(Configuration.ORIENTATION_LANDSCAPE, true)
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    updateConfiguration(if(Utils2.isTablet2()) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT, false)
                    activity.requestedOrientation = if(Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            MSG_TOGGLE_LIKE -> {
                // A like requires pairing, whereas an alarm toggle below accepts either pairing or
                // a connected profile.
                if(!NPSManager.isPaired()) {
                    showPairingGuidePopup()
                    return
                }

                val bundle = msg.params ?: return
                val position = bundle.getInt("position")
                presenter.onLikeClicked(position)
            }

            MSG_TOGGLE_ALARM -> {
                if(!NPSManager.isPaired() && !ProfileManager.isProfileConnected()) {
                    showPairingGuidePopup()
                    return
                }

                val isAgreement = AgreementPrefs.isPushInfoAgreed(context)
                val bundle = msg.params
                bundle?.let {
                    // Each alarm message replaces any earlier pending pair. A message without a
                    // bundle keeps the earlier one.
                    pendingAuth = Pair(it.getBoolean("alarm"), it.getInt("position"))
                }

                // Example: if the user has agreed, the toggle is applied at once. If not, turning
                // an alarm off (false) is applied without asking, while turning it on shows the
                // agreement dialog and resumes after a successful update.
                if(isAgreement) {
                    pendingAuth?.let {
                        presenter.onAlarmToggled(it.first, it.second)
                        pendingAuth = null
                    } ?: return
                } else {
                    pendingAuth?.let {
                        if(!it.first) {
                            presenter.onAlarmToggled(it.first, it.second)
                            pendingAuth = null
                            return
                        }
                    }

                    showUpdateNotificationDialog()
                }
            }

            MSG_CLICK -> {
                // Example: a click at 5000 ms is accepted, one at 5600 ms is dropped, and one at
                // 6100 ms is accepted. Dropped clicks do not move the timestamp.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
                lastClickTime = SystemClock.elapsedRealtime()

                val bundle = msg.params ?: return

                val position = bundle.getInt("position")
                onItemClicked(position)
            }

            MSG_PLAY -> {
                context?.let {
                    // In PiP mode, an activityDestroy broadcast is sent before playback is
                    // requested.
                    if(Global.getInstance().isPipMode) {
                        val intent = Intent("activityDestroy")
                        LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                    }
                }

                val adapter = binding.recyclerView.adapter as ComingSoonListAdapter
                // The item comes from the shared selected position, not from a position in the
                // message.
                val item = adapter.getItem(ComingSoonListAdapter.selectedTag) as ComingsoonVODItem?
                item?.let { vodItem ->
                    val episodeId = msg.params?.getString("episodeResolutionId") ?: ""
                    val extra: List<Any> = listOf(episodeId, vodItem)
                    val params = UpdateParams(seeingPath = "519")
                    if (episodeId.isNotEmpty()) {
                        params.keyId = episodeId
                    }

                    // 19세 이상 콘텐츠는 페어링이 필요
                    if (vodItem.contents.watchLevel >= 19 && !NPSManager.isPaired()) {
                        showPairingGuidePopup()
                        return
                    }

                    // 최초 성인 인증 전이면 인증 안내
                    if (vodItem.contents.watchLevel >= 19 && !AdultIdentityAuth.hasFirstAdultAuth(context!!)) {
                        // With requestCode at its default of -1, no dialog is shown and the play
                        // request ends here.
                        if(requestCode >= 0) {
                            showAdultAuthDialog(::callbackAdultAuthForStreamInfo, extra)

                        }
                        return
                    }

                    // 시청 제한 연령이 설정된 경우 연령 확인
                    val adult: Int? = Utils2.getRestrictedAge(context).takeIf { Utils2.isAdultAuthorized(context) }
                    adult?.let {
                        // Streaming info is requested directly only when the restricted age is
                        // above the content's watch level.
                        if (it > vodItem.contents.watchLevel) {
                            notifyEpisodeSelected(episodeId)
                        } else {
                            val age = Global.getWebWatchAge()
                            if (age.toInt() < vodItem.contents.watchLevel) {
                                // With requestCode at -1, the play request is dropped without
                                // starting an authentication check.
                                if(requestCode != -1) {
                                    authInProgress = true
                                    val adultAuth = AdultIdentityAuth(
                                        ::callbackAdultAuthForStreamInfo,
                                        extra
                                    )
                                    adultAuth.checkAdultAuth(context!!, true)
                                } else {
                                    return
                                }
                            } else {
                                notifyEpisodeSelected(episodeId)
                            }
                        }
                    } ?: run {
                        notifyEpisodeSelected(episodeId)
                    }
                }

            }

            MSG_MSG_DIALOG -> {
                // Missing keys show as empty title or message text.
                val title = msg.params?.getString("title") ?: ""
                val message = msg.params?.getString("message") ?: ""
                showInfoDialog(title, message)
            }

            MSG_RATING_CHANGED -> {
                val bundle = msg.params ?: return
                // Both the bundle and the refreshRating string are required; the rating is applied
                // to the currently selected position.
                val refreshRating = bundle.getString("refreshRating") ?: return

                val selectedTag = ComingSoonListAdapter.selectedTag

                presenter.onRatingChanged(refreshRating, selectedTag)
            }
        }
    }

    /**
     * The player is paused before the superclass's onPause runs, and scrolling stops after it.
     */
    override fun onPause() {
        pausePlayer()
        super.onPause()
        binding.recyclerView.stopScroll()
    }

    /**
     * Scrolls the selected item to the top, sets the loading view, locks scrolling while
     * fullscreen, and adjusts the system UI, app bar style and bottom container to match the mode.
     */
    private fun updateConfiguration(orientation: Int, isFullscreen: Boolean) {
        AppLog.debug(TAG, "updateConfiguration() $orientation, $isFullscreen")

        val activity = activity as? BaseActivity
        val layoutManager = presenter.getLayoutManager()

        val selectedTag = ComingSoonListAdapter.selectedTag

        layoutManager.scrollToPositionWithOffset(selectedTag, 0)
        // Example: selectedTag 3 when not fullscreen gives VISIBLE; selectedTag 0, or any position
        // while fullscreen, gives GONE.
        removeItemAt(if (isFullscreen || ComingSoonListAdapter.selectedTag == 0) {
            View.GONE
        } else {
            View.VISIBLE
        })

        presenter.getLayoutManager().setScrollEnabled(!isFullscreen)
        MediaUtils.adjustSystemUiForCode(this.activity, orientation)
        activity?.setAppBarStyle(if(isFullscreen) 4 else 1)
        activity?.setBottomContainerVisibility(if(isFullscreen) View.GONE else View.VISIBLE)


        binding.root.requestLayout()

        // The list is refreshed only when leaving or staying out of fullscreen, so a playing
        // fullscreen holder is not rebound.
        if(!isFullscreen) {
            presenter.refreshRecyclerView()
        }
    }

    override fun reload() {
        presenter.refreshRecyclerView()
        (activity as BaseActivity?)?.setAppBarStyle(1)
    }

    override fun refresh() {

    }

    /**
     * Creates and starts the presenter; handlers that use presenter rely on this running first. It
     * also resets the selection to the first item and installs the top menu and app bar style.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orientation = if(Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ComingSoonListAdapter.selectedTag = 0

        presenter = ComingSoonPresenter(this)
        presenter.start()

        (activity as BaseActivity?)?.let {
            it.setTopMenuBackgroundGradient(true)
            it.addTopMenuWithTitle(7, "공개예정")
            it.setAppBarStyle(1)
        }

        MenuNaviBuilder()
            .setPageId("/scheduled")
            .setActionId("page_show")
            .send()
    }

    override fun onQueryChanged(query:String?) {

    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if(!isVisible) {
            pausePlayer()
        }
    }

    /**
     * Reacts only to volume-up and volume-down. It unmutes the shared media view unless audio
     * mirroring is connected, and does nothing when there is no context or media view.
     */
    override fun onKeyPressed(keyCode: Int, event: KeyEvent) {
        AppLog.debug(TAG, "onKeyDown() $keyCode")

        val context = context ?: return

        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return
        if (AudioMirrorHelper.helper.isAudioMirrorConnected(context)) return

        val view = ComingSoonListAdapter.mediaView ?: return
        view.setMuted(false)
    }

    /**
     * Holds the optional episode and series ids this fragment can be created with, through the
     * overridden params property.
     */
    data class ComingSoonParams(
        var episodeId:String? = null,
        var seriesId:String? = null
    )

    /**
     * what selects a branch in onMessage, and the default of -1 matches none. The params keys
     * depend on what: "position" for like and click, "alarm" plus "position" for alarm,
     * "episodeResolutionId" for play, "title" and "message" for the dialog, and "refreshRating"
     * for rating changes.
     */
    class ComingSoonMessage(
        val what: Int = -1, var params: Bundle? = null
    ) {
        companion object {
            const val MSG_REFRESH = 1
            const val MSG_ROTATE_SCREEN = 2
            const val MSG_TOGGLE_LIKE = 3
            const val MSG_TOGGLE_ALARM = 4
            const val MSG_CLICK = 5
            const val MSG_PLAY = 6
            const val MSG_MSG_DIALOG = 7
            const val MSG_RATING_CHANGED = 8
        }
    }

    companion object ComingSoonStatics {
        /**
         * A static value shared by every instance and read only by MSG_PLAY. While it stays at -1,
         * the adult-authentication steps of a play request end without prompting.
         */
        var requestCode = -1
    }
}
