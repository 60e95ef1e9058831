/*
 * Drives the kids home screen. It loads the profile list, menu data and monthly purchases on
 * background threads, then decides which fragment and navigation (GNB) bar the view shows.
 * setBannerVisible is the entry point. It compares a cached profile snapshot in ZemHomeCommon with
 * what ProfileStore holds, then either redraws from cached menu data or fetches the profile list
 * through getProfileList. getProfileList reconciles the stored profile with the server list, calls
 * applyProfileResult when no valid profile remains, and calls refreshViews when
 * profileSwitchPending is set. Most state is shared through the ZemHomeCommon and ProfileStore
 * singletons, so call order matters.
 */
package com.evtavik.smartrc.zemkids.main

import android.content.Context
import com.evtavik.smartrc.R
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.KesService
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.category.ZemMainCategoryFragment
import com.evtavik.smartrc.zemkids.main.category.tab.ZemMainCategoryTabFragment
import com.evtavik.smartrc.zemkids.main.home.ZemMainHomeFragment
import com.evtavik.smartrc.zemkids.main.home.default_.ZemHomeDefaultFragment
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.items.GnbItem
import com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as presenter for ZemMainView and as its own ZemProfileView. The nested callback and
 * listener classes report back through this instance.
 */
class ZemMainPresenter(private val view: ZemMainView) : ZemHomeDataHelper(), ZemProfileView {
    /**
     * Seeded on each setBannerVisible call from its argument, with null counting as false. When
     * true, the profile list is fetched; when false, the screen is redrawn from cached data.
     */
    private var needsRefresh = false
    /**
     * Set by getProfileList when the profile list or the cached snapshot differs. A true value
     * makes getProfileList call refreshViews, and refreshViews resets it to false.
     */
    var profileSwitchPending = false
    /**
     * Guards showNoProfilePopup so that only one no-profile popup is open at a time;
     * ProfileAlertListener sets it back to null when its button is clicked.
     */
    var profilePopup: TwoButtonPopup? = null

    companion object {
        private const val TAG = "ZemMainPresenter"
    }

    /**
     * Acts on the state number returned by checkProfileState for the current profile list. Any
     * number other than 1, 2 or 3 does nothing.
     */
    private fun applyProfileResult(resultCode: String) {
        when (ProfileStore.checkProfileState(view.getViewContext(), ZemHomeCommon.profileList?.profiles)) {
            1 -> {
                ZemHomeCommon.isKidsMode = true
                ProfileStore.saveProfile(view.getViewContext(), null)
                // getProfileList passes "0000" from its success branch, so state 1 there always
                // opens the profile manager. With any other code, adult mode is first reset
                // through canNavigate, and the profile manager opens only when adult mode was off.
                if (resultCode != "0000") {
                    if (ZemHomeCommon.isAdultMode) {
                        view.canNavigate()
                        ZemHomeCommon.isAdultMode = false
                    } else {
                        ZemNavigator.gotoProfileManager(view.getViewContext(), true)
                    }
                } else {
                    ZemNavigator.gotoProfileManager(view.getViewContext(), true)
                }
            }
            2 -> {
                ProfileStore.saveProfile(view.getViewContext(), null)
                showNoProfilePopup(view.getViewContext())
            }
            // State 3 only has an effect for codes other than "0000" while adult mode is on;
            // otherwise nothing changes.
            3 -> {
                if (resultCode != "0000") {
                    if (ZemHomeCommon.isAdultMode) {
                        view.canNavigate()
                        ZemHomeCommon.isAdultMode = false
                    }
                }
            }
        }
    }

    /**
     * Builds the GNB list from the shared menu items. A null menu list gives an empty list.
     */
    private fun buildGnbItems(): ArrayList<ListItem> {
        val menuItems = MenuManager.sharedMenuManager.zemMenuItems
        val list: ArrayList<ListItem> = arrayListOf()
        menuItems?.forEach { item ->
            val id = item.kidsGnbCode ?: "07"
            val gg = GnbItem(id)
            // Every item gets index 0 here, unlike onItemSelected, which numbers the items in list
            // order.
            gg.index = 0
            gg.imageOff = item.menuOffImgPath
            gg.imageOn = item.menuOnImgPath
            gg.menuId = item.menuId
            gg.menuNm = item.menuName
            gg.menuExpsPropCd = item.exposurePropertiesCode
            gg.isBannerUse = item.bannerUseYn == "Y"
            gg.isChecked = false
            if (id == "07") {
                gg.isChecked = true
                ZemHomeCommon.mainListItem = gg
            }
            // A "01" item goes to setTicketGnbItem and is left out of the returned list. For
            // example, codes [07, 01, 03] give a list of [07, 03].
            if (id == "01") {
                view.setTicketGnbItem(gg, true)
            } else {
                list.add(gg)
            }
        }
        return list
    }

