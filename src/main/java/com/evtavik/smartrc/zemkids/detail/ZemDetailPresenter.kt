/*
 * Builds the content fragment for a detail screen from menu attributes and hands it to the view's
 * adapter, and runs profile and purchase lookups that update shared ZemHomeCommon flags. Each show
 * method picks one fragment type from the pairing state or menu codes, then calls view.setAdapter
 * once. The coroutine methods fetch on Dispatchers.IO inside the view's lifecycle scope and return
 * to Main to touch the view and shared state; if the view gives no lifecycle scope, nothing runs.
 * checkProfileById can call hideProgress, which reloads the study profile, and its outcome depends
 * on tabIndex and ZemHomeCommon flags left by earlier calls.
 */
package com.evtavik.smartrc.zemkids.detail

import com.evtavik.smartrc.server.kes.RespMyStudyProfileItem
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.base.ZemDetailBaseFragment
import com.evtavik.smartrc.zemkids.detail.category.ZemDetailCategoryFragment
import com.evtavik.smartrc.zemkids.detail.categorytab.ntab.ZemDetailNormalFragment
import com.evtavik.smartrc.zemkids.detail.categorytab.rtab.CategoryTabFragment
import com.evtavik.smartrc.zemkids.detail.categorytab.rtab.default_.ZemRecommDefaultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.stream.Collectors

class ZemDetailPresenter(val view: ZemDetailContract) : ZemHomeDataHelper(), ZemDetailView {

    companion object {
        private const val TAG = "ZemDetailPresenter"
    }

    /**
     * Holds the last profile state from checkProfileState; it starts at 3, which matches none of
     * the handled states 0 to 2, so the first refresh that yields state 0 counts as a change.
     */
    var tabIndex = 3

    override fun showMenuDetail(menuId: String, menuNm: String, kidszGnbCd: String, bannerUse: Boolean) {
        val contentFragment = ZemDetailCategoryFragment.newInstance(
            menuNm = menuNm,
            menuId = menuId,
            kidszGnbCd = kidszGnbCd,
            isBannerUse = bannerUse
        )

        AppLog.debug(TAG, "## contentFragment : $contentFragment")
        view.setAdapter(contentFragment)
    }

    override fun showMenuList(svcPropCd: String, menuNm: String, menuId: String) {
        AppLog.debug(TAG, "============================================================")
        AppLog.debug(TAG, "======== svcPropCd : $svcPropCd, menuNm : $menuNm, menuId : $menuId")
        AppLog.debug(TAG, "============================================================")

        val parentMenuId = view.getSvcPropCd()

        // When NPSManager reports pairing, the category tab fragment is used whatever svcPropCd
        // is; otherwise a non-empty svcPropCd selects the recommended default fragment and an
        // empty one falls back to the category fragment with the parent id passed as callUrl.
        val contentFragment = if (NPSManager.isPaired()) {
            CategoryTabFragment.newInstance(svcPropCd, menuNm, menuId, parentMenuId, view.getMenuName())
        } else {
            if (svcPropCd.isNotEmpty()) {
                ZemRecommDefaultFragment.newInstance(menuNm, menuId, parentMenuId, view.getMenuName())
            } else {
                ZemDetailCategoryFragment.newInstance(menuNm = menuNm, menuId = menuId, callUrl = parentMenuId)
            }
        }

        AppLog.debug(TAG, "## contentFragment : $contentFragment")
        view.setAdapter(contentFragment)
    }

    override fun showMenuPopup(menuNm: String, menuId: String) {
        AppLog.debug(TAG, "============================================================")
        AppLog.debug(TAG, "======== menuNm : $menuNm, menuId : $menuId")
        AppLog.debug(TAG, "============================================================")

        val parentMenuId = view.getSvcPropCd()

        val contentFragment = ZemDetailCategoryFragment.newInstance(menuNm = menuNm, menuId = menuId, callUrl = parentMenuId)

        AppLog.debug(TAG, "## contentFragment : $contentFragment")
        view.setAdapter(contentFragment)
    }

