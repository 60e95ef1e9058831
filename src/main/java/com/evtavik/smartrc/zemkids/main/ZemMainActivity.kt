/*
 * Hosts the kids main screen and swaps in a ZemMainFragment built from intent extras, both when
 * created and on each new intent. Back presses read the shared ZemHomeCommon state, mainly the GNB
 * code and main list item. That state decides whether to show an option popup, move to GNB item
 * "07", or clear the session and close. An offline check runs before any fragment is created.
 */
package com.evtavik.smartrc.zemkids.main

import android.content.Intent
import android.os.Bundle
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.items.GnbItem
import java.util.Timer

class ZemMainActivity : BaseContainerActivity() {
    /**
     * Only cancelled, in clearSessionData; the ?. call skips it while it is null.
     */
    private var refreshTimer: Timer? = null

    private var initialLaunch = true

    /**
     * Clears the shared home, profile, menu and page data, resets the stored profile id to "0",
     * and drops any pending toast, so a later launch does not reuse this session's state.
     */
    fun clearSessionData() {
        refreshTimer?.cancel()
        ZemHomeCommon.isHomeReady = false
        ZemHomeCommon.isReturningUser = false
        ZemHomeCommon.profileList = null
        ZemHomeCommon.myStudyProfile = null
        ZemHomeCommon.recentMenuIds.clear()
        ZemHomeCommon.eventInfo = null
        ZemHomeCommon.blockChildrenMap.clear()
        ZemHomeCommon.thumbnailUrlMap.clear()
        ZemHomeCommon.blockList = null
        ZemHomeCommon.pageData = null
        ZemHomeCommon.mainListItem = null
        ZemHomeCommon.lastMenuId = ""
        ProfileStore.profileId = "0"
        ZemHomeCommon.profileCache = null
        ZemHomeCommon.sourceUrl = null
        ZemHomeCommon.isKidsMode = false
        ZemHomeCommon.currentTicketName = null
        Utils2.cancelToast()
    }

    /**
     * On GNB "07", if Utils2.isZemKidsEndAuthorized allows it, option popup 0 is shown and the
     * activity stays open; otherwise the session is cleared and the activity closes.
     */
    override fun onBackPressed() {
        if (ZemHomeCommon.homeGnbCode == "07") {
            if (Utils2.isZemKidsEndAuthorized(this)) {
                ZemNavigator.showOptionPopup(this, 0)
            } else {
                clearSessionData()
                super.onBackPressed()
                finish()
            }
            return
        }

        // From another GNB with no remembered item, a logged-in user is sent to GNB "07" instead
        // of leaving.
        if (ZemHomeCommon.mainListItem == null && ZemHomeCommon.isLoggedIn &&
            ZemHomeCommon.homeGnbCode != "07"
        ) {
            ZemHomeCommon.mainListItem = GnbItem("07")
        }

        val mainListItem = ZemHomeCommon.mainListItem
        // A null item here means there is nothing to return to, so the session ends.
        if (mainListItem == null) {
            clearSessionData()
            super.onBackPressed()
            finish()
            return
        }

        (getCurrentFragment() as ZemMainFragment).showGnbItem(mainListItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug(TAG, "============main============")
        // When offline, the popup is shown and back handling runs in place of fragment creation;
        // the return keeps setCurrentFragment from running.
        if (ZemNavigator.isNetworkOffline()) {
            ZemNavigator.showNetworkErrorPopup(this)
            onBackPressed()
            return
        }

        AppLog.debug(TAG, "#currentProfileId = " + ProfileStore.profileId)
        AppLog.debug(TAG, "#respProfileList = " + ZemHomeCommon.profileList?.result)
        AppLog.debug(TAG, "#respProfileRecommList = " + ZemHomeCommon.myStudyProfile?.result)

        Utils2.resetTabletCache()

        // Missing extras default to false for the profile-change flag, "-1" for the GNB code and
        // null for the menu id.
        setCurrentFragment(
            ZemMainFragment.newInstance(
                getIntent()?.getBooleanExtra("IS_CHANGED_PROFILE_ID", false) ?: false,
                getIntent()?.getStringExtra("KIDSZ_GNB_CD") ?: "-1",
                getIntent()?.getStringExtra("MENU_ID") ?: null
            )
        )
    }

    /**
     * Rebuilds the fragment from the new intent's extras with the same defaults as onCreate, but
     * skips the logging and the tablet cache reset.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppLog.debug(TAG, "============main[onNewIntent]============")
        if (ZemNavigator.isNetworkOffline()) {
            ZemNavigator.showNetworkErrorPopup(this)
            onBackPressed()
            return
        }

        setCurrentFragment(
            ZemMainFragment.newInstance(
                intent?.getBooleanExtra("IS_CHANGED_PROFILE_ID", false) ?: false,
                intent?.getStringExtra("KIDSZ_GNB_CD") ?: "-1",
                intent?.getStringExtra("MENU_ID") ?: null
            )
        )
    }

    companion object {
        private const val TAG = "ZemMainActivity"
    }
}