    /**
     * Redraws after a profile switch. The GNB is rebuilt only when no sourceUrl is set or it is
     * "07", because loadProfileById reopens any other tab itself through onItemSelected.
     */
    private fun refreshViews() {
        view.refreshContent()
        if (ZemHomeCommon.sourceUrl == null || ZemHomeCommon.sourceUrl == "07") {
            view.updateGnb(buildGnbItems())
        }
        loadProfileById(ProfileStore.profileId)
        // loadProfileById only launches a coroutine, so this flag is cleared before the profile
        // load finishes.
        profileSwitchPending = false
    }

    /**
     * Collects every product id the monthly-info response lists and stores them, without
     * duplicates, in ZemHomeCommon.recentMenuIds.
     */
    private fun loadMonthlyPurchases() {
        val prodIds: ArrayList<String> = arrayListOf()
        // If the view has no coroutine scope, nothing is launched and recentMenuIds keeps its old
        // value.
        view.getCoroutineScope()?.launch(Dispatchers.Main) {
            val resp = withContext(Dispatchers.IO) { requestMonthlyInfo() }
            if (resp == null) {
                view.dismissDialogs()
                return@launch
            }
            AppLog.debug(TAG, "requestMETV036() result = ${resp.result}")
            if (resp.result == "0000") {
                // Purchases with a null prodId are skipped. For example, purchase ids [A, null,
                // B], mPerdList [B] and mPidList [C] become [A, B, C] after distinct.
                resp.purchaseList?.forEach { purchase ->
                    val prodId = purchase.prodId ?: return@forEach
                    prodIds.add(prodId)
                }
                resp.mPerdList?.let { prodIds.addAll(it) }
                resp.mPidList?.let { prodIds.addAll(it) }
                ZemHomeCommon.recentMenuIds = prodIds.distinct().toMutableList()
                return@launch
            }
            // A result other than "0000" only produces the network error dialog when the device is
            // offline; otherwise it is ignored silently.
            if (ZemNavigator.isNetworkOffline()) {
                view.showNetworkErrorDialog()
            }
        }
    }

    /**
     * Sends a profile modify request rather than drawing a popup. The caller's profile object gets
     * its eventTyp set to the action before it is added to the body.
     */
    override fun showProfilePopup(action: String, profile: RespProfileList.Profile, dialog: ProfileRegisterDialog, ageChecked: Boolean) {
        val ks = RestApi.getKesService(view.getViewContext())
        val body = KesService.RequestBody4ProfileModify()
        profile.eventTyp = action
        body.profiles.add(profile)
        try {
            // The request runs asynchronously through Retrofit's enqueue. RegisterProfileCallback
            // handles the reply and holds the dialog so it can close it on success.
            ks.requestProfileModify(KesService.Companion.getRequestHeaderMap(), body)
                .enqueue(RegisterProfileCallback(ageChecked, this, profile, dialog))
        } catch (e: Exception) {
            // Only exceptions thrown while building or enqueuing the call arrive here; failures
            // during the network call go to RegisterProfileCallback.onFailure.
            view.dismissDialogs()
        }
    }

    /**
     * Fetches the study profile for the given id on the IO dispatcher, then picks the screen on
     * the main thread.
     */
    override fun loadProfileById(profileId: String) {
        view.getCoroutineScope()?.launch(Dispatchers.Main) {
            val item = withContext(Dispatchers.IO) {
                ZemHomeCommon.requestMyStudyProfile(view.getViewContext(), profileId)
            }
            AppLog.debug(TAG, "getProfileById() profileId = $profileId, result = ${item?.result}")
            if (item != null && item.result == "0000") {
                ZemHomeCommon.myStudyProfile = item
                // A sourceUrl other than "07" means a non-home tab was open, so that tab is
                // reselected through onItemSelected with a bare GnbItem, which onItemSelected
                // fills in from the menu data.
                if (ZemHomeCommon.sourceUrl != null && ZemHomeCommon.sourceUrl != "07") {
                    onItemSelected(GnbItem(ZemHomeCommon.sourceUrl!!))
                } else {
                    view.showFragment(ZemMainHomeFragment())
                }
                return@launch
            }
            // A null reply only dismisses dialogs. A reply with another result code still shows a
            // screen, but uses the default home fragment, and myStudyProfile keeps its previous
            // value.
            if (item == null) {
                view.dismissDialogs()
            } else if (ZemHomeCommon.sourceUrl != null && ZemHomeCommon.sourceUrl != "07") {
                onItemSelected(GnbItem(ZemHomeCommon.sourceUrl!!))
            } else {
                view.showFragment(ZemHomeDefaultFragment())
            }
        }
    }

