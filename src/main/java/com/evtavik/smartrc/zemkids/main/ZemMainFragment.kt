/*
 * Hosts the kids home screen: a profile header, a horizontal GNB menu list and a container whose
 * content fragment the presenter swaps in through showFragment. The fragment acts as the
 * ZemMainView for ZemMainPresenter, which sends back GNB items, header refreshes and popups, while
 * taps on the header and list are forwarded to the presenter or open other activities. Shared
 * state lives in ZemHomeCommon and ProfileStore, which several methods both read and write. Call
 * order matters: onCreate reads the arguments and creates the presenter, onCreateView builds the
 * binding and adapter, and onViewCreated runs initView, which needs all of them. When paired and
 * not logged in, a Timer reloads the profile list periodically until onDestroy cancels it.
 */
package com.evtavik.smartrc.zemkids.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ZemKidsMainBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.data.GnbProfileInfo
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.main.base.ZemMainBaseFragment
import com.evtavik.smartrc.zemkids.main.home.ZemMainHomeFragment
import com.evtavik.smartrc.zemkids.main.home.default_.ZemHomeDefaultFragment
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.SpaceItemDecoration
import com.evtavik.smartrc.zemkids.main.list.items.GnbItem
import com.evtavik.smartrc.zemkids.my.ZemMyMainActivity
import com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup
import com.evtavik.smartrc.zemkids.search.android.ui.activity.ZemSearchNativeActivity
import java.util.Timer
import java.util.TimerTask

/**
 * Implements three roles: the presenter's view, the item listener of the GNB adapter, and the home
 * listener whose refresh request redraws the header.
 */
