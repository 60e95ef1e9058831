/*
 * Applies the result of an authentication request to the kids end-auth checkbox. The stored view
 * is compared with the fragment's current end-auth checkbox, so any other view falls through both
 * when blocks with no effect. With request code 0, a positive result saves checked to shared
 * preferences and then forwards the popup, while a negative result forwards the popup without
 * saving. Any nonzero request code sets the box to the opposite of checked.
 */
package com.evtavik.smartrc.settings

import android.view.View
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil

class KidsEndAuthListener(private val view: View, private val fragment: SettingsFragment, private val checked: Boolean) : ResultListener {
    override fun onPositive(requestCode: Int, resultCode: Int) {
        AppLog.info(SettingsFragment.TAG, "onRequestResult() $requestCode")
        if (requestCode == 0) {
            when (view) {
                SettingsFragment.getZemkidsEndAuthCheckBox(fragment) -> {
                    // activity!! throws if the fragment is no longer attached when the result
                    // arrives.
                    SharedPrefUtil.putValue(fragment.activity!!.applicationContext, "TYPE_BOOLEAN_IS_ZEM_KIDS_END_AUTH", checked)
                    SettingsFragment.forwardZemkidsPopup(fragment, checked)
                }
            }
        } else {
            when (view) {
                SettingsFragment.getZemkidsEndAuthCheckBox(fragment) -> {
                    SettingsFragment.getZemkidsEndAuthCheckBox(fragment)!!.isChecked = !checked
                }
            }
        }
    }

    override fun onNegative(requestCode: Int, resultCode: Int) {
        AppLog.debug(SettingsFragment.TAG, "onRequestResetResult() $requestCode, $resultCode")
        // Same popup call as onPositive, but the preference is left unchanged.
        if (requestCode == 0) {
            when (view) {
                SettingsFragment.getZemkidsEndAuthCheckBox(fragment)  -> {
                    SettingsFragment.forwardZemkidsPopup(fragment, checked)
                }
            }
        } else {
            when (view) {
                SettingsFragment.getZemkidsEndAuthCheckBox(fragment) -> {
                    SettingsFragment.getZemkidsEndAuthCheckBox(fragment)!!.isChecked = !checked
                }
            }
        }
    }
}