    override fun getView(): ZemMainView = view

    /**
     * Shows at most one no-profile popup. The popup's only action goes through
     * ProfileAlertListener.
     */
    fun showNoProfilePopup(context: Context) {
        if (profilePopup == null) {
            profilePopup = TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterText("")
                .setSubtitle("현재 이용 중인 프로필이 없습니다\n프로필을 설정해주세요")
                .setSecondaryTextRes(R.string.player_popup_ok)
                .setOnSecondaryClickListener(ProfileAlertListener(context, this))
                .show()
        }
    }

    /**
     * Decides between a full profile refresh and a redraw from cache. The first branch runs only
     * when paired and either logged out or a mainListItem already exists.
     */
    override fun setBannerVisible(isBannerShown: Boolean?) {
        if (NPSManager.isPaired && (!ZemHomeCommon.isLoggedIn || ZemHomeCommon.mainListItem != null)) {
            needsRefresh = isBannerShown ?: false
            // Clears the cached profile items and reads the saved id, name, image and age once,
            // for the comparisons below.
            ZemHomeCommon.profileItems = null
            val id = ProfileStore.loadProfileId(view.getViewContext())
            val name = ProfileStore.loadProfileName(view.getViewContext())
            val image = ProfileStore.loadProfileImage(view.getViewContext())
            val age = ProfileStore.loadProfileAge(view.getViewContext())
            // The monthly purchase load runs in parallel with the rest of this method; nothing
            // here waits for it.
            loadMonthlyPurchases()
            AppLog.debug(TAG, "start() currentProfileId = ${ProfileStore.profileId}, preProfileId = $${ZemHomeCommon.selectedGnbCode}")
            // The snapshot stores the id in selectedGnbCode, the name in lastProfileId, the image
            // in lastMenuId and the age in lastGnbCode. A different id replaces the whole snapshot
            // and forces a refresh.
            if (ZemHomeCommon.selectedGnbCode != ProfileStore.profileId) {
                ZemHomeCommon.selectedGnbCode = id
                ZemHomeCommon.lastProfileId = name
                ZemHomeCommon.lastMenuId = image
                ZemHomeCommon.lastGnbCode = age
                needsRefresh = true
            } else if (ZemHomeCommon.myStudyProfile == null || ZemHomeCommon.lastMenuId != image || ZemHomeCommon.lastGnbCode != age || ZemHomeCommon.lastProfileId != name) {
                AppLog.debug(TAG, "start() respProfileRecommList : null or profile info changed")
                needsRefresh = true
            }
            if (needsRefresh) {
                val mm = MenuManager.sharedMenuManager
                // The profile list is only fetched once menu data exists. When the menu has to be
                // loaded first, getProfileList runs only if the callback receives the string "OK".
                if (mm.zemMenuItems == null) {
                    mm.requestZemMenuData2(object : ResponseCallback {
                        override fun onResponse(data: Any?) {
                            if (data is String && "OK" == data) {
                                getProfileList()
                            }
                        }
                    })
                } else {
                    getProfileList()
                }
            } else {
                // Cached path: redraws the GNB and reopens the previous non-home tab, or shows the
                // home fragment that matches the pairing state.
                view.refreshContent()
                view.updateGnb(buildGnbItems())
                if (ZemHomeCommon.sourceUrl != null && ZemHomeCommon.sourceUrl != "07") {
                    onItemSelected(GnbItem(ZemHomeCommon.sourceUrl!!))
                } else if (!NPSManager.isPaired) {
                    view.showFragment(ZemHomeDefaultFragment())
                } else {
                    view.showFragment(ZemMainHomeFragment())
                }
            }
            // These ZemHomeCommon flags are reset straight after the asynchronous work above
            // starts, not after it finishes.
            ZemHomeCommon.tabMenuId = null
            ZemHomeCommon.isBannerShown = false
            ZemHomeCommon.isInitialized = false
            ZemHomeCommon.isPlayerReady = false
            ZemHomeCommon.isFullScreen = false
        } else {
            // Fallback when not paired, or when logged in without a mainListItem: adult mode is
            // switched off and only the menu and a home fragment are shown, with no profile
            // request.
            ZemHomeCommon.isAdultMode = false
            view.refreshContent()
            val mgrEmpty = MenuManager.sharedMenuManager
            if (mgrEmpty.zemMenuItems == null) {
                // Unlike the cached branch below, this callback path does not reopen a saved
                // sourceUrl tab.
                mgrEmpty.requestZemMenuData2(object : ResponseCallback {
                    override fun onResponse(data: Any?) {
                        if (data is String && "OK" == data) {
                            view.updateGnb(buildGnbItems())
                            if (!NPSManager.isPaired) {
                                view.showFragment(ZemHomeDefaultFragment())
                            } else {
                                view.showFragment(ZemMainHomeFragment())
                            }
                        }
                    }
                })
            } else {
                view.updateGnb(buildGnbItems())
                if (ZemHomeCommon.sourceUrl != null && ZemHomeCommon.sourceUrl != "07") {
                    onItemSelected(GnbItem(ZemHomeCommon.sourceUrl!!))
                } else if (!NPSManager.isPaired) {
                    view.showFragment(ZemHomeDefaultFragment())
                } else {
                    view.showFragment(ZemMainHomeFragment())
                }
            }
        }
    }

