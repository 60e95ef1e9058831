/*
 * Runs the startup flow of an intro screen opened from outside the app, using shared singletons:
 * MenuManager for menu data, and ProfileStore and ZemHomeCommon for profile state. start() makes
 * sure menu data is loaded, then fetches the profile list, checks the stored profile id against
 * that list, fetches that profile's study item and ends in goToPage(). Each step starts the next
 * only after its own response arrives, so profile requests always run after menu data is present.
 * resolveCallUrl() turns the screen's saved deep link into a call string, and moveTo() routes to a
 * popup, dialog or screen based on the depth of the saved name.
 */
package com.evtavik.smartrc.zemkids.intro

import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.kes.RespMyStudyProfileItem
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExternalPresenter: ExternalPresenterContract {
    /**
     * Every step reads context, coroutineScope and saved values from this view; when
     * coroutineScope is null, the launch calls are skipped and that step does nothing.
     */
    val view: IntroScreen

    constructor(view: IntroScreen) { this.view = view }

    override fun start() {
        // Loads the cached profile id and name first, so the later list check compares against the
        // stored id.
        ProfileStore.profileId   = ProfileStore.loadProfileId(view.context)
        ProfileStore.profileName = ProfileStore.loadProfileName(view.context)
        AppLog.debug(TAG, "start() : profileId[" + ProfileStore.profileId + "], profileNm[" + ProfileStore.profileName + "]")

        // The outer launch runs on Main and the inner one on IO, so the menu request runs off the
        // main thread.
        view.coroutineScope?.launch(Dispatchers.Main) {
            launch (Dispatchers.IO){
                val manager = MenuManager.sharedMenuManager

                // Menu data is requested only when none is cached, and only an "OK" string
                // response moves on to the profile list; any other response ends the chain here.
                if (manager.zemMenuItems == null) {
                    AppLog.debug(TAG, "#[extern]ZemGnbInfo is not exist. Do request")
                    manager.requestZemMenuData2(null, object : KidsIntroListener {
                        override fun onResponse(response: Any?) {
                            if (response is String) {
                                if ("OK" == response) {
                                    requestProfileList()
                                }
                            }
                        }
                    })
                }
                else
                {
                    AppLog.debug(TAG, "#[extern]ZemGnbInfo is already exist.")
                    requestProfileList()
                }
            }

        }

    }

    // Profile 정보 조회
    private fun requestProfileList() {
        // The network call runs on IO, and the result is handled back on Main, where the view is
        // touched.
        view.coroutineScope?.launch(Dispatchers.Main) {
            val resp: RespProfileList? = withContext(Dispatchers.IO) {
                ZemHomeCommon.requestProfileList(view.context)
            }
            // The code treats result "0000" as success; a null response or any other code takes
            // the else branch.
            if (resp != null && "0000" == resp.result) {
                ZemHomeCommon.profileList = resp

                // The id is reloaded from storage, and when it is "0" the membership check is
                // skipped.
                ProfileStore.profileId = ProfileStore.loadProfileId(view.context)
                if (ProfileStore.profileId != "0") {
                    val found = ZemHomeCommon.profileList?.profiles?.find {
                        ProfileStore.profileId == it.profileId
                    }
                    // When the stored id is missing from the fetched profiles, the stored profile
                    // is reset with saveProfile(null).
                    if (found == null) {
                        ProfileStore.saveProfile(view.context, null)
                    }
                }
                AppLog.debug(TAG, "currentProfileId : " + ProfileStore.profileId)
                requestProfileItem(ProfileStore.profileId)
            } else {
                // On failure the cached list is cleared and the profile item request is skipped,
                // going straight to goToPage().
                ZemHomeCommon.profileList = null
                AppLog.debug(TAG, "[KES001] " + resp?.result)
                ProfileStore.saveProfile(view.context, null)
                AppLog.debug(TAG, "currentProfileId : " + ProfileStore.profileId)
                goToPage()
            }
        }
    }

    //프로파일 정보 조회
    private fun requestProfileItem(profileId: String?) {
        view.coroutineScope?.launch(Dispatchers.Main) {
            val resp: RespMyStudyProfileItem? = withContext(Dispatchers.IO) {
                ZemHomeCommon.requestMyStudyProfile(view.context, profileId)
            }
            // Whether or not this call succeeds, goToPage() still runs; on failure the stored
            // profile is also reset.
            if (resp != null && "0000" == resp.result) {
                ZemHomeCommon.myStudyProfile = resp
                goToPage()
            } else {
                AppLog.debug(TAG, "[KES003] " + resp?.result)
                ProfileStore.saveProfile(view.context, null)
                goToPage()
            }
        }
    }

    private fun goToPage() {
        AppLog.info(TAG, "goToPage()")
        // When the view is already ready, only the progress indicator is hidden and no navigation
        // happens.
        if (view.isReady) {
            view.hideProgress()
            return
        }
        moveTo()
    }


    override fun resolveCallUrl() {
        // The deep link is read once before any async work, so both branches build from the same
        // value.
        val tDeepLink : String? = view.savedId
        val menuManager = MenuManager.sharedMenuManager
        val zemMenuItems = menuManager.zemMenuItems

        // With no cached menu items, the call string is built inside the response callback; with
        // cached items, it is built at once. Either way it goes through showMessage and then
        // view.start().
        if (zemMenuItems == null) {
            view.coroutineScope?.launch(Dispatchers.Main) {
                launch (Dispatchers.IO){
                    menuManager.requestZemMenuData2(null, object : KidsIntroListener {
                        override fun onResponse(response: Any?) {
                            if (response is String) {
                                if ("OK" == response) {
                                    val resultCallUrl = buildCallUrl(tDeepLink, menuManager.zemMenuItems)
                                    AppLog.debug(TAG, "#callUrl : $resultCallUrl")
                                    view.showMessage(resultCallUrl)
                                    view.start()
                                } else {
                                    AppLog.error(TAG, "requestZemMenuData: Error [" + response + "]")
                                }
                            }
                        }
                    })
                }
            }
        }
        else {
            AppLog.debug(TAG, " extern]ZemGnbInfo is already exist.")
            val resultCallUrl = buildCallUrl(tDeepLink, zemMenuItems)
            AppLog.debug(TAG, "#callUrl : $resultCallUrl")
            view.showMessage(resultCallUrl)
            view.start()
        }
    }

    /**
     * This returns an empty string when there is no deep link or ticketFinder finds no item.
     * Otherwise it returns "BP_07/<kidsGnbCode>/<menuId>"; for example, codes "G1" and "M2" give
     * "BP_07/G1/M2".
     */
    private fun buildCallUrl(tDeepLink: String?, itemsInfo: java.util.ArrayList<MenuManager.ZemGnbItem>?): String {
        // The builder stays empty unless a deep link is present and a matching item is found.
        val builder = java.lang.StringBuilder()

        tDeepLink?.let { deepLink ->
            val item = ZemHomeCommon.ticketFinder.invoke(deepLink, itemsInfo)

            item?.apply {
                builder.append("BP_07")
                builder.append("/")
                builder.append(this.kidsGnbCode)
                builder.append("/")
                builder.append(this.menuId)
            }
        }

        return builder.toString()
    }

    fun moveTo() {
        // savedName, not savedId, is the call string used for routing here.
        val callUrl = view.savedName

        // The mask chooses which layout of menuBlockInfo to read; for example, mask 2 reads
        // indices 0 to 2 as a dialog id, title and enter type.
        val mask = ZemHomeCommon.getUrlDepth(callUrl)
        val menuBlockInfo = ZemHomeCommon.getMenuBlockInfoArray(view.context, callUrl, mask)

        AppLog.debug(TAG, "moveTo(): callUrl[$callUrl], mask:[$mask]")

        when (mask) {
            // Index 4 is not read in this layout, and an empty zeroSetDesc or continueSspYn is
            // passed to showPopup as null.
            1 -> {
                menuBlockInfo?.let {
                    val ticketName          = it[0]
                    val kidszBlockCd        = it[1]
                    val menuId              = it[2]
                    val bcDtVal             = it[3]
                    val continueSspYn       = it[6]
                    val zeroSetDesc         = it[5]

                    view.showPopup(ticketName, kidszBlockCd, menuId, bcDtVal, if (zeroSetDesc == "") null else zeroSetDesc, if (continueSspYn == "") null else continueSspYn)
                } ?: run {
                    Utils2.showLongCustomToast(view.context, "# GnbMenu is null!")
                }
            }

            2 -> {
                menuBlockInfo?.let {
                    val dialogMenuId = it[0]
                    val dialogTitle = it[1]
                    val enterTypeCode = it[2]
                    // Only the enter codes "10" and "30" set isFirstEnter; any other value, or
                    // null, gives false.
                    val isFirstEnter: Boolean = enterTypeCode == "10" || enterTypeCode == "30"

                    view.showDialog(dialogMenuId, dialogTitle, isFirstEnter)

                } ?: run {
                    Utils2.showLongCustomToast(view.context, "# GnbMenu is null!")
                }
            }

            else -> {
                // Any mask other than 1 or 2 uses this layout, in which index 0 is read but never
                // passed on.
                menuBlockInfo?.let {
                    val kidszGnbCd = it[0]
                    val gnbDepth = it[1]

                    val kidszBlockCd  = it[2]
                    val kidszBlock2Cd = it[3]
                    val plyTime: String? = it[4]

                    // recoYn is true only when it[4] is exactly "Y"; null or any other value gives
                    // false.
                    val recoYn = if ("Y".equals(plyTime)) true else false

                    // the depth value is both the screen index and its first argument
                    gnbDepth?.let { depth ->
                        val repIdx = depth.toInt()
                        // A negative depth opens nothing and shows no toast.
                        if (repIdx > -1) {
                            view.openScreen(repIdx, depth, kidszBlockCd, kidszBlock2Cd, recoYn)
                        }
                    } ?: run {
                        // This toast appears when the depth entry is null.
                        Utils2.showLongCustomToast(view.context, "# kidszGnbCd is null!")
                    }
                } ?: run {
                    Utils2.showLongCustomToast(view.context, "# GnbMenu is null!")
                }
            }
        }
    }

    companion object {
        /**
         * One tag is shared by every log call in this presenter.
         */
        private const val TAG: String = "ZemExternalPresenter"
    }
}