    override fun showMenuInfo(
        menuNm: String,
        menuId: String,
        menuExpsPropCd: String,
        blockTypeCd: String,
        productPriceId: String?,
        menuExplanation: String?,
        kidsGnbCd: String,
        saleVat: String?,
        asisProdTypCd: String?,
        bannerUse: Boolean,
    ) {
        AppLog.debug(TAG, "============================================================")
        AppLog.debug(TAG, "======== menuId : $menuId, menuExpsPropCd : $menuExpsPropCd")
        AppLog.debug(TAG, "============================================================")

        // Exposure code "508" gives the normal fragment with isOmniPack taken from bannerUse;
        // otherwise block type "20" also gives the normal fragment but without isOmniPack, and
        // every other case gives the category fragment, which takes its poster type from
        // view.getBlockType() instead of a tab menu id.
        val contentFragment: ZemDetailBaseFragment = if (menuExpsPropCd == "508") {
            ZemDetailNormalFragment.newInstance(
                menuNm,
                menuId,
                blockTypeCd,
                menuExpsPropCd,
                productPriceId,
                menuExplanation,
                kidsGnbCd = kidsGnbCd,
                saleVat = saleVat,
                asIsPrdTypCd = asisProdTypCd,
                tabMenuId = view.getMenuName(),
                isOmniPack = bannerUse
            )
        } else {
            if (blockTypeCd == "20") {
                ZemDetailNormalFragment.newInstance(
                    menuNm,
                    menuId,
                    blockTypeCd,
                    menuExpsPropCd,
                    productPriceId,
                    menuExplanation,
                    kidsGnbCd = kidsGnbCd,
                    saleVat = saleVat,
                    asIsPrdTypCd = asisProdTypCd,
                    tabMenuId = view.getMenuName()
                )
            } else {
                ZemDetailCategoryFragment.newInstance(
                    menuNm,
                    menuId,
                    blockTypeCd,
                    productPriceId,
                    menuExplanation,
                    kidszGnbCd = kidsGnbCd,
                    salePrcVat = saleVat,
                    posterExpTypeCd = view.getBlockType()
                )
            }
        }

        AppLog.debug(TAG, "## contentFragment : $contentFragment")
        view.setAdapter(contentFragment)
    }

    /**
     * Requests the study profile for ProfileStore.profileId on the IO dispatcher; only a result of
     * "0000" stores it in ZemHomeCommon.myStudyProfile and calls view.showLoading, while a null
     * response or any other result just logs the reason, which is null when the response is null.
     */
    override fun hideProgress() {
        view.getLifecycleScope()?.launch(Dispatchers.Main) {
            val item: RespMyStudyProfileItem? = withContext(Dispatchers.IO) {
                ZemHomeCommon.requestMyStudyProfile(view.getViewContext(), ProfileStore.profileId)
            }
            if (item != null && item.result == "0000") {
                ZemHomeCommon.myStudyProfile = item
                view.showLoading()
            } else {
                AppLog.debug(TAG, item?.reason)
            }
        }
    }

    override fun refreshScreen() {
        // Created before the launch and filled inside the coroutine once the monthly info arrives.
        val productIdList = mutableListOf<String>()

        view.getLifecycleScope()?.launch(Dispatchers.Main) {
            val info = withContext(Dispatchers.IO) {
                requestMonthlyInfo()
            }
            if (info != null && info.result == "0000") {
                // Purchase entries with a null prodId are skipped.
                info.purchaseList?.forEach { item ->
                    item.prodId?.also { id -> productIdList.add(id) }
                }

                info.mPerdList?.also { items -> productIdList.addAll(items) }
                info.mPidList?.also { items -> productIdList.addAll(items) }

                // distinct keeps first-seen order, so purchases A, B plus period list B, C give A,
                // B, C; recentMenuIds is replaced only on success, so a failed request leaves the
                // previous value.
                ZemHomeCommon.recentMenuIds = productIdList.stream().distinct().collect(Collectors.toList())
            } else {
                // A failed request shows the popup, flagged to finish, only when the navigator
                // reports offline; failures while online pass silently.
                if (ZemNavigator.isNetworkOffline()) {
                    ZemNavigator.showNetworkErrorPopup(
                        view.getViewContext(),
                        isForFinish = true
                    )
                }
            }
        }
    }