    /**
     * Marks the chosen GNB item as checked, fills it with its menu data, stores its code as
     * sourceUrl and shows the fragment that matches it.
     */
    override fun onItemSelected(gnb: GnbItem) {
        val listItems: ArrayList<ListItem> = arrayListOf()
        val menuItems = MenuManager.sharedMenuManager.zemMenuItems
        // A "01" item is passed straight to setTicketGnbItem, and no tab state or fragment
        // changes.
        if (gnb.id == "01") {
            view.setTicketGnbItem(gnb)
            return
        }
        ZemHomeCommon.homeGnbCode = gnb.id
        // position stays -1 when no menu item matches the selected code.
        var position = -1
        var index = 0
        menuItems?.forEach { item ->
            val id = item.kidsGnbCode ?: "07"
            val g = GnbItem(id)
            g.index = index
            g.menuId = item.menuId
            g.menuNm = item.menuName
            g.imageOff = item.menuOffImgPath
            g.imageOn = item.menuOnImgPath
            g.isBannerUse = item.bannerUseYn == "Y"
            g.posterExposureTypeCode = item.exposurePropertiesCode
            g.menuExpsPropCd = item.exposurePropertiesCode
            g.isChecked = false
            // Copies the menu data into the passed item, because callers such as loadProfileById
            // pass a bare GnbItem that holds only the code.
            if (id == gnb.id) {
                gnb.menuId = g.menuId
                gnb.menuNm = g.menuNm
                gnb.imageOff = g.imageOff
                gnb.imageOn = g.imageOn
                gnb.isBannerUse = g.isBannerUse
                gnb.posterExposureTypeCode = g.posterExposureTypeCode
                gnb.menuExpsPropCd = g.menuExpsPropCd
                g.isChecked = true
                position = index
            }
            // index is only advanced for items added to the list, so position matches the list
            // order. For example, codes [07, 01, 03] with 03 selected give position 1. "01" items
            // go to the view only when logged in.
            if (id == "01") {
                if (ZemHomeCommon.isLoggedIn && id == "01") {
                    view.setTicketGnbItem(g, true)
                }
            } else {
                listItems.add(g)
                index++
            }
        }
        view.updateGnb(listItems, position)
        // Saving the code here makes later refreshes reopen this tab.
        ZemHomeCommon.sourceUrl = gnb.id
        when {
            // Exposure code "517" is checked first, so it picks the tab fragment even for a "07"
            // item.
            gnb.menuExpsPropCd == "517" -> {
                val f = ZemMainCategoryTabFragment.newInstance(gnb)
                view.showFragment(f)
            }
            gnb.id != "07" -> {
                val f = ZemMainCategoryFragment.newInstance(gnb)
                view.showFragment(f)
            }
            // The "07" home shows the default fragment when unpaired, or when logged in with no
            // study profile loaded; otherwise it shows the main home fragment.
            !NPSManager.isPaired || (ZemHomeCommon.isLoggedIn && ZemHomeCommon.myStudyProfile == null) -> {
                view.showFragment(ZemHomeDefaultFragment())
            }
            else -> {
                view.showFragment(ZemMainHomeFragment())
            }
        }
    }

