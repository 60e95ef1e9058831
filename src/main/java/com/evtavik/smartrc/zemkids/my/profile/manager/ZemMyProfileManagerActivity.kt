/*
 * Hosts ProfileManagerFragment, passing it the delete-popup flag from the launching intent, and
 * decides on back whether to go back normally or restart the main screen.
 */
package com.evtavik.smartrc.zemkids.my.profile.manager

import android.os.Bundle
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon

class ZemMyProfileManagerActivity : BaseContainerActivity()
{
    companion object

    // 메인에서 진입했는지 여부
    private var fromMain = false

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        fromMain = intent.getBooleanExtra("IS_FROM_MAIN", false)
        val fromDelPopup = intent.getBooleanExtra("from_del_popup", false)

        setCurrentFragment(ProfileManagerFragment.newInstance(fromDelPopup)) // 프로필 관리 화면의 시작 화면 Fragment
    }

    // HW 백 버튼
    override fun onBackPressed()
    {
        // A missing value reads as "0"; the stored value is made a string so it can be compared
        // with selectedGnbCode.
        var activeProfile = SharedPrefUtil.getValueOrDefault(this, "TYPE_STRING_REPRESENTATION_PROFILE_ID", "0").toString()

        if (ZemHomeCommon.selectedGnbCode != activeProfile)
        {
            // Only a mismatch after entry from main restarts the main activity and closes this
            // one; every other case takes the default back.
            if (fromMain) {
                ZemHomeCommon.startZemMainActivity(this@ZemMyProfileManagerActivity, true)
                finish()
            }
            else {
                super.onBackPressed()
            }
        }
        else
        {
            super.onBackPressed()
        }
    }
}
