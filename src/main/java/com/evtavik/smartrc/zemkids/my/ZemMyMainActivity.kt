/*
 * Hosts the My screen's main fragment, built from intent extras, and decides on back press whether
 * to go back normally or relaunch the main ZEM activity and finish.
 */
package com.evtavik.smartrc.zemkids.my

import android.os.Bundle
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon

/**
 * ZEM 마이 메인 화면
 */
class ZemMyMainActivity : BaseContainerActivity() {

    override fun onBackPressed() {
        AppLog.debug("ZemMyMainActivity", "onBackPressed() - isExternalIn[" + ZemHomeCommon.isLoggedIn + ']')
        if (ZemHomeCommon.isLoggedIn) {
            super.onBackPressed()
        } else {
            // Starts true, so the main activity is relaunched unless every nested check below
            // passes.
            var isUpdated = true

            val profileId = ProfileStore.loadProfileId(this)
            val profileImage = ProfileStore.loadProfileImage(this)
            val profileName = ProfileStore.loadProfileName(this)
            val profileAge = ProfileStore.loadProfileAge(this)

            val data = ZemHomeCommon.pageData
            // Default back navigation happens only when the stored profile id, image, name and age
            // each equal the ZemHomeCommon field they are compared with, page data is null or not
            // flagged changed, and ZemHomeCommon is not initialized.
            if (ZemHomeCommon.selectedGnbCode == profileId) {
                if (ZemHomeCommon.lastMenuId == profileImage && ZemHomeCommon.lastProfileId == profileName && ZemHomeCommon.lastGnbCode == profileAge) {
                    if (data == null || data.isChanged != true) {
                        if (!ZemHomeCommon.isInitialized) {
                            isUpdated = false
                        }
                    }
                }
            }
            if (isUpdated) {
                ZemHomeCommon.startZemMainActivity(this, true)
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to tab 0, false and 0.
        val tab = intent.getIntExtra("Select_Tab", 0)
        val isGotoMain = intent.getBooleanExtra("IS_GOTO_MAIN", false)
        val ext = intent.getIntExtra("from_Where", 0)
        setCurrentFragment(ZemMyMainFragment.newInstance(tab, isGotoMain, ext))
    }

    companion object
}