    /**
     * Fetches the profile list, updates profileSwitchPending, keeps the stored profile consistent
     * with the list, and then either redraws or hands off to the my-page activity.
     */
    override fun getProfileList(isGoToMyPage: Boolean?, isNeedToCheck: Boolean?) {
        view.getCoroutineScope()?.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                ZemHomeCommon.requestProfileList(view.getViewContext())
            }
            if (result == null) {
                view.dismissDialogs()
                return@launch
            }
            val currentProfileId = ProfileStore.profileId
            AppLog.debug(TAG, "getProfileList() currentProfileId : $currentProfileId, preProfileId : ${ZemHomeCommon.selectedGnbCode}, isGoToMyPage : $isGoToMyPage, isNeedToCheck = $isNeedToCheck")
            AppLog.debug(TAG, "getProfileList() result : ${result.result}, isNeedToUpdate = ${ZemHomeCommon.profileList?.profiles != result.profiles}")
            // With isNeedToCheck true, a redraw is pending only when the snapshot differs from
            // ProfileStore or the server list changed. With false or null, a redraw is always
            // pending.
            if (isNeedToCheck == true) {
                if (ZemHomeCommon.selectedGnbCode == ProfileStore.profileId && ZemHomeCommon.lastProfileId == ProfileStore.profileName && ProfileStore.profileImage == ZemHomeCommon.lastMenuId && ZemHomeCommon.lastGnbCode == ProfileStore.profileAge) {
                    profileSwitchPending = ZemHomeCommon.profileList?.profiles != result.profiles
                } else {
                    profileSwitchPending = true
                }
                if (ZemHomeCommon.profileList?.profiles != result.profiles) {
                    ZemHomeCommon.profileList = result
                }
            } else {
                profileSwitchPending = true
            }
            // The list is always replaced here, whatever the checks above found.
            ZemHomeCommon.profileList = result
            if (result.result == "0000") {
                // Only true (the profile button) goes on to the my page; a resume's null stays.
                if (isGoToMyPage != true) {
                    // Profile id "0" means no profile is selected, so applyProfileResult decides
                    // what happens next.
                    if (ProfileStore.profileId == "0") {
                        ZemHomeCommon.profileList?.let {
                            if (it.profiles.isNotEmpty()) {
                                ZemHomeCommon.isAdultMode = false
                            }
                            applyProfileResult(result.result)
                        }
                    } else {
                        ZemHomeCommon.profileList?.let { profileList ->
                            val profiles = profileList.profiles
                            ZemHomeCommon.isAdultMode = false
                            var found = false
                            for (profile in profiles) {
                                if (ProfileStore.profileId == profile.profileId) {
                                    found = true
                                    // When the snapshot already matches the server entry, with the
                                    // age compared as text, nothing is reselected.
                                    if (ZemHomeCommon.lastProfileId == profile.profileNm &&
                                        ZemHomeCommon.lastGnbCode == profile.ageY.toString() &&
                                        ZemHomeCommon.lastMenuId == profile.chrterImgId &&
                                        ZemHomeCommon.selectedGnbCode == profile.profileId
                                    ) {
                                        break
                                    }
                                    // Otherwise the stored profile is reselected from the list and
                                    // the snapshot is reloaded from ProfileStore.
                                    ProfileStore.selectProfile(view.getViewContext(), ZemHomeCommon.profileList!!.profiles)
                                    ZemHomeCommon.selectedGnbCode = ProfileStore.loadProfileId(view.getViewContext())
                                    ZemHomeCommon.lastProfileId = ProfileStore.loadProfileName(view.getViewContext())
                                    ZemHomeCommon.lastMenuId = ProfileStore.loadProfileImage(view.getViewContext())
                                    ZemHomeCommon.lastGnbCode = ProfileStore.loadProfileAge(view.getViewContext())
                                    break
                                }
                            }
                            // The current profile is no longer in the list
                            if (!found) {
                                ProfileStore.profileId = "0"
                                applyProfileResult(result.result)
                            }
                        }
                    }
                    if (profileSwitchPending) {
                        refreshViews()
                    }
                } else {
                    view.gotoActivity(true, result.profiles)
                }
            } else if (isGoToMyPage != true) {
                // For any result other than "0000": the snapshot is resynced if the id changed,
                // the page data is cleared, the profile is reset to "0", and applyProfileResult
                // then takes its adult-mode paths.
                if (ZemHomeCommon.selectedGnbCode != ProfileStore.profileId) {
                    ZemHomeCommon.selectedGnbCode = ProfileStore.loadProfileId(view.getViewContext())
                    ZemHomeCommon.lastProfileId = ProfileStore.loadProfileName(view.getViewContext())
                    ZemHomeCommon.lastMenuId = ProfileStore.loadProfileImage(view.getViewContext())
                    ZemHomeCommon.lastGnbCode = ProfileStore.loadProfileAge(view.getViewContext())
                }
                ZemHomeCommon.pageData = null
                ProfileStore.profileId = "0"
                applyProfileResult(result.result)
                if (profileSwitchPending) {
                    refreshViews()
                }
            } else {
                // The my-page activity is opened with false and no profiles when the list request
                // does not return "0000".
                view.gotoActivity(false)
                AppLog.debug(TAG, result.reason)
            }
        }
    }

    /**
     * Handles the reply to the modify request sent by showProfilePopup.
     */
    private inner class RegisterProfileCallback(
        private val ageChecked: Boolean,
        private val presenter: ZemMainPresenter,
        private val profile: RespProfileList.Profile,
        private val dlg: ProfileRegisterDialog
    ) : Callback<RespProfileList> {
        /**
         * A network failure only shows a toast; the dialog stays open so the user can retry.
         */
        override fun onFailure(call: Call<RespProfileList>, t: Throwable) {
            AppLog.debug(TAG, "onFailure : ${t.stackTrace}")
            presenter.view.showToast(Utils2.getStringResource(R.string.popup_network_error))
        }

        override fun onResponse(call: Call<RespProfileList>, response: Response<RespProfileList>) {
            // Any status code other than 200 returns with no message, and the dialog stays open.
            if (response.code() != 200) return

            // When ageChecked is set, the time of this registration is saved under the popup preference
            // key.
            if (response.body()!!.result == "0000") {
                if (ageChecked) {
                    val millis = System.currentTimeMillis()
                    SharedPrefUtil.putValue(presenter.view.getViewContext(), "TYPE_LONG_ZEM_INTRO_CHECKED_REGISTER_POPUP", millis)
                }
                // The saved profile is looked up by the name that was sent, in the list the server
                // returned, and the match, or null, is saved as the current profile.
                val representationProfile = ProfileStore.findProfileByName(profile.profileNm, response.body()!!.profiles)
                AppLog.debug(TAG, "set Representation Profile: id[${representationProfile?.profileId}, name[${representationProfile?.profileNm}]")
                ProfileStore.saveProfile(presenter.view.getViewContext(), representationProfile)
                presenter.view.showFragment(ZemMainSubFragment())
                presenter.view.showLoadingIndicator()
                // Passing true seeds needsRefresh, so setBannerVisible fetches the profile list
                // whenever its paired-state condition holds.
                presenter.setBannerVisible(true)
                dlg.dismiss()
            } else {
                // Codes "2006" and "2007" get their own toasts; any other code shows the generic
                // registration-failed toast. The dialog stays open in all three cases.
                if (response.body()!!.result == "2006") {
                    presenter.view.showToast(Utils2.getStringResource(R.string.zem_my_nickname_duplicated))
                    return
                }
                if (response.body()!!.result == "2007") {
                    presenter.view.showToast(Utils2.getStringResource(R.string.zem_profile_age_error_title))
                    return
                }
                presenter.view.showToast(Utils2.getStringResource(R.string.zem_profile_regitser_failed))
            }
        }
    }

    /**
     * Click listener for the no-profile popup's only button.
     */
    private inner class ProfileAlertListener(
        private val context: Context,
        private val presenter: ZemMainPresenter
    ) : TwoButtonPopup.OnTwoButtonClickListener {
        override fun onClick(dlg: TwoButtonPopup) {
            ZemNavigator.gotoProfileManager(context, true)
            // Clearing the field lets showNoProfilePopup open a new popup later.
            presenter.profilePopup = null
            dlg.dismiss()
        }
    }
}