    override fun checkProfileById(errorOnFail: Boolean?, isRefresh: Boolean?) {
        // Read before the request so checkProfileChanged compares the fetched list against the id
        // stored before this check.
        val beforeProfileId = ProfileStore.loadProfileId(view.getViewContext())
        var profileList: List<RespProfileList.Profile>? = null

        view.getLifecycleScope()?.async(Dispatchers.Main) {
            val list: RespProfileList? = withContext(Dispatchers.IO) {
                ZemHomeCommon.requestProfileList(view.getViewContext())
            }
            // profileList is null on failure and goes to checkProfileChanged and selectProfile,
            // whereas checkProfileState below receives list?.profiles, which can be non-null even
            // when the result is not "0000".
            profileList = if (list != null && list.result == "0000") {
                list.profiles
            } else {
                AppLog.debug(TAG, "[KES001] ${list?.result}")
                null
            }

            ZemHomeCommon.checkProfileChanged(view.getViewContext(), profileList, beforeProfileId)

            val state = ProfileStore.checkProfileState(view.getViewContext(), list?.profiles)
            // For state 0 on a refresh, flags and tabIndex change only if the state differs:
            // tabIndex 3 and state 0 set isRefreshing and make tabIndex 0, and a repeat call with
            // state 0 changes nothing; state 1 marks subscription and changed data, clears the
            // saved profile and hides loading; state 2 only clears the saved profile; any other
            // value does nothing here.
            when (state) {
                0 -> {
                    if (isRefresh == true && tabIndex != state) {
                        ZemHomeCommon.isRefreshing = true
                        tabIndex = state
                    }
                }

                1 -> {
                    ZemHomeCommon.isSubscribed = true
                    ZemHomeCommon.isDataChanged = true
                    ProfileStore.saveProfile(view.getViewContext(), null)
                    view.hideLoading()
                    if (isRefresh == true) ZemHomeCommon.isRefreshing = true
                }

                2 -> {
                    ProfileStore.saveProfile(view.getViewContext(), null)
                }
            }

            // Only an explicit false takes this branch; a null isRefresh goes to the else branch,
            // although the isRefresh == true checks above treated null as not refreshing.
            if (isRefresh == false) {
                tabIndex = state
                // In adult mode the profile is selected from the fetched list, the study profile
                // is reloaded through hideProgress, the player is marked ready and adult mode is
                // cleared so the next call takes the other path; otherwise errorOnFail true shows
                // the error and false or null finishes the screen.
                if (ZemHomeCommon.isAdultMode) {
                    ProfileStore.selectProfile(view.getViewContext(), profileList)
                    hideProgress()
                    ZemHomeCommon.isPlayerReady = true
                    ZemHomeCommon.isAdultMode = false
                } else {
                    if (errorOnFail == true) view.showError() else view.finishScreen()
                }
            } else {
                // Adult mode takes priority over isRefreshing, and with neither set nothing
                // happens; isRefreshing is cleared after use so a flag set in the state handling
                // above is acted on once.
                when {
                    ZemHomeCommon.isAdultMode -> {
                        ProfileStore.selectProfile(view.getViewContext(), profileList)
                        hideProgress()
                        ZemHomeCommon.isPlayerReady = true
                        ZemHomeCommon.isAdultMode = false
                    }
                    ZemHomeCommon.isRefreshing -> {
                        if (errorOnFail == true) view.showError() else view.finishScreen()
                        ZemHomeCommon.isPlayerReady = true
                        ZemHomeCommon.isRefreshing = false
                    }
                }
            }
        }
    }
}
