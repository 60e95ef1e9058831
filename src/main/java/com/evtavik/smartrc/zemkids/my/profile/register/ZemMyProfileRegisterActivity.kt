/*
 * Hosts the profile register or modify screen in a container activity. onCreate reads the
 * launching intent's extras, titles the screen by whether profile data was passed and installs the
 * fragment built from those extras. Touches outside the focused view hide the keyboard, and back
 * navigation can reroute to the main screen.
 */
package com.evtavik.smartrc.zemkids.my.profile.register

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon

class ZemMyProfileRegisterActivity : BaseContainerActivity() {

    private var isFromMain: Boolean = false

    fun refreshFragment3() {
        (getCurrentFragment() as ProfileRegisterViewModel?)?.refresh()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When a focused view exists and the touch lands outside its on-screen bounds, the
        // keyboard is hidden and focus cleared; the event is still passed on to super in every
        // case.
        currentFocus?.let { view ->
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            if (!rect.contains(ev!!.x.toInt(), ev.y.toInt())) {
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
                return super.dispatchTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // The stored representation profile id falls back to "0" when none is saved.
        val rpresentationId = SharedPrefUtil.getValueOrDefault(this,
            "TYPE_STRING_REPRESENTATION_PROFILE_ID", "0").toString()

        // Only when the selected code differs from the stored id and the screen came from main
        // does back restart the main activity and finish; all other cases use normal back
        // handling.
        if (ZemHomeCommon.selectedGnbCode != rpresentationId) {
            if(isFromMain) {
                ZemHomeCommon.startZemMainActivity(this, true)
                finish()
            } else
                super.onBackPressed()
        } else
            super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isFromMain = intent.getBooleanExtra("IS_FROM_MAIN", false)

        // Missing extras become "0" here and null for the two serializable values, and all four
        // are handed unchanged to the fragment factory.
        val profileLocVal = intent.getStringExtra("profileLocVal") ?: "0"
        val profileData = intent.getSerializableExtra("profileData")
        val profileList = intent.getSerializableExtra("profileList")

        // A null profileData means a new profile, so the register title is used; any passed
        // profile gets the modify title.
        val screenTitle =
            if(profileData == null)
                getString(R.string.zem_profile_register)
            else
                getString(R.string.zem_profile_modify)

        title = screenTitle

        setCurrentFragment(ProfileRegisterViewModel.newInstance(profileLocVal,
            profileData, profileList, screenTitle))
    }
}