class ZemMainFragment : ZemMainBaseFragment(), ZemMainView,
    ItemAdapter.OnItemActionListener, ZemMainHomeFragment.HomeListener {

    /**
     * The argument keys here are also reused as Intent extra keys in openGnbDetail.
     * ARG_IS_BANNER_USE is only ever written to that Intent, never to the fragment arguments.
     */
    companion object Factory {
        private const val TAG = "ZemMainFragment"
        private const val ARG_IS_CHANGED_PROFILE_ID = "IS_CHANGED_PROFILE_ID"
        private const val ARG_KIDSZ_GNB_CD = "KIDSZ_GNB_CD"
        private const val ARG_MENU_ID = "MENU_ID"
        private const val ARG_IS_BANNER_USE = "IS_BANNER_USE"

        @JvmStatic
        fun newInstance(isChangedProfile: Boolean, gnbCode: String?, menuId: String?): ZemMainFragment {
            return ZemMainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_CHANGED_PROFILE_ID, isChangedProfile)
                    putString(ARG_KIDSZ_GNB_CD, gnbCode)
                    putString(ARG_MENU_ID, menuId)
                }
            }
        }

    }

    /**
     * Assigned in onCreateView. getViewContext and every header method read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ZemKidsMainBinding
    /**
     * Assigned in onCreate on both the offline and the online path.
     */
    private lateinit var presenter: ZemProfileView
    private lateinit var gnbAdapter: ItemAdapter
    /**
     * Set only by showFragment. The top-button click casts it to a concrete home fragment type, so
     * a fragment must have been shown before that click.
     */
    private lateinit var contentFragment: ZemMainBaseFragment
    /**
     * Created only in initView's default branch, and cancelled both before it is rescheduled and
     * in onDestroy.
     */
    private var reloadTimer : Timer? = null
    /**
     * Filled by setTicketGnbItem. openGnbDetail does nothing while it is null.
     */
    private var selectedGnbItem: GnbItem? = null

    /**
     * Kept so that dismissDialogs can detect an already showing popup and avoid stacking a second
     * one.
     */
    private var serverErrorPopup: TwoButtonPopup? = null

    private var isChangedProfile = false

    /**
     * Holds the masked screen size class. It stays null until the first applyScreenLayout call, so
     * that first call always counts as a change.
     */
    private var screenLayout: Int? = null

    // when set, the next automatic reload is skipped once
    var skipNextReload = true

    /**
     * Records whether the previous app bar offset callback reported an offset of zero or more,
     * meaning the header was fully expanded.
     */
    private var headerVisible = true

    private var gnbCode = ""

    private var menuId = ""

    fun setHeaderExpanded(expanded: Boolean) {
        binding.appbarLayout.setExpanded(expanded)
    }

    fun setHeaderVisibility(visibility: Int) {
        binding.header.llProfile.visibility = visibility
    }


    /**
     * Redraws the header for a profile id. "0" shows the signed-out default look. Any other id is
     * looked up in ZemHomeCommon.profileList, and when the list or the id is missing, only
     * llProfile is made visible and the rest stays unchanged.
     */
    private fun applyProfile(profileId: String) {
        setHeaderVisibility(View.VISIBLE)

        val profile = GnbProfileInfo()
        // Read before the "0" branch clears the shared list, so the else branch still sees the
        // current list.
        val profileList = ZemHomeCommon.profileList

        // 프로파일 리스트가 없는 비로그인 상태.
        // 디폴트 이미지 | 헤더에 값이 없어야 함. | 별값도 없어야 함.
        if (profileId == "0") {
            // The shared list is cleared so other readers of ZemHomeCommon treat the user as
            // having no profiles.
            ZemHomeCommon.profileList = null

            binding.header.ivProfile.setBackgroundResource(resolveDrawable(R.drawable.zemkids_m_gnb_nor_profile_default))
            binding.header.tvProfileName.visibility = View.GONE
            binding.header.tvProfileAge.visibility = View.GONE
            binding.header.ivProfileStar.visibility = View.GONE
            binding.header.tvButne.visibility = View.VISIBLE
        } else {
            profileList?.profiles?.run {
                find { profileId == it.profileId }?.run {
                    // chrterImgId must be a numeric string. Subtracting 1 turns it into a
                    // zero-based index, so "3" selects index 2 from ProfileStore.
                    profile.resId =  ProfileStore.getMainProfileIconResId(getViewContext(), chrterImgId.toInt() - 1)
                    profile.profile = this
                    profile.refresh()

                    // Publishes the selected profile through ZemHomeCommon.pageData for other code
                    // that reads it.
                    ZemHomeCommon.pageData = profile

                    binding.header.ivProfile.setBackgroundResource(ProfileStore.getProfileImageResId(getViewContext(), chrterImgId.toInt() - 1))
                    binding.header.tvProfileName.visibility = View.VISIBLE
                    binding.header.tvProfileAge.visibility = View.VISIBLE
                    binding.header.ivProfileStar.visibility = View.VISIBLE

                    binding.header.tvProfileName.text = profileNm
                    binding.header.tvButne.visibility = View.GONE

                    // The age is shown with the 세 suffix, so an ageY of 7 becomes "7세".
                    ZemNavigator.asTextView(binding.header.tvProfileAge).text = "${ageY}세"
                }
            }
        }
    }

    /**
     * Only hides the profile header. It is posted with runOnUiThread and is skipped when the
     * fragment has no activity.
     */
    override fun showLoadingIndicator() {
        AppLog.debug(TAG, "setHeaderVisibleGone()")
        activity?.runOnUiThread {
            setHeaderVisibility(View.GONE)
        }
    }

    /**
     * Re-reads the current ProfileStore.profileId at run time and redraws the header on the UI
     * thread.
     */
    override fun refreshContent() {
        activity?.runOnUiThread {
            val profileId = ProfileStore.profileId
            applyProfile(profileId)
        }
    }

    /**
     * Confirming with the checkbox ticked stores the current time under the key that canNavigate
     * later reads, which starts a new seven-day wait. Submitting hands the chosen profile to the
     * presenter, and a null profile is ignored.
     */
    private fun showRegisterPopup() {
        ProfileRegisterDialog.ProfileRegisterDialogBuilder(getViewContext())
            .setOnConfirmListener(object : ProfileRegisterDialog.ProfileRegisterConfirmListener {
                override fun onConfirm(dlg: ProfileRegisterDialog, checked: Boolean) {
                    if (checked) {
                        val curTimeMillis = System.currentTimeMillis()
                        SharedPrefUtil.putValue(getViewContext(), "TYPE_LONG_ZEM_INTRO_CHECKED_REGISTER_POPUP", curTimeMillis)
                    }

                    dlg.dismiss()
                }
            })
            .setOnSubmitListener(object : ProfileRegisterDialog.ProfileRegisterSubmitListener {
                override fun onSubmit(dlg: ProfileRegisterDialog, profileInfo: RespProfileList.Profile?, tabledName: String, ageChecked: Boolean) {
                    profileInfo?.let {
                        presenter.showProfilePopup(tabledName, it, dlg, ageChecked)
                    }
                }

            })
            .show()
    }

    /**
     * Returns true when it showed the register popup instead of allowing navigation. gotoActivity
     * opens the my-page screen only when this returns false.
     */
    override fun canNavigate(): Boolean {
        // 프로파일 추가 유도
        val curTimeMillis = System.currentTimeMillis()
        val checkedTimeMillis = SharedPrefUtil.getValue(getViewContext(), "TYPE_LONG_ZEM_INTRO_CHECKED_REGISTER_POPUP") as Long?
        if (isRegisterPopupExpired(curTimeMillis, checkedTimeMillis)) {
            showRegisterPopup()
            return true
        }

        return false
    }

    /**
     * The stored value must be present. Seven days is 604,800,000 ms, so a check stored at time T
     * expires once now minus T reaches that figure. A negative stored value never expires.
     */
    private fun isRegisterPopupExpired(curTimeMillis: Long, checkedTimeMillis: Long?): Boolean {
        val checked = checkedTimeMillis!!

        val duration: Long = 1000L * 60 * 60 * 24 * 7  // 7day
        return checked >= 0 && curTimeMillis - checked >= duration
    }

    /**
     * Despite its name, shows a popup with the reason and a single confirm button that only
     * dismisses it.
     */
    override fun showToast(reason: String) {
        TwoButtonPopup.TwoButtonPopupBuilder(getViewContext())
            .setFooterText(reason)
            .setSecondaryTextRes(R.string.confirm)
            .setOnSecondaryClickListener(PopupDismissListener())
            .show()

    }

    /**
     * Opens the detail screen for the last GNB item set by setTicketGnbItem. It passes
     * IS_HISTORY_BACK as true and then logs a click, whose target is "N" only for profile id "0".
     */
    fun openGnbDetail() {
        selectedGnbItem?.let { gnb ->
            val intent = Intent(getViewContext(), ZemDetailActivity::class.java).apply {
                putExtra(ARG_MENU_ID, gnb.menuId)
                putExtra("MENU_NM", gnb.menuNm)
                putExtra(ARG_IS_BANNER_USE, gnb.isBannerUse)
                putExtra(ARG_KIDSZ_GNB_CD, gnb.id)

                putExtra("IS_HISTORY_BACK", true)
            }

            startActivity(intent)

            MenuNaviBuilder()
                .setPageId("/category/zemkids")
                .setActionId("click.top_gnb.menu")
                .setActionBody(
                    MenuNaviActionBodyItem().apply {
                        menu_id = gnb.menuId
                        menu_name = gnb.menuNm
                        target = if (ProfileStore.profileId == "0") "N" else "Y"
                    }
                )
                .send()
        }
    }

    /**
     * Replaces the content in the activity's fragment manager, not in a child manager.
     * commitAllowingStateLoss lets the commit run even after state has been saved. The top button
     * is hidden for each new content fragment, and showing ZemMainHomeFragment resets
     * ZemHomeCommon.isLoggedIn, which the reload timer check in initView reads.
     */
    override fun showFragment(fragment: ZemMainBaseFragment) {
        contentFragment = fragment

        setTopBarVisibility(View.GONE)

        if (contentFragment is ZemMainHomeFragment) {
            ZemHomeCommon.isLoggedIn = false
        }

        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(binding.contentFragmentContainer.id, contentFragment)
            ?.commitAllowingStateLoss()
    }

    /**
     * Clears the adapter before submitting the new items. A position of -1 skips scrolling, and
     * any other value must be non-null.
     */
    override fun updateGnb(items: ArrayList<ListItem>, selectedPosition: Int?) {
        AppLog.debug(TAG, "updateGnb()")
        activity?.runOnUiThread {
            gnbAdapter.clear()
            gnbAdapter.submitItems(items)
            AppLog.debug(TAG, "selectedPosition = $selectedPosition")

            if (selectedPosition != -1) {
                binding.gnbRecyclerView.smoothScrollToPosition(selectedPosition!!)
            }
        }
    }

    /**
     * The detail screen opens only when isSingleTicket is exactly false. A null or true value only
     * stores the item for a later openGnbDetail.
     */
    override fun setTicketGnbItem(item: GnbItem?, isSingleTicket: Boolean?) {
        selectedGnbItem = item

        // 단수 티켓 있을때
        if (isSingleTicket == false) {
            openGnbDetail()
        }
    }

    override fun showNetworkErrorDialog() {
        ZemNavigator.showNetworkErrorDialog(getViewContext())
    }

    /**
     * Binds the background, the adapter and the header clicks. The search, profile and sub-info
     * buttons all check for an offline network first, while exit does not. The method then
     * branches on gnbCode.
     */
    private fun initView() {
        binding.clLayout.setBackgroundResource(resolveDrawable(R.drawable.zemkids_m_bg_kids_home_01))

        val recyclerView = ZemNavigator.asRecyclerView(binding.gnbRecyclerView)
        recyclerView.adapter = gnbAdapter

        binding.header.ivBtnGoSearch.setOnClickListener {
            if (ZemNavigator.isNetworkOffline()) {
                ZemNavigator.showNetworkErrorDialog(getViewContext())
                return@setOnClickListener
            }

            openSearch()
        }

        binding.header.ivBtnExit.setOnClickListener {
            exitApp()
        }

        binding.header.llProfile.setOnClickListener {
            if (ZemNavigator.isNetworkOffline()) {
                ZemNavigator.showNetworkErrorDialog(getViewContext())
                return@setOnClickListener
            }

            openProfile()
        }

        binding.header.btnSubInfo.setOnClickListener {
            if (ZemNavigator.isNetworkOffline()) {
                ZemNavigator.showNetworkErrorDialog(getViewContext())
                return@setOnClickListener
            }

            openGnbDetail()
        }

        // The cast depends on the pairing state: unpaired expects ZemHomeDefaultFragment and
        // paired expects ZemMainHomeFragment. Any other content type throws ClassCastException
        // here.
        binding.ivTop.setOnClickListener {
            if (!NPSManager.isPaired()) {
                (contentFragment as ZemHomeDefaultFragment).scrollToTop()
            } else {
                (contentFragment as ZemMainHomeFragment).scrollToTop()
            }
            it.visibility = View.GONE
        }

        // a GNB code given on entry opens that menu directly
        if (gnbCode != "-1") {
            // Direct-open branch: the header is drawn first, then the presenter selects a GnbItem
            // built only from the code. This branch skips the offset listener, the snapshot, the
            // banner setup and the timer.
            val profileId = ProfileStore.profileId
            applyProfile(profileId)
            val gnb = GnbItem(gnbCode)
            presenter.onItemSelected(gnb)
        } else {
            // notify that user's age is over 13
            val age: String = ProfileStore.loadProfileAge(getViewContext())
            // An empty age is skipped. An age of "14" posts the toast after 500 ms, while "13"
            // does not.
            if (age.isNotEmpty() && age.toInt() > 13) {
                Handler().postDelayed({ showOver13Toast() }, 500)
            }

            // Registered only in this branch and removed in onDestroy.
            binding.appbarLayout.addOnOffsetChangedListener(offsetListener)

            // Snapshots the stored profile values into these ZemHomeCommon fields. onResume reads
            // them back for its log line.
            ZemHomeCommon.selectedGnbCode = ProfileStore.loadProfileId(getViewContext())
            ZemHomeCommon.lastMenuId = ProfileStore.loadProfileImage(getViewContext())
            ZemHomeCommon.lastProfileId = ProfileStore.loadProfileName(getViewContext())
            ZemHomeCommon.lastGnbCode = ProfileStore.loadProfileAge(getViewContext())

            AppLog.debug(TAG, "initView() preProfileId = ${ZemHomeCommon.selectedGnbCode}, preProfileCharImgId = ${ZemHomeCommon.lastMenuId}, preProfileName = ${ZemHomeCommon.lastProfileId}, preProfileAge = ${ZemHomeCommon.lastGnbCode}")

            presenter.setBannerVisible(isChangedProfile)

            // periodic reload
            reloadTimer?.cancel()
            if (NPSManager.isPaired() && !ZemHomeCommon.isLoggedIn) {
                // The first tick fires immediately and is swallowed by skipNextReload, which
                // starts true. With a period of 600,000 ms the first real reload would happen
                // after ten minutes. Ticks run on the Timer thread and are posted to the UI
                // thread, and they are dropped when the fragment has no activity.
                val period = ZemHomeCommon.cacheExpireMillis

                reloadTimer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            activity?.runOnUiThread(AutoReloadTask(this@ZemMainFragment))
                        }
                    }, 0, period)
                }
            }
        }
    }

    override
    /**
     * Reads the arguments, then creates the presenter. When offline, it also shows the network
     * error dialog, presses back on the host activity and returns before the profile values are
     * logged.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.debug(TAG, "============onCreate============")
        arguments?.let {
            isChangedProfile = it.getBoolean(ARG_IS_CHANGED_PROFILE_ID, false)
            gnbCode = it.getString(ARG_KIDSZ_GNB_CD, "")
            menuId = it.getString(ARG_MENU_ID, "")
        }
        // When offline, this creates the presenter and returns early.
        if(ZemNavigator.isNetworkOffline()) {
            presenter = ZemMainPresenter(this)
            ZemNavigator.showNetworkErrorDialog(requireContext())
            (activity as ZemMainActivity).onBackPressed()
            return
        }

        val currentProfileId = ProfileStore.profileId
        AppLog.debug(TAG, "#currentProfileId = $currentProfileId")

        val respProfileList = ZemHomeCommon.profileList
        AppLog.debug(TAG, "#respProfileList = ${respProfileList?.result}")
        val respProfileRecommList = ZemHomeCommon.myStudyProfile
        AppLog.debug(TAG, "#respProfileRecommList = ${respProfileRecommList?.result}")

        presenter = ZemMainPresenter(this)
        AppLog.debug(TAG, "reload : $isChangedProfile")
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLog.debug(TAG, "onCreateView()")
        // Inflates fragment_new_zk_main with this fragment as the binding's view model. The
        // binding must exist before initView and getViewContext run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_zk_main, container, false)
        binding.setViewModel(this)

        ZemNavigator.asRecyclerView(binding.gnbRecyclerView).addItemDecoration(SpaceItemDecoration())
        // The adapter is created here, so initView can attach it to the list afterwards.
        gnbAdapter = ItemAdapter().apply {
            itemListener = this@ZemMainFragment
        }

        return binding.root
    }

    override
    /**
     * Runs initView only after both onCreate and onCreateView, because it needs the presenter, the
     * binding and the adapter.
     */
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLog.debug(TAG, "onViewCreated()")

        initView()
    }

    override
    /**
     * Stops future timer ticks and detaches the app bar listener. Removing a listener that was
     * never added, as in the direct-open branch, does nothing.
     */
    fun onDestroy() {
        super.onDestroy()

        reloadTimer?.cancel()
        reloadTimer = null
        binding.appbarLayout.removeOnOffsetChangedListener(offsetListener)
    }

    override
    /**
     * isActivityResumed comes from the base class. On the first paired resume, the flag is false,
     * so ZemMainSubFragment is shown and the flag is set; later paired resumes reload the profile
     * list instead. Any unpaired resume clears the flag, so the next paired resume shows the sub
     * fragment again.
     */
    fun onResume() {
        super.onResume()
        AppLog.debug(TAG, "onResume() #[before] isSTBConnected : ${ZemHomeCommon.isProfileChanged}")

        if (isActivityResumed) {
            if (NPSManager.isPaired()) {
                if (!ZemHomeCommon.isProfileChanged) {
                    ZemHomeCommon.isProfileChanged = true

                    showFragment(ZemMainSubFragment())

                    presenter.setBannerVisible(isChangedProfile)
                } else {
                    val preProfileId = ZemHomeCommon.selectedGnbCode
                    val preProfileCharImgId = ZemHomeCommon.lastMenuId
                    val preProfileName = ZemHomeCommon.lastProfileId
                    val preProfileAge = ZemHomeCommon.lastGnbCode
                    AppLog.debug(TAG, "onResume() preProfileId = $preProfileId, preProfileCharImgId = $preProfileCharImgId, preProfileName = $preProfileName, preProfileAge = $preProfileAge, currentProfileId = ${ProfileStore.profileId}, profileImgId = ${ProfileStore.profileImage}, currentProfileNm = ${ProfileStore.profileName}, profileAge = ${ProfileStore.profileAge}")

                    presenter.getProfileList(null, true)
                }
            } else {
                ZemHomeCommon.isProfileChanged = false
            }
        }

        AppLog.debug(TAG, "onResume() #[after] isSTBConnected : ${ZemHomeCommon.isProfileChanged}")
    }

    /**
     * A negative verticalOffset means the app bar is collapsing. The top button changes only when
     * the previous callback was not fully expanded. Example: offsets 0, -50, -80 keep it hidden at
     * -50 and show it at -80, and a return to 0 hides it. The check runs once for each matching
     * fragment in the activity's manager.
     */
    private val offsetListener: AppBarLayout.OnOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        activity?.supportFragmentManager?.fragments?.forEach { fragment ->
            if (fragment is ZemMainHomeFragment || fragment is ZemHomeDefaultFragment) {
                val visible = if (verticalOffset < 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (!headerVisible) {
                    this@ZemMainFragment.setTopBarVisibility(visible)
                }

                headerVisible = (verticalOffset >= 0)
            }
        }
    }

    fun setTopBarVisibility(visibility: Int) {
        // Any value other than VISIBLE, including INVISIBLE, hides the button.
        binding.ivTop.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    override
    fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // applyScreenLayout re-attaches this fragment only when the screen size class actually
        // changed.
        applyScreenLayout(newConfig)
    }

    // ItemAdapter.OnItemActionListener
    override
    /**
     * When online, only GnbItem taps are handled, and any other item type is ignored. Each tap is
     * logged before the presenter selects it, and the menuExpsPropCd "517" also clears the current
     * ticket name.
     */
    fun onItemAction(item: ListItem, action: Int, position: Int) {
        // When offline, the network error dialog shows instead of handling the item.
        if (ZemNavigator.isNetworkOffline()) {
            showNetworkErrorDialog()
            return
        }

        if (item is GnbItem) {
            MenuNaviBuilder()
                .setPageId("/category/zemkids")
                .setActionId("click.gnb.menu")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    menu_id = item.menuId
                    menu_name = item.menuNm
                })
                .send()

            if (item.menuExpsPropCd == "517") {
                ZemHomeCommon.currentTicketName = null
            }

            presenter.onItemSelected(item)
        }
    }

    override
    /**
     * With requestAuth, a ProfileStore status of 2 shows the deleted popup instead of opening the
     * my-page screen. Without requestAuth, the my-page screen opens only when canNavigate did not
     * show the register popup.
     */
    fun gotoActivity(requestAuth: Boolean, profileList: List<RespProfileList.Profile>?) {
        if (requestAuth) {
            val status = ProfileStore.checkProfileState(getViewContext(), profileList)
            if (status == 2) {
                ZemNavigator.showDeletedPopup(getViewContext(), true)
                return
            }
            ZemNavigator.openMyMain(getViewContext())
        } else if(!canNavigate()) {
            ZemNavigator.openMyMain(getViewContext())
        }
    }

    /**
     * Keeps only the size bits of screenLayout. When those bits differ from the last value, or on
     * the first call, the tablet cache is reset and this fragment is detached and attached again,
     * which rebuilds its view and so runs initView again. Returns whether that happened.
     */
    private fun applyScreenLayout(configuration: Configuration): Boolean {
        val screenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:${this.screenLayout}, new:${configuration.screenLayout}")

        var refresh = this.screenLayout == null || this.screenLayout != screenLayout

        this.screenLayout = screenLayout

        // re-attach this fragment when the screen size class changes
        if (refresh) {
            Utils2.resetTabletCache()
            activity?.supportFragmentManager?.let { manager ->
                manager.findFragmentById(id)?.run {
                    manager
                        .beginTransaction()
                        ?.detach(this)
                        ?.commitAllowingStateLoss()

                    manager.beginTransaction()
                        ?.setReorderingAllowed(false)
                }
            }
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.attach(this)
                ?.commitAllowingStateLoss()
        }

        return refresh
    }

    /**
     * Logs the search click, with target "N" for profile id "0", then opens the search activity.
     */
    fun openSearch() {
        MenuNaviBuilder()
            .setPageId("/category/zemkids")
            .setActionId("click.top_gnb.menu")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    menu_name = getString(R.string.zem_access_search)
                    target = if (ProfileStore.profileId == "0") "N" else "Y"
                }
            )
            .send()

        startActivity(Intent(getViewContext(), ZemSearchNativeActivity::class.java))
    }

    /**
     * With profile id "0", the click is logged as registering. An unpaired device then opens
     * ZemMyMainActivity with the go-to-main extras, and a paired one asks the presenter for the
     * profile list. Any other id opens the my-page screen.
     */
    fun openProfile() {
        val vodId = ProfileStore.profileId
        if (vodId == "0") {
            MenuNaviBuilder()
                .setPageId("/category/zemkids")
                .setActionId("click.top_gnb.menu")
                .setActionBody(
                    MenuNaviActionBodyItem().apply {
                        menu_name = getString(R.string.zem_profile_regist)
                        target = "N"
                    }
                )
                .send()

            if (!NPSManager.isPaired()) {
                startActivity(
                    Intent(requireContext(), ZemMyMainActivity::class.java).apply {
                        putExtra("IS_GOTO_MAIN", true)
                        putExtra("from_Where", 1)
                    }
                )
                return
            }

            presenter.getProfileList(true)
        } else {
            MenuNaviBuilder()
                .setPageId("/category/zemkids")
                .setActionId("click.top_gnb.menu")
                .setActionBody(
                    MenuNaviActionBodyItem().apply {
                        menu_name = getString(R.string.zem_profile_str)
                        target = "Y"
                    }
                )
                .send()

            ZemNavigator.openMyMain(getViewContext())
        }
    }

    /**
     * Logs the exit click. When end authorization is set, option popup 0 is shown; otherwise the
     * session is cleared on ZemMainActivity and the activity finishes.
     */
    fun exitApp() {
        MenuNaviBuilder()
            .setPageId("/category/zemkids")
            .setActionId("click.top_gnb.menu")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    menu_name = getString(R.string.zem_exit)
                    target = if (ProfileStore.profileId == "0") "N" else "Y"
                }
            )
            .send()

        val zemkids_end_authorized = Utils2.isZemKidsEndAuthorized(getViewContext())
        if (zemkids_end_authorized) {
            ZemNavigator.showOptionPopup(getViewContext(), 0)
        } else {
            (activity as ZemMainActivity).clearSessionData()
            activity?.finish()
        }
    }

    override
    /**
     * Returns null if reading lifecycleScope throws, so callers must handle a missing scope.
     */
    fun getCoroutineScope(): LifecycleCoroutineScope? {
        return try {
            lifecycleScope
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override
    /**
     * Valid only after onCreateView has set the binding.
     */
    fun getViewContext(): Context {
        return binding.root.context
    }

    override
    /**
     * Despite its name, shows a server error popup whose confirm button finishes the activity. It
     * returns early while an earlier popup is still showing.
     */
    fun dismissDialogs() {
        if (serverErrorPopup?.isShowing == true) return

        val reason = getString(R.string.zem_server_error_popup_title)

        serverErrorPopup = TwoButtonPopup.TwoButtonPopupBuilder(getViewContext())
            .setFooterText(reason)
            .setSecondaryTextRes(R.string.confirm)
            .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                override fun onClick(dlg: TwoButtonPopup) {
                    dlg.dismiss()
                    activity?.finish()

                }
            })
            .show()
    }


    override
    /**
     * Only request code 208 with RESULT_OK shows the pairing toast. Every other result is only
     * logged.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        AppLog.debug(TAG, "onActivityResult requestCode : $requestCode, resultCode : $resultCode")

        // pairing request result
        if (requestCode == 208 && resultCode == Activity.RESULT_OK) {
            Utils2.showCustomToast(getViewContext(), getString(R.string.pairing_nps_popup_request_stb_ok))
        }
    }

    override
    /**
     * HomeListener callback that redraws the header from the current profile id.
     */
    fun onRefreshRequested() {
        refreshContent()
    }

    /**
     * Runs on the UI thread for each timer tick. The first tick after skipNextReload is set only
     * clears the flag; every later tick asks the presenter to reload the profile list.
     */
    private class AutoReloadTask(private val fragment: ZemMainFragment) : Runnable {
        override
        fun run() {
            if (fragment.skipNextReload) {
                fragment.skipNextReload = false
            } else {
                AppLog.debug(TAG, "initView() :::: recommandation menu's auto reload (10min) ::::")

                fragment.presenter.getProfileList()
            }
        }
    }

    /**
     * Shared listener for popups whose button only closes the popup.
     */
    class PopupDismissListener : TwoButtonPopup.OnTwoButtonClickListener {
        override fun onClick(dlg: TwoButtonPopup) {
            dlg.dismiss()
        }
    }

    /**
     * Selects the item through the presenter and expands the app bar so the header is visible
     * again.
     */
    fun showGnbItem(gnb: GnbItem) {
        presenter.onItemSelected(gnb)
        setHeaderExpanded(true)
    }

    fun showOver13Toast() {
        Utils2.showCustomToast(getViewContext(), getString(R.string.zem_toast_over_13_age))
    }

    // tablet devices use their own drawables
    fun resolveDrawable(res: Int): Int {
        // Only these two drawables have tablet variants. On tablets any other id, and on phones
        // every id, is returned unchanged.
        var rscId = res

        if (Utils2.isTablet2()) {
            when (res) {
                R.drawable.zemkids_m_bg_kids_home_01 -> {
                    rscId = R.drawable.zemkids_t_bg_kids_home_01
                }

                R.drawable.zemkids_m_gnb_nor_profile_default -> {
                    rscId = R.drawable.zemkids_t_gnb_nor_profile_default
                }
            }
        }

        return rscId
    }

}
