/*
 * Hosts the view-all fragment. onCreate reads the menu id, name and flags from the intent and
 * passes them to ZemDetailViewAllFragment.newInstance, but when the network is offline it shows an
 * error popup and stops. onBackPressed chooses between normal back navigation and restarting the
 * main activity. In every path it then resets the shared pageSize to "10" and pageIndex to "0" and
 * finishes.
 */
package com.evtavik.smartrc.zemkids.detail.viewall

import android.os.Bundle
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator

class ZemDetailViewAllActivity : BaseContainerActivity() {

    /**
     * This is read from the intent in onCreate. When true, back navigation goes back normally even
     * if ZemHomeCommon.isCompleted is false.
     */
    private var isHistoryBack = false

    companion object {
    }

    override fun onBackPressed() {
        if (!ZemHomeCommon.isLoggedIn) {
            super.onBackPressed()
        } else {
            // A logged-in user with no mainListItem gets the main activity started instead of a
            // plain back, unless isCompleted or isHistoryBack is set.
            if (ZemHomeCommon.mainListItem == null) {
                if(ZemHomeCommon.isCompleted || isHistoryBack) {
                    super.onBackPressed()
                } else {
                    ZemHomeCommon.startZemMainActivity(this@ZemDetailViewAllActivity, true)
                }
            } else {
                super.onBackPressed()
            }
        }
        ZemHomeCommon.pageSize = "10"
        ZemHomeCommon.pageIndex = "0"
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug("ZemDetailViewAllActivity", "============view all============")
        ZemNavigator.let { nav ->
            if (nav.isNetworkOffline()) {
                nav.showNetworkErrorPopup(this, true)
                // Returning here means no fragment is set for this activity.
                return
            }
            val menuId = intent?.getStringExtra("MENU_ID")
            // A missing menu name becomes "".
            val menuNm = intent?.getStringExtra("MENU_NM") ?: ""
            val isThumbnail = intent?.getBooleanExtra("IS_THUMBNAIL", false) ?: false
            val isRecentWatched = intent?.getBooleanExtra("IS_RECENT_WATCHED", false) ?: false

            isHistoryBack = intent.getBooleanExtra("IS_HISTORY_BACK", false)

            // menuId!! throws when the intent has no MENU_ID extra.
            setCurrentFragment(
                    ZemDetailViewAllFragment.newInstance(
                            menuId!!,
                            menuNm,
                            isThumbnail,
                            isRecentWatched,
                            isHistoryBack
                    )
            )
        }
    }
}
